/*
 * Confirm handler for the reminder dialog: it cancels the alarm registered with id 100, clears the
 * stored reminder state and time, calls the page's setAlert(), then closes the dialog.
 */
package cn.com.talrevex.credits;

import android.view.View;

import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;
import com.quameto.util.AppUtils;

class AlertConfirmListener implements OnConfirmClickListener {

    final CreditActivity activity;
    final CommonDialog dialog;

    AlertConfirmListener(CreditActivity creditActivity, CommonDialog dialog){
        this.activity = creditActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        /*** 取消提醒 ***/
        AppUtils.cancelAlarm(activity.mContext, 100);
        // With the state false, the next coin/login_result page in CreditWebViewClient calls
        // setAlert() rather than cancelAlert().
        UserPrefs.setCoinAlarmState(false);
        UserPrefs.setCoinAlarmTime(0L);
        activity.mCommonWebView.loadUrl("javascript:setAlert()");
        dialog.dismiss();
    }
}
