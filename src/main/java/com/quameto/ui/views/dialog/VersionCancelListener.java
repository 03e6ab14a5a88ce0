/*
 * Closes the version dialog from its cancel image without starting any download.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class VersionCancelListener implements View.OnClickListener {
	final VersionUpdateDialog owner;

	VersionCancelListener(VersionUpdateDialog versionupdatedialog) {
		owner = versionupdatedialog;
	}

	public void onClick(View view) {
		owner.dialog.dismiss();
	}
}
