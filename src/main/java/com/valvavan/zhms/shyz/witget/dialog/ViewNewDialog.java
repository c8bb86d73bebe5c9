/*
 * Full-screen menu whose grid shows either three or two labelled icons, depending on a permission
 * fetched from the server when the dialog is created. onCreate binds the views and calls
 * loadAllIdsByUser with the user's property and job ids. On success the reply is searched for one
 * menu entry, isAdd is set, and doAdapter fills gv_viewnew and wires its clicks. On failure a
 * toast is shown and the dialog is dismissed. A tapped cell closes the dialog and hands its
 * position and label to the TVLoadingListener.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.ViewNewAdapter;
import com.valvavan.zhms.shyz.bean.WorkFragmentObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

public class ViewNewDialog extends Dialog {
    private GridView gv_viewnew;
    private TextView tv_tomacke;
    private ImageView tv_nonovice;
    private Context context;
    private ViewNewAdapter adapter;
    /**
     * icons and names run in parallel, index for index. icons02 and names02 are the two-entry pair
     * used when isAdd is true, and their labels are the last two of names.
     */
    private int[] icons = {R.mipmap.tb_06, R.mipmap.tb_09, R.mipmap.tb_07};
    private String[] names = {"新建报修", "创建任务", "设备维修"};

    private int[] icons02 = {R.mipmap.tb_cjrw, R.mipmap.tb_xzsb};
    private String[] names02 = {"创建任务", "设备维修"};
    private TVLoadingListener tvLoadingListener;
    private String typeCode;
    /**
     * Starts false and is only ever set to true by the permission check; it picks the array pair
     * for both doAdapter and the item click.
     */
    private boolean isAdd=false;

    public ViewNewDialog(Context context) {
        super(context);
    }

    public ViewNewDialog(Context context, int themeResId, String typeCode) {
        super(context, themeResId);
        this.context = context;
        this.typeCode = typeCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_new_dialog);
        this.setCanceledOnTouchOutside(true);
        initView();
        initEvent();
    }

    private void initEvent() {
        toGetPermission();
    }

    private void toGetPermission() {
        LoadingDialogUtils.createLoadingDialog(context).show();
        // getPropertyId is parsed with Integer.parseInt, so a non-numeric id throws here before
        // any request is sent.
        HttpUtil.loadAllIdsByUser(Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()), 2, ConstantParser.getUserLocalObj().getJobId(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.d("loadAllIdsByUser", response);
                WorkFragmentObj obj = JSONParser.JSON2Object(response, WorkFragmentObj.class);
                // Only the menu node at index 1 is searched. Among its children, the one with id
                // 210 is found, and within that child's children, the one with id 214. If that
                // entry's permission is 0, isAdd becomes true. The loops don't stop at a match, so
                // every matching entry is checked.
                List<WorkFragmentObj.ObjectBean.MenuNodesBean.MenuChildListBean> menuNodesBeans = obj.getObject().getMenuNodes().get(1).getMenuChildList();
                for (int i = 0; i < menuNodesBeans.size(); i++) {
                    if (menuNodesBeans.get(i).getId() == 210) {
                        List<WorkFragmentObj.ObjectBean.MenuNodesBean.MenuChildListBean02> menuChildListBean02 = menuNodesBeans.get(i).getMenuChildList();
                        for (int j=0;j<menuChildListBean02.size();j++){
                            if(menuChildListBean02.get(j).getId()==214){
                                if(menuChildListBean02.get(j).getPermission()==0){
                                    isAdd=true;
                                }
                            }
                        }
                    }
                }
                // Only the success path builds the grid and wires tv_nonovice; after a failure the
                // message is shown and the dialog is closed.
                doAdapter();
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialogUtils.closeLoadingDialog();
                Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }

    private void doAdapter() {
        // With isAdd the grid gets two cells; otherwise it gets three.
        if(isAdd){
            adapter = new ViewNewAdapter(context, icons02, names02);
        }else {
            adapter = new ViewNewAdapter(context, icons, names);
        }
        gv_viewnew.setAdapter(adapter);
        // A ColorDrawable of 0 is fully transparent, so a pressed cell draws no highlight.
        gv_viewnew.setSelector(new ColorDrawable(0));
        gv_viewnew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs.
                dismiss();
                if (tvLoadingListener != null) {
                    // The label comes from the same array pair the adapter was built on, so
                    // positions depend on the mode. For example, with isAdd, position 0 reports
                    // names02[0], which sits at names[1] in the three-cell grid.
                    if(isAdd){
                        tvLoadingListener.onItemClick(position,names02[position]);
                    }else {
                        tvLoadingListener.onItemClick(position,names[position]);
                    }
                }
            }
        });
        tv_nonovice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each call reapplies the full-screen, centred layout with no decor padding, the window
     * animation and the light grey background, after super.show() has put the window on screen.
     */
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        //设置动画
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f5f5f5"))); //设置窗口背景色
    }

    private void initView() {
        gv_viewnew = findViewById(R.id.gv_viewnew);
        tv_nonovice = findViewById(R.id.tv_nonovice);
    }
    /**
     * Set before the user taps a cell; if it is unset, a tap only closes the dialog.
     */
    public void setTVLoadingListener(TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }

    public interface TVLoadingListener {
        /**
         * The second argument receives the tapped cell's label from names or names02, not the
         * typeCode given to the constructor.
         */
        void onItemClick(int position,String typeCode);
    }
}
