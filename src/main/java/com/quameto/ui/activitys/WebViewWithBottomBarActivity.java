/*
 * Shows a URL from the launching intent in a CommonWebView with a bottom bar of back, forward,
 * refresh, share and close controls, each wired to a listener that receives this activity. It can
 * hide an ad area and deliver file-chooser results to a pending web upload callback. The back key
 * steps through web history before the activity leaves with a fade and slide-out animation.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.ui.views.CommonWebView;

public class WebViewWithBottomBarActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult for file-chooser results.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final String TAG = "WB";
    CommonWebView mWebview;
    ImageView iv_left;
    ImageView iv_right;
    private Intent intent;
    private String mUrl = "";
    private ImageView iv_share;
    private ImageView iv_refresh;
    private Button btn_ad_close;
    private ImageView iv_close;
    private RelativeLayout rl_ad_quameto;

    /**
     * Pending upload callback from the web page; it is answered once and then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    private CommonWebView mWebViewAD;

    @Override
    protected int getContentResId() {
        return R.layout.webview_wsq;
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected void afterOnCreate() {
        intent = getIntent();
        // A missing extra gives a null URL, which replaces the initial value.
        mUrl = intent.getStringExtra("url");

        boolean showAD =intent.getBooleanExtra("show_ad", false);
        init_bottom_title();


        mWebview = (CommonWebView) findViewById(R.id.common_web_view);
        // The load listener is attached before loadUrl, so the first page's events reach it.
        mWebview.setOnPageLoadListener(new WebViewBottomBarClient(this));
        mWebview.loadUrl(mUrl);
        // With show_ad set, the ad area is looked up and kept hidden.
        if (showAD) {
            initQuametoAD();
        }




    }

    private void initQuametoAD() {
        rl_ad_quameto = (RelativeLayout) findViewById(R.id.rl_ad_quameto);
        rl_ad_quameto.setVisibility(View.GONE);
    }

    void init_bottom_title() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        iv_close = (ImageView) findViewById(R.id.iv_close);

        iv_refresh.setOnClickListener(new BottomBarRetryClickListener(this));
        // The right icon is wired to the back listener and the left icon to the forward listener.
        iv_right.setOnClickListener(new BottomBarBackClickListener(
                this));
        iv_left.setOnClickListener(new BottomBarForwardClickListener(
                this));

        iv_share.setOnClickListener(new BottomBarShareClickListener(
                this));
        iv_close.setOnClickListener(new BottomBarBackPressedListener(
                this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // With no pending callback, the result is dropped.
            if (null == mUploadMessage)
                return;
            // A cancelled chooser or a missing intent reports null, which tells the page that no
            // file was chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            // Cleared so the callback is answered only once.
            mUploadMessage = null;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after the back handling, so this fade and slide-out replaces the default exit
        // animation.
        overridePendingTransition(R.anim.fade_in, R.anim.out_to_buttom);
    }

    /**
     * 返回层级
     */
    @Override
    public boolean onKeyDown(int kCode, KeyEvent event) {
        boolean isConsume = false;
        if (kCode == KeyEvent.KEYCODE_BACK) {
            // Only back with web history is consumed; other keys, and back on the first page, go
            // to the base class.
            if (mWebview.canGoBack()) {
                mWebview.goBack();
                isConsume = true;
            }
        }

        if (!isConsume) {
            return super.onKeyDown(kCode, event);
        } else {
            return true;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
    }
}
