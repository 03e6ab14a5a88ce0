/*
 * Receives the QQ profile after authorization. On status 200 with data, it copies gender,
 * screen_name and profile_image_url into the model's stored profile and then calls saveUserInfo,
 * which sends the oauth login. Otherwise it reports state 3 with an empty message.
 */
package com.quameto.b.a.a.login;

import android.util.Log;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class QqUserInfoListener implements SocializeListeners.UMDataListener {
    final QqAuthListener parent;

    QqUserInfoListener(QqAuthListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = info.keySet();
            for (String key : keys) {
                sb.append(key + "=" + info.get(key).toString() + "\r\n");
                if (key.equals("gender")) {
                    // Only the exact value 女 maps to 1; any other gender value, an empty one
                    // included, stores 0.
                    if (info.get(key).toString().equals("女")) {
                        parent.model.setGender(1);
                    } else {
                        parent.model.setGender(0);
                    }
                } else if (key.equals("screen_name")) {
                    parent.model.setNickname(info.get(key).toString());
                } else if (key.equals("profile_image_url")) {
                    parent.model.setAvatar(info.get(key).toString());
                }
            }
            // Called after the loop, so all matched fields are stored before the login request is
            // sent.
            parent.model.saveUserInfo();
            Log.d("TestData", sb.toString());
        } else {
            if (parent.model.loginListener != null) {
                parent.model.loginListener.loginCompleted(3, "");
            }
            Log.d("TestData", "发生错误：" + status);
        }
    }

    @Override
    public void onStart() {
    }
}
