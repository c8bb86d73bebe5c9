package com.valvavan.zhms.shyz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_orther)
public class OrtherFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.et_content_xunluo)
    private EditText et_content_xunluo;
    private UserLocalObj userLocalObj;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        et_content_xunluo.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mFragmentListener.onFragmentOrther(et_content_xunluo.getText().toString().trim());
        }
    };

    // 回调

    private FragmentOrtherListener mFragmentListener;

    public interface FragmentOrtherListener {
        public void onFragmentOrther(Object object);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentOrtherListener) {
            mFragmentListener = (FragmentOrtherListener) context;
        } else {
            throw new IllegalArgumentException(
                    "Activity must implements FragmentListener");
        }

    }



    @Override
    public void onClick(View v) {
        v.getId();
    }

}
