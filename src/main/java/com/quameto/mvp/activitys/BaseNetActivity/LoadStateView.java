/*
 * Wraps a page's data view in a frame that also holds an animated loading view and a clickable
 * error view. For each load state, exactly one of the three is visible. The constructor inflates
 * the frame, starts both animations, then calls the subclass's createChildView and adds the result
 * to the container. Presenters drive the display through setLoadState. setInterceptDisplay can pin
 * the data view so that later loading or failure states no longer cover it.
 */
package com.quameto.mvp.activitys.BaseNetActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.kmer.R;
import com.quameto.util.AppUtils;

/**
 * 页面的加载状态容器: 子布局外包一层加载中/加载失败视图, presenter 通过 setLoadState 切换.
 * 状态: 0/1 加载中, 2 加载成功, 3 加载失败, 4 网络未连接
 */
public abstract class LoadStateView {
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_NO_NETWORK = 4;

    private final View mRootView;
    private final View mLoadingView;
    private final View mErrorView;
    private final View mChildView;
    private boolean mInterceptDisplay;

    public LoadStateView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.fragment_network_base, null);
        SimpleDraweeView loading = (SimpleDraweeView) mRootView.findViewById(R.id.loading_view_base_fragment);
        loading.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(AppUtils.buildResourceUri(context, R.drawable.loading)).build());
        mLoadingView = loading;
        mLoadingView.setVisibility(View.GONE);
        mErrorView = mRootView.findViewById(R.id.ll_network_error);
        SimpleDraweeView errorGif = (SimpleDraweeView) mRootView.findViewById(R.id.sdv_network_error);
        errorGif.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(AppUtils.buildResourceUri(context, R.drawable.load_error_gif)).build());
        // This abstract call runs inside the constructor, so any field that the subclass
        // constructor sets is still unset when createChildView executes.
        mChildView = createChildView();
        ((FrameLayout) mRootView.findViewById(R.id.flyt_fragment_container)).addView(mChildView);
    }

    /**
     * @return 数据视图, 加载成功后显示
     */
    public abstract View createChildView();

    public View getRootView() {
        return mRootView;
    }

    /**
     * 数据已显示时拦截: 之后的加载中不盖住数据视图
     */
    public void setInterceptDisplay(boolean intercept) {
        mInterceptDisplay = intercept;
        // Turning interception off changes no views. The next setLoadState call applies the normal
        // rules again.
        if (intercept) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            mChildView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击加载失败视图时重新加载
     */
    public void setOnRetryListener(View.OnClickListener listener) {
        mErrorView.setOnClickListener(listener);
    }

    /**
     * 同 setLoadState
     */
    public void setState(int state) {
        setLoadState(state);
    }

    public void setLoadState(int loadState) {
        // Any state below STATE_SUCCESS, including 0 and negative values, counts as loading. For
        // example, state 4 without interception gives loading false and failed true, so only the
        // error view shows.
        boolean loading = loadState < STATE_SUCCESS && !mInterceptDisplay;
        boolean failed = (loadState == STATE_FAILED || loadState == STATE_NO_NETWORK) && !mInterceptDisplay;
        mLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(failed ? View.VISIBLE : View.GONE);
        // States of 5 or more show the data view, the same as success. While interception is on,
        // every state shows the data view.
        mChildView.setVisibility(loading || failed ? View.GONE : View.VISIBLE);
    }
}
