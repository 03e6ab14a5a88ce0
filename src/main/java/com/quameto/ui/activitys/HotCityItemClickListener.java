/*
 * Opens the school page for a tapped hot city and logs a statistics event.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.City;

class HotCityItemClickListener
    implements android.widget.AdapterView.OnItemClickListener {

    final SetCityActivity activity;

    HotCityItemClickListener(SetCityActivity setcityactivity)
    {
        activity = setcityactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Position i indexes hotcitys directly, so the grid must show that list in the same order.
        activity.GoJxPage((City)activity.hotcitys.get(i));
        activity.writeToStatistical("HomeActivity_jiaxiao_remenchengshi ", false);
    }
}
