/*
 * The constructor styles the label, then attachTo moves the target into a new FrameLayout. That
 * layout is placed at the target's index with its layout parameters, and the badge is added after
 * the target. applyLayout builds the badge's FrameLayout parameters from badgePosition and the two
 * margins. The position and margin setters store their value and call applyLayout again. The count
 * is set with the usual TextView setText, and show and hide only switch visibility.
 */
package com.valvavan.zhms.shyz.witget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count label drawn over a corner of a target view. The target is put into a FrameLayout
 * that takes its place in the layout, with the badge on top. The badge starts hidden.
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private final GradientDrawable background = new GradientDrawable();
    /**
     * The margins below are stored in pixels, already converted from dp.
     */
    private int badgePosition = POSITION_TOP_RIGHT;
    private int horizontalMargin;
    private int verticalMargin;

    public BadgeView(Context context, View target) {
        super(context);
        background.setCornerRadius(dip(8));
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int padding = dip(4);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        // With a 16 dp minimum size and 8 dp corners, a one-character count shows as a circle;
        // longer text stretches it into a pill.
        setMinWidth(dip(16));
        setMinHeight(dip(16));
        setVisibility(View.GONE);
        attachTo(target);
    }

    private void attachTo(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // A target with no parent still gets wrapped, but the container is then in no layout.
        if (parent != null) {
            int index = parent.indexOfChild(target);
            // The target must leave its parent first, since a view that has a parent cannot be
            // added to the container.
            parent.removeView(target);
            parent.addView(container, index, params);
        }
        // The container takes the target's place and size; the target fills it, or wraps its
        // content where it did before.
        container.addView(target, new FrameLayout.LayoutParams(
                params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : childSize(params.width),
                params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : childSize(params.height)));
        // Added after the target so that the FrameLayout draws the badge on top of it.
        container.addView(this);
        applyLayout();
    }

    private static int childSize(int size) {
        // WRAP_CONTENT is kept. MATCH_PARENT, or a fixed size such as 48 dp, becomes MATCH_PARENT,
        // since the container now carries that size.
        return size == ViewGroup.LayoutParams.WRAP_CONTENT ? size : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setBadgeBackgroundColor(int color) {
        // The same drawable is changed, so the rounded corners set in the constructor stay.
        background.setColor(color);
        setBackground(background);
    }

    /**
     * The same margin, in dp, from both edges of the corner.
     */
    public void setBadgeMargin(int margin) {
        setBadgeMargin(margin, margin);
    }

    /**
     * Margins in dp from the side and from the top or bottom edge.
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        // Converted at once: 4 dp at density 2 is stored as 8 px.
        horizontalMargin = dip(horizontal);
        verticalMargin = dip(vertical);
        applyLayout();
    }

    /**
     * One of the POSITION_ constants.
     */
    public void setBadgePosition(int position) {
        badgePosition = position;
        applyLayout();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void applyLayout() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins apply only to the two edges of the chosen corner; POSITION_CENTER uses none.
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.TOP | Gravity.START;
                params.setMargins(horizontalMargin, verticalMargin, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.BOTTOM | Gravity.START;
                params.setMargins(horizontalMargin, 0, 0, verticalMargin);
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.BOTTOM | Gravity.END;
                params.setMargins(0, 0, horizontalMargin, verticalMargin);
                break;
            case POSITION_CENTER:
                params.gravity = Gravity.CENTER;
                break;
            // Covers POSITION_TOP_RIGHT and any value not among the constants.
            default:
                params.gravity = Gravity.TOP | Gravity.END;
                params.setMargins(0, verticalMargin, horizontalMargin, 0);
                break;
        }
        setLayoutParams(params);
    }

    private int dip(int dp) {
        // The cast truncates: 5 dp at density 1.5 gives 7 px, not 7.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
