/*
 * Requests the first page of patrol records of type "6" for the logged-in user and property
 * whenever this fragment becomes user-visible while shown, and logs the reply. Loads happen only
 * through setUserVisibleHint.
 */
package com.valvavan.zhms.shyz.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.fragment_cruiser_main_three)
public class CruiserMainThree02Fragment extends BaseFragment {
    private UserLocalObj userLocalObj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the hint turns true while the fragment is shown. onActivityCreated does
        // not load, so a fragment that starts visible waits for the hint to be set again.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                patrolDetailsLoadAllForApp();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void patrolDetailsLoadAllForApp() {
        // Always asks for page 1 with 10 rows, -1 for the numeric filters and empty strings for
        // every text filter, sort included.
        HttpUtil.patrolDetailsLoadAllForApp(1, 10, Integer.parseInt(userLocalObj.getUserId()),
                "6", Integer.parseInt(userLocalObj.getPropertyId()), -1, -1, "", "", "", "", new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                            Log.i("guoqi", data);
                        String code = JSONParser.getStringFromJsonString("code", data);
                        if ("200".equals(code)) {

                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

}
