/*
 * Describes one downloadable item: its source URL, local path and filename.
 */
package com.quameto.service;

import android.content.Context;

public interface DownloadItem {
	public String getUrl(Context content);
	
	public String getPath();
	
	public String getFilename();
	
}
