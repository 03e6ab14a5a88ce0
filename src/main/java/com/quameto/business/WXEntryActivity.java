/*
 * Adds nothing to Umeng's WXCallbackActivity, so WeChat callbacks are handled entirely by
 * inherited code.
 */
package com.quameto.business;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
