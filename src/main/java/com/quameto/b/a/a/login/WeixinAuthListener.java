/*
 * Handles the Weixin authorization callbacks that the Umeng social SDK sends for a
 * WeixinLoginModel, and shows a toast at each stage. On success it starts a fetch of the platform
 * user info, handled by WeixinUserInfoListener. It then stores the open id, access token and
 * refresh-token expiry through UserPrefs. The owner's context and socialService are read from the
 * model, so the model must have set them before authorization starts.
 */
package com.quameto.b.a.a.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.quameto.dao.database.UserPrefs;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class WeixinAuthListener implements SocializeListeners.UMAuthListener {
	final WeixinLoginModel owner;
	final Activity activity;

	WeixinAuthListener(WeixinLoginModel owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onCancel(SHARE_MEDIA media) {
	    Toast.makeText(owner.context, "授权取消", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Bundle bundle, SHARE_MEDIA media) {
	    Toast.makeText(owner.context, "授权完成", Toast.LENGTH_SHORT).show();
	    // The info fetch is issued before the token is read or saved. Its listener reaches the
	    // profile setters through this object's owner field.
	    owner.socialService.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new WeixinUserInfoListener(this));
	    
	    String access_token = bundle.getString("access_token");
	    String openId = bundle.getString("openid");
	    // Bundle.getString yields null and getLong yields 0 for a missing key, so an incomplete
	    // bundle is saved as nulls and an expiry of 0.
	    long expires = bundle.getLong("refresh_token_expires");
	    
	    // only the keys are logged, the bundle carries the access token
	    Log.d("TestData", "bundle："+bundle.keySet());
	    UserPrefs.saveAuthToken(owner.context, openId, access_token, expires);
	}

	@Override
	public void onError(SocializeException actionBar, SHARE_MEDIA media) {
	    // The SDK's message and error code are shown joined by one space.
	    Toast.makeText(owner.context, actionBar.getMessage() + " " + actionBar.getErrorCode(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStart(SHARE_MEDIA media) {
	    Toast.makeText(owner.context, "授权开始", Toast.LENGTH_SHORT).show();
	}
}
