/*
 * Shows the pending-task layout, whose views xUtils injects in onCreateView, and gives its
 * RecyclerView a vertical list layout once the host activity is created.
 */
package com.valvavan.zhms.shyz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.TaskAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_pending)
public class PendingFragment extends BaseFragment {
    private TaskAdapter taskAdapter;
    @ViewInject(R.id.task_recyclerviewpending)
    private RecyclerView task_recyclerviewpending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getUserVisibleHint();
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisible();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the injected task_recyclerviewpending is
        // already bound here, and mActivity supplies the context for the layout manager.
        task_recyclerviewpending.setLayoutManager(new LinearLayoutManager(mActivity));
    }
}
