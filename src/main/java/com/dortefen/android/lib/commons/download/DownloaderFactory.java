/*
 * Lazily builds one shared factory that gives every downloader the same application context and
 * HTTP client.
 */
package com.dortefen.android.lib.commons.download;

import android.content.Context;

import com.quameto.App;
import com.dortefen.android.lib.http.HttpClientFactory;

import org.apache.http.impl.client.DefaultHttpClient;

public class DownloaderFactory {
	private DefaultHttpClient httpClient;
	private Context context;
	private static DownloaderFactory instance;


	private DownloaderFactory(Context context, DefaultHttpClient httpClient) {

		this.context = context;
		this.httpClient = httpClient;

		if (this.httpClient == null) {
			this.httpClient = HttpClientFactory.createHttpClient();
		}
	}

	/**
	 * Synchronized so concurrent first calls create only one instance; the context comes from the
	 * App singleton.
	 */
	public static synchronized DownloaderFactory getInstance() {
		if (instance == null) {
			DefaultHttpClient httpClient = HttpClientFactory.createHttpClient();
			instance = new DownloaderFactory(
					App.getInstance().getApplicationContext(), httpClient);
		}

		return instance;
	}

	public Downloader createDownloader(String url, String filePath,
			DownloadListener downloadListener, DownloadCallback callback) {
		// Case-sensitive suffix test. "clip.mp4" gets a VideoDownloader, which saves progress.
		// "clip.MP4" or "a.zip" get a plain BaseDownloader. filePath must not be null.
		if(filePath.endsWith(".mp4")){
			return new VideoDownloader(context, httpClient, url, filePath,
				downloadListener, callback);
		}else
			return new BaseDownloader(context, httpClient, url, filePath,
					downloadListener, callback);
	}

}
