/*
 * Binds service-order records to rows and, when a record has a phone value, shows it in a tappable
 * text view that forwards the number to a listener registered through onMakePhoneClicked.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.ServiceOrderObj;

public class ServiceOrderAdapter extends BaseQuickAdapter<ServiceOrderObj.ObjectBean.RecordsBean, BaseViewHolder> {


    public ServiceOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceOrderObj.ObjectBean.RecordsBean item) {
        helper.setText(R.id.tv_date, item.getCreateDate());
        helper.setText(R.id.tv_minute, item.getDate());
        helper.setText(R.id.tv_visitorname, item.getRemark());
        // tv_phone shows getUserInFo; the phone value itself goes to tv_messages below.
        helper.setText(R.id.tv_phone, item.getUserInFo());

        final TextView textView = helper.getView(R.id.tv_messages);
        // The GONE branch is needed because rows are recycled: without it a row with no phone
        // could keep the previous record's number visible.
        if (item.getPhone() != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getPhone());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so it may be registered after rows are
                    // bound; with none set the tap does nothing.
                    if (onPhoneClicked != null) {
                        onPhoneClicked.onPhoneClicked(item.getPhone());
                    }
                }
            });
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public interface onPhoneClicked {
        public void onPhoneClicked(String phoneNumber);
    }

    private onPhoneClicked onPhoneClicked;

    public void onMakePhoneClicked(onPhoneClicked onPhoneClicked) {
        this.onPhoneClicked = onPhoneClicked;
    }
}
