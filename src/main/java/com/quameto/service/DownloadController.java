/*
 * Declares the download operations that DownloadService implements and DownloadBinder exposes.
 * These are starting one or many items, pausing, cancelling, deleting files, and adding or
 * removing DownloadListener callbacks, with the callbacks keyed by URL.
 */
package com.quameto.service;

import android.content.Context;

import com.dortefen.android.lib.commons.download.DownloadListener;

import java.util.List;

/**
 * 下载管理类
 */
public interface DownloadController{

    public boolean startDownload(Context context, DownloadItem downloadItem, DownloadListener downloadListener);

    public void removeCallback(String url, DownloadListener downloadListener);

	public boolean delete(DownloadItem data, DownloadListener listener, Context context);

	public void pause(DownloadItem downloadItem);

	public void addCallback(String url, DownloadListener downloadListener);


	public void cancel(List<? extends DownloadItem> downloadItems);

	public void startAll(List<? extends DownloadItem> downloadItems, DownloadListener listener);
}
