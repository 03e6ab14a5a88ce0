/*
 * Shows the VIP offer to users without VIP: a web view loads the notopenvip API page, and a
 * confirm button that starts hidden leads to purchase. A WebViewClientListener is registered for
 * the web view's page-load events. Tapping the button logs a statistics event, then does one of
 * three things: opens login when signed out, shows a network toast when offline, or starts
 * GetVIPActivity and closes this screen.
 */
package com.quameto.ui.activitys.vip;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.quameto.BaseActivity;
import com.quameto.business.StatisticsHelper;
import com.quameto.kmer.R;
import com.quameto.ui.views.CommonWebView;
import com.quameto.util.AppUtils;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.b.account.AccountManager;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * 非VIPActivity<br/>
 *
 */
public class VIPNotOpenActivity extends BaseActivity{
    private CommonWebView mWebview;
    /** 确认开通按钮*/
    LinearLayout mLLOpenVip;

    @Override
    protected void afterOnCreate() {
        mLLOpenVip = (LinearLayout) findViewById(R.id.ll_open_vip);
        mLLOpenVip.setOnClickListener(this);
        // Hidden at start; afterOnCreate does not make it visible again.
        mLLOpenVip.setVisibility(View.GONE);

        mWebview = (CommonWebView) findViewById(R.id.common_web_view);
        String url = AppUtils.buildApiUrl("vip/web/notopenvip",mContext);
        mWebview.setOnPageLoadListener(new WebViewClientListener(this));
        mWebview.loadUrl(url);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_vip_not_open;
    }

    @Override
    protected String getSubTitle() {
        return "VIP";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit transition with fade-in and slide-to-bottom animations; it
        // runs after super.onBackPressed has finished the activity.
        this.overridePendingTransition(R.anim.fade_in, R.anim.out_to_buttom);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // VIP开通页面中点击确定开通按钮的事件
            case R.id.ll_open_vip:
                StatisticsHelper.logEventFor(mContext, "VIP_querenkaitongPV",false);
                // A signed-out user only gets the login page and must tap again after logging in
                // to continue.
                if(!AccountManager.getInstance(mContext).checkLogin()) {
                    AccountManager.getInstance(mContext).openLoginPage();
                }else{
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        ToastUtil.show(mContext,R.string.baoguo_network_error);
                        return;
                    }
                    Intent openVipIntent = new Intent(this,GetVIPActivity.class);
                    startActivity(openVipIntent);
                    // finish removes this offer screen, so backing out of the purchase screen does
                    // not return here.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retVal;
        // Back first steps through the web view's history, and falls through to the activity's
        // normal key handling only when there is no page to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack();
            //表示自己已经处理这个事件，不再传递了。
            retVal = true;
        } else {
            retVal = super.onKeyDown(keyCode, event);
        }
        return retVal;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The web view is paused and resumed together with the activity.
        mWebview.onPause(); // 暂停网页
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume(); // 恢复网页
    }
}
