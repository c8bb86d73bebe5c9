/*
 * Wraps an inner PopupWindow that drops down under an anchor view with one row per string. Tapping
 * a row passes its position to OnPopMenuCListener and closes the window. The ImageView given to
 * the constructor is reset to the an_vt image whenever the inner window is dismissed, whether by a
 * row tap, an outside touch or dismiss(). The PopupWindow this class extends is not shown by its
 * own code, and its dismiss() forwards to the inner window.
 */
package com.valvavan.zhms.shyz.witget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valvavan.zhms.shyz.R;

import java.util.List;

public class NearbyPopwindow extends PopupWindow implements AdapterView.OnItemClickListener {
    /**
     * popmenu上下文
     */
    private Context context;
    /**
     * popWindow
     */
    private PopupWindow popupWindow;
    /**
     * 城市
     */
    public ListView city_listView;
    /**
     * PopMenu点击监听事件
     */
    private OnPopMenuCListener menuCListener;

    private ImageView meter_im_02;

    public NearbyPopwindow(Context context, ImageView meter_im_02) {
        this.context = context;
        this.meter_im_02 = meter_im_02;

        View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);

        city_listView = (ListView) view.findViewById(R.id.city_listView);

        // 实例化
        popupWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable();
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                NearbyPopwindow.this.meter_im_02.setImageResource(R.mipmap.an_vt);
            }
        });

        // 设置popmenu内容的点击事件
        city_listView.setOnItemClickListener(this);

    }

    /**
     * 显示popMenu
     */
    public void showAsDropDown(View parent, List<String> list) {
        // A new adapter is built on each call, so rows follow the list's order and a row's
        // position is its index in this list.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.nearby_screen_item,R.id.tv, list);
        city_listView.setAdapter(arrayAdapter);

        // 显示popWindow下拉窗口 相对parent的位置
        popupWindow.showAsDropDown(parent, 0, 0);
        // These flags are set after the window is shown, and update() applies them to the window
        // already on screen, so outside touches can close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (menuCListener != null) {
            // The listener runs before the window closes; for example, tapping the first row
            // reports 0.
            menuCListener.onClick(position);
        }
        popupWindow.dismiss();
    }

    /**
     * 设置PopMenu点击事件
     */
    public void setOnPopMenuCListener(OnPopMenuCListener menuCListene) {
        this.menuCListener = menuCListene;
    }

    /**
     * popMenu点击回调接口
     */
    public interface OnPopMenuCListener {
        /**
         * Receives the tapped row's position, not an item id.
         */
        void onClick(int id);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        popupWindow.dismiss();
        // Closes the window that is shown; its dismiss listener resets the image given to the
        // constructor, as here.
        meter_im_02.setImageResource(R.mipmap.an_vt);
    }

}
