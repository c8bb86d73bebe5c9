/*
 * Binds check-item rows through BaseQuickAdapter, where each bind sets fresh click handlers for
 * the row's current item and then restores that item's choice. Choices live in an identity map
 * keyed by the bean object. The first bind of each row view saves the layout's original styling in
 * a view tag, and items with no choice get that styling back, so a recycled row does not keep the
 * previous item's highlight.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentDetailByCodeObj;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * BaseQuickAdapter version of the check-item row. It switches between the normal and abnormal
 * options and shows the remark box only for abnormal. The choice is kept in the adapter; no
 * status is stored on the item.
 */
public class EquipmentDetailByCodeAdapter extends BaseQuickAdapter<EquipmentDetailByCodeObj.ObjectBean.InspectionSituationDetailsListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * IdentityHashMap compares keys with ==, so two equal-looking beans keep separate choices, and
     * new bean objects from a reload start with no choice. Entries are never removed.
     */
    private final Map<EquipmentDetailByCodeObj.ObjectBean.InspectionSituationDetailsListBean, String> choices = new IdentityHashMap<>();
    public EquipmentDetailByCodeAdapter(int layoutResId, @Nullable Context mContext) {
        super(layoutResId);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EquipmentDetailByCodeObj.ObjectBean.InspectionSituationDetailsListBean item) {
        final TextView tv_zhengchang = (TextView) helper.getView(R.id.tv_zhengchang);
        final TextView tv_normorl = (TextView) helper.getView(R.id.tv_normorl);
        final RelativeLayout rl_yichang_et = (RelativeLayout) helper.getView(R.id.rl_yichang_et);
        // Set again on every bind so the closures capture the item now shown in this row and not
        // one bound earlier.
        tv_zhengchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choices.put(item, "正常");
                singelClick("正常");
                rl_yichang_et.setVisibility(View.GONE);
            }

            // Highlights the selected option and greys out the other one
            private void singelClick(String str) {
                int green = mContext.getResources().getColor(R.color.equipment_one);
                int white = mContext.getResources().getColor(R.color.equipment_two);
                tv_zhengchang.setBackgroundResource("正常".equals(str) ? R.drawable.bt_green06 : R.drawable.bt_gray15);
                tv_zhengchang.setTextColor("正常".equals(str) ?  white : green);
                tv_normorl.setBackgroundResource("异常".equals(str) ? R.drawable.bt_gray11 : R.drawable.bt_gray15);
                tv_normorl.setTextColor("异常".equals(str) ?  white : green);
            }
        });
        tv_normorl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choices.put(item, "异常");
                singelClick("异常");
                rl_yichang_et.setVisibility(View.VISIBLE);
            }

            private void singelClick(String str) {
                int green = mContext.getResources().getColor(R.color.equipment_one);
                int white = mContext.getResources().getColor(R.color.equipment_two);
                tv_zhengchang.setBackgroundResource("正常".equals(str) ? R.drawable.bt_green06 : R.drawable.bt_gray15);
                tv_zhengchang.setTextColor("正常".equals(str) ?  white : green);
                tv_normorl.setBackgroundResource("异常".equals(str) ? R.drawable.bt_gray11 : R.drawable.bt_gray15);
                tv_normorl.setTextColor("异常".equals(str) ?  white : green);

            }
        });
        // Tag keyed by R.id.tv_zhengchang; array slots are 0/2 backgrounds and 1/3 text colours of
        // the two buttons, and 4 is the box visibility.
        Object[] defaults = (Object[]) tv_zhengchang.getTag(R.id.tv_zhengchang);
        // Null only on a row's first bind, before any click styling has changed it, so the saved
        // values are the layout's own.
        if (defaults == null) {
            defaults = new Object[]{tv_zhengchang.getBackground(), tv_zhengchang.getTextColors(),
                    tv_normorl.getBackground(), tv_normorl.getTextColors(), rl_yichang_et.getVisibility()};
            tv_zhengchang.setTag(R.id.tv_zhengchang, defaults);
        }
        // Replays the saved choice through callOnClick; the handler puts the same value back into
        // the map and reapplies the styles and box visibility.
        String choice = choices.get(item);
        if ("正常".equals(choice)) {
            tv_zhengchang.callOnClick();
        } else if ("异常".equals(choice)) {
            tv_normorl.callOnClick();
        } else {
            // No choice yet: every value saved at first bind is restored, undoing styles left by
            // whichever item last used this row.
            tv_zhengchang.setBackground((Drawable) defaults[0]);
            tv_zhengchang.setTextColor((ColorStateList) defaults[1]);
            tv_normorl.setBackground((Drawable) defaults[2]);
            tv_normorl.setTextColor((ColorStateList) defaults[3]);
            rl_yichang_et.setVisibility((Integer) defaults[4]);
        }
    }
}
