/*
 * Converts dp to pixels and renders views into bitmaps. For a list, shotRecyclerView makes a new
 * holder for each adapter position and binds it. It then measures the row at the list's width,
 * lays it out and draws it into its own bitmap. Finally it stacks the header, the rows and the
 * footer on a white canvas and frees the row bitmaps.
 */
package com.valvavan.zhms.shyz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28 px rather than 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Draws the view, at its current size, into a new bitmap.
     */
    public static Bitmap view2Bitmap(View view) {
        // The view must already be laid out, because createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * One long image: header, then every row of the list (also those scrolled out of sight), then
     * footer. header and footer may be null.
     */
    @SuppressWarnings("unchecked")
    public static Bitmap shotRecyclerView(RecyclerView recyclerView, Bitmap header, Bitmap footer) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int width = recyclerView.getWidth();
        List<Bitmap> rows = new ArrayList<>();
        int height = 0;
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // A new holder is made for each position instead of reusing the visible children,
                // so rows scrolled out of sight are drawn too. These holders are never attached to
                // the RecyclerView.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                View item = holder.itemView;
                // An unspecified height lets wrap_content rows take their natural height. A fixed
                // positive layout height is applied exactly instead.
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                ViewGroup.LayoutParams params = item.getLayoutParams();
                if (params != null && params.height > 0) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
                }
                item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
                // Layout must run before draw, or the row's children have no positions.
                item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
                // Rows that measure to 0 height are skipped, since a bitmap cannot be 0 pixels
                // high.
                if (item.getMeasuredHeight() > 0) {
                    Bitmap row = Bitmap.createBitmap(item.getMeasuredWidth(), item.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    item.draw(new Canvas(row));
                    rows.add(row);
                    height += row.getHeight();
                }
            }
        }
        if (header != null) {
            height += header.getHeight();
            // The canvas takes the width of the widest part among the list, header and footer.
            // Narrower parts stay left-aligned on white.
            width = Math.max(width, header.getWidth());
        }
        if (footer != null) {
            height += footer.getHeight();
            width = Math.max(width, footer.getWidth());
        }
        // The height is at least 1 px, so an empty list with no header or footer still gets a
        // valid bitmap.
        Bitmap result = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        if (header != null) {
            canvas.drawBitmap(header, 0, top, null);
            top += header.getHeight();
        }
        for (Bitmap row : rows) {
            canvas.drawBitmap(row, 0, top, null);
            top += row.getHeight();
            // Each row bitmap is freed once it is drawn onto the canvas. The header and footer
            // belong to the caller and are not recycled.
            row.recycle();
        }
        if (footer != null) {
            canvas.drawBitmap(footer, 0, top, null);
        }
        return result;
    }
}
