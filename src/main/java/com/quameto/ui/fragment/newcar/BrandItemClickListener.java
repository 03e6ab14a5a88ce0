/*
 * Sends a tap on the hot-brand grid to CarTypeFragment.onBrandClick, using the tapped position as
 * an index into the fragment's mHotList.
 */
package com.quameto.ui.fragment.newcar;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.newcar.CarBrandAllListEntity;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final CarTypeFragment brandFragment;

    BrandItemClickListener(CarTypeFragment carTypeFragment) {
        this.brandFragment = carTypeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexing mHotList by position works because the grid's BrandGridAdapter is built over
        // this same list in CarTypeFragment.onCreate.
        CarBrandAllListEntity brandEntity = brandFragment.mHotList.get(position);
        brandFragment.onBrandClick(brandEntity);
    }
}
