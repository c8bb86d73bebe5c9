/*
 * Declares views that xUtils injects from the fragment_alldispose layout. Once the host activity
 * exists, it gives the task RecyclerView a linear layout manager.
 */
package com.valvavan.zhms.shyz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.TaskAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_alldispose)
public class AllDisposeFragment extends BaseFragment {

    @ViewInject(R.id.tv_search)
    EditText tv_search;
    @ViewInject(R.id.search_btn)
    TextView search_btn;
    @ViewInject(R.id.search_cancel)
    ImageView search_cancel;
    @ViewInject(R.id.search_btn01)
    TextView search_btn01;
    @ViewInject(R.id.tv_search_layout)
    RelativeLayout tv_search_layout;
    @ViewInject(R.id.home_paixu)
    TextView home_paixu;
    @ViewInject(R.id.iv_screen)
    private ImageView iv_screen;

    @ViewInject(R.id.task_recyclerviewall)
    private RecyclerView task_recyclerviewall;

    private TaskAdapter taskAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getUserVisibleHint();
        // inject inflates the @ContentView layout, fills the @ViewInject fields and returns the
        // root view; those fields stay null until this returns.
        return x.view().inject(this,inflater,container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser){
            isVisible();
        }
        // The superclass call runs for both true and false hints, so the framework still records
        // the hidden state.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the injected RecyclerView exists by now; mActivity is
        // inherited from BaseFragment.
        task_recyclerviewall.setLayoutManager(new LinearLayoutManager(mActivity));

    }
}
