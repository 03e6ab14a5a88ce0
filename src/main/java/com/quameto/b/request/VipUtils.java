/*
 * Helpers for account updates and the VIP display: one posts a single key-value pair plus the user
 * code through AccountManager, and the other sets up a RingDraweeView from the current login
 * level.
 */
package com.quameto.b.request;

import android.content.Context;

import com.quameto.App;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.b.a.a.login.LoginListener;
import com.quameto.b.account.AccountManager;

import java.util.HashMap;

public class VipUtils {
    public static void postUserParam(Context context, String extra, String state,
            LoginListener listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The caller's key goes in first, so an extra of "usercode" is overwritten by the stored
        // user code.
        map.put(extra, state);
        map.put("usercode", UserPrefs.getUserCode(context));
        AccountManager.getInstance(context).updatePhoneInfo(map, listener);
    }

    /**
     * Shows the VIP badge according to the current member level.
     */
    public static void applyVipRing(RingDraweeView ringDraweeView) {

        // Levels 3 and 1 show the VIP look and level 0 the plain one, all without the ring; any
        // other level leaves the view as it was.
        switch (AccountManager.getInstance(App.getInstance()).getLoginLevel()) {
            case 3:
                ringDraweeView.setShowRing(false);
                ringDraweeView.setIsVip(true);
                break;
            case 1:
                ringDraweeView.setShowRing(false);
                ringDraweeView.setIsVip(true);
                break;
            case 0:
                ringDraweeView.setShowRing(false);
                ringDraweeView.setIsVip(false);
                break;
            default:
                break;
        }
    }
}
