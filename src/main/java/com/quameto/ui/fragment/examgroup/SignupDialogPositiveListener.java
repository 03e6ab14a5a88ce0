/*
 * Listener for the signup notice dialog's cancel button; tapping it only dismisses the dialog.
 * GodNessSignupHandler registers it through setCancelListener and passes itself in with the
 * dialog.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.OnCancelClickListener;
import com.quameto.ui.views.dialog.CommonDialog;

class SignupDialogPositiveListener implements OnCancelClickListener
{
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
    
    SignupDialogPositiveListener(GodNessSignupHandler godnesssignuphandler, CommonDialog commondialog)
    {
        super();
        handler = godnesssignuphandler;
        dialog = commondialog;
    }
    
    final CommonDialog dialog;
    final GodNessSignupHandler handler;
}
