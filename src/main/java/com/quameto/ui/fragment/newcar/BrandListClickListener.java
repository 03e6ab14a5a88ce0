/*
 * Handles taps on the pinned-header brand list. Taps on letter headers do nothing. A tap on a
 * brand row resolves that row's entity and starts the series lookup through
 * CarTypeFragment.onBrandClick.
 */
package com.quameto.ui.fragment.newcar;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.newcar.CarBrandAllListEntity;
import com.quameto.ui.views.PinnedHeaderItemClickListener;

class BrandListClickListener extends PinnedHeaderItemClickListener {

    final CarTypeFragment brandFragment;

    BrandListClickListener(CarTypeFragment brandFragment) {
        this.brandFragment = brandFragment;
    }

    @Override
    public void onGroupItemClick(AdapterView<?> parent, View view, int groupPosition, long id) {
    }

    @Override
    public void onChildItemClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id) {
        // The row is resolved by group and child position through the adapter, because the rows
        // are grouped by sort letter rather than held in one flat list.
        CarBrandAllListEntity brandEntity = (CarBrandAllListEntity) brandFragment.mBrandListAdapter.getRowItem(groupPosition, childPosition);
        brandFragment.onBrandClick(brandEntity);
    }
}
