/*
 * Handles a city tap in CityPopupWindow. It saves the chosen city's province id, id and name to
 * UserPrefs, notifies CityFilterManager, and then closes the popup.
 */
package com.quameto.ui.views;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.City;
import com.quameto.dao.database.UserPrefs;
import com.quameto.location.CityFilterManager;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityPopupWindow owner;

    CityItemClickListener(CityPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {

        // arg2 is the tapped row and indexes owner.cities directly, so that list must line up with
        // the adapter's rows.
        final City city = owner.cities.get(arg2);

        // 设置地区省份Id
        UserPrefs
                .setFilterCityProId(owner.context, city.getProid());

        // 设置地区城市ID
        UserPrefs.setFilterCityId(owner.context, city.getId());

        // 设置地区名称
        UserPrefs.setFilterCityName(owner.context,
                city.getName());

        // The preferences are written before this notification, so a listener that reads UserPrefs
        // gets the new city.
        CityFilterManager.getInstance().notifyCityChanged(
                city);

        owner.dismiss();
    }
}
