/*
 * Builds and unwraps the path uri for one photo. Each wrap method puts a scheme prefix in front of
 * the value it is given, and getLocalUrl takes the file prefix off again. isChecked and selectTime
 * keep the selection state.
 */
package com.quameto.bean;

import java.io.Serializable;

/**
 * 一张图片. path 为图片的 uri: 本地文件为 file://, 资源图片为 drawable://, 也可以是网络地址.
 */
public class PhotoItem implements Serializable {
    public String path;
    public String thumbPath;
    public boolean isChecked;
    public long selectTime;

    public void wrapPathByFile(String file) {
        path = "file://" + file;
    }

    public void wrapThumbPathByFile(String file) {
        // A null file leaves thumbPath null rather than producing a prefixed string.
        thumbPath = file == null ? null : "file://" + file;
    }

    public void wrapPathByDrawable(String resId) {
        path = "drawable://" + resId;
    }

    /** 本地文件的路径(去掉 file://) */
    public String getLocalUrl() {
        return path != null && path.startsWith("file://") ? path.substring(7) : path;
    }
}
