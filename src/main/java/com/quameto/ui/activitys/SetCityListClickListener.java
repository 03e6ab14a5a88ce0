/*
 * Opens the school page for a city picked from the search results. The City comes from the results
 * adapter, and its province name is filled in by looking up its province id through the activity
 * before the page opens.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.City;

class SetCityListClickListener implements AdapterView.OnItemClickListener {
    private final SetCityActivity activity;

    SetCityListClickListener(SetCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        City cityInfo = (City) activity.mAdapterCitySearchResult.getItem(i);
        cityInfo.setProname(activity.GetProByCity(cityInfo.getProid()).name);
        activity.GoJxPage(cityInfo);
        activity.writeToStatistical("HomeActivity_jiaxiao_liebiaochengshi ", false);
    }
}
