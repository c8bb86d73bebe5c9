/*
 * Shows a numbered list of inspection check items, where each row has a "正常" button, an "异常"
 * button and a remark box that is visible only for "异常". A button tap writes situationStatus 1 or
 * 2 onto the item, restyles both buttons and reports the choice through the optional onNomarlOrNo
 * listener. Once a row is abnormal, a per-row TextWatcher reports each remark edit and writes it
 * back onto the item at that position. Binding removes the old watcher before it restores the
 * remark text, and then rebuilds the button styles from the stored status, so recycled rows show
 * their own item.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentDetailByCodeObj;

import java.util.List;

public class EquipmentDetailByCode02Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<EquipmentDetailByCodeObj.ObjectBean.InspectionSituationDetailsListBean> inspectionSituationDetailsList;
    public EquipmentDetailByCode02Adapter(Context context,List<EquipmentDetailByCodeObj.ObjectBean.InspectionSituationDetailsListBean> inspectionSituationDetailsList){
        this.context=context;
        this.inspectionSituationDetailsList=inspectionSituationDetailsList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Row layout for one check item; the holder looks up its button, heading and remark views
        // once, here.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.equipment_inspection_detail_codeitem,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
(        (MyViewHolder)viewHolder).setData(i);
    }

    @Override
    public int getItemCount() {
        return inspectionSituationDetailsList.size();
    }
    /**
     * Null until onNoNormaiOrNormal is called, so every use checks it first.
     */
    private onNomarlOrNo onNomarlOrNo;
    public void onNoNormaiOrNormal(onNomarlOrNo onNomarlOrNo){
        this.onNomarlOrNo=onNomarlOrNo;
    }
    /**
     * Holds one row's views plus the watcher currently attached to its remark box; the same holder
     * is reused for different positions as the list scrolls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_zhengchang, tv_normorl,tv_head;
        private RelativeLayout rl_yichang_et;
        private EditText et_yicang;
        /**
         * Kept so it can be removed later, because addTextChangedListener adds to a list and an
         * old watcher would otherwise keep firing for its old position.
         */
        private TextWatcher watcher;
        public MyViewHolder(@NonNull  View itemView) {
            super(itemView);
            tv_zhengchang = itemView.findViewById(R.id.tv_zhengchang);
            tv_normorl = itemView.findViewById(R.id.tv_normorl);
            rl_yichang_et = itemView.findViewById(R.id.rl_yichang_et);
            tv_head=itemView.findViewById(R.id.tv_head);
            et_yicang=itemView.findViewById(R.id.et_yicang);
        }
        /**
         * Swaps out any previous watcher so that edits to the box reach exactly one position, the
         * one passed in.
         */
        private void attachWatcher(int postion){
            if (watcher!=null){
                et_yicang.removeTextChangedListener(watcher);
            }
            watcher=new TextWatcher(postion,et_yicang);
            et_yicang.addTextChangedListener(watcher);
        }
        /**
         * Runs on every bind: heading, watcher removal, remark text, click handlers, then styling
         * from the stored status.
         */
        public void setData(int postion){
            // For example, position 0 with content "A" shows "1,A".
            tv_head.setText((postion+1)+","+inspectionSituationDetailsList.get(postion).getContent());
            // Must come before setText: a row recycled from position 3 to 7 would otherwise fire
            // position 3's watcher and store item 7's remark on item 3.
            if (watcher!=null){
                et_yicang.removeTextChangedListener(watcher);
                watcher=null;
            }
            et_yicang.setText(inspectionSituationDetailsList.get(postion).getRemark());
            tv_zhengchang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    singelClick("正常");
                    rl_yichang_et.setVisibility(View.GONE);
                    // Status 1 means normal; the callback gets an empty remark.
                    inspectionSituationDetailsList.get(postion).setSituationStatus(1);
                    if (onNomarlOrNo!=null){
                        onNomarlOrNo.normarlOrNo(postion,true,"");
                    }
                }
                // Highlights the selected option and greys out the other one
                private void singelClick(String str) {
                    int green = context.getResources().getColor(R.color.equipment_one);
                    int white = context.getResources().getColor(R.color.equipment_two);
                    // The chosen option gets its highlight background and the equipment_two
                    // colour; the other option gets bt_gray15 with equipment_one.
                    tv_zhengchang.setBackgroundResource("正常".equals(str) ? R.drawable.bt_green06 : R.drawable.bt_gray15);
                    tv_zhengchang.setTextColor("正常".equals(str) ?  white : green);
                    tv_normorl.setBackgroundResource("异常".equals(str) ? R.drawable.bt_gray11 : R.drawable.bt_gray15);
                    tv_normorl.setTextColor("异常".equals(str) ?  white : green);
                }
            });

            tv_normorl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    singelClick("异常");
                    rl_yichang_et.setVisibility(View.VISIBLE);
                    inspectionSituationDetailsList.get(postion).setSituationStatus(2);
                    // From now on, edits in the remark box are stored on this item; the text
                    // already in the box is reported right away.
                    attachWatcher(postion);
                    if (onNomarlOrNo!=null){
                        onNomarlOrNo.normarlOrNo(postion,false,et_yicang.getText().toString().trim());
                    }

                }
                private void singelClick(String str) {
                    int green = context.getResources().getColor(R.color.equipment_one);
                    int white = context.getResources().getColor(R.color.equipment_two);
                    tv_zhengchang.setBackgroundResource("正常".equals(str) ? R.drawable.bt_green06 : R.drawable.bt_gray15);
                    tv_zhengchang.setTextColor("正常".equals(str) ?  white : green);
                    tv_normorl.setBackgroundResource("异常".equals(str) ? R.drawable.bt_gray11 : R.drawable.bt_gray15);
                    tv_normorl.setTextColor("异常".equals(str) ?  white : green);

                }
            });
            // Rebuilds the styles from the item: 1 means normal, 2 means abnormal with the box
            // shown and a watcher attached, and any other value, such as 0, highlights neither
            // button.
            int status=inspectionSituationDetailsList.get(postion).getSituationStatus();
            if (status==1){
                rl_yichang_et.setVisibility(View.GONE);
                int green = context.getResources().getColor(R.color.equipment_one);
                int white = context.getResources().getColor(R.color.equipment_two);
                tv_zhengchang.setBackgroundResource(R.drawable.bt_green06);
                tv_zhengchang.setTextColor(white);
                tv_normorl.setBackgroundResource(R.drawable.bt_gray15);
                tv_normorl.setTextColor(green);

            }else if (status==2){
                attachWatcher(postion);
                rl_yichang_et.setVisibility(View.VISIBLE);
                int green = context.getResources().getColor(R.color.equipment_one);
                int white = context.getResources().getColor(R.color.equipment_two);
                tv_zhengchang.setBackgroundResource(R.drawable.bt_gray15);
                tv_zhengchang.setTextColor(green);
                tv_normorl.setBackgroundResource(R.drawable.bt_gray11);
                tv_normorl.setTextColor(white);
            }else{
                rl_yichang_et.setVisibility(View.GONE);
                int green = context.getResources().getColor(R.color.equipment_one);
                tv_zhengchang.setBackgroundResource(R.drawable.bt_gray15);
                tv_zhengchang.setTextColor(green);
                tv_normorl.setBackgroundResource(R.drawable.bt_gray15);
                tv_normorl.setTextColor(green);
            }


        }


    }
/**
 * Inner class, so it reaches the adapter's list and listener; the position is fixed when it is
 * created and is not updated if the row moves.
 */
private class  TextWatcher implements android.text.TextWatcher{
        private int position;
        private EditText et_yicang;
        public TextWatcher(int position,EditText et_yicang){
            this.position=position;
            this.et_yicang=et_yicang;
        }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // Reports the abnormal remark and stores it on the item
    @Override
    public void afterTextChanged(Editable s) {
        // The remark is both reported and stored on the item only while a listener is registered.
        if (onNomarlOrNo!=null){

            onNomarlOrNo.normarlOrNo(position,false,et_yicang.getText().toString().trim());
            inspectionSituationDetailsList.get(position).setRemark(et_yicang.getText().toString().trim());
        }
    }
}

    /**
     * Called with normal true and an empty remark for "正常", or with normal false and the trimmed
     * remark text for "异常".
     */
    public interface onNomarlOrNo{
        void normarlOrNo(int postion, boolean normal,String remark);
    }
}
