package com.quameto.ui.views.dialog;

import android.view.View;

import com.quameto.util.AppUtils;
import com.quameto.dao.database.UserPrefs;

class EvaluateSupportListener implements View.OnClickListener {
    final EvaluateDialog owner;

    EvaluateSupportListener(EvaluateDialog evaluateDialog) {
        owner = evaluateDialog;
    }

    @Override
    public void onClick(View view) {
        // Dismisses, records the support in the database, then passes control to AppUtils.
        owner.dialog.dismiss();
        UserPrefs.markDiscussClosed(owner.context);
        AppUtils.openAppStore(owner.context);
    }
}
