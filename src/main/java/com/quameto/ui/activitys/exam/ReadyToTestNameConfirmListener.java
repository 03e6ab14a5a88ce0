/*
 * Confirm handler for the name dialog. It checks the typed name, then saves it on the activity and
 * through storeName. It then uploads the user info and dismisses the dialog.
 */
package com.quameto.ui.activitys.exam;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quameto.kmer.R;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;
import com.dortefen.android.lib.commons.ToastUtil;

class ReadyToTestNameConfirmListener implements OnConfirmClickListener {

    final ReadyToTestActivity activity;

    final EditText editText;

    final CommonDialog dialog;

    ReadyToTestNameConfirmListener(final ReadyToTestActivity readyToTestActivity, EditText editText, CommonDialog d) {
        this.activity = readyToTestActivity;
        this.editText = editText;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before any check, so rejected presses are counted too.
        activity.writeToStatistical("ReadyToTestActivity_showInputName", false);
        boolean res = false;
        String name = editText.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            res = true;
            // More than 8 characters shows a toast, clears the field and returns with the dialog
            // open and nothing stored; exactly 8 is accepted.
            if (name.length() > 8) {
                ToastUtil.show(activity.mContext, R.string.input_name_too_long);
                editText.setText("");
                return;
            }
            activity.name = name;
            activity.storeName(name);
        }
        // res is true only for a non-empty name of at most 8 characters. An empty field reaches
        // the else branch, which shows a prompt toast and leaves the dialog open.
        if (res) {
            activity.uploadUserInfo();
            dialog.dismiss();
        } else {
            ToastUtil.show(activity.mContext, R.string.dialog_enter_your_name);
        }
    }

}
