/*
 * Callback for removing QQ authorization in QqLoginModel.logout; both methods are empty, so the
 * outcome of the removal is not reported to anyone.
 */
package com.quameto.b.a.a.login;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class QqLogoutListener implements SocializeListeners.SocializeClientListener {
    final QqLoginModel model;

    QqLogoutListener(QqLoginModel model) {
        this.model = model;
    }

    @Override
    public void onComplete(int status, SocializeEntity entity) {
    }

    @Override
    public void onStart() {
    }
}
