/*
 * Confirms the sex picker: the selected value is copied into the activity, shown using the sex
 * label array, and stored.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.ui.views.dialog.NumberPickerDialog;

class UcenterSexClickListener implements View.OnClickListener {
    final NumberPickerDialog sexPicker;
    final UcenterActivity activity;

    UcenterSexClickListener(UcenterActivity activity, NumberPickerDialog numberPickerDialog) {
        this.activity = activity;
        this.sexPicker = numberPickerDialog;
    }

    @Override
    public void onClick(View v) {
        // userSex takes the picker value even when it is neither 0 nor 1; such a value changes
        // neither the label nor the stored setting.
        this.activity.userSex = this.sexPicker.getSelectedValue();
        switch (this.activity.userSex) {
            case 0:
                this.activity.tvUSex.setText(this.activity.mSexArray[0]);
                break;
            case 1:
                this.activity.tvUSex.setText(this.activity.mSexArray[1]);
                break;
        }
        if (this.activity.userSex == 0 || this.activity.userSex == 1) {
            this.activity.storeSex(this.activity.userSex);
        }
    }
}
