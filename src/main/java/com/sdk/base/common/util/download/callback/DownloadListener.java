package com.sdk.base.common.util.download.callback;

/**
 * Events of a download, each with the url of the download.
 */
public interface DownloadListener {

    void onStartDownload(String url);

    void onDownloading(String url, long fileSize, long downedSize);

    void onCompleteDown(String url, String path);

    void onCancel(String url);

    void onRemoved(String url);
}
