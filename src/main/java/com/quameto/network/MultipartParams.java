/*
 * Lets MultipartHttpStack read a request's upload files and text fields to build a multipart body.
 */
package com.quameto.network;

import java.util.List;
import java.util.Map;

public interface MultipartParams {
    List<UploadFile> getFiles();

    Map<String,String> getParams();
}
