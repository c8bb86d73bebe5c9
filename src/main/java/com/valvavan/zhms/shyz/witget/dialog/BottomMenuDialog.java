/*
 * Builder keeps titles and listeners in two lists that addMenu fills together, so index i of one
 * matches index i of the other. create inflates the menu layout, adds one row per entry in the
 * order added, and wires the cancel row. It then sets the window to sit at the bottom, full width,
 * with the rising animation. The constructor is private, so dialogs come only from create, and
 * each call builds a new one.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that slides up from the bottom: one row per added entry, then "取消". A row runs its
 * listener and leaves closing the dialog to it; "取消" only closes.
 */
public class BottomMenuDialog extends Dialog {

    private BottomMenuDialog(Context context) {
        super(context, R.style.Dialog_Msg_two);
    }

    public static class Builder {
        private final Context context;
        private final List<String> titles = new ArrayList<>();
        private final List<View.OnClickListener> listeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addMenu(String title, View.OnClickListener listener) {
            titles.add(title);
            listeners.add(listener);
            return this;
        }

        public BottomMenuDialog create() {
            // Final so that the cancel listener below can close this dialog.
            final BottomMenuDialog dialog = new BottomMenuDialog(context);
            View content = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_menu, null);
            LinearLayout menus = (LinearLayout) content.findViewById(R.id.ll_bottom_menu);
            float density = context.getResources().getDisplayMetrics().density;
            for (int i = 0; i < titles.size(); i++) {
                TextView item = new TextView(context);
                item.setText(titles.get(i));
                item.setTextSize(16);
                item.setTextColor(Color.parseColor("#333333"));
                item.setGravity(Gravity.CENTER);
                item.setBackgroundColor(Color.WHITE);
                // The row view, not the dialog, is passed to this listener.
                item.setOnClickListener(listeners.get(i));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
                // Leaves a 1 px gap above every row but the first.
                params.topMargin = i == 0 ? 0 : 1;
                menus.addView(item, params);
            }
            content.findViewById(R.id.tv_bottom_menu_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(content);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // getWindow can return null; the dialog is then returned without bottom placement or
            // animation.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.Animation_Bottom_Rising);
                // Makes the dialog span the window width while being only as tall as its rows.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
