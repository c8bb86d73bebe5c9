package com.valvavan.zhms.shyz.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A TabHost whose tabs are fragments shown in a container. Leaving a tab hides its fragment
 * instead of detaching it, so each tab keeps its views and state while another one shows.
 */
public class FragmentTabHostNoClear extends TabHost implements TabHost.OnTabChangeListener {

    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private Fragment current;

    private static final class TabInfo {
        final String tag;
        final Class<?> cls;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> cls, Bundle args) {
            this.tag = tag;
            this.cls = cls;
            this.args = args;
        }
    }

    /**
     * TabHost needs a content view for every tab; the fragments live in the container instead.
     */
    private static class EmptyTabFactory implements TabHost.TabContentFactory {
        private final Context context;

        EmptyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View view = new View(context);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        }
    }

    public FragmentTabHostNoClear(Context context) {
        super(context, null);
    }

    public FragmentTabHostNoClear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * containerId is the view the fragments go into. When the layout has no TabWidget
     * (android:id/tabs) and tab content frame (android:id/tabcontent), they are added here.
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        ensureHierarchy(context);
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        setOnTabChangedListener(this);
    }

    private void ensureHierarchy(Context context) {
        if (findViewById(android.R.id.tabs) != null) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        FrameLayout tabContent = new FrameLayout(context);
        tabContent.setId(android.R.id.tabcontent);
        layout.addView(tabContent, new LinearLayout.LayoutParams(0, 0, 0));

        TabWidget tabWidget = new TabWidget(context);
        tabWidget.setId(android.R.id.tabs);
        tabWidget.setOrientation(TabWidget.HORIZONTAL);
        layout.addView(tabWidget, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));
    }

    /**
     * Adds a tab whose content is a fragment of class cls, made with args when first shown. The
     * tab's tag names the fragment in the FragmentManager.
     */
    public void addTab(TabHost.TabSpec tabSpec, Class<?> cls, Bundle args) {
        tabSpec.setContent(new EmptyTabFactory(context));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, cls, args);
        tabs.add(info);
        // A fragment kept from an earlier instance of the screen stays hidden until its tab is
        // chosen.
        info.fragment = fragmentManager.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isHidden()) {
            fragmentManager.beginTransaction().hide(info.fragment).commit();
        }
        addTab(tabSpec);
        // Adding the first tab makes it current, which normally shows its fragment through
        // onTabChanged. A TabHost that does not report that first choice (Robolectric's) gets it
        // shown here.
        if (current == null) {
            onTabChanged(getCurrentTabTag());
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo info = null;
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                info = tab;
            }
        }
        if (info == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (info.fragment == null) {
            info.fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), info.cls.getName());
            info.fragment.setArguments(info.args);
            transaction.add(containerId, info.fragment, info.tag);
        } else {
            transaction.show(info.fragment);
        }
        current = info.fragment;
        transaction.commit();
    }
}
