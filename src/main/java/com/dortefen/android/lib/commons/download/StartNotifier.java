/*
 * Sends onStart with the owner's URL; FileDownloadTask dispatches it from onPreExecute.
 */
package com.dortefen.android.lib.commons.download;

class StartNotifier implements Notifier {
	final FileDownloadTask task;

	StartNotifier(FileDownloadTask downloadTask) {
		this.task = downloadTask;
	}

	@Override
	public void dispatch(DownloadListener downloadListener) {
		downloadListener.onStart(task.owner.url);
	}
}
