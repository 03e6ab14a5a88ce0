// Stand-in for the Baidu map search SDK (not served by any registry): a reverse geocode result
// that found nothing (no location, no address).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeResult {

    ReverseGeoCodeResult() {
    }

    public LatLng getLocation() {
        return null;
    }

    public String getAddress() {
        return null;
    }
}
