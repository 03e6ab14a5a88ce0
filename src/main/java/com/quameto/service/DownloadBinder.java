/*
 * Binder handed to DownloadService's bound clients, exposing that service only through the
 * DownloadController interface.
 */
package com.quameto.service;

import android.os.Binder;

/**
 * 绑定的Binder
 */
public class DownloadBinder extends Binder{
	final DownloadService service;
	public DownloadBinder(DownloadService service){
		this.service = service;
	}
	
	public DownloadController getService(){
		return service;
	}
}
