/*
 * Shows the coin strategy page in a CommonWebView, loaded from a signed "coin/strategy" request
 * that carries the current user id. GonglvWebViewListener intercepts task-list links in that page.
 * The hardware back key steps back through the WebView's history before it leaves the screen.
 * Pause and resume are passed on to the WebView.
 */
package cn.com.talrevex.credits;

import android.view.KeyEvent;

import com.quameto.BaseActivity;
import com.quameto.util.AppUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.ui.views.CommonWebView;

import java.util.HashMap;
import java.util.Map;

public class CoinGonglvActivity extends BaseActivity {
    private CommonWebView mWebview;

    @Override
    protected String getSubTitle() {
        return "金币攻略";
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_coin_gonglv;
    }

    @Override
    protected void afterOnCreate() {
        mContext = this;
        mWebview = (CommonWebView) findViewById(R.id.common_web_view);
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", AccountManager.getInstance(mContext).getUserId());
        String url = AppUtils.buildSignedRequest("coin/strategy", map);
        mWebview.setOnPageLoadListener(new GonglvWebViewListener(this));
        mWebview.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history, so the activity closes only from
        // the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps in a fade-in and slide-down animation for the exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.out_to_buttom);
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
