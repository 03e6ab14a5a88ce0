/*
 * Routes a back-button tap to CreditActivity.onBackClick, which sets result code 99 and finishes
 * that activity.
 */
package cn.com.talrevex.credits;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CreditActivity activity;

    BackClickListener(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
