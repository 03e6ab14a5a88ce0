package com.dortefen.android.lib.commons.download;

/**
 * Download events; every method receives the url the downloader was created with.
 */
public interface DownloadListener {

	/**
	 * 下载开始
	 * @param downloadURL
	 */
	public void onStart(String downloadURL);

	/**
	 * 正在下载
	 * @param downloadURL
	 * @param fullSize
	 * @param currentSize
	 */
	public void onProgress(String downloadURL, long fullSize, long currentSize);

	/**
	 * 下载完成
	 * @param downloadURL
	 * @param downloadFilePath
	 */
	public void onComplete(String downloadURL, String downloadFilePath);

	/**
	 * 下载失败
	 * @param downloadURL
	 */
	public void onFailure(String downloadURL);

	/**
	 * 准备就绪
	 * @param downloadURL
	 * @param downloadFilePath
	 */
	public void onFileReady(String downloadURL, String downloadFilePath);
	
	/**
	 * Not called by any of the notifiers here; connection is reported through onFileReady.
	 */
	public void onConnected(String url);
}
