/*
 * Holds one download's URL, target path, state and a list of weakly held listeners, and drives a
 * FileDownloadTask that does the transfer. startDownload swaps any earlier task for a new one. The
 * task reads url, filePath, httpClient and state directly, and reports back through
 * notifyListeners and saveProgress. cancel sets state to 4, which the task's copy loop checks. It
 * then records progress, stops the task, and tells listeners and the callback. saveProgress does
 * nothing here; subclasses override it to persist progress.
 */
package com.dortefen.android.lib.commons.download;

import android.content.Context;

import com.dortefen.android.lib.commons.task.TaskUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.http.impl.client.DefaultHttpClient;

public class BaseDownloader implements Downloader {
	String url;
	String filePath = null;
	/**
	 * Set to 1 here, to 2 by each progress update, to 3 on a successful result and to 4 by cancel;
	 * the task's copy loop stops when it reads 4.
	 */
	int state; // 当前状态
	private FileDownloadTask task;
	
	/**
	 * Weak references, so a listener whose object was collected is skipped on dispatch rather than
	 * kept alive by the downloader.
	 */
	ArrayList<WeakReference<DownloadListener>> listeners = new ArrayList<WeakReference<DownloadListener>>();
	DefaultHttpClient httpClient;

	public BaseDownloader(Context context, DefaultHttpClient httpClient, String url,
			String filePath, DownloadListener listener, DownloadCallback callback) {
		this.url = url;
		this.filePath = filePath;
		this.httpClient = httpClient;

		addListener(listener);

		this.callback = callback;
		this.context = context;
		state = 1;
	}

	@Override
	public void startDownload() {
		// The earlier task is handed to TaskUtils.cancel first, so two tasks never share this
		// downloader's fields.
		TaskUtils.cancel(task);
		
		task = new FileDownloadTask(this);
		task.execute(new Void[0]);
	}

	@Override
	public void cancel() {
		state = 4;

		// A zero length means no response body has been handled yet, so there is nothing to
		// record.
		if (task != null && task.getContentLength() != 0) {
			saveProgress(context, url, task.getContentLength(),
					task.getDownloadedLength(), filePath,state);
		}
		
		TaskUtils.cancel(task);
		
		notifyListeners(new StopNotifier(this));

		if (callback != null) {
			callback.onFinished(url);
		}
		
		// Cleared only after the stop notice and callback, so listeners hear the stop but nothing
		// published afterwards.
		listeners.clear();
	}

	void notifyListeners(Notifier notifier) {
		if (null != notifier) {
			for (WeakReference<DownloadListener> weakRef : listeners) {
				DownloadListener listener = weakRef.get();
				if (weakRef != null && listener != null) {
					notifier.dispatch(listener);
				}
			}
		}
	}

	@Override
	public void removeListener(DownloadListener downloadListener) {
		if (downloadListener == null)
			return;

		for (WeakReference<DownloadListener> weakRef : listeners) {
			DownloadListener listener = weakRef.get();
			if (listener != null && listener.equals(downloadListener)) {
				listeners.remove(weakRef);
				break;
			}
		}
	}

	@Override
	public void addListener(DownloadListener downloadListener) {
		if (downloadListener == null)
			return;

		// Duplicates are found with equals on live listeners, so adding the same listener twice
		// keeps one entry.
		for (WeakReference<DownloadListener> weakRef : listeners) {
			DownloadListener listener = weakRef.get();
			if (listener != null && listener.equals(downloadListener)) {
				return;
			}
		}
		WeakReference<DownloadListener> listenerWeak = new WeakReference<DownloadListener>(
				downloadListener);
		listeners.add(listenerWeak);
	}

	DownloadCallback callback;

	Context context;
	
	public void saveProgress(Context context,String url, long contentLength, long downloadedLength, String filePath,int state) {
		//do nothing, for child class.
	}
	
	@Override
	public void clearListeners() {
		listeners.clear();
	}
}
