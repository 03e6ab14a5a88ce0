/*
 * Binds the common response envelope to an AdDownloadListParent result.
 */
package com.quameto.bean;

public class ApiAdDownload extends ApiBase<AdDownloadListParent> {
}
