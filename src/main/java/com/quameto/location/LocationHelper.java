/*
 * Starts a Baidu LocationClient on request and holds the latest coordinates. Its package-level
 * fields are shared with BaiduLocationListener, which fills latitude and longitude and stops the
 * client. The helper is a lazily created singleton that keeps the Context from its first
 * getInstance call.
 */
package com.quameto.location;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    Context context;
    LocationClient locationClient;
    String latitude;
    String longitude;
    private BaiduLocationListener locationListener;
    private static LocationHelper instance;

    private LocationHelper(Context context) {
        this.context = context;
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    /**
     * Each call replaces locationClient and locationListener with new objects, so the listener
     * stops whichever client was created last.
     */
    public void startLocation() {
        this.locationClient = new LocationClient(this.context);
        this.locationListener = new BaiduLocationListener(this);
        this.locationClient.registerLocationListener(this.locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("");
        option.setIsNeedAddress(true);
        this.locationClient.setLocOption(option);
        // Results arrive later, through BaiduLocationListener.onReceiveLocation.
        this.locationClient.start();
    }
}
