/*
 * Forwards a progress batch to a listener, reading values[0] as the total size and values[1] as
 * the bytes downloaded so far.
 */
package com.dortefen.android.lib.commons.download;

class ProgressNotifier implements Notifier {
	final FileDownloadTask task;
	final Long[] values;

	ProgressNotifier(FileDownloadTask downloadTask, Long[] values) {
		this.task = downloadTask;
		this.values = values;
	}

	@Override
	public void dispatch(DownloadListener downloadListener) {
		downloadListener.onProgress(task.owner.url, values[0], values[1]);
	}
}
