/*
 * Shows each patrol-assignment candidate as a row with user name, avatar and a checkbox, and keeps
 * the checked state per row position in a map rather than on the rows. The constructors create
 * that map with listes entries, all false, so listes must cover every row that convert will bind.
 * AllLesel and singlesel change the map and redraw the whole list. getCurrentChecked,
 * getAllCheckPosition and getSingItemPosition read the map back. An optional executor list changes
 * the checkbox background of rows whose user already appears there with status 1.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.XunLuoPaidanObj;
import com.valvavan.zhms.shyz.bean.XunluoPaidanDetailObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class XunLuoPaidanAdapter extends BaseQuickAdapter<XunLuoPaidanObj.RowsBean, BaseViewHolder> {
    private Context mContext;
    private int listes;
    private int countent;
    /**
     * Row position to checked flag; it exists only when listes is positive, and keys run from 0 to
     * listes - 1.
     */
    private HashMap<Integer, Boolean> map;
    private TextView tv_paidan;
    private TextView tv_lianxi_phone;
    private OnItemChildChild onItemChildChild;
    /**
     * Starts as an empty list, so the size check in convert also works when the four-argument
     * constructor is used.
     */
    private List<XunluoPaidanDetailObj.ObjectBean.ExecutorBean> executor = new ArrayList<>();

    public XunLuoPaidanAdapter(int layoutResId, Context mContext, int listes, int countent) {
        super(layoutResId);
        this.mContext = mContext;
        if (listes > 0) {
            map = new HashMap<>();
            for (int i = 0; i < listes; i++) {
                map.put(i, false);
            }
        }
        this.listes = listes;
        this.countent = countent;
    }
    public XunLuoPaidanAdapter(int layoutResId, Context mContext, int listes, int countent,List<XunluoPaidanDetailObj.ObjectBean.ExecutorBean> executor) {
        super(layoutResId);
        this.mContext = mContext;
        if (listes > 0) {
            map = new HashMap<>();
            for (int i = 0; i < listes; i++) {
                map.put(i, false);
            }
        }
        this.listes = listes;
        this.countent = countent;
        this.executor = executor;
    }
    @Override
    protected void convert(BaseViewHolder helper, XunLuoPaidanObj.RowsBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        ImageView imageView = helper.getView(R.id.mine_icon);//头像
        Glide.with(mContext)
                .load(item.getHead())
                .error(R.mipmap.tx_mr)
                .into(imageView);
        CheckBox checkBox = helper.getView(R.id.cb_choose1);
        // The stored flag is unboxed, so the map needs an entry for every layout position that is
        // bound.
        checkBox.setChecked(map.get(helper.getLayoutPosition()));
        // A matching executor with status 1 sets the marked background and stops the loop; each
        // earlier non-match sets the default drawable. For executors [A status 0, B status 1] and
        // row B, the first pass sets the default and the second sets xz_h. With no executors the
        // background is left untouched.
        if (executor.size()>0){
            for (int i = 0; i < executor.size(); i++) {
                if (item.getUserId() == executor.get(i).getUserId() && executor.get(i).getStatus()==1){
                    checkBox.setBackgroundResource(R.mipmap.xz_h);
                    break;
                }else {
                    checkBox.setBackgroundResource(R.drawable.checkbox);
                }
            }
        }
    }



    public void onItemchildClick(OnItemChildChild onItemChildChild) {
        this.onItemChildChild = onItemChildChild;
    }

    /**
     * 切换该位置的选中状态（多选）
     */
    public void AllLesel(int i) {
        // Flips one row and leaves the others as they are, so several rows can be checked at once.
        map.put(i, !map.get(i));
        notifyDataSetChanged();
    }

    /**
     * 得到该位置是否选中
     */
    public boolean getCurrentChecked(int i) {
        return map.get(i);
    }

    /**
     * 获取所有选中的位置
     */
    public List getAllCheckPosition() {
        List checks = new ArrayList();
        // Scans keys in ascending order, so for {0:false, 1:true, 2:true} the result is [1, 2].
        for (int i = 0; i < listes; i++) {
            if (map.get(i)) {
                checks.add(i);
            }
        }
        return checks;
    }

    /**
     * Entry i is toggled and every other visited entry is cleared, so at most one row stays
     * checked. Tapping the checked row again unchecks it. Calling put on an existing key during
     * iteration is not a structural change, so the iterator stays valid.
     */
    public void singlesel(int i) {
        int j = 0;
        Iterator<Map.Entry<Integer, Boolean>> entryIterator = map.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry<Integer, Boolean> me = entryIterator.next();
            if (j == i) {
                map.put(i, !map.get(i));
            } else {
                me.setValue(false);
            }
            j++;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first checked position, or -1 when none is checked; after singlesel this is the
     * only checked row.
     */
    public int getSingItemPosition() {
        for (int i = 0; i < listes; i++) {
            if (map.get(i)) {
                return i;
            }
            Log.i("cy100", "Test.....");
        }
        return -1;
    }

    /**
     * Callbacks for the two row actions, registered through onItemchildClick.
     */
    public interface OnItemChildChild {
        void checkPaidan(int i);
        void checkLianXiYeZhu(int i);
    }
}
