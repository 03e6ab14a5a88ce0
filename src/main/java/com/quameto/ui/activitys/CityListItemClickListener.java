/*
 * Handles taps in the pinned-header city list. A city row opens the school page for that city and
 * logs an event; a group header tap does nothing.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.City;
import com.quameto.ui.views.PinnedHeaderItemClickListener;

class CityListItemClickListener extends PinnedHeaderItemClickListener {

    final SetCityActivity activity;

    CityListItemClickListener(SetCityActivity setcityactivity)
    {
        super();
        activity = setcityactivity;
    }

    @Override
    public void onChildItemClick(AdapterView<?> adapterview, View view, int i, int j, long l)
    {
        // Section i and row j resolve the City. Its province name is filled from the province id
        // before GoJxPage, so the city is passed on with that name already set.
        City city = (City)activity.adaptercity.getRowItem(i, j);
        city.setProname(activity.GetProByCity(city.getProid()).name);
        activity.GoJxPage(city);
        activity.writeToStatistical("HomeActivity_jiaxiao_liebiaochengshi ", false);
    }

    @Override
    public void onGroupItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
    }
}
