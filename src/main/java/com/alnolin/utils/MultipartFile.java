package com.alnolin.utils;

import java.io.InputStream;

/**
 * 类MultipartFile.java的实现描述：MultipartEntity上传的一个文件段（字节数组）
 */
public class MultipartFile {

    private final String fileName;

    private final byte[] data;

    private final String name;

    private final String contentType;

    private final String charset;

    /**
     * @param fileName file name sent in Content-Disposition
     * @param data the bytes of the file
     * @param name form field name
     * @param contentType MIME type of the part
     * @param charset appended to the Content-Type when not empty
     */
    public MultipartFile(String fileName, byte[] data, String name, String contentType, String charset) {
        this.fileName = fileName;
        // The array is kept as given, so changing it before the upload changes what is sent.
        this.data = data;
        this.name = name;
        this.contentType = contentType;
        this.charset = charset;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Always null: this part carries bytes, so MultipartEntity writes getData.
     */
    public InputStream getInputStream() {
        return null;
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        // "text/plain" with charset "utf-8" gives "text/plain; charset=utf-8"; a null or ""
        // charset leaves the type alone.
        return charset == null || charset.length() == 0 ? contentType : contentType + "; charset=" + charset;
    }
}
