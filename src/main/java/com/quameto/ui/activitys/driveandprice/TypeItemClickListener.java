/*
 * Sends taps on child rows of the model list to SelectCarType.onCarItemClick. It reads the row
 * from that screen's mBrandListAdapter by group and child position; header taps are ignored.
 */
package com.quameto.ui.activitys.driveandprice;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.ui.views.PinnedHeaderItemClickListener;

class TypeItemClickListener extends PinnedHeaderItemClickListener {
    final SelectCarType type;

     /*package*/ TypeItemClickListener(SelectCarType type) {
        this.type = type;
    }

    @Override
    public void onChildItemClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id) {
        // The cast assumes each child row is a ChexiDetailList.CarItem; any other type throws
        // ClassCastException.
        ChexiDetailList.CarItem carBrand = (ChexiDetailList.CarItem) type.mBrandListAdapter
                .getRowItem(groupPosition, childPosition);
        type.onCarItemClick(carBrand);
    }

    @Override
    public void onGroupItemClick(AdapterView<?> parent, View v, int groupPosition, long id) {
    }
}
