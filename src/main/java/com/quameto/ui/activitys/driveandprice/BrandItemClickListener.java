/*
 * Sends taps on child rows of the brand list to SelectCarBrand. It looks up the row object in that
 * screen's mBrandListAdapter by group and child position and passes it to onCarItemClick.
 */
package com.quameto.ui.activitys.driveandprice;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.newcar.CarBrandAllListEntity;
import com.quameto.ui.views.PinnedHeaderItemClickListener;

class BrandItemClickListener extends PinnedHeaderItemClickListener {
    final SelectCarBrand brand;
     /*package*/ BrandItemClickListener(SelectCarBrand brand) {
        this.brand = brand;
    }

    /**
     * The cast assumes every child in the brand adapter is a CarBrandAllListEntity; any other
     * type throws ClassCastException.
     */
    @Override
    public void onChildItemClick(AdapterView<?> parent, View v,
            int groupPosition, int childPosition, long id) {
        // The lookup reads the adapter at tap time, so it reflects whatever data the adapter holds
        // then.
        CarBrandAllListEntity carBrand = (CarBrandAllListEntity) brand.mBrandListAdapter
                .getRowItem(groupPosition, childPosition);
        brand.onCarItemClick(carBrand);
    }

    /**
     * Taps on group header rows have no effect.
     */
    @Override
    public void onGroupItemClick(AdapterView<?> parent, View v,
            int groupPosition, long id) {
    }
}
