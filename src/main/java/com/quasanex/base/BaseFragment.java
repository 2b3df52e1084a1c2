/*
 * Base fragment that splits view setup into two abstract steps: the subclass inflates its view in
 * the two-argument onCreateView, and initialize runs in onViewCreated. The fragment registers with
 * EventBus right after initialize and unregisters in onDestroyView, so each register is matched by
 * an unregister over the view's lifetime.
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
 * 子类给出布局和初始化；界面存在期间接收 EventBus 事件
 */
public abstract class BaseFragment extends Fragment {

    protected abstract View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initialize(View view, @Nullable Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
