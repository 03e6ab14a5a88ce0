/*
 * Confirm handler that flips the VIP flag on the owning activity's mSettingModel, so each
 * confirmation inverts the current value.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.ui.views.dialog.OnConfirmClickListener;

class SettingToggleClickListener implements OnConfirmClickListener {

    final QuestionBaseActivity owner;

    SettingToggleClickListener(QuestionBaseActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        owner.mSettingModel.setVip(!owner.mSettingModel.isVip());
    }
}
