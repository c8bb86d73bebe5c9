package com.valvavan.zhms.shyz.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.WareHouseObj;

import java.util.ArrayList;
import java.util.List;

public class RequestGetAdapter extends BaseQuickAdapter<WareHouseObj.ObjectBean.RecordsBean, BaseViewHolder> {
    private EditText et_content;
    private int size = -1;
    private List<String> contentList = new ArrayList<>();

    public RequestGetAdapter(int layoutResId, int size) {
        super(layoutResId);
        if (size > 0) {
            this.size = size;
        }
    }

    /**
     * Each bind appends one "id,text" entry taken from the field as it currently reads. Entries
     * pile up across rebinds until setContent clears the list.
     */
    @Override
    protected void convert(BaseViewHolder helper, WareHouseObj.ObjectBean.RecordsBean item) {
        helper.setText(R.id.tv_get_name, item.getName());
        et_content = helper.getView(R.id.et_content);
        String strNum = et_content.getText().toString().trim();
        // For example, id 12 with the field showing "3" gives "12,3".
        String newNum = item.getId() + "," + strNum;
        contentList.add(newNum);
    }

    public void setContent() {
        contentList.clear();
    }

    /**
     * Joins the entries with ";", as in "12,3;15,1". Returns null when there are no entries.
     */
    public String getContent() {
        String content = null;
        if (contentList.size() > 0) {
            for (int i = 0; i < contentList.size(); i++) {
                if (content != null) {
                    content = content + ";" + contentList.get(i);
                } else {
                    content = contentList.get(i);
                }
            }
        }
        return content;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
