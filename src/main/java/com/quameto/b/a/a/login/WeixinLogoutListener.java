/*
 * Callback for removing Weixin authorization in WeixinLoginModel.logout; both methods are empty,
 * so the outcome of the removal is not reported.
 */
package com.quameto.b.a.a.login;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class WeixinLogoutListener implements SocializeListeners.SocializeClientListener {
    final WeixinLoginModel model;

    WeixinLogoutListener(WeixinLoginModel model) {
        this.model = model;
    }

    @Override
    public void onComplete(int status, SocializeEntity entity) {
    }

    @Override
    public void onStart() {
    }
}
