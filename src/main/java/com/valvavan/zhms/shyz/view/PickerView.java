/*
 * Draws the list as rows a fifth of the view's height, centred on the entry at selected and
 * shifted by offset pixels. A drag adds finger travel to offset. moveByOffset turns each crossing
 * of half a row into a step of selected, so offset stays near the middle between events. On
 * release, settle brings offset back to zero, animated or at once, and only then is the listener
 * told. setDataList and setSelected reset offset. A new touch or onDestroy cuts a running settle
 * short without a report.
 */
package com.valvavan.zhms.shyz.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text entries. The selected entry sits on the middle line; dragging moves the
 * entries, and on release the nearest one settles in the middle and is reported to the listener.
 */
public class PickerView extends View {

    /**
     * Rows that fit the height: itemHeight divides by it, and onDraw draws one more row past each
     * edge.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> dataList = new ArrayList<>();
    /**
     * Index in dataList of the entry on the middle line; it is kept at 0 while the list is empty.
     */
    private int selected;
    /** Distance in px the entries are drawn away from their resting place. */
    private float offset;
    /**
     * Y of the previous touch event, so each move adds only the travel since then.
     */
    private float lastY;
    private boolean canScroll = true;
    private boolean canScrollLoop = true;
    private boolean canShowAnim = true;
    /**
     * Kept so that a new touch or onDestroy can cancel it; it is not cleared when it finishes on
     * its own.
     */
    private ValueAnimator settleAnimator;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setDataList(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // Keeps the selection inside the new list: with 3 entries a selection of 7 becomes 2, and
        // an empty list gives min(7, -1) = -1, which is raised to 0.
        selected = Math.max(0, Math.min(selected, dataList.size() - 1));
        offset = 0;
        invalidate();
    }

    /**
     * Puts the entry at index in the middle, without telling the listener.
     */
    public void setSelected(int index) {
        if (index < 0 || index >= dataList.size()) {
            return;
        }
        selected = index;
        offset = 0;
        invalidate();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * Whether dragging past the last entry comes round to the first.
     */
    public void setCanScrollLoop(boolean canScrollLoop) {
        this.canScrollLoop = canScrollLoop;
    }

    /**
     * Whether the settling after a drag is animated.
     */
    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /**
     * Stops a running settle animation; the picker stays usable.
     */
    public void onDestroy() {
        stopSettling();
    }

    /**
     * Ends a settle animation where it is, without reporting it.
     */
    private void stopSettling() {
        if (settleAnimator != null) {
            // Listeners are removed first because cancel() ends the animation, which would
            // otherwise run onAnimationEnd and report the entry.
            settleAnimator.removeAllListeners();
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    private float itemHeight() {
        // A 400 px tall view gives 80 px rows.
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 200 dp is the height asked for: an exact height spec wins over it, an at-most spec caps
        // it, and an unspecified spec gets it whole.
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataList.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // 5 / 2 + 1 = 3, so i runs from -3 to 3, which is seven rows. The outer two slide in from
        // beyond the edges while offset is not zero.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (canScrollLoop) {
                // Wraps any index into range, negatives too: with 4 entries and selected 0, i = -3
                // gives (-3 % 4 + 4) % 4 = 1.
                index = ((index % dataList.size()) + dataList.size()) % dataList.size();
            } else if (index < 0 || index >= dataList.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            // Entries shrink and fade with their distance from the middle line.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f));
            // Scale is 1 on the middle line and 0 at half the height away, so text goes from 0.55
            // to 0.35 of a row and alpha falls from 255 to 80.
            paint.setTextSize(itemHeight * (0.35f + 0.2f * scale));
            paint.setColor(Color.argb((int) (80 + 175 * scale), 0x33, 0x33, 0x33));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Subtracting half of ascent plus descent (ascent is negative) puts the text's
            // vertical middle on y rather than its baseline.
            canvas.drawText(dataList.get(index), getWidth() / 2f, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || dataList.isEmpty()) {
            // With scrolling off or nothing to show, the base View handles the event and the wheel
            // does not move.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching during a settle freezes the wheel where it is; that settle is never
                // reported, but the one after this drag is.
                stopSettling();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                moveByOffset();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true;
    }

    /**
     * Turns whole entry heights of offset into a new selection; without looping the ends hold.
     */
    private void moveByOffset() {
        float itemHeight = itemHeight();
        // Dragging down shows earlier entries: with 80 px rows, an offset of 50 moves selected
        // back one and leaves offset at -30.
        while (offset > itemHeight / 2) {
            if (!canScrollLoop && selected == 0) {
                // Without looping, the first entry can be pulled at most half a row below the
                // middle line.
                offset = Math.min(offset, itemHeight / 2);
                break;
            }
            selected = (selected - 1 + dataList.size()) % dataList.size();
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2) {
            if (!canScrollLoop && selected == dataList.size() - 1) {
                offset = Math.max(offset, -itemHeight / 2);
                break;
            }
            selected = (selected + 1) % dataList.size();
            offset += itemHeight;
        }
    }

    private void settle() {
        // An offset of zero leaves nothing to animate, but the listener is still told, so a tap
        // reports the current entry again.
        if (!canShowAnim || offset == 0) {
            offset = 0;
            invalidate();
            notifySelected();
            return;
        }
        // Runs offset from where the drag left it to 0 over 150 ms, redrawing on each frame.
        settleAnimator = ValueAnimator.ofFloat(offset, 0);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                notifySelected();
            }
        });
        settleAnimator.start();
    }

    private void notifySelected() {
        if (onSelectListener != null) {
            onSelectListener.onSelect(this, dataList.get(selected));
        }
    }
}
