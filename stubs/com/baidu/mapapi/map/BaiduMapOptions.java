// Stand-in for the Baidu map SDK (not served by any registry): the options a MapView is made
// with; only the starting map status is kept.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    MapStatus mapStatus;

    public BaiduMapOptions mapStatus(MapStatus status) {
        this.mapStatus = status;
        return this;
    }
}
