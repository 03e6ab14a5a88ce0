/*
 * Turns the task's Boolean result into onComplete or onFailure. On success it also sets the
 * owner's state to 3 and saves the final lengths and path. That save runs once for each listener
 * the result is dispatched to.
 */
package com.dortefen.android.lib.commons.download;

class ResultNotifier implements Notifier {
	final FileDownloadTask task;
	final Boolean success;

	ResultNotifier(FileDownloadTask downloadTask, Boolean success) {
		this.task = downloadTask;
		this.success = success;
	}

	@Override
	public void dispatch(DownloadListener downloadListener) {
		if (success) {
			task.owner.state = 3;
			task.owner.saveProgress(task.owner.context, task.owner.url, task.contentLength,
					task.downloadedLength, task.owner.filePath,task.owner.state);
			downloadListener
					.onComplete(task.owner.url, task.owner.filePath);
		} else {
			downloadListener.onFailure(task.owner.url);
		}
	}
}
