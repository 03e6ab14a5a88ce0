/*
 * Cancel-click handler with an empty body, for dialogs where cancelling needs no action from the
 * owning QuestionBaseActivity.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.ui.views.dialog.OnCancelClickListener;

class EmptyClickListener implements OnCancelClickListener {
    final QuestionBaseActivity owner;

    EmptyClickListener(QuestionBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {}
}
