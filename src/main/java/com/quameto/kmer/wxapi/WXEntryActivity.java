/*
 * Declares an activity that takes all its behaviour from WXCallbackActivity.
 */
package com.quameto.kmer.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
