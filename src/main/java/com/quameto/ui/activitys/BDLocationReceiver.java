/*
 * Receives location fixes from the Baidu location client for the city screen. A usable fix stores
 * its coordinates as strings in the activity and in user preferences, then asks the activity to
 * resolve the city name into an id.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

public class BDLocationReceiver implements BDLocationListener {
    private final SetCityActivity activity;

    public BDLocationReceiver(SetCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix without a city name is treated like a null fix, even if it has coordinates.
        if (location != null && (location.getCity() != null)) {
            activity.latitude = location.getLatitude() +"";
            activity.longitude = location.getLongitude() + "";

            UserPrefs.setLatitude(activity.mContext, activity.latitude);
            UserPrefs.setLongitude(activity.mContext, activity.longitude);
            activity.cityNameToId(location.getCity());
        } else {
            // On failure the locate button is hidden and an error toast is shown.
            activity.tv_btn_location.setVisibility(View.GONE);
            ToastUtil.show(activity, activity.getResources().getString(
                    R.string.get_my_location_error));
        }
    }
}
