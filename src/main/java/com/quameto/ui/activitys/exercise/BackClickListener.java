/*
 * Click listener that gives any view it is set on the same effect as the back key, by calling the
 * owner's onBackPressed.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final QuestionBaseActivity owner;

    BackClickListener(QuestionBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }
}
