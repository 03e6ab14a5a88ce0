/*
 * Shows an exam-group news article in a web view, hosted by a NewsDetailFragment. After the base
 * class setup, updateFragment builds a CircleInfo2 parameter from the intent extra and adds the
 * fragment. When the page finishes loading, script reports the body height back through the "stub"
 * interface. The first report resizes the web view and hands it to the fragment. Collecting and
 * uncollecting write mParam from a new thread and then update the collect icon and show toasts.
 */
package com.quameto.mvp.activitys.newsdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.App;
import com.quameto.analytics.Analytics;
import com.quameto.bean.collect.CollectDataWriter;
import com.quameto.util.ActionRouter;
import com.quameto.common.Constants;
import com.quameto.b.request.CircleInfo2;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.examgroup.NewsDetailFragment;
import com.quameto.ui.activitys.WebViewJsInterface;
import com.quameto.ui.activitys.WebViewNormalActivity;
import com.quameto.ui.views.CommonWebView;
import com.quameto.ui.views.WebViewListener;

import java.io.Serializable;
import java.util.HashMap;

/**
 *
 * 驾考群--->新闻详情
 *
 */
public class NewsDetailActivity extends WebViewNormalActivity {

    /**
     * Ensures that only the first height report from the page is applied.
     */
    private boolean isResize = false;

    NewsDetailFragment fragment;

    CircleInfo2 mParam;

    @Override
    protected void afterOnCreate() {
        super.afterOnCreate();
        // updateFragment reads title, url and mCommonWebView, so it runs after the base class
        // setup.
        updateFragment();
    }

    @Override
    protected void jsShowShare() {
        // Sharing is handed to the fragment, and the right-side title-bar item is hidden.
        hideRight();
        fragment.showShare();
    }

    public void updateFragment(){
        // The extra may be an CircleInfo2 or a HashMap holding only "infoid". In both cases the
        // activity's title and url are copied in. Any other type leaves mParam null.
        Serializable serializable = ActionRouter.getExtraSerializable(getIntent());
        if(serializable!=null){
            if(serializable instanceof CircleInfo2) {
                mParam = (CircleInfo2)serializable;
            }else if(serializable instanceof HashMap){
                HashMap tmp = (HashMap) serializable;
                mParam = new CircleInfo2();
                mParam.setInfoid((String)tmp.get("infoid"));
            }
            if(mParam!=null) {
                mParam.setTitle(title);
                mParam.seturl(url);
            }
        }
        // The fragment receives the web view directly. It also gets mParam, which may be null,
        // under "extparam", and it is added into the refresh_layout container.
        fragment = new NewsDetailFragment(mCommonWebView);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extparam",mParam);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.refresh_layout, fragment).commit();
    }


    @Override
    protected void initCommonWebView() {
        mCommonWebView.setIsShowLoading(false);
        // Exposes ResizeJsInterface to page script as stub, which onPageFinished calls.
        mCommonWebView.getWebView().addJavascriptInterface(new ResizeJsInterface(), "stub");
        mCommonWebView.setOnPageLoadListener(new WebViewListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The page's own title is used only when no title was passed in.
                if(TextUtils.isEmpty(title)) {
                    setTitle(view.getTitle());
                }
                // Asks the page for its body height in CSS pixels; resize converts that value to
                // device pixels.
                mCommonWebView.loadUrl("javascript:stub.resize(document.body.getBoundingClientRect().height)");
            }

            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                // Each link the page follows opens in a new WebViewNormalActivity. Returning true
                // keeps this web view on the article.
                Intent intent = new Intent(mContext, WebViewNormalActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
        });
        // Articles opened from a push notification get "?type=push" appended before loading.
        if(getIntent().getBooleanExtra("is_from_push",false)){
            url = url + "?type=push";
        }
        mCommonWebView.loadUrl(url);
    }



    public class ResizeJsInterface extends WebViewJsInterface {
        ResizeJsInterface() {
            super(NewsDetailActivity.this);
        }

        @JavascriptInterface
        public void resize(final float height) {
            // JavaScript bridge calls arrive off the UI thread, hence runOnUiThread. isResize is
            // set before posting, so any later call does nothing, even one made before the first
            // post has run.
            if (!isResize) {
                isResize = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The width is the full screen width. The height scales CSS pixels by
                        // display density, so 800 at density 2.0 gives 1600 pixels.
                        mCommonWebView.setLayoutParams(new AbsListView.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
                        if(fragment!=null){
                            // The fragment's web view is set only while it is still unset, so a
                            // view it already holds is kept.
                            if(fragment.getWebView()==null){
                                fragment.setWebView(mCommonWebView);
                            }
                            fragment.addWebView();
                        }
                    }
                });
            }
        }
    }

    /**
     * Public wrapper that lets other classes start the base-class share.
     */
    public void execShare(){
        share();
    }

    @Override
    protected String getCollectName() {
        // Collect records are named after the runtime class of the parameter.
        return mParam.getClass().getName();
    }

    @Override
    protected String getCollectId() {
        // Falls back to the page url when the parameter has no info id, for example one built from
        // a HashMap that lacks "infoid".
        return TextUtils.isEmpty(mParam.getInfoid())? url : mParam.getInfoid();
    }

    @Override
    protected void writeFile(final String type){
        // Silent writes skip these analytics events and all UI feedback in the callbacks below.
        if(!Constants.TYPE_SILENT.equals(type)){
            Analytics.onEvent("Community_totalPV");
            Analytics.onEvent("Guide_totalPV");
            Analytics.onEvent("Guide_DetailCollect");
        }
        new Thread(new CollectDataWriter<CircleInfo2>(App.getInstance(),mParam,type){
            @Override
            protected void onDataProcessSuccess(boolean result) {
                if(!Constants.TYPE_SILENT.equals(type)) {
                    // A true result means the item was removed. isCollected becomes false, and the
                    // toast reports a successful uncollect.
                    isCollected = !result;
                    mCollectView.setImageRes(isCollected? R.drawable.shoucang2 : R.drawable.shoucang);
                    ToastUtil.show(mContext,result? "取消收藏成功":"收藏成功");
                    isCollecting = false;
                }
            }

            @Override
            protected void onDataProcessFailure() {
                if(!Constants.TYPE_SILENT.equals(type)) {
                    ToastUtil.show(mContext,"收藏失败");
                    // isCollecting is cleared on failure as well as on success.
                    isCollecting = false;
                }
            }
        }).start();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_news_detail;
    }
}
