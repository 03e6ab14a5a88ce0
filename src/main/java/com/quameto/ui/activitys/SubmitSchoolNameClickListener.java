/*
 * Confirm handler for the dialog where the user types a school name. It checks the text, submits a
 * valid name through the activity and closes the dialog; invalid input leaves the dialog open with
 * a toast explaining why.
 */
package com.quameto.ui.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quameto.kmer.R;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;
import com.quameto.util.NameValidator;
import com.dortefen.android.lib.commons.ToastUtil;

class SubmitSchoolNameClickListener implements OnConfirmClickListener {
    private final SetSchoolActivity activity;
    private final EditText schoolNameField;
    private final CommonDialog dialog;

    SubmitSchoolNameClickListener(SetSchoolActivity activity, EditText schoolNameField, CommonDialog dialog) {
        this.activity = activity;
        this.schoolNameField = schoolNameField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // This event is recorded on every click, before any input check.
        activity.writeToStatistical("HomeActivity_JXtijiaosuccess", true);
        String name;
        // flag becomes true only for a non-empty name that passes both checks; empty input falls
        // through to the enter-your-name toast.
        boolean flag = false;
        name = schoolNameField.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            // A name over 15 characters or one failing the Chinese-text check toasts and returns
            // early, so nothing is submitted and the dialog stays open.
            if (name.length() > 15) {
                ToastUtil.show(activity.mContext, R.string.input_school_name_too_long);
                return;
            }
            if (!NameValidator.isChinese(name)) {
                ToastUtil.show(activity.mContext, R.string.input_school_name_not_chinese);
                return;
            }
            flag = true;
        }
        if (flag) {
            // The name is submitted before the dialog is dismissed and the second event is
            // recorded.
            activity.submitSchoolName(name);
            dialog.dismiss();
            activity.writeToStatistical("HomeActivity_JXtijiaoclick", true);
        } else {
            ToastUtil.show(activity.mContext, R.string.dialog_enter_your_school_name);
        }
    }
}
