/*
 * Runs a list of home modules for one fragment. attach gives each module a context that reports
 * activity starts to one click callback. bindView builds the modules in list order inside the
 * parent view, and the page events are then forwarded to every module. Visibility is the AND of
 * resumed, user-visible and shown, and modules are told only when that result changes.
 */
package com.quameto.mvp.activitys.home.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.mvp.activitys.home.HomeBasePage;

import java.util.ArrayList;

/**
 * 管理首页 fragment 的模块: 按顺序把模块视图放进父布局, 并转发生命周期.
 * 页面 resume、对用户可见且没有隐藏时模块才算可见.
 */
public class BasePageManager {

    /**
     * Called whenever any module starts an activity through its context.
     */
    public interface ItemClickCallback {
        void onItemClick();
    }

    private final int mLayoutId;
    private final int mParentId;
    private final ArrayList<HomeBasePage> mPages;
    private ItemClickCallback mItemClickCallback;
    private boolean mResumed;
    /**
     * User-visible and shown both start true, so a resume alone makes the modules visible.
     */
    private boolean mUserVisible = true;
    private boolean mShown = true;
    /**
     * The last visibility reported to the modules. It is used to skip events that would repeat it.
     */
    private boolean mVisible;

    public BasePageManager(int layoutId, int parentId, ArrayList<HomeBasePage> pages) {
        mLayoutId = layoutId;
        mParentId = parentId;
        mPages = pages;
    }

    public void setItemClickCallback(ItemClickCallback callback) {
        mItemClickCallback = callback;
    }

    public void attach(Activity activity) {
        Runnable startListener = new Runnable() {
            @Override
            public void run() {
                // The callback is read at click time, so it can be set after attach.
                if (mItemClickCallback != null) {
                    mItemClickCallback.onItemClick();
                }
            }
        };
        for (HomeBasePage page : mPages) {
            page.attach(activity, startListener);
        }
    }

    public void start() {
        // Forgets the last reported state, so the next update that finds all three conditions true
        // sends onVisiable again.
        mVisible = false;
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(mLayoutId, container, false);
    }

    public void bindView(View view, Bundle savedInstanceState) {
        // The parent is looked up by id inside the inflated layout. attach must come first,
        // because modules build their views with getContext().
        ViewGroup parent = (ViewGroup) view.findViewById(mParentId);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        for (HomeBasePage page : mPages) {
            // Each module's onViewCreated gets the view that its own buildView returned.
            page.onViewCreated(page.buildView(inflater, parent, savedInstanceState), savedInstanceState);
        }
    }

    public void resume() {
        mResumed = true;
        for (HomeBasePage page : mPages) {
            // Modules get onResume before any visibility event that the resume causes.
            page.onResume();
        }
        updateVisible();
    }

    public void pause() {
        mResumed = false;
        for (HomeBasePage page : mPages) {
            page.onPause();
        }
        updateVisible();
    }

    public void setVisible(boolean visible) {
        mShown = visible;
        updateVisible();
    }

    public void setUserVisible(boolean visible) {
        mUserVisible = visible;
        updateVisible();
    }

    private void updateVisible() {
        // A resume while user-hidden sends nothing. A later setUserVisible(true) then sends
        // onVisiable to every module.
        boolean visible = mResumed && mUserVisible && mShown;
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        for (HomeBasePage page : mPages) {
            if (visible) {
                page.onVisiable();
            } else {
                page.onInVisiable();
            }
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every module gets every result and must check the request code itself.
        for (HomeBasePage page : mPages) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void destroy() {
        for (HomeBasePage page : mPages) {
            page.onDestroy();
        }
    }
}
