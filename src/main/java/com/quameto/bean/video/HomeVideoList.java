/*
 * Deserialised wrapper whose data field holds the home video list.
 */
package com.quameto.bean.video;

import java.util.List;

public class HomeVideoList {
    private List<HomeVideoItem> data;

    public List<HomeVideoItem> getData() {
        return data;
    }
}
