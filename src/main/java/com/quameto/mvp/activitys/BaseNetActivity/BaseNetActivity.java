/*
 * Wraps the layout given to setContentView(int) in a LoadStateView, whose root becomes the
 * activity's content view. Load-state changes reach the overridable showLoadState hook.
 */
package com.quameto.mvp.activitys.BaseNetActivity;

import android.view.View;

import com.quameto.BaseActivity;

public abstract class BaseNetActivity extends BaseActivity {
    private LoadStateView mView;

    @Override
    public void setContentView(final int layoutResId) {
        // The anonymous subclass inflates the requested layout through getChildView. It calls
        // super.setLoadState before showLoadState, so the base handling runs before the hook.
        super.setContentView(((mView = new LoadStateView(this) {
            @Override
            public View createChildView() {
                return BaseNetActivity.this.getChildView(layoutResId);
            }

            @Override
            public void setLoadState(int loadState) {
                super.setLoadState(loadState);
                BaseNetActivity.this.showLoadState(loadState);
            }
        }).getRootView()));
    }

    public void showLoadState(final int loadState) {
        //修改展示状态。
    }

    protected View getChildView(int id) {
        return View.inflate(mContext, id, null);
    }

    /**
     * Null until setContentView(int) has run, so setOnInterceptDisplay must not be called before
     * then.
     */
    protected LoadStateView getStateView() {
        return mView;
    }

    public void setOnInterceptDisplay(boolean b) {
        getStateView().setInterceptDisplay(b);
    }

}
