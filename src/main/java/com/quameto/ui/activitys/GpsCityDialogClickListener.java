/*
 * Confirm-button handler for a dialog on the city screen, taking the same steps as a tap on the
 * located city: report the coordinates and located city id to the client log manager, build a City
 * from the activity's located fields, open its school page and record an event.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.bean.City;
import com.quameto.ui.views.dialog.OnConfirmClickListener;
import com.alnolin.clientlog.LegoLogManager;

class GpsCityDialogClickListener implements OnConfirmClickListener {
    private final SetCityActivity activity;

    GpsCityDialogClickListener(SetCityActivity activity) {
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
