/*
 * Binds complaint and repair records to row layouts chosen by each record's item type, using the
 * type-to-layout map set up in the constructor. For types 1 and 2, action buttons are shown or
 * hidden by the permissions of matching codes in the menu list passed in. Type 2 also shows an
 * urgency badge and shows the take-order button only to a user listed as executor. Types 3 and 4
 * add a status prompt and a bottom line built from the record's bottom date and content; types 7
 * and 8 show only that bottom line, and type 5 binds nothing.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentTaskServiceObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MatterComplaintsAdapter extends BaseMultiItemQuickAdapter<EquipmentTaskServiceObj.ObjectBean.RecordsBean, BaseViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, which must not be null because
     * convert iterates over it for types 1 and 2.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    public MatterComplaintsAdapter(List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> data, List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        super(data);

        // Each record's reported item type selects a layout here. Types 3 and 4 share one layout,
        // as do 7 and 8; convert gives 3 and 4 different status texts.
        addItemType(1, R.layout.matter_complaints_one_item);
        addItemType(2, R.layout.equipment_task_service_two_item);
        addItemType(3, R.layout.matter_complaints_three_item);
        addItemType(4, R.layout.matter_complaints_three_item);
        addItemType(5, R.layout.equipment_task_main_five_item);
        addItemType(7, R.layout.matter_complaints_siven_eight_item);
        addItemType(8, R.layout.matter_complaints_siven_eight_item);

        this.menuChildList1 = menuChildList;
    }


    @Override
    protected void convert(BaseViewHolder helper, EquipmentTaskServiceObj.ObjectBean.RecordsBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_content, item.getSRemark());


                TextView textView77 = helper.getView(R.id.tv_paidan);
                TextView textView88 = helper.getView(R.id.tv_biaojiwuxiao);
                // Every menu entry is scanned, and the last one with code work_complaint_reply
                // decides: permission 0 hides both buttons, anything else shows them. If no entry
                // matches, both buttons keep the visibility the view already has.
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_complaint_reply")) {
                        if (menuChildList1.get(i).getPermission() == 0) {
                            textView77.setVisibility(View.GONE);
                            textView88.setVisibility(View.GONE);
                        } else {
                            textView77.setVisibility(View.VISIBLE);
                            textView88.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 2:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_content, item.getSRemark());
                TextView textView = helper.getView(R.id.tv_jiedan);
                String str = item.getExecutor();

                // The current user's id comes from the locally stored user info and is matched
                // against the executor text below.
                String userId = ConstantParser.getUserLocalObj().getUserId();
                ImageView imageView = helper.getView(R.id.iv_urgentype);
                // When the urgent type is not empty it must parse as an integer. Values 1, 2 and 3
                // each select a badge image; any other number hides the badge.
                if (!String.valueOf(item.getUrgentType()).equals("")) {
                    imageView.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString()) == 1) {
                        imageView.setBackgroundResource(R.mipmap.bq_pt);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 2) {
                        imageView.setBackgroundResource(R.mipmap.bq_jj);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 3) {
                        imageView.setBackgroundResource(R.mipmap.bq_tj);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }
                // The executor text is split on commas, so an executor text of "12,345" matches the
                // user ids "12" and "345" only. The executor text must not be null.
                boolean isExecutor = StringUtils.containsId(str, userId);

                // The take-order button shows only if the work_repairservice_implement entry has
                // nonzero permission and the user is an executor. With permission 1 and executor
                // text "7,9", user "9" sees it and user "8" does not.
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_repairservice_implement")) {
                        if (menuChildList1.get(i).getPermission() == 0 || !isExecutor) {
                            textView.setVisibility(View.GONE);
                        } else {
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 3:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_content, item.getSRemark());

                // Types 3 and 4 differ only in the prompt text and the suffix that follows the
                // bottom date and content.
                TextView textView5 = helper.getView(R.id.tv_bottom);
                TextView textView7 = helper.getView(R.id.tv_status_botten);
                textView7.setText("请继续跟进");
                textView5.setText(item.getBottomDate() + " " + item.getBottomContent() + " 投诉已受理");
                break;
            case 4:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_content, item.getSRemark());
                TextView textView6 = helper.getView(R.id.tv_bottom);
                TextView textView8 = helper.getView(R.id.tv_status_botten);
                textView8.setText("请回访业主");
                textView6.setText(item.getBottomDate() + " " + item.getBottomContent() + " 提交本次处理结果");
                break;
            // Type 5 rows keep their layout's default content; no fields are set.
            case 5:
                break;
            // Types 7 and 8 are bound the same way; the bottom line is the date and content joined
            // by one space.
            case 7: {
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_content, item.getSRemark());

                TextView textView12 = helper.getView(R.id.tv_bottom078);
                textView12.setText(item.getBottomDate() + " " + item.getBottomContent());

            }
            break;
            case 8: {
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_content, item.getSRemark());

                TextView textView12 = helper.getView(R.id.tv_bottom078);
                textView12.setText(item.getBottomDate() + " " + item.getBottomContent());

            }
            break;
        }
    }

    /**
     * Set through OnPaidanClicked and null until then.
     */
    private onPaidanClick onPaidanClick;

    public void OnPaidanClicked(MatterComplaintsAdapter.onPaidanClick onPaidanClick) {
        this.onPaidanClick = onPaidanClick;
    }

    public interface onPaidanClick {
        //派单
        void paidan(int position);

        //改派
        void gaipai(int position);
    }
}
