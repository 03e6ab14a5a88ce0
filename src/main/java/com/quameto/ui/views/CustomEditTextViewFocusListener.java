/*
 * Commits the owning CustomEditTextView's pending edit whenever it loses focus; gaining focus does
 * nothing.
 */
package com.quameto.ui.views;

import android.view.View;

class CustomEditTextViewFocusListener implements View.OnFocusChangeListener {

    final CustomEditTextView view;

    CustomEditTextViewFocusListener(CustomEditTextView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 失去焦点时，及时提交
        if (!hasFocus) {
            view.commitEdit();
        }
    }
}
