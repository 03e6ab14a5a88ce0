/*
 * Tells a listener the response status was accepted, passing the owner's URL and current file
 * path, which a redirect may already have changed.
 */
package com.dortefen.android.lib.commons.download;

class ConnectedNotifier implements Notifier {
	final FileDownloadTask task;

	ConnectedNotifier(FileDownloadTask downloadTask) {
		this.task = downloadTask;
	}

	@Override
	public void dispatch(DownloadListener downloadListener) {
		downloadListener.onFileReady(task.owner.url, task.owner.filePath);
	}
}
