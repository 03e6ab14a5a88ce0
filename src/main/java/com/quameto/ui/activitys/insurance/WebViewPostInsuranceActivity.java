/*
 * Takes the pay URL and parameter list from the extras TouBaoActivity supplies, joins the
 * parameters into a form-style body and POSTs it in a CommonWebView. afterOnCreate relies on
 * getIntentData having already built stringBuilder. Page scripts can call back through
 * JsInterface, whose messages are parsed and routed as Actions.
 */
package com.quameto.ui.activitys.insurance;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.quameto.BaseActivity;
import com.quameto.bean.Action;
import com.quameto.bean.JsBeanParser;
import com.quameto.bean.insurance.ApiGoPayBean;
import com.quameto.util.ActionRouter;
import com.quameto.kmer.R;
import com.quameto.ui.views.CommonWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class WebViewPostInsuranceActivity extends BaseActivity {

    public static final int TYPE_QUERY_POLICY = 1;
    public static final int TYPE_QUERY_ITEM = 2;
    private int mType = 0;
    private String mUrl = "";
    private CommonWebView mWebview;
    /**
     * Stays null when no extras arrive; afterOnCreate then fails inside its try block and the
     * exception is only printed.
     */
    private StringBuilder stringBuilder;
    private ArrayList<ApiGoPayBean.GoPayParamItem> mParams;

    @Override
    protected int getContentResId() {
        return R.layout.layout_post_insurance;
    }

    @Override
    protected String getSubTitle() {
        return "学车保险";
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mUrl = bundle.getString("insurance_url");
                mParams = (ArrayList<ApiGoPayBean.GoPayParamItem>) bundle.getSerializable("insurance_params");
                stringBuilder = new StringBuilder();
                String value = "";
                // Joins name=value pairs with "&" and adds no trailing separator, so items a=1 and
                // b=2 give "a=1&b=2". Only the customerName value is URL-encoded (as GB2312); all
                // other values are appended raw.
                if (mParams != null && mParams.size() != 0) {
                    for (int i = 0; i < mParams.size(); i++) {
                        ApiGoPayBean.GoPayParamItem item = mParams.get(i);
                        value = item.getValue();

                        if ("customerName".equals(item.getName())) {
                            try {
                                value = URLEncoder.encode(item.getValue(), "GB2312");
                            } catch (UnsupportedEncodingException e) {
                                value = item.getValue();
                            }
                        } else {
                            value = item.getValue();
                        }
                        Log.i("PostInsurance", item.getName() + "  = " + value);
                        stringBuilder.append(item.getName() + "=" + value);
                        if (i != mParams.size() - 1) {
                            stringBuilder.append("&");
                        }
                    }
                    Log.i("PostInsurance", "stringBuilder = " + stringBuilder);

                }
            }
        }

    }

    @Override
    protected void afterOnCreate() {
        mWebview = (CommonWebView) findViewById(R.id.common_web_view);
        // Exposes JsInterface to page scripts under the name "stub", so they call
        // stub.jsCallMethod(text).
        mWebview.getWebView().addJavascriptInterface(new JsInterface(), "stub");
        try {
            // getBytes uses the platform default charset. The customerName value is already
            // percent-encoded ASCII, so only raw non-ASCII values depend on that charset.
            mWebview.postUrl(mUrl, stringBuilder.toString().getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the fade-in and slide-down exit animation after the normal back handling.
        overridePendingTransition(R.anim.fade_in, R.anim.out_to_buttom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the web history first; the activity handles it only when there is no
        // page to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause and resume to the web view so page activity follows the activity
        // lifecycle.
        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
    }

    public class JsInterface {

        @JavascriptInterface
        public void jsCallMethod(final String content) {

            // Script calls arrive on the web view's bridge thread; parsing happens on a fresh
            // thread. Only an Action result is routed, after its extparam is set to its own
            // pagetype.
            new Thread() {

                @Override
                public void run() {
                    JsBeanParser jsBeanParser = new JsBeanParser();
                    Object action = jsBeanParser.parse(content);
                    if (action instanceof Action) {
                        ((Action) action).setExtparam(((Action) action)
                                .getPagetype());
                        ActionRouter.openAction(WebViewPostInsuranceActivity.this,
                                (Action) action);
                    }
                }
            }.start();
        }
    }

}
