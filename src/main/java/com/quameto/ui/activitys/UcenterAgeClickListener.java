/*
 * Confirms the age picker: the selected index picks a label from the ages array, and the derived
 * age is stored.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.ui.views.dialog.NumberPickerDialog;

class UcenterAgeClickListener implements View.OnClickListener {
    final String[] ages;
    final NumberPickerDialog agePicker;
    final UcenterActivity activity;

    UcenterAgeClickListener(UcenterActivity activity, NumberPickerDialog numberPickerDialog, String[] strArr) {
        this.activity = activity;
        this.agePicker = numberPickerDialog;
        this.ages = strArr;
    }

    @Override
    public void onClick(View v) {
        int selection = this.agePicker.getSelectedValue();
        // Indexes outside the array are ignored, leaving the shown and stored age unchanged.
        if (selection >= 0 && selection < this.ages.length) {
            // With selection 2 the label shows ages[2] plus the age suffix, and the age becomes
            // 20.
            this.activity.tvUAge.setText(this.ages[selection] + "岁");
            // The first picker entry stands for age 18.
            this.activity.age = selection + 18;
            this.activity.storeAge(this.activity.age);
        }
    }
}
