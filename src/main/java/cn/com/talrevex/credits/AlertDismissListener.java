/*
 * Cancel handler for the reminder dialog that only dismisses it, so the alarm, the stored reminder
 * state and the page stay as they were.
 */
package cn.com.talrevex.credits;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnCancelClickListener;

class AlertDismissListener implements OnCancelClickListener {

    final CreditActivity activity;
    final CommonDialog dialog;

    AlertDismissListener(CreditActivity creditActivity, CommonDialog dialog){
        this.activity = creditActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
