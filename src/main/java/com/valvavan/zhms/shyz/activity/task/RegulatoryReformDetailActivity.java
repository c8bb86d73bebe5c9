/*
 * Shows a rectification detail: the HTML passed in the "content" intent extra is rendered in a
 * WebView, and tapping the back frame closes the screen. init first registers the click listener,
 * then configures the WebView and loads the HTML.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.yanzhenjie.sofia.Sofia;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 整改详情，用 WebView 展示传入的 content
 */
@ContentView(R.layout.activity_regulatory_reformdetail)
public class RegulatoryReformDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_regulatory)
    private FrameLayout fl_back_regulatory;
    @ViewInject(R.id.wv_task)
    private WebView wv_task;


    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont(); // 白底黑字
        initData();
        initWeb();


    }

    //初始化 WebView
    private void initWeb() {
        // JavaScript is turned on so that scripts inside the passed HTML run, and pinch zoom works
        // with the built-in controls.
        wv_task.getSettings().setJavaScriptEnabled(true);
        wv_task.getSettings().setSupportZoom(true);
        wv_task.getSettings().setBuiltInZoomControls(true);
        // A wide viewport, overview mode and the single-column layout together make the page open
        // zoomed out to fit the screen width.
        wv_task.getSettings().setUseWideViewPort(true);
        wv_task.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_task.getSettings().setLoadWithOverviewMode(true);

        // This is null when no "content" extra was passed. The text is loaded as plain
        // (not URL-encoded, not base64) UTF-8 HTML.
        String stringExtra = getIntent().getStringExtra("content");
        // With a null base URL, relative links and image paths in the content have no host to
        // resolve against. The history URL is null as well.
        wv_task.loadDataWithBaseURL(null, stringExtra, "text/html", "UTF-8", null);
    }

    private void initData() {
        fl_back_regulatory.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_regulatory:
                finish();

                break;
            default:
                break;
        }
    }
}
