/*
 * Grid item handler that opens the action of the tapped car brand.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.CarBrand;
import com.quameto.bean.CarBrandList;
import com.quameto.util.ActionRouter;

class CarBrandItemClickListener implements AdapterView.OnItemClickListener {
    final CarBrandGridFragment fragment;
    final CarBrandList brandList;

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The tap position is used directly as the index into the brand list captured at
        // construction, so grid cells must follow list order with no extra leading cells.
        CarBrand carbrand = (CarBrand)brandList.getBrandlist().get(i);
        ActionRouter.openAction(fragment.mContext, carbrand.getAction());
    }

    CarBrandItemClickListener(CarBrandGridFragment fragment, CarBrandList brandList) {
        this.fragment = fragment;
        this.brandList = brandList;
    }

}
