/*
 * Text watcher that cuts the edited name back to eight characters after each change and shows a
 * toast whenever it trims.
 */
package com.quameto.ui.activitys.exam;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * Keeps the typed name at 8 characters at most, the limit the confirm listener checks.
 */
class NameTextWatcher implements TextWatcher {

    final ReadyToTestActivity activity;

    final EditText editText;

    NameTextWatcher(ReadyToTestActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 8) {
            ToastUtil.show(activity.mContext, R.string.input_name_too_long);
            // Deleting from inside afterTextChanged fires the watcher again, but that second pass
            // sees length 8 and does nothing. Pasting 12 characters keeps the first 8.
            s.delete(8, s.length());
            // Moves the cursor to just after the last kept character.
            editText.setSelection(s.length());
        }
    }
}
