package com.dortefen.android.lib.commons.download;

/**
 * Starts, stops and observes one file download; listeners are notified of start, progress,
 * completion and failure.
 */
public interface Downloader {

	/**
	 * 启动下载
	 */
	void startDownload();

	/**
	 * 取消下载
	 */
	void cancel();

	/**
	 * 移除下载监听器
	 * @param downloadListener
	 */
	void removeListener(DownloadListener downloadListener);

	/**
	 * 添加下载监听器
	 * @param downloadListener
	 */
	void addListener(DownloadListener downloadListener);

	/**
	 * 清除所有监听器
	 */
	void clearListeners();
}
