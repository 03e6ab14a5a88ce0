/*
 * Submit handler for the captcha dialog. It compares the typed text with CaptchaManager's current
 * code and either dismisses the dialog or shows an error and a new image.
 */
package com.quameto.ui.activitys.account;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quameto.kmer.R;
import com.quameto.ui.activitys.captcha.CaptchaManager;
import com.dortefen.android.lib.commons.ToastUtil;

class ValidateDialogSubmitListener implements View.OnClickListener {
    final LoginActivity activity;
    final EditText codeInput;
    final Dialog dialog;
    final ImageView codeImage;

    ValidateDialogSubmitListener(LoginActivity activity, EditText codeInput, Dialog dialog, ImageView codeImage) {
        this.activity = activity;
        this.codeInput = codeInput;
        this.dialog = dialog;
        this.codeImage = codeImage;
    }

    @Override
    public void onClick(View v) {
        
        String input = codeInput.getText().toString().trim();
        // Input is trimmed and compared without case, so " aB3d " matches a code of "AB3D". A
        // mismatch keeps the non-cancelable dialog open, shows an error toast and replaces the
        // image so the user tries a fresh captcha.
        if (input.equalsIgnoreCase(CaptchaManager.getInstance().getCode())) {
            dialog.dismiss();
        } else {
            ToastUtil.show(activity.mContext, (activity.getString(R.string.valicode_error)));
            codeImage.setImageBitmap(CaptchaManager.getInstance().getBitmap());
        }
    }
}
