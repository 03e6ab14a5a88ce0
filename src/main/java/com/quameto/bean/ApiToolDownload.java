/*
 * Binds the common response envelope to an AdDownToolList result.
 */
package com.quameto.bean;

public class ApiToolDownload extends ApiBase<AdDownToolList> {
}
