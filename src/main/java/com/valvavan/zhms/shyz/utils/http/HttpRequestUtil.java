/*
 * Sends HTTP requests through xUtils and hands each reply to an HttpCallBack as raw text. Each
 * public method builds the URL, then builds RequestParams in one of two ways: parserMap sends form
 * or query fields, and parserJsonMap sends a JSON body. It then adds headers and a timeout and
 * posts or gets asynchronously. Replies are judged by the "code" field in the body, not by the
 * HTTP status. Codes 401 and 406 mean the login has ended: depending on the method, this either
 * returns to LoadingActivity or posts an EventBus message. The environment root is read from
 * preferences on every call, so a changed "root" applies to the next request.
 */
package com.valvavan.zhms.shyz.utils.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valvavan.zhms.shyz.activity.LoadingActivity;
import com.valvavan.zhms.shyz.app.App;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpRequestUtil {
    private static final String TAG = HttpRequestUtil.class.getSimpleName();

    public static final String URL = "";

    /**
     * Used by send with ipAndport, sendAgreement and both upload methods, one per call and bound
     * to that call's listener, so replies of calls in flight together reach their own listeners.
     * The other send overload and send02 build their own callbacks.
     */
    private static Callback.CommonCallback<String> callback(final HttpCallBack mHttpCallBack) {
        return new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Any value other than the string "200", including whatever the parser yields when
                // there is no code field, takes the failure branch, and onFailure always runs
                // first.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    mHttpCallBack.onSuccess(result);
                }else {
                    mHttpCallBack.onFailure(result);
                    // 401/406：登录失效，回到启动页并关闭其他页面
                    if ("401".equals(JSONParser.getStringFromJsonString("code", result))||"406".equals(JSONParser.getStringFromJsonString("code", result))){
                        Intent intent = new Intent(App.getContext(), LoadingActivity.class);
                        // The context is the application, not an Activity, so Android requires
                        // NEW_TASK to start an activity from it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getContext().startActivity(intent);
                        ActivityTaskManeger.getInstance().closeAllActivity();
                    } else {
                        LogUtil.showStaus(result);
                }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.showStaus("onError");
                // Transport errors and timeouts arrive here, so onFailure may receive either a
                // JSON body or this plain exception text; listeners must not assume JSON.
                mHttpCallBack.onFailure(ex.toString() + "      isOnCallback:"
                        + isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                LogUtil.showStaus("onCancelled");
                mHttpCallBack.onFailure(cex.toString() + "请求取消");
            }

            @Override
            public void onFinished() {
                LogUtil.showStaus("onCancelled");
                Log.i("onFinished", "请求结束");

            }
        };
    }

    /**
     * The root set in the "server" preferences under "root" (e.g. a local stand-in of the
     * server), or the coded root when none is set.
     */
    private static String root(String coded) {
        // The preference is read on every request, so changing it needs no restart; App.mContext
        // must already be set.
        String root = App.mContext.getSharedPreferences("server", Context.MODE_PRIVATE).getString("root", "");
        // For example, with nothing stored the lookup gives "" and the coded root is used; a
        // stored value replaces the whole root, and the relative path is still appended to it.
        return root.isEmpty() ? coded : root;
    }

    /**
     * Joins a relative path onto the server root for the current environment and sends params as
     * JSON. The callback is built per call and bound to this call's listener.
     */
    public static void send(HttpMethod httpMethod, String urls, Map<String, Object> params, final HttpCallBack mHttpCallBack) {
        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    mHttpCallBack.onSuccess(result);
                } else {
                    mHttpCallBack.onFailure(result);
                    // For a code such as "500", the listener gets onFailure and then onSuccess
                    // with the same text; only 401 and 406 stop after onFailure.
                    if ("401".equals(JSONParser.getStringFromJsonString("code", result)) || "406".equals(JSONParser.getStringFromJsonString("code", result))) {
                        // Unlike callback(), this does no navigation itself; it relies on a
                        // subscriber to String events to handle re-login.
                        EventBus.getDefault().post("重新登录");
                    }else {
                        mHttpCallBack.onSuccess(result);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHttpCallBack.onFailure(ex.toString() + "      isOnCallback:"
                        + isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mHttpCallBack.onFailure(cex.toString() + "请求取消");
            }

            @Override
            public void onFinished() {


            }
        };
        // 根据当前环境选择正式或测试服务器地址
        String urlRoot = root(ConstantParser.isOnline() ?
                "https://server.example/server/community" : "http://192.168.31.202:8082/community");
        // No separator is inserted, so urls must begin with "/"; for example, root ".../community"
        // plus "/user/info" gives ".../community/user/info".
        String url = urlRoot + urls;
        Log.i("url", url);
        // POST fields become a JSON body, and the token header is added in every case.
        RequestParams requestParams = parserJsonMap(httpMethod, url, params);
        requestParams.setConnectTimeout(8000);
        // Any other method sends nothing, and the listener is never called.
        if (httpMethod == HttpMethod.POST) {
            x.http().post(requestParams, callback);
        } else if (httpMethod == HttpMethod.GET) {
            x.http().get(requestParams, callback);
        }
    }

    /**
     * Uses the same root and path joining as send, but sends params as form fields with a 10 s
     * timeout; for non-200 codes other than 401/406 it logs, then calls onFailure and onSuccess.
     */
    public static void send02(HttpMethod httpMethod, String urls, Map<String, Object> params, final HttpCallBack mHttpCallBack) {
        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    mHttpCallBack.onSuccess(result);

                } else {

                    mHttpCallBack.onFailure(result);
                    if ("401".equals(JSONParser.getStringFromJsonString("code", result)) || "406".equals(JSONParser.getStringFromJsonString("code", result))) {
                        Intent intent = new Intent(App.getContext(), LoadingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getContext().startActivity(intent);
                        ActivityTaskManeger.getInstance().closeAllActivity();
                    } else {
                        LogUtil.showStaus(result);
                        mHttpCallBack.onSuccess(result);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHttpCallBack.onFailure(ex.toString() + "      isOnCallback:" + isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mHttpCallBack.onFailure(cex.toString() + "请求取消");
            }

            @Override
            public void onFinished() {


            }


        };
        // 根据当前环境选择正式或测试服务器地址
        String urlRoot = root(ConstantParser.isOnline() ?
                "https://server.example/server/community" : "http://192.168.31.202:8082/community");
        String url = urlRoot + urls;
        Log.i("url", url);
        RequestParams requestParams = parserMap(httpMethod, url, params);
        // Headers are added after parserMap because parserMap sets none; the multipart
        // Content-Type is sent even when no File value is present.
        requestParams.addHeader("token", ConstantParser.getTokent());
        requestParams.addHeader("Content-Type", "multipart/form-data");
        requestParams.setConnectTimeout(10000);

        if (httpMethod == HttpMethod.POST) {
            x.http().post(requestParams, callback);
        } else if (httpMethod == HttpMethod.GET) {
            x.http().get(requestParams, callback);
        }
    }

    /**
     * The caller supplies the full base address; no environment root is added. The reply goes
     * through a callback bound to this call's listener.
     */
    public static void send(HttpMethod httpMethod, String methodName, String ipAndport, Map<String, Object> params, HttpCallBack mHttpCallBack) {
        // The shared callback is used here, so 401/406 returns to LoadingActivity instead of
        // posting the EventBus message.
        Callback.CommonCallback<String> callback = callback(mHttpCallBack);
        String url = ipAndport + methodName;
        Log.i("url", url);
        RequestParams requestParams = parserJsonMap(httpMethod, url, params);
        requestParams.setConnectTimeout(8000);
        if (httpMethod == HttpMethod.POST) {
            x.http().post(requestParams, callback);
        } else if (httpMethod == HttpMethod.GET) {
            x.http().get(requestParams, callback);
        }
    }


    /**
     * The url is taken as given, and no token header is added, because parserMap adds no headers.
     */
    public static void sendAgreement(HttpMethod httpMethod, String url, Map<String, Object> params, HttpCallBack mHttpCallBack) {
        Callback.CommonCallback<String> callback = callback(mHttpCallBack);
        RequestParams requestParams = parserMap(httpMethod, url, params);
        requestParams.setConnectTimeout(8000);
        if (httpMethod == HttpMethod.POST) {
            x.http().post(requestParams, callback);
        } else if (httpMethod == HttpMethod.GET) {
            x.http().get(requestParams, callback);
        }
    }

    private static RequestParams parserMap(HttpMethod httpMethod, String url, Map<String, Object> params) {
        RequestParams requestParams = new RequestParams(url);
        // A null or empty map yields bare RequestParams carrying only the URL.
        if (null != params && params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Log.i("params", "key= " + entry.getKey() + " and value= "
                        + entry.getValue());
                // The File check comes first, so files become body parts even on GET.
                if (entry.getValue() instanceof File) {
                    requestParams.addBodyParameter(entry.getKey(),
                            (File) entry.getValue());
                } else if (httpMethod == HttpMethod.POST) {
                    // Concatenating with "" turns null into "null" and a number such as 3 into
                    // "3".
                    requestParams.addBodyParameter(entry.getKey(),
                            entry.getValue() + "");
                } else if (httpMethod == HttpMethod.GET) {
                    // Methods other than POST and GET silently drop non-file entries.
                    requestParams.addQueryStringParameter(entry.getKey(),
                            entry.getValue() + "");
                }
            }
        }
        return requestParams;
    }

    private static RequestParams parserJsonMap(HttpMethod Method, String methodUrl, Map<String, Object> params) {
        RequestParams requestParams = new RequestParams(methodUrl);
        JSONObject jsonObject = new JSONObject();
        if (null != params && params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Log.i("params", "key= " + entry.getKey() + " and value= " + entry.getValue());
                if (entry.getValue() instanceof File) {
                    requestParams.addBodyParameter(entry.getKey(), (File) entry.getValue());
                } else if (Method == HttpMethod.POST) {
                    try {
                        // Every value is stored as a string, so {"page":1} is sent as
                        // {"page":"1"}.
                        jsonObject.put(entry.getKey() + "", entry.getValue() + "");
                        // The body is rewritten with the whole object on each entry, so the final
                        // body holds every POST field.
                        requestParams.setBodyContent(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (Method == HttpMethod.GET) {
                    requestParams.addQueryStringParameter(entry.getKey(), entry.getValue() + "");
                }
            }   //for
            // The JSON flags are also set for a GET with params, even though GET values went to
            // the query string.
            requestParams.setAsJsonContent(true);                                 //for json
            requestParams.addHeader("Content-Type", "application/json");
            requestParams.addHeader("token",ConstantParser.getTokent());

        } else {
            // An empty or null map gets only the token header, with no JSON Content-Type.
            requestParams.addHeader("token",ConstantParser.getTokent());
        }

        return requestParams;
    }

    /**
     * This differs from parserJsonMap when params exist: no Content-Type and no token header are
     * added; the token is added only for an empty or null map.
     */
    private static RequestParams parserJsonMap02(HttpMethod Method, String methodUrl, Map<String, Object> params) {
        RequestParams requestParams = new RequestParams(methodUrl);
        JSONObject jsonObject = new JSONObject();
        if (null != params && params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Log.i("params", "key= " + entry.getKey() + " and value= " + entry.getValue());
                if (entry.getValue() instanceof File) {
                    requestParams.addBodyParameter(entry.getKey(), (File) entry.getValue());
                } else if (Method == HttpMethod.POST) {
                    try {
                        jsonObject.put(entry.getKey() + "", entry.getValue() + "");
                        requestParams.setBodyContent(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (Method == HttpMethod.GET) {
                    requestParams.addQueryStringParameter(entry.getKey(), entry.getValue() + "");
                }
            }   //for
            requestParams.setAsJsonContent(true);
        } else {
            requestParams.addHeader("token",ConstantParser.getTokent());
        }

        return requestParams;
    }

    /**
     * Sends params as form fields plus each file, compressed first, under the part name "file".
     * The reply goes through a callback bound to this call's listener.
     */
    public static void upload(HttpMethod httpMethod, String urls, Map<String, Object> params, final List<File> file, HttpCallBack mHttpCallBack) {
        // Other params go through parserMap first, so they travel as form fields beside the files.
        Callback.CommonCallback<String> callback = callback(mHttpCallBack);
        // 根据当前环境选择正式或测试服务器地址
        String urlRoot = root(ConstantParser.isOnline() ?
                "https://server.example/server/community" : "http://192.168.31.202:8082/community");
        String url = urlRoot + urls;
        Log.i("url", url);
        RequestParams requestParams = parserMap(httpMethod, url, params);

        requestParams.setMultipart(true); // 有上传文件时使用multipart表单,否则上传不了
        if (file != null && file.size() > 0) {
            for (int i = 0; i < file.size(); i++) {
                /**
                 *   压缩图片开源
                 */
                File actualImage = null;

                try {
                    // Compression blocks the calling thread once per file; the first IOException
                    // reports onFailure and returns before any request is sent.
                    actualImage = new Compressor(App.mContext).compressToFile(file.get(i));
                } catch (IOException e) {
                    e.printStackTrace();
                    mHttpCallBack.onFailure(e.toString());
                    return;
                }
                // Every compressed file uses the same part name, so three images produce three
                // "file" parts.
                requestParams.addParameter("file",actualImage);
            }
        }
        requestParams.addHeader("token",ConstantParser.getTokent());
        // Content-Type is set by hand in addition to setMultipart.
        requestParams.addHeader("Content-Type","multipart/form-data");

        // The 10 s timeout, longer than the 8 s used by the JSON sends, allows time for file
        // bodies.
        requestParams.setConnectTimeout(10000);

        if (httpMethod == HttpMethod.POST) {
            x.http().post(requestParams, callback);
        } else if (httpMethod == HttpMethod.GET) {
            x.http().get(requestParams, callback);
        }
    }

    /**
     * Same flow as the other upload, but the caller names the file part, and params come after
     * files in the signature.
     */
    public static void upload(HttpMethod httpMethod, String methodName, String prarrmetName, List<File> files, Map<String, Object> params, HttpCallBack mHttpCallBack) {
        Callback.CommonCallback<String> callback = callback(mHttpCallBack);
        // 根据当前环境选择正式或测试服务器地址
        String urlRoot = root(ConstantParser.isOnline() ?
                "https://server.example/server/community" : "http://192.168.31.202:8082/community");
        String url = urlRoot + methodName;
        Log.i("url", url);
        RequestParams requestParams = parserMap(httpMethod, url, params);

        requestParams.setMultipart(true); // 有上传文件时使用multipart表单,否则上传不了
        if (files != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                /**
                 *   压缩图片开源
                 */
                File actualImage = null;

                try {
                    // A failed compression aborts the whole upload; files already compressed are
                    // not sent.
                    actualImage = new Compressor(App.mContext).compressToFile(files.get(i));
                } catch (IOException e) {
                    e.printStackTrace();
                    mHttpCallBack.onFailure(e.toString());
                    return;
                }
                // Each file is added under prarrmetName, so the server sees one repeated part per
                // file.
                requestParams.addParameter(prarrmetName,actualImage);
            }
        }
        requestParams.addHeader("token",ConstantParser.getTokent());
        // The token comes from ConstantParser at send time, so a token refreshed before this call
        // is the one used.
        requestParams.addHeader("Content-Type","multipart/form-data");

        requestParams.setConnectTimeout(10000);

        if (httpMethod == HttpMethod.POST) {
            // As in every sender here, methods other than POST and GET send nothing and never
            // reach the listener.
            x.http().post(requestParams, callback);
        } else if (httpMethod == HttpMethod.GET) {
            x.http().get(requestParams, callback);
        }
    }
}
