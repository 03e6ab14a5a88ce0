/*
 * Listener for the signup notice dialog's confirm button; tapping it only dismisses the dialog.
 * GodNessSignupHandler registers it through setConfirmListener and keeps its handler reference
 * alongside the dialog.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

class SignupDialogNegativeListener implements OnConfirmClickListener
{
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
    
    SignupDialogNegativeListener(GodNessSignupHandler godnesssignuphandler, CommonDialog commondialog)
    {
        super();
        handler = godnesssignuphandler;
        dialog = commondialog;
    }
    
    final CommonDialog dialog;
    final GodNessSignupHandler handler;
}
