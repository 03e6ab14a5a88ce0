// Stand-in for the Baidu map SDK (not served by any registry): nothing is drawn; the map status
// and the markers added are only held as set.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private MapStatus mapStatus;
    final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();

    BaiduMap(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }

    /** The status the map was made with or last set to, or null when none was given. */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }
}
