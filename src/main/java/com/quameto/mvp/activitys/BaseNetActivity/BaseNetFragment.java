/*
 * Builds a fragment's view as a LoadStateView whose child content comes from the subclass's
 * getChildRoot. The fragment registers itself as an App network listener when the view is created.
 * onCreateView creates the wrapper, then calls initViews, then returns the wrapper's root.
 * Load-state changes are forwarded to the overridable showLoadState hook.
 */
package com.quameto.mvp.activitys.BaseNetActivity;

import com.quameto.b.request.NetworkChangeListener;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.App;
import com.quameto.b.request.Request;
import com.quameto.ui.fragment.BaseFragment;

public abstract class BaseNetFragment extends BaseFragment implements View.OnClickListener, NetworkChangeListener {
    private LoadStateView mView;
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        App.getInstance().addNetworkListener(this);
        // The context is taken from the container, so the container must be non-null here.
        mContext = container.getContext();
        mView = new LoadStateView(mContext) {
            @Override
            public View createChildView() {
                return BaseNetFragment.this.getChildRoot();
            }

            @Override
            public void setLoadState(int loadState) {
                super.setLoadState(loadState);
                BaseNetFragment.this.showLoadState(loadState);
            }
        };
        // initViews runs after mView is assigned, so getStateView already returns the wrapper
        // inside it.
        initViews();
        return mView.getRootView();
    }

    protected final LoadStateView getStateView() {
        return mView;
    }

    public void showLoadState(final int loadState) {
        //修改展示状态。
    }

    /**
     * Valid only after onCreateView has assigned mView; before that, getStateView returns null.
     */
    public final void setOnInterceptDisplay(boolean b) {
        getStateView().setInterceptDisplay(b);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * @return 对应的子根布局
     */
    public abstract View getChildRoot();

    public abstract void initViews();

    @Override
    public void onNetworkChange() {

    }

}
