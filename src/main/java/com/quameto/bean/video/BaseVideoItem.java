/*
 * Base entry of the video lists: action, title, time and icon are read-only, while state (0, 2, 3
 * or 4 as the class note gives) is the only private field with a setter; unique is a public flag.
 */
package com.quameto.bean.video;

import com.quameto.bean.Action;

/**
 * 视频列表中的一项. state: 0 未下载, 2 下载中, 3 已下载, 4 暂停.
 */
public class BaseVideoItem {
    private Action<VideoActionParam> action;
    private String title;
    private String time;
    private String iconurl;
    private int state;
    public boolean unique;

    public Action<VideoActionParam> getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getIconurl() {
        return iconurl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
