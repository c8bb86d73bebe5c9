/*
 * Shows a list of named phone entries and hands the tapped entry to the caller. The themed
 * constructor takes the rows and an OnTipeCloseListener. onCreate inflates dailog_tipe02, and
 * initView copies the non-empty title and button texts, then binds the rows to a
 * TipePhoneDailogAdapter in a vertical list. Tapping a row passes that RowsBean to the listener
 * and dismisses the dialog; the ok and cancel buttons only dismiss it. onCreate also sizes the
 * window to full width and content height.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.PhoneObj;

import java.util.List;

public class TipePhoneDailog extends Dialog implements View.OnClickListener{
    public interface OnTipeCloseListener {
        void onClick(PhoneObj.RowsBean rowsBean);
    }
    public  TipePhoneDailog setOnTipeCloseListener(OnTipeCloseListener onTipeCloseListener){
        this.onTipeCloseListener=onTipeCloseListener;
        return  this;
    }



    private   OnTipeCloseListener  onTipeCloseListener;

    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView contentTxt;
    private RecyclerView recyclerView;
    /**
     * Rows shown in the list. The adapter is given this same list, so a tap position indexes it
     * directly.
     */
    private List<PhoneObj.RowsBean> dataList;
    private String title;
    private String content;
    private String submitString;
    private String cancelString;
    private TipePhoneDailogAdapter dailogAdapter;

    public TipePhoneDailog(Context context) {
        super(context);
    }

    /**
     * initView binds the rows and listener given here on the first show.
     */
    public TipePhoneDailog(Context context,int themeResId, List<PhoneObj.RowsBean> dataList, OnTipeCloseListener onTipeCloseListener) {
        super(context,themeResId);
        this.dataList = dataList;
        this.onTipeCloseListener = onTipeCloseListener;
    }

    public TipePhoneDailog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Overloads Dialog.setTitle for String arguments and only stores the text. It must be called
     * before the first show, when initView copies it onto the view.
     */
    public TipePhoneDailog setTitle(String title) {
        this.title = title;
        return  this;
    }

    public TipePhoneDailog setContent(String content) {
        this.content = content;
        return  this;
    }

    public TipePhoneDailog setSubmitString(String submitString) {
        this.submitString = submitString;
        return  this;
    }
    public TipePhoneDailog setCancelString(String cancelString) {
        this.cancelString = cancelString;
        return  this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_tipe02);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        // The window size is set here in onCreate, after setContentView, so it applies on the
        // first show.
        WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
        windowLayoutParams.width =LinearLayout.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.gravity = Gravity.CENTER;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(windowLayoutParams);


    }

    private void initView() {
        titleTxt = findViewById(R.id.tipe_title);
        submitTxt = findViewById(R.id.tipe_ok);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        recyclerView=findViewById(R.id.tipe_recyclerview);

        if (!TextUtils.isEmpty(title)&&titleTxt!=null) titleTxt.setText(title);
        if (!TextUtils.isEmpty(submitString)&&submitTxt!=null) submitTxt.setText(submitString);
        if (!TextUtils.isEmpty(cancelString)&&cancelTxt!=null) cancelTxt.setText(cancelString);


        // Each row is inflated from dailog_tipe02_item and filled by convert.
        dailogAdapter = new TipePhoneDailogAdapter(R.layout.dailog_tipe02_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(dailogAdapter);
        dailogAdapter.setNewData(dataList);
        dailogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              // With no listener, tapping a row neither reports a choice nor closes the dialog.
              // Example: a tap on the third row passes dataList.get(2) and then dismisses.
              if (onTipeCloseListener!=null){
                  onTipeCloseListener.onClick(dataList.get(position));
                  dismiss();
              }
            }
        });


    }

    @Override
    public void onClick(View v) {
        int  id=  v.getId();
        // Both buttons close the dialog without calling the listener; only a row tap reports a
        // choice.
        if (id == R.id.cancel) {
               dismiss();
        } else if (id == R.id.tipe_ok) {
                dismiss();
        }
    }


    /**
     * Inner adapter that puts each row's name in phone_title and its phone in phone_content.
     */
    class TipePhoneDailogAdapter extends BaseQuickAdapter<PhoneObj.RowsBean, BaseViewHolder>{
        public TipePhoneDailogAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Builds the adapter from an initial list instead of an item layout; initView uses the
         * layout constructor.
         */
        public TipePhoneDailogAdapter(List<PhoneObj.RowsBean> data) {
            super(data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhoneObj.RowsBean item) {
            helper.setText(R.id.phone_title,item.getName());
            helper.setText(R.id.phone_content,item.getPhone());
        }
    }
}
