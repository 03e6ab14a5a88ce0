/*
 * Serializable parameters for opening a video page, carried as an Action's extparam; being
 * Serializable is what lets an Intent extra hold it. kemutype, cover and webpath are read-only.
 * The name, local path, size and the current/total byte counters have setters, so these can be
 * written after the object is parsed and before it is put in the Intent.
 */
package com.quameto.bean.video;

import java.io.Serializable;

/**
 * 打开视频页的参数, 作为 Action 的 extparam 放进 Intent.
 */
public class VideoActionParam implements Serializable {
    private int kemutype;
    private String videoname;
    private String cover;
    private String webpath;
    private String path;
    private String size;
    private long current;
    private long total;

    public int getKemutype() {
        return kemutype;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public String getCover() {
        return cover;
    }

    public String getWebpath() {
        return webpath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getCurrent() {
        return current;
    }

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
