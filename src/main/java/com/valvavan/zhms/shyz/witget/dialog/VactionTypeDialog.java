/*
 * Shows a bottom-anchored list of RepairTypeObj.RowsBean entries and passes the name of the tapped
 * entry to an OnDialogClickListener. Callers chain setTypeList and setDialogClickListener before
 * show(). onCreate then inflates the layout, sizes the window through initView, and binds an
 * adapter over typeList whose rows display each entry's name. Closing through the cancel view or
 * an outside touch ends the dialog without calling the listener.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.RepairTypeObj;

import java.util.List;

/**
 * Bottom sheet that lists the leave types handed in with setTypeList and reports the tapped name.
 */
public class VactionTypeDialog extends Dialog implements View.OnClickListener {
    /**
     * May stay null; an item tap then still dismisses the dialog but reports nothing.
     */
    private OnDialogClickListener dialogClickListener;
    private RecyclerView rv_vaction;
    /**
     * The leave types from the dictionary (fieldName vacationType). Set before show(), since
     * onCreate fills rv_vaction from it.
     */
    private List<RepairTypeObj.RowsBean> typeList;

    public VactionTypeDialog(Context context) {
        super(context);
    }

    public VactionTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public VactionTypeDialog(Context context, int themeResId, String typeCode) {
        super(context, themeResId);
    }

    /**
     * Returns this, so both setters can be chained on a new dialog before show().
     */
    public VactionTypeDialog setDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    public VactionTypeDialog setTypeList(List<RepairTypeObj.RowsBean> typeList) {
        this.typeList = typeList;
        return this;
    }

    public interface OnDialogClickListener {
        /**
         * Called only from an item tap in this class, always with isConfim true and the tapped
         * entry's name.
         */
        void onClick(boolean isConfim, String content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vaction_type);
        this.setCanceledOnTouchOutside(true);
        setCancelable(true);
        rv_vaction=findViewById(R.id.rv_vaction);
        // The cancel view goes through onClick below, which dismisses without telling the
        // listener.
        findViewById(R.id.task_dialog_cancel).setOnClickListener(this);
        initView();
        rv_vaction.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row binds only item.getName() into tv_vaction_type_name. The click handler reads
        // the name from typeList at the tapped position, so the rows and the reported names both
        // come from typeList.
        BaseQuickAdapter<RepairTypeObj.RowsBean, BaseViewHolder> adapter = new BaseQuickAdapter<RepairTypeObj.RowsBean, BaseViewHolder>(R.layout.item_vaction_type, typeList) {
            @Override
            protected void convert(BaseViewHolder helper, RepairTypeObj.RowsBean item) {
                helper.setText(R.id.tv_vaction_type_name, item.getName());
            }
        };
        // A tap reports the type's name, the way the other select dialogs report their text, and
        // closes the dialog.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dialogClickListener != null) {
                    dialogClickListener.onClick(true, typeList.get(position).getName());
                }
                dismiss();
            }
        });
        rv_vaction.setAdapter(adapter);
    }

    /**
     * Stretches the window to full width, lets its height follow the list, and pins it to the
     * bottom edge with no decor padding, so the list rises from the bottom of the screen.
     */
    private void initView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view's id is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.task_dialog_cancel:
                dismiss();
                break;
        }
    }
}
