/*
 * Receives the result of the onDBNewOpenBack script run by CreditActivity.onResume and passes it
 * to onScriptResult as a String.
 */
package cn.com.talrevex.credits;

import android.webkit.ValueCallback;

class JsResultCallback implements ValueCallback {
    final CreditActivity activity;

    JsResultCallback(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object value) {
        onScriptResult((String) value);
    }

    public void onScriptResult(String resultValue) {

    }
}
