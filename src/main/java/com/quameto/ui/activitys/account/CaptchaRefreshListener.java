/*
 * Click handler for the captcha image in the login validation dialog: each tap replaces the
 * image's bitmap with whatever CaptchaManager's shared instance returns from getBitmap.
 */
package com.quameto.ui.activitys.account;

import android.view.View;
import android.widget.ImageView;

import com.quameto.ui.activitys.captcha.CaptchaManager;

class CaptchaRefreshListener implements View.OnClickListener {
    final LoginActivity activity;
    final ImageView codeImage;

    CaptchaRefreshListener(LoginActivity activity, ImageView codeImage) {
        this.activity = activity;
        this.codeImage = codeImage;
    }

    @Override
    public void onClick(View v) {
        codeImage.setImageBitmap(CaptchaManager.getInstance().getBitmap());
    }
}
