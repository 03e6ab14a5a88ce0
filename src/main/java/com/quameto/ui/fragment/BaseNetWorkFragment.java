/*
 * Wraps a subclass's data view in a shared layout with a loading animation and a tappable error
 * panel, and shows one of them according to the load state. onCreateView builds a
 * NetworkController from the subclass's Request and makes this fragment its state listener. Each
 * state the controller reports is stored and applied by setLoadStatus. Loads start through
 * updateData, which asks getParams for the request. Between onCreate and onDestroy the fragment
 * also listens to App for network changes and retries a failed load.
 */
package com.quameto.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.b.request.NetworkChangeListener;
import com.quameto.b.request.Request;
import com.quameto.kmer.R;
import com.quameto.util.AppUtils;
import com.quameto.util.NetworkController;
import com.quameto.util.StateListener;

/**
 * 需要加载网络数据的fragment基类，负责加载中、加载失败和数据视图的切换
 * 状态: 0/1 加载中, 2 加载成功, 3 加载失败, 4 网络未连接
 */
public abstract class BaseNetWorkFragment<T, P> extends BaseFragment implements StateListener<T>, NetworkChangeListener {

    public Context mContext;
    private NetworkController<T, P> mNetWorkController;
    private View loading_view;
    private View loaded_error_view;
    private View mChildRootView;
    /**
     * Last state reported by the controller. It is kept so the views can be updated once they
     * exist and so a network change knows whether to retry.
     */
    private int mLoadStatus;
    private boolean bOnInterceptDisplay = false;//是否拦截显示

    /**
     * 数据视图, 加载成功后显示
     */
    protected abstract View getChildRootView(LayoutInflater inflater);

    protected abstract P getParams();

    protected abstract Request<T, P> getNetWorkModel(Context context);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored because onCreateView builds the controller and the image URIs with it.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addNetworkListener(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered here to match the registration in onCreate, so App stops calling
        // onNetworkChange on a destroyed fragment.
        App.getInstance().removeNetworkListener(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new controller is created on each view creation, so updateData must not run before
        // onCreateView has.
        mNetWorkController = new NetworkController<>(mContext, getNetWorkModel(mContext));
        mNetWorkController.setListener(this);
        View root = inflater.inflate(R.layout.fragment_network_base, container, false);
        SimpleDraweeView loading = (SimpleDraweeView) root.findViewById(R.id.loading_view_base_fragment);
        loading.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(AppUtils.buildResourceUri(mContext, R.drawable.loading)).build());
        loading_view = loading;
        loaded_error_view = root.findViewById(R.id.ll_network_error);
        loaded_error_view.setOnClickListener(new RefreshClickListener(this));
        SimpleDraweeView errorGif = (SimpleDraweeView) root.findViewById(R.id.sdv_network_error);
        errorGif.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(AppUtils.buildResourceUri(mContext, R.drawable.load_error_gif)).build());
        mChildRootView = getChildRootView(inflater);
        ((FrameLayout) root.findViewById(R.id.flyt_fragment_container)).addView(mChildRootView);
        // 子类可能在 getChildRootView 里就开始加载, 此时的状态在这里补上
        setLoadStatus(mLoadStatus);
        return root;
    }

    @Override
    public void onStateChange(int state) {
        mLoadStatus = state;
        setLoadStatus(state);
    }

    protected int getCurrentLoadStatus() {
        return mLoadStatus;
    }

    /**
     * 子类返回 true 时自己处理界面, 基类不切换加载中/失败/数据视图
     */
    protected boolean interceptDisplay() {
        return false;
    }

    protected void setLoadStatus(int status) {
        // Does nothing before the data view exists; onCreateView later reapplies the stored state.
        if (mChildRootView == null || interceptDisplay()) {
            return;
        }
        // 拦截显示时加载中不显示转圈, 数据视图保持可见
        boolean loading = (status == 0 || status == 1) && !bOnInterceptDisplay;
        loading_view.setVisibility(loading ? View.VISIBLE : View.GONE);
        loaded_error_view.setVisibility(status == 3 || status == 4 ? View.VISIBLE : View.GONE);
        // States 3 and 4 show only the error panel. Any state above 4 hides all three views.
        mChildRootView.setVisibility(status == 2 || status < 2 && !loading ? View.VISIBLE : View.GONE);
    }

    protected void setOnInterceptDisplay(boolean bOnInterceptDisplay) {
        this.bOnInterceptDisplay = bOnInterceptDisplay;
    }

    /**
     * 网络恢复时, 上次加载失败的重新加载
     */
    @Override
    public void onNetworkChange() {
        // Only failed states retry, so a network change during a load or after a success starts no
        // extra request.
        if (mLoadStatus == 3 || mLoadStatus == 4) {
            updateData();
        }
    }

    protected void updateData() {
        // Parameters are fetched anew on each call, so a subclass can change them between loads.
        updateData(getParams());
    }

    protected void updateData(P params) {
        mNetWorkController.executeWith(params);
    }
}
