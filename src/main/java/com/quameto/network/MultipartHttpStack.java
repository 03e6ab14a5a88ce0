/*
 * Volley HTTP stack on Apache HttpClient that sends requests implementing MultipartParams as
 * multipart bodies and leaves all other requests to HttpClientStack. performRequest picks the
 * path. On the multipart path, createRequest builds the Apache request and addMultipartEntity
 * attaches files and text fields. Headers are then copied, the socket timeout set and the request
 * executed. Volley's method codes appear as numbers: -1 legacy GET-or-POST, 0 GET, 1 POST, 2 PUT,
 * 3 DELETE.
 */
package com.quameto.network;

import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressWarnings("deprecation")
public class MultipartHttpStack extends HttpClientStack {

    private static final String TAG = MultipartHttpStack.class.getSimpleName();

    public MultipartHttpStack() {
        // Volley runs several dispatcher threads on this one client, so its connections are pooled.
        super(new DefaultHttpClient(new PoolingClientConnectionManager()));
    }

    /**
     * Does nothing for requests that are not MultipartParams, which leaves the request without a
     * body. File parts come first under their field names, then each parameter as a UTF-8
     * text/plain part.
     */
    private static void addMultipartEntity(HttpEntityEnclosingRequestBase request,
                                           Request<?> volleyRequest) {
        if (volleyRequest instanceof MultipartParams) {
            MultipartParams multipartParams = (MultipartParams) volleyRequest;
            MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
            // Browser-compatible mode writes only the Content-Disposition header for each part, as
            // HTML form uploads do.
            multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

            //add file
            for (UploadFile uploadFile : multipartParams.getFiles()) {
                FileBody fileBody = new FileBody(uploadFile.file);
                multipartEntityBuilder.addPart(uploadFile.name, fileBody);
            }

            //add params
            ContentType contentType = ContentType.create("text/plain", "UTF-8");
            Map<String, String> postParams = multipartParams.getParams();
            for (Map.Entry<String, String> entry : postParams.entrySet()) {
                try {
                    // A field that fails to encode is logged and skipped, so the rest of the body
                    // is still sent.
                    StringBody stringBody = new StringBody(entry.getValue(), contentType);
                    multipartEntityBuilder.addPart(entry.getKey(), stringBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Built only after all parts are added. The entity's content type carries the
            // generated boundary.
            request.setEntity(multipartEntityBuilder.build());
        }
    }

    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        // setHeader replaces any header with the same name, so the last value set for a key wins.
        for (String key: headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    /**
     * 重写HttpClientStack的createHttpRequest.主要改变了MethodUri的Entity
     */
    static HttpUriRequest createRequest(Request<?> request, Map<String, String> additionalHeaders) throws AuthFailureError {
        HttpUriRequest uriRequest;
        switch (request.getMethod()) {
            // Legacy method: a non-null body gives a POST carrying the raw bytes, and a null body
            // gives a GET.
            case -1: {
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    HttpPost httpPost = new HttpPost(request.getUrl());
                    uriRequest = httpPost;
                    if (request.getBodyContentType() != null) {
                        httpPost.addHeader("Content-Type", request.getBodyContentType());
                    }
                    HttpEntity entity = new ByteArrayEntity(postBody);
                    httpPost.setEntity(entity);
                }
                else {
                    uriRequest = new HttpGet(request.getUrl());
                }
                break;
            }
            case 0:
                uriRequest = new HttpGet(request.getUrl());
                break;
            case 3:
                uriRequest = new HttpDelete(request.getUrl());
                break;
            // POST and PUT get a multipart entity only when the request implements
            // MultipartParams.
            case 1: {
                HttpPost httpPost = new HttpPost(request.getUrl());
                uriRequest = httpPost;
                if (request.getBodyContentType() != null) {
                    httpPost.addHeader("Content-Type", request.getBodyContentType());
                }
                addMultipartEntity(httpPost, request);
                break;
            }
            case 2: {
                HttpPut putRequest = new HttpPut(request.getUrl());
                uriRequest = putRequest;
                if (request.getBodyContentType() != null) {
                    putRequest.addHeader("Content-Type", request.getBodyContentType());
                }

                addMultipartEntity(putRequest, request);
                break;
            }
            default:
                // Any other method code fails at once with IllegalStateException.
                throw new IllegalStateException("Unknown request method.");
        }

        return uriRequest;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        // Only multipart requests take the custom path. Everything else runs through
        // HttpClientStack on the pooled client.
        if (!(request instanceof MultipartParams)) {
            return super.performRequest(request, additionalHeaders);
        }

        return executeRequest(request, additionalHeaders);
    }

    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        HttpUriRequest httpRequest = createRequest(request, additionalHeaders);

        // Volley's additional headers go first and the request's own headers second, so on a clash
        // the request's value, including its Cookie, is kept.
        addHeaders(httpRequest, additionalHeaders);
        addHeaders(httpRequest, request.getHeaders());

        HttpParams httpParams = httpRequest.getParams();
        int timeoutMs = request.getTimeoutMs();
        // -1 means no timeout is set. Any other value becomes the socket read timeout in
        // milliseconds.
        if (timeoutMs != -1) {
            HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
        }

        // The multipart call runs on a new DefaultHttpClient built from this request's params, not
        // on the pooled client given to the superclass.
        HttpClient httpClient = new DefaultHttpClient(httpParams);
        return httpClient.execute(httpRequest);
    }

}
