/*
 * Reacts to the end of a login on the user-center screen.
 */
package com.quameto.ui.activitys;

import com.quameto.b.a.a.login.LoginListener;
import com.quameto.provider.LocationProvider;
import com.dortefen.android.lib.commons.ToastUtil;

class LoginCompletedCallback implements LoginListener {
    private final UcenterActivity activity;

    LoginCompletedCallback(UcenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loginCompleted(int status, String msg) {
        // Status 1 sets the task state to 1 and refreshes the VIP head; status 3 toasts the
        // message and turns off the avatar's ring and VIP mark; any other status is ignored.
        switch (status) {
            case 1:
                LocationProvider.getInstance().setTaskState(1);
                activity.updateVipHead();
                break;
            case 3:
                ToastUtil.show(activity.mContext, msg);
                activity.ivFaceRight.setShowRing(false);
                activity.ivFaceRight.setIsVip(false);
                break;
            default:
                break;
        }
    }
}
