package com.android.common.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Creating and closing dialogs in one place for the screens.
 */
public class DialogUtils {

	/**
	 * A spinning progress dialog with the message that the back key does not close; not shown yet.
	 */
	public static ProgressDialog createProgressDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		// The back key leaves it open, so the caller must dismiss it itself.
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * The dialog must not be null.
	 */
	public static void dismiss(Dialog dialog) {
		dialog.dismiss();
	}
}
