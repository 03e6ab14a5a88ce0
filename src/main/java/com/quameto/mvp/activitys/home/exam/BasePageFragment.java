/*
 * Turns a fragment's lifecycle into calls on one BasePageManager, which is built from the layout
 * id, parent view id and page list that each subclass supplies. Every callback overridden here
 * forwards to the manager: attach and start on attach, view creation and binding, resume and
 * pause, hidden and user-visible changes, activity results, and destroy on detach. The manager
 * also gets an item-click callback that logs an analytics event chosen first by whether the user
 * is advanced and otherwise by the subclass's kemu type.
 */
package com.quameto.mvp.activitys.home.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.analytics.Analytics;
import com.quameto.util.AppUtils;
import com.quameto.ui.fragment.BaseFragment;

import java.util.ArrayList;
import com.quameto.mvp.activitys.home.HomeBasePage;

/**
 * 首页模版模块化
 */
public abstract class BasePageFragment extends BaseFragment {
    private BasePageManager basePageManager;

    public abstract int getLayoutId();

    protected abstract ArrayList<HomeBasePage> initBaseItemPage();

    protected abstract int getBasePageParentId();

    /**
     * The default of -1 matches no case in the click switch, so a subclass that keeps it logs
     * nothing for non-advanced users.
     */
    protected int getKemuType() {
        return -1;
    }

    /**
     * Empty by default, so calling it does nothing unless a subclass overrides it.
     */
    public void updateErrorCount() {
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        getBasePageManager().attach(context);
        getBasePageManager().start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return getBasePageManager().createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBasePageManager().bindView(view, savedInstanceState);
    }

    //当 Fragment 可见时触发 resume
    @Override
    public void onResume() {
        super.onResume();
        getBasePageManager().resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getBasePageManager().pause();
    }

    // 当 Fragment 隐藏状态变化时触发
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The manager takes a visibility flag, so hidden=true becomes setVisible(false).
        getBasePageManager().setVisible(!hidden);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getBasePageManager().destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getBasePageManager().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getBasePageManager().setUserVisible(isVisibleToUser);
    }

    /**
     * Created on first use by whichever callback runs first, so the subclass's getLayoutId,
     * getBasePageParentId and initBaseItemPage are each called once per fragment instance, and
     * later changes to what they return have no effect.
     */
    private BasePageManager getBasePageManager() {
        if (basePageManager == null) {
            basePageManager = new BasePageManager(getLayoutId(), getBasePageParentId(), initBaseItemPage());
            basePageManager.setItemClickCallback(new BasePageManager.ItemClickCallback() {
                @Override
                public void onItemClick() {
                    // The advanced-user check wins over the kemu type. For example,
                    // ExamNabenFragment returns 5 and logs Licence, but only when the user is not
                    // advanced.
                    if(AppUtils.isAdvancedUser(getContext())){
                        Analytics.onEvent("HomeActivity", "ZiGeZheng");
                    } else {
                        switch (getKemuType()) {
                            case 1:
                                Analytics.onEvent("HomeActivity", "OneAdapter");
                                break;
                            case 2:
                                Analytics.onEvent("HomeActivity", "TwoAdapter");
                                break;
                            case 3:
                                Analytics.onEvent("HomeActivity", "ThreeAdapter");
                                break;
                            case 4:
                                Analytics.onEvent("HomeActivity", "FourAdapter");
                                break;
                            case 5:
                                Analytics.onEvent("HomeActivity", "Licence");
                                break;
                            case 0:
                                Analytics.onEvent("Baoming", "PV");
                                break;
                        }
                    }
                }
            });
        }
        return basePageManager;
    }
}
