package com.dortefen.android.lib.http;

import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HTTP clients that several threads may share (pooled connections, http and https). Redirects
 * are left to the caller: FileDownloadTask names the file after the new address.
 */
public class HttpClientFactory {

	public static DefaultHttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();
		// 20 seconds to connect, and at most 30 seconds of silence while reading.
		HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
		HttpConnectionParams.setSoTimeout(params, 30 * 1000);
		HttpClientParams.setRedirecting(params, false);
		PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
		// At most 5 connections per host at a time; further requests wait for a free one.
		manager.setDefaultMaxPerRoute(5);
		return new DefaultHttpClient(manager, params);
	}
}
