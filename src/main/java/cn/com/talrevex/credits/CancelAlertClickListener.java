/*
 * Click handler that calls the page's cancelAlert() and stores the reminder state as true, the
 * reverse of what AlertConfirmListener does.
 */
package cn.com.talrevex.credits;

import android.view.View;

import com.quameto.dao.database.UserPrefs;

class CancelAlertClickListener implements View.OnClickListener {

    final CreditActivity activity;

    CancelAlertClickListener(CreditActivity creditActivity){
        this.activity = creditActivity;
    }

    @Override
    public void onClick(View v) {
        activity.mCommonWebView.loadUrl("javascript:cancelAlert()");
        UserPrefs.setCoinAlarmState(true);
    }
}
