/*
 * Binds patrol records for the staff view. Each row gets a nested executor grid, the name and
 * time, a progress bar on a 0 to 100 scale, the bottom date and content, a coloured status word
 * and the creation date. Each row shows either the tv_qiandao check-in view or the ll_is_or_no
 * layout. The choice depends on four things: whether the current user from ConstantParser is among
 * the executors, the record's completion state and progress, and the permission of the menu entry
 * coded "work_patrol_execute" in the list given to the constructor.
 */
package com.valvavan.zhms.shyz.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.CruiserMainTwoObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.common.ConstantParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡逻状态二级界面的Adapter
 */
public class CruiserMainTwoyuangongAdapter extends BaseQuickAdapter<CruiserMainTwoObj.ObjectBean.RecordsBean, BaseViewHolder> {

    private onQiandao onQiandao;
    /**
     * The constructor replaces this empty list with the caller's list, which must not be null
     * because convert walks it on every bind.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();


    public CruiserMainTwoyuangongAdapter(int layoutResId,List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        super(layoutResId);
        this.menuChildList1 = menuChildList;
    }

    @Override
    protected void convert(BaseViewHolder helper, CruiserMainTwoObj.ObjectBean.RecordsBean item) {
        //绑定执行人的RecyclerView
        RecyclerView recyclerView = helper.getView(R.id.rv_xlz);
        List<CruiserMainTwoObj.ObjectBean.RecordsBean.ExecutorBean> list = item.getExecutor();
        if(list.size() > 0){
            CruiserBaseAdapter baseAdapter = new CruiserBaseAdapter(R.layout.cruiser_gaipai_item);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext ,2));
            recyclerView.setAdapter(baseAdapter);
            baseAdapter.setNewData(list);
        }else{
            recyclerView.setAdapter(null);
        }
        helper.setText(R.id.tv_patrolname,item.getPatrolName());
        helper.setText(R.id.tv_patroltime,item.getPatrolTime());
        //绑定进度
        ProgressBar progressBar = helper.getView(R.id.pb_jindu);
        progressBar.setMax(100);
        // Content is a fraction string, for example "0.5" gives 50 out of the max of 100; a null
        // or non-numeric value throws.
        progressBar.setProgress((int) (Double.parseDouble(item.getContent())*100));
        //设置底部日期和内容
        helper.setText(R.id.create_date,item.getBottomDate()+" "+item.getBottomContent());
        TextView textView = helper.getView(R.id.tv_situation_status);
        //绑定签到状态的控件
        LinearLayout linearLayout = helper.getView(R.id.ll_is_or_no);
        TextView tv_qiandao = helper.getView(R.id.tv_qiandao);

        // The stored user ID is a string and is parsed for each comparison, so a non-numeric ID
        // throws NumberFormatException.
        String userId = ConstantParser.getUserLocalObj().getUserId();
        //找到自己的ID
        int x = 0;
        if(list.size() > 0){
            for(int i = 0;i < list.size();i++){
                int x1 = list.get(i).getUserId();
                if(Integer.parseInt(userId) == x1){
                    x = 1;
                }
            }
        }
        // Only entries coded "work_patrol_execute" affect visibility, and if several match, the
        // last one decides. If none match, neither view's visibility is set here, so the row keeps
        // its layout default or a recycled row's state.
        for(int i = 0;i< menuChildList1.size();i++){
            if(menuChildList1.get(i).getCode().equals("work_patrol_execute")){
                // With a non-zero permission, the check-in view shows only when isComplete is 2,
                // content is not "1.00" and the user is an executor. For example, isComplete 2,
                // content "0.40" and the user listed shows tv_qiandao. Every other case shows
                // ll_is_or_no.
                if(menuChildList1.get(i).getPermission() != 0){
                    if(item.getIsComplete() == 1){
                        linearLayout.setVisibility(View.VISIBLE);
                        tv_qiandao.setVisibility(View.GONE);
                    }else if(item.getIsComplete() == 2){
                        // This is a string comparison, so only the exact text "1.00" counts as
                        // finished; "1" or "1.0" would not.
                        if(item.getContent().equals("1.00")){
                            linearLayout.setVisibility(View.VISIBLE);
                            tv_qiandao.setVisibility(View.GONE);
                        }else{
                            if(x == 0){
                                linearLayout.setVisibility(View.VISIBLE);
                                tv_qiandao.setVisibility(View.GONE);
                            }else{
                                linearLayout.setVisibility(View.GONE);
                                tv_qiandao.setVisibility(View.VISIBLE);
                            }
                        }
                    }else{
                        linearLayout.setVisibility(View.VISIBLE);
                        tv_qiandao.setVisibility(View.GONE);
                    }
                }else{
                    // Without permission, isComplete 1 or 2 shows ll_is_or_no; any other value
                    // leaves both views as they were.
                    if(item.getIsComplete() == 1){
                        linearLayout.setVisibility(View.VISIBLE);
                        tv_qiandao.setVisibility(View.GONE);
                    }else if(item.getIsComplete() == 2){
                        linearLayout.setVisibility(View.VISIBLE);
                        tv_qiandao.setVisibility(View.GONE);
                    }
                }
            }
        }

        // 1 shows green "正常" and 2 shows orange "异常". Other values clear the text.
        if(item.getBottomStatus() == 1){
            textView.setText("正常");
            textView.setTextColor(Color.parseColor("#1BB49A"));
        }else if(item.getBottomStatus() == 2){
            textView.setText("异常");
            textView.setTextColor(Color.parseColor("#F36617"));
        }else{
            textView.setText("");
        }

        helper.setText(R.id.tv_createdate,item.getCreateDate());
    }

    /**
     * Stores the check-in listener and replaces any earlier one.
     */
    public void onMakeQiandao(onQiandao onQiandao){
        this.onQiandao = onQiandao;
    }

    public interface onQiandao{
        void onQiandao(int position);
    }
}
