/*
 * Shows a bottom-sheet list backed by TaskSelectAdapter and reports the string of the tapped item
 * to an OnDialogClickListener before dismissing. The title, selected title, repair type list and
 * adapter type can be set through fluent setters either before or after the dialog is created.
 * Each setter stores its value in a field and pushes it to a view or the adapter only if that
 * already exists. initView reapplies all the stored values when onCreate binds the views, or when
 * the adapter type changes.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.TaskSelectAdapter;
import com.valvavan.zhms.shyz.bean.RepairTypeObj;

import java.util.ArrayList;
import java.util.List;

public class TaskSelectDialog<T> extends Dialog implements View.OnClickListener {
    private static final String TAG = TaskSelectDialog.class.getSimpleName();
    private String title = "";
    private String selectTitle = "";
    private LinearLayout title_layout;
    private TextView task_dialog_title;
    private RecyclerView task_dialog_rv_content;
    private TextView task_dialog_cancel;
    private List<T> mData;
    private TaskSelectAdapter adapter;
    private OnDialogClickListener dialogClickListener;
    /**
     * Starts as an empty list so the adapter always gets a non-null list when initView runs.
     */
    List<RepairTypeObj.RowsBean> repairTypeList = new ArrayList<>();
    /**
     * Used only when an adapter is built, so changing it takes effect through setADAPTER_TYPE,
     * which rebuilds the adapter.
     */
    private String ADAPTER_TYPE = "SINHLE_TYPE";

    public TaskSelectDialog(Context context) {
        super(context);
    }

    public TaskSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TaskSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Keeps the given list in mData; the other constructors leave mData null.
     */
    public TaskSelectDialog(List<T> list, Context context, int themeResId) {
        super(context, themeResId);
        this.mData = list;
    }

    public List<RepairTypeObj.RowsBean> getRepairTypeList() {
        return repairTypeList;
    }

    /**
     * Before onCreate the adapter is null, so the list is only stored and initView passes it on
     * later.
     */
    public void setRepairTypeList(List<RepairTypeObj.RowsBean> repairTypeList) {
        this.repairTypeList = repairTypeList;
        if (adapter!=null) {
            adapter.setRepairTypeList(repairTypeList);
        }
    }


    public String getTitle() {
        return title;
    }

    /**
     * Works before onCreate too; initView later applies the stored title and hides the title row
     * when it is empty.
     */
    public TaskSelectDialog setTitle(String title) {
        this.title = title;
        if (task_dialog_title != null) {
            task_dialog_title.setText(title);
        }
        if (title_layout != null) {
            title_layout.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public String getSelectTitle() {
        return selectTitle;
    }

    /**
     * Goes to the current adapter, and also to the adapter's constructor in initView whenever the
     * adapter is rebuilt.
     */
    public TaskSelectDialog setSelectTitle(String selectTitle) {
        this.selectTitle = selectTitle;
        if (adapter != null) {
            adapter.setSelectTitle(selectTitle);
        }
        return this;
    }

    public String getADAPTER_TYPE() {
        return ADAPTER_TYPE;
    }

    /**
     * Calls initView so that an adapter built with the new type replaces the old one. Before
     * onCreate the RecyclerView is null, so this only stores the type and applies the window
     * layout.
     */
    public TaskSelectDialog setADAPTER_TYPE(String ADAPTER_TYPE) {
        this.ADAPTER_TYPE = ADAPTER_TYPE;
        initView();
        return this;
    }

    public TaskSelectDialog setDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    /**
     * Unlike the task list filter, this sheet closes on an outside tap or on back. The views are
     * bound before initView, which needs them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_task_select);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        title_layout = findViewById(R.id.title_layout);
        task_dialog_title = findViewById(R.id.task_dialog_title);
        task_dialog_rv_content = findViewById(R.id.task_dialog_rv_content);
        task_dialog_cancel = findViewById(R.id.task_dialog_cancel);
        initView();
    }

    /**
     * Builds a new adapter on each call and hands it the stored selectTitle and repairTypeList, so
     * the stored values survive a type change. Click handling must be attached again on the new
     * adapter, which is done here.
     */
    private void initView() {
        if (task_dialog_rv_content != null) {
            adapter = new TaskSelectAdapter(getContext(),ADAPTER_TYPE,selectTitle);
            task_dialog_rv_content.setAdapter(adapter);
            task_dialog_rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
            // The tapped item's string is reported with result true, and then the dialog closes;
            // header taps do nothing.
            adapter.setOnItemClickListener(new TaskSelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String obj) {
                    if (dialogClickListener != null) {
                        dialogClickListener.onClick(true, obj);
                    }
                    dismiss();
                }

                @Override
                public void onHeaderItemClick(int position) {

                }
            });

        }
        if (title_layout != null) {
            // Relies on task_dialog_title being bound whenever title_layout is, since both are
            // found together in onCreate.
            task_dialog_title.setText(title);
            title_layout.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        if (adapter!=null) {
            adapter.setRepairTypeList(repairTypeList);
        }
        // setADAPTER_TYPE may run before onCreate, when the views are not yet bound
        if (task_dialog_cancel != null) {
            task_dialog_cancel.setOnClickListener(this);
        }

        // Runs even before onCreate when called from setADAPTER_TYPE, so the sheet layout is
        // already set by the time the dialog is shown.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view uses this listener; it closes the dialog without notifying
        // dialogClickListener.
        switch (v.getId()) {
            case R.id.task_dialog_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The item click in initView passes true as result and the tapped item's string as currentObj.
     */
    public interface OnDialogClickListener {
        void onClick(boolean result, String currentObj);
    }
}
