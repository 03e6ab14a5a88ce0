/*
 * Downloadable video entry: it adds a download address, file name, local path, size text and two
 * byte counters to BaseVideoItem, and serves them through the DownloadItem interface. url,
 * filename, path, current and total have setters, so they can change after parsing. size,
 * smalliconurl and desc are read-only.
 */
package com.quameto.bean.video;

import android.content.Context;

import com.quameto.service.DownloadItem;

/**
 * 可下载的视频: url 为下载地址(也是下载记录的键), path 为本地文件, current/total 为已下载和总字节数.
 */
public class HomeVideoItem extends BaseVideoItem implements DownloadItem {
    private String url;
    private String filename;
    private String path;
    private String size;
    private String smalliconurl;
    private String desc;
    private long current;
    private long total;

    /**
     * Ignores context and returns the stored url as is.
     */
    @Override
    public String getUrl(Context context) {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    @Override
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public String getSmalliconurl() {
        return smalliconurl;
    }

    public String getDesc() {
        return desc;
    }

    public long getCurrent() {
        return current;
    }

    /**
     * current is the number of bytes already fetched, so with total it gives progress; for example
     * 512 of 2048 is 25%.
     */
    public void setCurrent(long current) {
        this.current = current;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
