/*
 * Receives the result of the QQ authorization started by QqLoginModel. Start, cancel and error
 * each only show a toast. On completion it asks the social service for the QQ profile through
 * QqUserInfoListener, then stores the openid, access token and refresh-token expiry from the
 * returned bundle in UserPrefs.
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

class QqAuthListener implements SocializeListeners.UMAuthListener {
    final QqLoginModel model;
    final Activity activity;

    QqAuthListener(QqLoginModel model, Activity activity) {
        this.model = model;
        this.activity = activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(model.context, "授权取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
        Toast.makeText(model.context, "授权完成", Toast.LENGTH_SHORT).show();
        // 获取相关授权信息
        model.socialService.getPlatformInfo(activity, SHARE_MEDIA.QQ,
                new QqUserInfoListener(this));
        //将token\openid\过期时间保存到本地中
        String access_token = bundle.getString("access_token");
        String openid = bundle.getString("openid");
        // Bundle.getLong yields 0 when the key is absent or holds no long, so a missing expiry is
        // stored as 0.
        long refresh_token_expires = bundle.getLong("refresh_token_expires");
        Log.d("TestData", "bundle：" + bundle.keySet());
        // QqOauthRequest later reads these values back through getOpenId and getAccessToken when
        // it builds its parameters.
        UserPrefs.saveAuthToken(model.context, openid, access_token, refresh_token_expires);
    }

    @Override
    public void onError(SocializeException exception, SHARE_MEDIA platform) {
        Toast.makeText(model.context, "" + exception.getMessage() + " " + exception.getErrorCode(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(model.context, "授权开始", Toast.LENGTH_SHORT).show();
    }
}
