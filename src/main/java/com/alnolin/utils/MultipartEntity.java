/*
 * Builds a multipart/form-data request body for the Apache HTTP client from a map of text fields
 * and an array of file parts. Each file part is taken from its input stream when it has one, and
 * otherwise from its byte array. The constructor computes the total byte length once, by
 * assembling the same header text that writeTo later emits, so getContentLength can report it
 * before any bytes are written. Both methods must build identical header strings in the same order
 * for the reported length to match the body. writeTo then closes the output stream it is given.
 */
package com.alnolin.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * 类MultipartEntity.java的实现描述：重定义MultipartEntity类，支持单个InputStream方式上传文件
 * 可用于图片/视频等IO流方式上传
 */
public class MultipartEntity extends AbstractHttpEntity implements Cloneable {

    /**
     * Field values and file contents must not contain this sequence, since it marks where each
     * part starts and, with two trailing dashes, where the body ends.
     */
    protected final String boundary = "---------7d4a6d158c9";

    protected final String contentType = "multipart/form-data";

    protected final Map<String, String> params;

    /**
     * Must not be null, because both computeContentLength and writeTo iterate it without a check;
     * an empty array yields the text fields plus the closing delimiter only.
     */
    protected final MultipartFile[] parts;

    /**
     * Held as an int, which limits the body this class can describe to Integer.MAX_VALUE bytes.
     */
    protected final int contentLength;

    /**
     * Instantiates a new multipart entity.
     *
     * @param params the params
     * @param parts the parts
     */
    public MultipartEntity(Map<String, String> params, MultipartFile[] parts) {
        // Only params is checked here; an empty map is allowed and simply produces no field
        // sections.
        if (params == null) {
            throw new IllegalArgumentException("Params may not be null");
        }
        this.params = params;
        this.parts = parts;
        // The length is fixed at construction, so entries added to the map afterwards would be
        // written by writeTo but not counted in getContentLength.
        contentLength = computeContentLength();
    }

    private int computeContentLength() {
        int length = 0;

        StringBuilder stringOut = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            stringOut.append("--");
            stringOut.append(boundary);
            stringOut.append("\r\n");

            stringOut.append("Content-Disposition: form-data; name=\""
                    + entry.getKey() + "\"\r\n\r\n");
            stringOut.append(entry.getValue());
            stringOut.append("\r\n");
        }
        // Encodes with the platform default charset, exactly as writeTo does, so the counted bytes
        // match the written bytes even for non-ASCII names and values.
        length = stringOut.toString().getBytes().length;

        // 文件段的长度计算
        for (int i = 0; i < parts.length; i++) {
            MultipartFile part = parts[i];
            StringBuilder stringOut1 = new StringBuilder();
            stringOut1.append("--");
            stringOut1.append(boundary);
            stringOut1.append("\r\n");

            // This header has no space after the semicolons, unlike the field header above;
            // writeTo must use the identical text or the length will be off.
            stringOut1.append("Content-Disposition: form-data;name=\"" + part.getName()
                    + "\";filename=\"" + part.getFileName() + "\"\r\n");

            // The content-length header is added only for parts whose getData is non-null; a part
            // with no byte array omits it.
            if (part.getData() != null) {
                stringOut1.append("content-length: " + part.getData().length + "\r\n");
            }

            stringOut1.append("Content-Type: " + part.getContentType() + "\r\n\r\n");
            length += stringOut1.toString().getBytes().length;

            // 长度增加文件段本身的长度
            InputStream is = part.getInputStream();
            try {
                if (is != null) {
                    // For stream parts the count comes from available() before any reading, while
                    // writeTo copies until end of stream, so the two agree only when available()
                    // reports the whole remaining content.
                    length += is.available();
                } else {
                    // A part without a stream must carry data, since getData().length is read with
                    // no null check.
                    length += part.getData().length;
                }
            } catch (IOException e) {
                // available() can throw IOException, but the constructor declares no checked
                // exceptions, so it is rethrown unchecked and the original cause is not attached.
                throw new RuntimeException("Get InputStream lenght error");
            }

            // 改行
            length += "\r\n".getBytes().length;
        }
        // The closing delimiter adds the boundary length plus 6 bytes: two dashes before it, two
        // after, and CRLF.
        length += (("--" + boundary + "--\r\n").getBytes().length);
        return length;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy, so the clone shares the same params map and parts
        // array.
        return super.clone();
    }

    @Override
    public InputStream getContent() {
        return null;
    }

    @Override
    public long getContentLength() {
        // The HTTP client can send this as the Content-Length header, so it has to equal the
        // number of bytes writeTo produces.
        return contentLength;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.apache.http.HttpEntity#isRepeatable()
     */
    @Override
    public boolean isRepeatable() {
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.apache.http.HttpEntity#isStreaming()
     */
    @Override
    public boolean isStreaming() {
        return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.apache.http.HttpEntity#writeTo(java.io.OutputStream)
     */
    @Override
    public void writeTo(OutputStream out) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }

        // 写参数
        StringBuilder stringOut = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            stringOut.append("--");
            stringOut.append(boundary);
            stringOut.append("\r\n");

            stringOut.append("Content-Disposition: form-data; name=\""
                    + entry.getKey() + "\"\r\n\r\n");
            stringOut.append(entry.getValue());
            stringOut.append("\r\n");
        }
        // All text fields are written in one call, before any file part, in the map's iteration
        // order, which is the same order computeContentLength walked.
        out.write(stringOut.toString().getBytes());

        int i = 0;
        // 写文件段
        for (MultipartFile part : parts) {
            i++;
            // 写只分割线（boundary）和文件字段Content-Disposition
            StringBuilder stringOut1 = new StringBuilder();
            stringOut1.append("--");
            stringOut1.append(boundary);
            stringOut1.append("\r\n");

            stringOut1.append("Content-Disposition: form-data;name=\"" + part.getName()
                    + "\";filename=\"" + part.getFileName() + "\"\r\n");

            if (part.getData() != null) {
                stringOut1.append("content-length: " + part.getData().length + "\r\n");
            }

            stringOut1.append("Content-Type: " + part.getContentType() + "\r\n\r\n");
            out.write(stringOut1.toString().getBytes());

            // 写入文件内容
            InputStream is = part.getInputStream();
            if (is != null) {
                // The stream is copied in 1 KB chunks until read returns -1, then the part's
                // stream is closed.
                byte[] tmp = new byte[1024];
                int len = 0;
                while ((len = is.read(tmp)) != -1) {
                    out.write(tmp, 0, len);
                }
                is.close();
            } else {
                // This is the byte-array path, used when getInputStream returned null.
                out.write(part.getData(), 0, part.getData().length);
            }

            // 写入段末尾
            out.write("\r\n".getBytes());
        }

        // 写入结尾
        out.write(("--" + boundary + "--\r\n").getBytes());

        out.flush();
        // Closing the caller's stream here means nothing can be appended to it after the body.
        out.close();
    }
}
