/*
 * Lets the user pick a place to send as an IM location message. A pin stays centered over the map,
 * while the Baidu location client recenters the map on each fix. The right button reverse-geocodes
 * the map's current center. finishSelected turns the geocoded point into a static-map snapshot
 * URI, converts the coordinates from bd09 to gcj02, and hands a LocationMessage to the callback
 * that ChatDetailActivity stored in App. When there is no map status or no geocoded location,
 * onFailure is called instead.
 */
package com.quameto.mvp.activitys.rongyun;

import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quameto.App;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaiduMapActivity;

import io.rong.message.LocationMessage;

public class RongYunMapActivity extends BaiduMapActivity implements BDLocationListener {

    private FrameLayout mContainer;


    /**
     * Four %f slots, filled in finishSelected as longitude, latitude, longitude, latitude.
     */
    private String mSnapUrl = "http://api.map.baidu.com/staticimage?center=%f,%f&width=500&height=400&zoom=16&markers=%f,%f&markerStyles=m,A";
    private LocationClient mLocationClient;

    @Override
    protected void afterOnCreate() {
        super.afterOnCreate();

        mContainer = (FrameLayout) findViewById(R.id.mapContainer);

        showRight();
        setRightText("完成");
        setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapStatus status = mBaiduMap.getMapStatus();
                if (status != null) {
                    searchCity(status);
                } else {
                    App.getInstance().getLocationCallback().onFailure("定位失败!");
                }

                // The screen closes without waiting; the reverse-geocode listener reports to the
                // stored callback later.
                finish();
            }
        });



        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.map_icon);

        // The centered gravity keeps the pin over the map target that searchCity reads.
        mContainer .addView(img, layoutParams);

        startBDLocation();
    }

    @Override
    protected void setMarkerView() {

    }

    private void finishSelected(final double lat, final double lng, String desc) {
        // The snapshot uses the unconverted coordinates, while the message gets the converted
        // ones. Example: lat 30.5 and lng 114.3 format as 114.300000,30.500000 for both the center
        // and the marker.
        final Uri uri = Uri.parse(String.format(mSnapUrl, lng, lat, lng, lat));

        BDLocation location = new BDLocation();
        location.setLatitude(lat);
        location.setLongitude(lng);
        RongYunMapActivity.bd09_To_Gcj02(location);

        final LocationMessage locationMessage = LocationMessage.obtain(location.getLatitude(), location.getLongitude(), desc, uri);

        App.getInstance().getLocationCallback().onSuccess(locationMessage);
        finish();


    }

    @Override
    protected String getSubTitle() {
        return "选取位置";
    }

    @Override
    public void finish() {
        // Stops location updates and detaches this listener before closing. mLocationClient is
        // created in startBDLocation, which afterOnCreate calls.
        mLocationClient.stop();;
        mLocationClient.unRegisterLocationListener(this);
        super.finish();
    }

    /**
     * 开始定位
     */
    private void startBDLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(this);
        LocationClientOption mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        // Fixes arrive in bd09ll, the same system that finishSelected converts from.
        mOption.setCoorType("bd09ll");
        mOption.setIsNeedAddress(true);
        mLocationClient.setLocOption(mOption);
        mLocationClient.start();
    }

    /**
     * Works in place: subtracts fixed offsets, moves to polar form with small sine and cosine
     * corrections to the radius and angle, then writes the point back. Example: longitude 0.0065
     * and latitude 0.006 give x = y = 0, so z = 0 and the result is 0, 0.
     */
    public static void bd09_To_Gcj02(BDLocation location) {
        double x = location.getLongitude() - 0.0065;
        double y = location.getLatitude() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double lng = z * Math.cos(theta);
        double lat = z * Math.sin(theta);
        location.setLongitude(lng);
        location.setLatitude(lat);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null fix is skipped; each fix recenters the map at zoom 16.
        if (bdLocation != null) {
            setMapViewCenter(bdLocation.getLatitude(), bdLocation.getLongitude(), 16);
        }
    }

    private void searchCity(MapStatus status) {
        GeoCoder geoCoder;
        // 获取地理编码检索实例
        geoCoder = GeoCoder.newInstance();
        ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(new LatLng(status.target.latitude, status.target.longitude));
        // 获取城市信息
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // The geocoded point and its address are sent on. A failed search may give a null
                // location here, which is reported as a failure.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getLocation() == null) {
                    App.getInstance().getLocationCallback().onFailure("定位失败!");
                    return;
                }
                finishSelected(reverseGeoCodeResult.getLocation().latitude, reverseGeoCodeResult.getLocation().longitude,
                        reverseGeoCodeResult.getAddress());

            }
        });
        geoCoder.reverseGeoCode(option);
    }
}
