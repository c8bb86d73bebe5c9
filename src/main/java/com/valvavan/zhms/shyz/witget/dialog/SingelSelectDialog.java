/*
 * Shows a bottom-docked single-choice list of strings. Tapping a row reports that string to the
 * registered listener and dismisses; the cancel view only dismisses. Callers set the array, an
 * optional title and the preselected string through chainable setters. Before onCreate these
 * setters only store values and initView applies them; after it they update the views directly.
 * The inner adapter wraps each string in an OtherLocalObj and flags the one equal to selectTitle,
 * so its row is drawn selected.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.OtherLocalObj;

import java.util.ArrayList;
import java.util.List;

public class SingelSelectDialog<T> extends Dialog implements View.OnClickListener {

    private static final String TAG = SingelSelectDialog.class.getSimpleName();
    private LinearLayout title_layout;
    private TextView task_dialog_title;
    private TextView  task_dialog_cancel;
    private RecyclerView task_dialog_rv_content;
    private OnDialogClickListener dialogClickListener;
    /**
     * Must be non-null before the first show, because initView reads contentList.length. Item taps
     * index this array by adapter position, so rows and array stay aligned only while the adapter
     * data is built from this same array.
     */
    private String[] contentList;
    private SingelSelectAdapter adapter;

    private String title = "";
    /**
     * Compared with equals against each entry, so it must not be null; only an exact string match
     * flags a row.
     */
    private String selectTitle = "";
    public SingelSelectDialog(Context context) {
        super(context);
    }

    public SingelSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SingelSelectDialog(Context context, int themeResId, String selectTitle) {
        super(context, themeResId);
        this.selectTitle = selectTitle;
    }

    protected SingelSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public SingelSelectDialog(List<T> list, Context context, int themeResId) {
        super(context,themeResId);
    }


    public String getTitle() {
        return title;
    }

    /**
     * Returns the raw dialog type for chaining. A null or empty title hides the whole
     * title_layout, both here once the views exist and later in initView.
     */
    public SingelSelectDialog setTitle(String title) {
        this.title = title;
        if (task_dialog_title != null){
            task_dialog_title.setText(title);
        }

        if (title_layout != null){
            title_layout.setVisibility(TextUtils.isEmpty(title)? View.GONE : View.VISIBLE);
        }
        return this;
    }

    /**
     * Once the recycler view exists (after onCreate), a new adapter replaces the old one, so a new
     * array can be shown on an open dialog; before that the array is only stored for initView.
     */
    public void setContentList(String[] contentList){
        this.contentList = contentList;
        if (task_dialog_rv_content != null){
            adapter = new SingelSelectAdapter(R.layout.dailog_task_select_item);
            task_dialog_rv_content.setAdapter(adapter);
            task_dialog_rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (dialogClickListener != null){
                        dialogClickListener.onClick(true,contentList[position]);
                    }
                    dismiss();
                }
            });
            List<OtherLocalObj> list = new ArrayList<>();
            for (int i = 0; i < contentList.length; i++){
                OtherLocalObj otherLocalObj = new OtherLocalObj();
                otherLocalObj.setTitle(contentList[i]);
                otherLocalObj.setSelect(selectTitle.equals(contentList[i]));
                list.add(otherLocalObj);
            }
            // Must come before setNewData, because the adapter's override recomputes every flag
            // from its own selectTitle and would overwrite the flags set above. For example,
            // contentList {"A","B","C"} with selectTitle "B" yields flags false, true, false.
            adapter.setSelectTitle(selectTitle);
            adapter.setNewData(list);
        }

    }

    /**
     * Updates the adapter's copy but does not re-flag rows already shown; the highlight changes
     * only on the next setNewData, such as a later setContentList.
     */
    public SingelSelectDialog setSelectTitle(String selectTitle){
        this.selectTitle = selectTitle;
        if (adapter != null){
            adapter.setSelectTitle(selectTitle);
        }
        return this;
    }

    public SingelSelectDialog setDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_task_select);
        setCanceledOnTouchOutside(true);//设置窗口是否在外部点击取消
        setCancelable(true);
        title_layout = findViewById(R.id.title_layout);
        task_dialog_title = findViewById(R.id.task_dialog_title);
        task_dialog_rv_content = findViewById(R.id.task_dialog_rv_content);
        task_dialog_cancel = findViewById(R.id.task_dialog_cancel);
        // Dialog runs onCreate on the first show, so setters called earlier reach the views only
        // through initView.
        initView();
    }

    private void initView() {
        if (task_dialog_rv_content != null){
            adapter = new SingelSelectAdapter(R.layout.dailog_task_select_item);
            task_dialog_rv_content.setAdapter(adapter);
            task_dialog_rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (dialogClickListener != null){
                        dialogClickListener.onClick(true,contentList[position]);
                    }
                    dismiss();
                }
            });
            List<OtherLocalObj> list = new ArrayList<>();
            for (int i = 0; i < contentList.length; i++){
                OtherLocalObj otherLocalObj = new OtherLocalObj();
                otherLocalObj.setTitle(contentList[i]);
                otherLocalObj.setSelect(selectTitle.equals(contentList[i]));
                list.add(otherLocalObj);
            }
            adapter.setSelectTitle(selectTitle);
            adapter.setNewData(list);
        }
        // Only title_layout is null-checked, so task_dialog_title is expected to exist whenever
        // the layout does.
        if (title_layout != null){
            task_dialog_title.setText(title);
            title_layout.setVisibility(TextUtils.isEmpty(title)? View.GONE : View.VISIBLE);
        }
        task_dialog_cancel.setOnClickListener(this);

        // Window parameters are set once here at creation rather than on each show; BOTTOM gravity
        // with MATCH_PARENT width and zero decor padding docks the dialog full width at the screen
        // bottom.
        WindowManager.LayoutParams params =getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        View decorView =getWindow().getDecorView();
        decorView.setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.task_dialog_cancel) {
            dismiss();
        }

    }

    /**
     * Item taps always pass true as the flag, together with the chosen string.
     */
    public interface OnDialogClickListener{
         void onClick(boolean isGiveOup, String message);
    }

    class SingelSelectAdapter extends BaseQuickAdapter<OtherLocalObj, BaseViewHolder> {
        private String selectTitle = "";
        public SingelSelectAdapter(int layoutResId) {
            super(layoutResId);
        }

        public void setSelectTitle(String selectTitle){
            this.selectTitle = selectTitle;
        }

        // marks the item whose title matches selectTitle as selected
        @Override
        public void setNewData(List<OtherLocalObj> data) {
            super.setNewData(data);
            List<OtherLocalObj> selectList = new ArrayList<>();
            // Loops over the list just stored through super.setNewData, recomputing every row's
            // flag; selectTitle must be non-null here or equals throws.
            for (int i = 0; i < getData().size(); i++){
                OtherLocalObj obj = getData().get(i);
                obj.setSelect(selectTitle.equals(obj.getTitle()));
                selectList.add(obj);
            }
            // Redraws every row so convert picks up the new flags.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, OtherLocalObj item) {
            TextView title = holder.getView(R.id.title);
            title.setText(item.getTitle());
            // Setting the selected state lets the row layout's state-dependent drawables and
            // colours show the choice; convert changes nothing else on the row.
            title.setSelected(item.isSelect());

        }
    }
}
