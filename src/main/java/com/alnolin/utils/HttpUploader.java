/*
 * Sends one multipart POST carrying form fields and a file, and returns the reply as text. Each
 * call builds its own scheme registry and single-connection manager and shuts it down in finally,
 * so calls share no connection state.
 */
package com.alnolin.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.BasicClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * 类HttpUploader.java的实现描述：以multipart/form-data方式上传日志文件
 */
public class HttpUploader {

    /**
     * Posts the params and the file to url and returns the body of the answer.
     *
     * @param context the context (not read)
     */
    public static String upload(String url, Map<String, String> params, MultipartFile file, Context context)
            throws IOException {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        // For https, the platform's default SSL factory is wrapped in TlsSocketFactory.
        registry.register(new Scheme("https",
                new TlsSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory()), 443));
        DefaultHttpClient client = new DefaultHttpClient(new BasicClientConnectionManager(registry));
        try {
            HttpPost post = new HttpPost(url);
            MultipartEntity entity = new MultipartEntity(params, new MultipartFile[] { file });
            // Without the boundary in the Content-Type, the server could not split the body into
            // its parts.
            entity.setContentType(entity.contentType + "; boundary=" + entity.boundary);
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            // The body is decoded as UTF-8 unless the response names another charset.
            return EntityUtils.toString(response.getEntity(), "utf-8");
        } finally {
            // Runs even when execute throws, so the connection is always released.
            client.getConnectionManager().shutdown();
        }
    }
}
