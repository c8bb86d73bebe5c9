/*
 * Binds workbench menu entries to grid cells. Each cell gets a to-do badge, an icon chosen by the
 * entry's code, and the entry's name. The code is matched against a fixed chain of string
 * comparisons, and each branch loads a local mipmap image through Glide into the cell's image
 * view. A code that matches none of the branches sets neither the image nor the name on that bind.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;

public class WorkFragmentAdapter extends BaseQuickAdapter<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX, BaseViewHolder> {
    /**
     * Takes the layout resource used for every cell.
     */
    public WorkFragmentAdapter(int item) {
        super(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX item) {
        ImageView imageView = helper.getView(R.id.classfiy_pic);
        TextView textView = helper.getView(R.id.classfiy_name);
        TextView tv_daiban = helper.getView(R.id.daiban);
        // The badge shows only when the count is neither "0" nor empty; for example, "3" becomes
        // "3个待办". INVISIBLE keeps the badge's space, so the cell layout does not shift between
        // entries.
        if (!item.getCount().equals("0") && !item.getCount().equals("")) {
            tv_daiban.setVisibility(View.VISIBLE);
            helper.setText(R.id.daiban, item.getCount() + "个待办");
        } else {
            tv_daiban.setVisibility(View.INVISIBLE);
        }
        // 按菜单编码选择图标
        if (item.getCode().equals("work_visitor")) {//访客管理
            // The comparisons are case-sensitive, so codes such as work_Inspection and
            // work_Meterreading must arrive with exactly this casing. Glide.with(mContext) ties
            // each image load to the adapter's context.
            Glide.with(mContext).load(R.mipmap.tb_02).into(imageView);
            textView.setText(item.getName());
        } else if (item.getCode().equals("work_complaint")) { //投诉管理
            Glide.with(mContext).load(R.mipmap.tb_05).into(imageView);
            textView.setText(item.getName());
        } else if (item.getCode().equals("work_notice")) { //通知管理
            Glide.with(mContext).load(R.mipmap.tb_03).into(imageView);
            textView.setText(item.getName());
        } else if (item.getCode().equals("work_appointment")) { //预约管理
            Glide.with(mContext).load(R.mipmap.tb_08).into(imageView);
            textView.setText(item.getName());
        } else if (item.getCode().equals("work_repairservice")) { //报修
            Glide.with(mContext).load(R.mipmap.tb_06).into(imageView);
            textView.setText(item.getName());
        } else if (item.getCode().equals("work_Inspection")) { //巡检
            Glide.with(mContext).load(R.mipmap.tb_07).into(imageView);
            textView.setText(item.getName());
        } else if (item.getCode().equals("work_list")) { //工作清单
            Glide.with(mContext).load(R.mipmap.tb_01).into(imageView);
            textView.setText(item.getName());
        } else if (item.getCode().equals("work_Meterreading")) { //抄表
            Glide.with(mContext).load(R.mipmap.tb_09).into(imageView);
            textView.setText(item.getName());
        } else if (item.getCode().equals("work_depository")) { //仓库
            Glide.with(mContext).load(R.mipmap.tb_15).into(imageView);
            textView.setText(item.getName());
        } else if (item.getCode().equals("work_sunshine")) {
            Glide.with(mContext).load(R.mipmap.tb_14).into(imageView);
            textView.setText(item.getName());
        } else if (item.getCode().equals("work_vacation")) { //请休假
            Glide.with(mContext).load(R.mipmap.tb_04).into(imageView);
            textView.setText(item.getName());
        } else if (item.getCode().equals("work_patrol")) { //巡逻
            Glide.with(mContext).load(R.mipmap.tb_11).into(imageView);
            textView.setText(item.getName());
        } else if (item.getCode().equals("work_dailytask")) {
            Glide.with(mContext).load(R.mipmap.tb_16).into(imageView);
            textView.setText(item.getName());
        }else if (item.getCode().equals("work_maintenance")) { //设备维保
            Glide.with(mContext).load(R.mipmap.tb_19).into(imageView);
            textView.setText(item.getName());
        }else if (item.getCode().equals("work_system")) {
            Glide.with(mContext).load(R.mipmap.tb_14).into(imageView);
            textView.setText(item.getName());
        }else if (item.getCode().equals("work_map")) {
            Glide.with(mContext).load(R.mipmap.tb_10).into(imageView);
            textView.setText(item.getName());
        }else if (item.getCode().equals("work_express")) { //快递代领
            Glide.with(mContext).load(R.mipmap.tb_12).into(imageView);
            textView.setText(item.getName());
        }


    }
}
