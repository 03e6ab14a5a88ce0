/*
 * Click handler that opens the record page when the user is logged in and online. It signs a
 * coin/gotodb request carrying the user id and a redirect URL. It then starts the current
 * activity's class with that request in the coin_url extra.
 */
package cn.com.talrevex.credits;

import android.content.Intent;
import android.view.View;

import com.quameto.util.AppUtils;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.b.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

class RecordClickListener implements View.OnClickListener {

    final CreditActivity activity;

    RecordClickListener(CreditActivity creditActivity){
        this.activity = creditActivity;
    }

    @Override
    public void onClick(View v) {
        if (AccountManager.getInstance(activity).checkLogin()) {
            // Offline taps do nothing and show no message.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                Map<String, String> pargs = new HashMap<String, String>();
                String userId = AccountManager.getInstance(activity.mContext).getUserId();
                pargs.put("userid", userId);
                pargs.put("newopen", "null");
                pargs.put("redirect", "http://www.talrevex.com.cn/crecord/record");
                String requestUrl = AppUtils.buildSignedRequest("coin/gotodb", pargs);
                Intent intent = new Intent();
                // The target is the activity's own class, so the signed URL goes to a new instance
                // of the same screen.
                intent.setClass(activity, activity.getClass());
                intent.putExtra("coin_url", requestUrl);
                activity.startActivity(intent);
            }
        } else {
            AccountManager.getInstance(activity).openLoginPage();
        }
    }

}
