/*
 * Collects a quantity per warehouse record from each row's text field and returns them as one
 * string. contentList holds one "id,text" entry per record, found by its id prefix. convert
 * restores a row's saved text on rebind, and a per-row TextWatcher writes edits back to the entry.
 * getContent joins the entries, and setContent clears them.
 */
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
    /**
     * Holds whichever field was bound last. Each bind works only on the local watcher and prefix,
     * not on this field.
     */
    private EditText et_content;
    private int size = -1;
    /**
     * Entries look like "12,3": the record id, a comma, then the field text.
     */
    private List<String> contentList = new ArrayList<>();

    public RequestGetAdapter(int layoutResId, int size) {
        super(layoutResId);
        if (size > 0) {
            this.size = size;
        }
    }

    /**
     * Each row keeps one "id,text" entry, added at its first bind from the field's initial text
     * and updated as the field is edited. Entries stay until setContent clears the list.
     */
    @Override
    protected void convert(BaseViewHolder helper, WareHouseObj.ObjectBean.RecordsBean item) {
        helper.setText(R.id.tv_get_name, item.getName());
        et_content = helper.getView(R.id.et_content);
        // The plain tag holds this view's current watcher. Removing it before setText keeps a
        // recycled field from writing the new text into the previous record's entry.
        Object oldWatcher = et_content.getTag();
        if (oldWatcher instanceof TextWatcher) {
            et_content.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The keyed tag remembers the layout's initial text the first time this view is bound, so
        // later binds of new records start from that value rather than from a previous record's
        // input.
        Object defaultText = et_content.getTag(R.id.et_content);
        if (defaultText == null) {
            defaultText = et_content.getText().toString().trim();
            et_content.setTag(R.id.et_content, defaultText);
        }
        // The trailing comma keeps id 1 from matching an entry for id 12.
        final String prefix = item.getId() + ",";
        int index = indexOfEntry(prefix);
        if (index >= 0) {
            et_content.setText(contentList.get(index).substring(prefix.length()));
        } else {
            et_content.setText((String) defaultText);
            contentList.add(prefix + defaultText);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newNum = prefix + s.toString().trim();
                int i = indexOfEntry(prefix);
                if (i >= 0) {
                    contentList.set(i, newNum);
                } else {
                    contentList.add(newNum);
                }
            }
        };
        et_content.addTextChangedListener(watcher);
        et_content.setTag(watcher);
    }

    /**
     * Returns the index of the first entry starting with the prefix, or -1 when there is none.
     */
    private int indexOfEntry(String prefix) {
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    public void setContent() {
        contentList.clear();
    }

    /**
     * Joins entries with ";", for example "3,2;7,1". It returns null, not an empty string, when
     * there are no entries.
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
