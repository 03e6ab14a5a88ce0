/*
 * Persists progress for targets that the factory found ending in ".mp4". It routes every
 * saveProgress call to DownloadDbHelper with the URL, total and downloaded bytes, path and state.
 * BaseDownloader, FileDownloadTask and ResultNotifier call it on progress, cancel and success, so
 * the stored values follow the download.
 */
package com.dortefen.android.lib.commons.download;

import android.content.Context;

import com.quameto.dao.database.download.DownloadDbHelper;

import org.apache.http.impl.client.DefaultHttpClient;

public class VideoDownloader extends BaseDownloader {

	public VideoDownloader(Context context, DefaultHttpClient httpClient,
			String url, String filePath, DownloadListener listener,
			DownloadCallback callback) {
		super(context, httpClient, url, filePath, listener, callback);
	}

	@Override
	public void saveProgress(Context context, String url, long contentLength,
			long downloadedLength, String filePath, int state) {
			DownloadDbHelper.getInstance(context).saveProgress(url, contentLength, downloadedLength, filePath, state);
	}
}
