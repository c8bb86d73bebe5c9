/*
 * Callback that receives a request's reply text, or an error description.
 */
package com.valvavan.zhms.shyz.utils.callback;

public interface HttpCallBack {

    public void onSuccess(String result);

    public void onFailure(String result);
}
