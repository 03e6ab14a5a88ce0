/*
 * Reports a cancelled download through onFailure with the downloader's URL, so a stop looks like a
 * failure to listeners.
 */
package com.dortefen.android.lib.commons.download;

class StopNotifier implements Notifier {
	final BaseDownloader downloader;

	StopNotifier(BaseDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void dispatch(DownloadListener listener) {
		listener.onFailure(downloader.url);
	}
}
