/*
 * Base for one home-screen module. A manager calls attach first, then buildView and onViewCreated,
 * then forwards the page lifecycle through the empty hooks that subclasses override. attach wraps
 * the context, so that every activity a module starts through getContext() also triggers a shared
 * listener.
 */
package com.quameto.mvp.activitys.home;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首页的一个模块: 由 BasePageManager 建立视图并转发页面的生命周期
 */
public abstract class HomeBasePage {

    private Context mContext;
    private View mContentView;

    /**
     * 模块从 getContext() 打开页面时通知 listener(统计首页点击)
     */
    public void attach(Context context, final Runnable startListener) {
        // Only starts made through this wrapper run the listener, and it runs before the activity
        // is started. getContext() stays null until attach is called.
        mContext = new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                startListener.run();
                super.startActivity(intent);
            }
        };
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * 建立模块视图, 可以直接加到 container 中(返回 container), 也可以返回未加入的视图
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public View buildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = createContentView(inflater, container, savedInstanceState);
        // If the module returned the container itself, or a view that already has a parent,
        // nothing is added. Only an unattached view, such as one inflated with attachToRoot false,
        // is appended to the container.
        if (mContentView != container && mContentView.getParent() == null) {
            container.addView(mContentView);
        }
        return mContentView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * 模块所在页面对用户可见
     */
    public void onVisiable() {
    }

    public void onInVisiable() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }
}
