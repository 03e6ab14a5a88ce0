// Stand-in for the RongCloud IM SDK (not served by any registry): a location message, holding
// the point it was made with (nothing sends it).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {
    private final double lat;
    private final double lng;

    private LocationMessage(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        // Drops poi and imgUri, unlike the SDK.
        return new LocationMessage(lat, lng);
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
