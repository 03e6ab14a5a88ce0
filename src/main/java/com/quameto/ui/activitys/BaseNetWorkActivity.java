/*
 * Wraps a subclass layout in a shared frame with a loading animation and an error view, and
 * switches among them and the data as the NetworkController reports its state. setContentView
 * inflates the frame and puts the subclass layout inside it. afterOnCreate then builds the
 * controller on the subclass's Request model, listens to it and calls initViews. Subclasses start
 * loading with setParamsAndUpdateData or updateData.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.util.AppUtils;
import com.quameto.util.NetworkController;
import com.quameto.util.StateListener;
import com.quameto.b.request.Request;

/**
 * 需要加载网络数据的活动基类，负责加载中、加载失败和数据视图的切换
 */
public abstract class BaseNetWorkActivity<T,P> extends BaseActivity implements StateListener<T>{
    private SimpleDraweeView loading_view;
    private View loaded_error_view;
    NetworkController<T,P> mNetWorkController;
    DraweeController mDraweeController;
    private FrameLayout loaded_data_container;//网络数据加载后展示的容器
    @Override
    protected void afterOnCreate() {
        // The listener is set before initViews, so a request started in initViews reports back to
        // onStateChange.
        mNetWorkController = new NetworkController<>(this,getNetWorkModel());
        mNetWorkController.setListener(this);
        initViews();
    }

    protected  abstract Request<T,P> getNetWorkModel() ;

    protected abstract void initViews() ;

    private SimpleDraweeView mNetWorkErrorGif;
    /**
     * When true, states 0 and 1 hide the loading animation and keep the data container visible, so
     * the current content stays on screen during a reload.
     */
    private boolean bOnInterceptDisplay = false;//是否拦截显示
    @Override
    public void onStateChange(int status) {
        // 0 and 1 show the loading animation, 2 shows the data, and 3 and 4 show the error view;
        // any other value changes nothing.
        switch (status){
            case 0:
            case 1:
                loading_view.setVisibility(bOnInterceptDisplay?View.GONE:View.VISIBLE);
                loaded_error_view.setVisibility(View.GONE);
                // With interception on, 0 shows the container; otherwise 3 hides it.
                showAndHideContainer(bOnInterceptDisplay?0:3);
                break;
            case 2:
                showAndHideContainer(0);
                loading_view.setVisibility(View.GONE);
                loaded_error_view.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                showAndHideContainer(3);
                loading_view.setVisibility(View.GONE);
                loaded_error_view.setVisibility(View.VISIBLE);
                break;
        }
    }
    protected void setOnInterceptDisplay(boolean bOnInterceptDisplay) {
        this.bOnInterceptDisplay = bOnInterceptDisplay;
    }
    /**
     * 显示和隐藏数据容器：0 显示，3 隐藏
     * @param status
     */
    private void showAndHideContainer(int status) {
        // The subclass layout must contain a view with id inner_data_container, or every state
        // change throws.
        View target = loaded_data_container.findViewById(R.id.inner_data_container);
        if(target==null)
            throw  new RuntimeException("你没有在布局中添加要隐藏和现实的container主布局");
        // Any status other than 0 or 3 leaves the visibility unchanged.
        if(status==0){
            target.setVisibility(View.VISIBLE);
        }else if(status==3){
            target.setVisibility(View.GONE);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        // The requested layout is not set directly: the base frame is set instead, and layoutResID
        // is inflated into flyt_fragment_container at the end.
        super.setContentView(R.layout.fragment_network_base);
        loaded_data_container = (FrameLayout)findViewById(R.id.flyt_fragment_container);
        //初始化动画资源
        loading_view = (SimpleDraweeView) findViewById(R.id.loading_view_base_fragment);
        // This local controller drives the loading animation; the field with the same name holds
        // the error GIF's controller.
        AbstractDraweeController  mDraweeController =  Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(AppUtils.buildResourceUri(mContext,R.drawable.loading)).build();
        loading_view.setController(mDraweeController);
        loaded_error_view = findViewById(R.id.ll_network_error);
        // Tapping the error view runs the controller again.
        loaded_error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNetWorkController.execute();
            }
        });
        mNetWorkErrorGif = (SimpleDraweeView) findViewById(R.id.sdv_network_error);
        this.mDraweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(AppUtils.buildResourceUri(mContext,R.drawable.load_error_gif)).build();
        mNetWorkErrorGif.setController(this.mDraweeController);
        View.inflate(this, layoutResID, loaded_data_container);
    }


    protected View GetRootView() {
        return loaded_data_container;
    }

    /**
     * Stores the params on the controller and then runs it; updateData instead passes them
     * straight to executeWith.
     */
    public void setParamsAndUpdateData(P pParams){
        mNetWorkController.setParam(pParams);
        mNetWorkController.execute();
    }
    protected void updateData(P pParams){
        mNetWorkController.executeWith(pParams);
    }
}
