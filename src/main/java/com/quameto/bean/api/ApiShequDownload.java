/*
 * Response wrapper binding the ApiBase result type to AdDownloadShequParent.
 */
package com.quameto.bean.api;

import com.quameto.bean.AdDownloadShequParent;
import com.quameto.bean.ApiBase;

public class ApiShequDownload extends ApiBase<AdDownloadShequParent> {
}
