/*
 * Starts downloading the update from the version's url through the DownloadManager singleton, then
 * closes the dialog if show() has created one.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

import com.quameto.util.DownloadManager;

class VersionOkListener implements View.OnClickListener {
	final VersionUpdateDialog owner;

	VersionOkListener(VersionUpdateDialog versionupdatedialog) {
		owner = versionupdatedialog;
	}

	public void onClick(View view) {
		DownloadManager.getInstance().startDownload(owner.version.url, null);
		if (owner.dialog != null)
			owner.dialog.dismiss();
	}
}
