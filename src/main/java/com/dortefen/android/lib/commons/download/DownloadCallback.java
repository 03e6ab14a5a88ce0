/*
 * Receives the download URL when a download ends, either from cancel or after the task finishes.
 */
package com.dortefen.android.lib.commons.download;

public interface DownloadCallback {
	public void onFinished(String downloadURL);
}
