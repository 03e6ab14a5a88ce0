/*
 * Sends taps on child rows of the series list to SelectCarSeries.onCarItemClick. It fetches the
 * row from that screen's mBrandListAdapter by group and child position; group header taps do
 * nothing.
 */
package com.quameto.ui.activitys.driveandprice;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.newcar.CarBrandRight;
import com.quameto.ui.views.PinnedHeaderItemClickListener;

class SeriesItemClickListener extends PinnedHeaderItemClickListener {
    final SelectCarSeries series;

     /*package*/ SeriesItemClickListener(SelectCarSeries series) {
        this.series = series;
    }

    @Override
    public void onChildItemClick(AdapterView<?> parent, View view,
                                 int groupPosition, int childPosition, long id) {
        // The cast assumes every child row is a CarBrandRight.ListEntity.ClistEntity; any other
        // object throws ClassCastException.
        CarBrandRight.ListEntity.ClistEntity carBrand = (CarBrandRight.ListEntity.ClistEntity) series.mBrandListAdapter.getRowItem(groupPosition, childPosition);
        series.onCarItemClick(carBrand);
    }

    @Override
    public void onGroupItemClick(AdapterView<?> parent, View view,
                                 int groupPosition, long id) {
    }

}
