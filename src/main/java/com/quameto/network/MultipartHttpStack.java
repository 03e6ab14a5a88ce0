package com.quameto.network;

import com.android.a.a.l;
import com.android.a.a_2;
import com.android.a.r;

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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HTTP stack that builds multipart bodies for requests implementing MultipartParams and hands
 * every other request to the parent stack.
 */
@SuppressWarnings("deprecation")
public class MultipartHttpStack extends l {

    private static final String TAG = MultipartHttpStack.class.getSimpleName();

    private static void addMultipartEntity(HttpEntityEnclosingRequestBase request,
                                           r<?> volleyRequest) {
        // Requests that do not implement MultipartParams leave the request with no entity.
        if (volleyRequest instanceof MultipartParams) {
            MultipartParams multipartParams = (MultipartParams) volleyRequest;
            MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
            // Browser-compatible mode writes part headers the way web form uploads do.
            multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

            //add file
            for (UploadFile uploadFile : multipartParams.getFiles()) {
                FileBody fileBody = new FileBody(uploadFile.file);
                multipartEntityBuilder.addPart(uploadFile.name, fileBody);
            }

            //add params
            ContentType contentType = ContentType.create("text/plain", "UTF-8");
            Map<String, String> postParams = multipartParams.getParams();
            // getParams must not be null here, or the loop throws.
            for (Map.Entry<String, String> entry : postParams.entrySet()) {
                try {
                    StringBody stringBody = new StringBody(entry.getValue(), contentType);
                    multipartEntityBuilder.addPart(entry.getKey(), stringBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            request.setEntity(multipartEntityBuilder.build());
        }
    }

    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        for (String key: headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    /**
     * 重写l的createRequest.主要改变了MethodUri的Entity
     */
    static HttpUriRequest createRequest(r<?> request, Map<String, String> additionalHeaders) {
        HttpUriRequest uriRequest;
        switch (request.b_()) {
            case -1: {
                byte[] postBody = request.p();
                if (postBody != null) {
                    HttpPost httpPost = new HttpPost(request.c());
                    uriRequest = httpPost;
                    if (request.o() != null) {
                        httpPost.addHeader("Content-Type", request.o());
                    }
                    HttpEntity entity = new ByteArrayEntity(postBody);
                    httpPost.setEntity(entity);
                }
                else {
                    uriRequest = new HttpGet(request.c());
                }
                break;
            }
            case 0:
                uriRequest = new HttpGet(request.c());
                break;
            case 3:
                uriRequest = new HttpDelete(request.c());
                break;
            case 1: {
                HttpPost httpPost = new HttpPost(request.c());
                uriRequest = httpPost;
                if (request.o() != null) {
                    httpPost.addHeader("Content-Type", request.o());
                }
                // POST and PUT bodies come from the multipart entity, not from the request's byte
                // body.
                addMultipartEntity(httpPost, request);
                break;
            }
            case 2: {
                HttpPut putRequest = new HttpPut(request.c());
                uriRequest = putRequest;
                if (request.o() != null) {
                    putRequest.addHeader("Content-Type", request.o());
                }

                addMultipartEntity(putRequest, request);
                break;
            }
            default:
                throw new IllegalStateException("Unknown request method.");
        }

        return uriRequest;
    }

    @Override
    public HttpResponse a(r<?> request, Map<String, String> additionalHeaders) throws IOException, a_2 {
        if (!(request instanceof MultipartParams)) {
            return super.a(request, additionalHeaders);
        }

        return executeRequest(request, additionalHeaders);
    }

    public HttpResponse executeRequest(r<?> request, Map<String, String> additionalHeaders) throws IOException, a_2 {
        HttpUriRequest httpRequest = createRequest(request, additionalHeaders);

        // Request headers are set after the additional headers, so they win when both carry the
        // same name.
        addHeaders(httpRequest, additionalHeaders);
        addHeaders(httpRequest, request.h());

        HttpParams httpParams = httpRequest.getParams();
        int timeoutMs = request.s();
        // A timeout of -1 leaves the client's default socket timeout in place.
        if (timeoutMs != -1) {
            HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
        }

        // Builds a new client for every multipart call, so no connections are reused between
        // uploads.
        HttpClient httpClient = new DefaultHttpClient(httpParams);
        return httpClient.execute(httpRequest);
    }

}
