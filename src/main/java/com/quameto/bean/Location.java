/*
 * The coordinates stay strings, so callers must parse them and handle malformed values themselves.
 * Serializable lets a Location be passed around whole.
 */
package com.quameto.bean;

import java.io.Serializable;

/**
 * 地图上的位置(字符串形式的纬度和经度), 作为打开地图的参数.
 */
public class Location implements Serializable {
    private String lat;
    private String lon;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
