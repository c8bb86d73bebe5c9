/*
 * Shows the stored user's meal order detail records in a RecyclerView. Where the other list
 * fragments pass a status list, this one passes an empty string as the status filter. Loading
 * starts in setUserVisibleHint or in onActivityCreated, whichever sees the fragment visible and
 * attached, and both re-read userLocalObj first. A "200" response fills a new
 * SpiritualConcernMain02Adapter, and a tap picks one of two activities from the record's status
 * and passes its mealOrderDetailsId.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.SpiritualConcernMainPingjianActivity;
import com.valvavan.zhms.shyz.activity.task.SpiritualConcernMainTwoDetailActivity;
import com.valvavan.zhms.shyz.adapter.SpiritualConcernMain02Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.SpiritualConcernMain02fmObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * xUtils inflates the layout named in this annotation when onCreateView calls inject.
 */
@ContentView(R.layout.fragment_spiritual_concernmain_three)
public class SpritualConcernMainFwo02Fragment extends BaseFragment {
    /**
     * Injected by xUtils in onCreateView and null until then; onSuccess uses it unchecked.
     */
    @ViewInject(R.id.rv_spiritual_concerinmain_three)
    private RecyclerView rv_spiritual_concerinmain_three;
    /**
     * Re-read from ConstantParser before each fetch; mealOrderDetails dereferences it without a
     * check, so it must be set beforehand.
     */
    private UserLocalObj userLocalObj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the annotated layout, fills the @ViewInject fields and returns the root view.
        return x.view().inject(this,inflater,container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false before the view is attached, so a hint that arrives early loads
        // in onActivityCreated instead. Every later switch to visible fetches again.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            // With no stored user object nothing is requested and no message is shown.
            if (userLocalObj != null){
                mealOrderDetails();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Performs the first load when the visible hint arrived before the view was attached.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                mealOrderDetails();
            }
        }

    }

    private void mealOrderDetails() {
        // Every call sends the same fixed arguments: 1, 10, an empty status string and "desc".
        // getUserId() must parse as a decimal integer, or Integer.parseInt throws
        // NumberFormatException before any request.
        HttpUtil.mealOrderDetails(1, 10, Integer.parseInt(userLocalObj.getUserId()), "", "desc", new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("mealOrderDetailsall",json);

                // Only a "code" of "200" fills the list. Any other code leaves the previous
                // contents on screen without notice; onFailure shows a toast.
                if("200".equals(JSONParser.getStringFromJsonString("code",json))){
                    SpiritualConcernMain02fmObj beanObj = JSONParser.JSON2Object(json, SpiritualConcernMain02fmObj.class);
                    final List<SpiritualConcernMain02fmObj.ObjectBean.RecordsBean> records = beanObj.getObject().getRecords();
                    // Each successful response builds and installs a new adapter and layout
                    // manager, so the list shows only the latest records.
                    final SpiritualConcernMain02Adapter adapter = new SpiritualConcernMain02Adapter(R.layout.fragment_spiritual_concern_main02, mActivity);
                    rv_spiritual_concerinmain_three    .setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_spiritual_concerinmain_three.setAdapter(adapter);
                    adapter.setNewData(records);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List<SpiritualConcernMain02fmObj.ObjectBean.RecordsBean> data = adapter.getData();
                            // The status comes from the adapter's data and the id from this
                            // response's records. Status 4 opens
                            // SpiritualConcernMainTwoDetailActivity, status 7 opens
                            // SpiritualConcernMainPingjianActivity, and a row with any other
                            // status does nothing when tapped.
                            if (data.get(position).getStatus() == 4) {
                                Intent intent = new Intent(mActivity, SpiritualConcernMainTwoDetailActivity.class);
                                // Both branches send identical "switch" text with the id; only the
                                // activity started differs.
                                intent.putExtra("switch","完成时间");
                                intent.putExtra("mealOrderDetailsId",records.get(position).getMealOrderDetailsId());
                                startActivity(intent);
                            } else if (data.get(position).getStatus() == 7) {
                                Intent intent = new Intent(mActivity, SpiritualConcernMainPingjianActivity.class);
                                intent.putExtra("switch","完成时间");
                                intent.putExtra("mealOrderDetailsId",records.get(position).getMealOrderDetailsId());
                                startActivity(intent);
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailure(String message) {
                // The failure message is discarded; the user sees only a fixed retry toast.
                showToast("加载失败，请重试");
            }
        });
    }
}
