/*
 * One event to deliver; notifyListeners calls dispatch once for each listener still alive.
 */
package com.dortefen.android.lib.commons.download;

interface Notifier {
	public void dispatch(DownloadListener listener);
}
