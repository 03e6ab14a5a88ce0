/*
 * Opens the school page for the city found by location. It reports the stored coordinates and
 * located city id to the client log manager, builds a City from the activity's located fields,
 * opens it and records a statistics event.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.bean.City;
import com.alnolin.clientlog.LegoLogManager;

class GpsCityClickListener implements View.OnClickListener {
    private final SetCityActivity activity;

    GpsCityClickListener(SetCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LegoLogManager.getInstance(activity).setLocation(
                activity.latitude, activity.longitude,
                activity.gps_cityid, "");
        City city = new City();
        city.setProname(activity.gps_proname);
        city.setId(activity.gps_cityid);
        city.setProid(activity.gps_proid);
        city.setName(activity.gps_cityname);
        activity.GoJxPage(city);
        activity.writeToStatistical("HomeActivity_jiaxiao_dingweichengshi ", false);
    }
}
