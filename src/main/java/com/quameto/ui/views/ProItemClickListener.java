/*
 * Handles a province tap in CityPopupWindow. It stores the province id and name in subtitle and
 * title, loads that province's cities, marks the row as selected, and hands owner.cities to the
 * city adapter.
 */
package com.quameto.ui.views;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.Pro;

class ProItemClickListener implements AdapterView.OnItemClickListener {
    final CityPopupWindow owner;

    ProItemClickListener(CityPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.subtitle = owner.pros.get(position).id;
        owner.title = owner.pros.get(position).name;

        owner.loadCities(owner.subtitle);
        owner.proAdapter.setSelected(position);
        owner.cityAdapter.replaceCities(owner.cities);
    }
}
