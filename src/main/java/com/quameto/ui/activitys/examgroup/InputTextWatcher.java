/*
 * Watches the comment box on the topic detail screen, enabling the post button only while text is
 * present and warning when the length limit is reached.
 */
package com.quameto.ui.activitys.examgroup;

import android.text.Editable;
import android.text.TextWatcher;

import com.dortefen.android.lib.commons.ToastUtil;

class InputTextWatcher implements TextWatcher {
    final TopicDetailActivity activity;

    InputTextWatcher(TopicDetailActivity topicDetailActivity) {
        activity = topicDetailActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence.length() > 0) {
            activity.btnPost.setEnabled(true);
        } else {
            activity.btnPost.setEnabled(false);
        }
        // Warns on every change at or above MAX_INPUT_LENGTH; if the limit were 140, typing the
        // 140th character shows the toast, and so does any later edit that stays at 140.
        if (charSequence.length() >= activity.MAX_INPUT_LENGTH) {
            ToastUtil.show(activity.mContext, "文字长度最多到" + activity.MAX_INPUT_LENGTH + "字");
        }
    }
}
