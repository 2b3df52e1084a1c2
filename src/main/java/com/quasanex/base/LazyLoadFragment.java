/*
 * Delays a ViewPager page's initialize until its view exists and the page is visible to the user,
 * whichever comes last. onViewCreated and setUserVisibleHint both call initializeIfShown, and
 * mInitialized lets initialize run at most once per view. onDestroyView clears the root and the
 * flag, so a recreated view is initialized again. The EventBus registration lasts from
 * onViewCreated to onDestroyView.
 */
package com.quasanex.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.simple.eventbus.EventBus;

/**
 * 放在 ViewPager 里：第一次显示给用户时才初始化（每个界面一次）；界面存在期间接收 EventBus 事件
 */
public abstract class LazyLoadFragment extends Fragment {
    /**
     * Null before the view is created and after it is destroyed, so a visibility change with no
     * view skips initialization.
     */
    private View mRoot;
    private boolean mInitialized;

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initialize(View root);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = onCreateView(inflater, container);
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        initializeIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        initializeIfShown();
    }

    private void initializeIfShown() {
        // Example: a visible hint that arrives before the view exists is skipped here, and the
        // later onViewCreated call then runs initialize.
        if (!mInitialized && mRoot != null && getUserVisibleHint()) {
            mInitialized = true;
            initialize(mRoot);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        mRoot = null;
        mInitialized = false;
        super.onDestroyView();
    }
}
