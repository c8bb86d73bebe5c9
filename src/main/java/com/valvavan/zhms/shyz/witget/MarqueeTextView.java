/*
 * Shows a list of one-line announcements in a ViewFlipper that slides a new line in from the
 * bottom and the old one out the top every 1.5 seconds. The constructors inflate the layout and
 * start flipping at once, before any text exists. setTextArraysAndClickListener then fills the
 * flipper with one white TextView per string. Every line shares one click listener and carries its
 * list index as its tag, so the listener can tell which line was tapped. releaseResources stops
 * the flipping and drops the view references.
 */
package com.valvavan.zhms.shyz.witget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valvavan.zhms.shyz.R;

import java.util.List;

/**
 * 文件描述：文字公告滚动效果
 */
public class MarqueeTextView extends LinearLayout {

    // 跑马灯效果的布局
    private View marqueeTextView;
    private ViewFlipper viewFlipper;

    private List<String> textArrays;

    private Context mContext;

    private  MarqueeTextViewClickListener marqueeTextViewClickListener;

    public MarqueeTextView(Context context) {
        super(context);
        mContext = context;
        initBasicView();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initBasicView();
    }

    /**
     * Calling again with a new list replaces all lines. An empty list keeps the previous lines,
     * because initMarqueeTextView returns before clearing.
     */
    public void setTextArraysAndClickListener(List<String> textArrays,
                                              MarqueeTextViewClickListener marqueeTextViewClickListener) {
        this.textArrays = textArrays;
        this.marqueeTextViewClickListener = marqueeTextViewClickListener;
        initMarqueeTextView(textArrays, marqueeTextViewClickListener);
    }

    public void initBasicView() {
        // Inflated with a null root and then added with explicit params, so the layout fills the
        // width and wraps its height.
        marqueeTextView = LayoutInflater.from(mContext).inflate(R.layout.marquee_textview_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(marqueeTextView, layoutParams);

        viewFlipper = (ViewFlipper) marqueeTextView.findViewById(R.id.viewFlipper);
        //进入动画
        Animation inAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom_marquee);
        viewFlipper.setInAnimation(inAnimation);

        //消失动画
        Animation outAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_top);
        viewFlipper.setOutAnimation(outAnimation);

        //时间 1.5 秒切换一次
        viewFlipper.setFlipInterval(1500);
        // Flipping starts while the flipper has no children, so nothing shows until lines are
        // added.
        viewFlipper.startFlipping();
    }

    public void initMarqueeTextView(List<String> textArrays, MarqueeTextViewClickListener marqueeTextViewClickListener) {
        // A null list throws here.
        if (textArrays.size() == 0) return;
        //添加新数据前清空上一次的
        viewFlipper.removeAllViews();

        for (int i = 0; i < textArrays.size(); i++) {
            final TextView textView = new TextView(mContext);
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setSingleLine();
            // The tag is the position in the list; for example, the third string gets tag 2, which
            // the click listener reads back with getTag.
            textView.setTag(i);
            textView.setText(textArrays.get(i));
            textView.setOnClickListener(marqueeTextViewClickListener);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT);
            viewFlipper.addView(textView, layoutParams);
        }
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        if(marqueeTextView!= null){
            // A second call finds both references null and does nothing. After this,
            // initMarqueeTextView would meet a null flipper, so no new lines can be set.
            if(viewFlipper!=null){
                viewFlipper.stopFlipping();
                viewFlipper.removeAllViews();
                viewFlipper = null;
            }
            marqueeTextView = null;
        }
    }

}
