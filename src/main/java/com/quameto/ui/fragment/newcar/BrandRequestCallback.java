/*
 * Receives the series response for one tapped brand. finishUpdate casts the result to
 * CarBrandRight and shows it in the fragment's right-hand drawer. Both error paths only show a
 * toast.
 */
package com.quameto.ui.fragment.newcar;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.quameto.bean.newcar.CarBrandAllListEntity;
import com.quameto.bean.newcar.CarBrandRight;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.dealer.ChexiListAdapter;
import com.dortefen.android.lib.commons.ToastUtil;

class BrandRequestCallback implements ResponseCallback {

    final CarTypeFragment brandFragment;
    final CarBrandAllListEntity brandEntity;

    BrandRequestCallback(CarTypeFragment carTypeFragment, CarBrandAllListEntity _brandEntity) {
        this.brandFragment = carTypeFragment;
        brandEntity = _brandEntity;
    }

    /**
     * A null list only shows the no-series toast. An empty but non-null list still takes the
     * drawer branch and shows no rows.
     */
    public void showCarSeries(CarBrandRight brandRight) {
        if (brandRight.getList() == null) {
            ToastUtil.show(brandFragment.mContext, "该品牌暂无车系");
        } else {
            brandFragment.toggleDrawer();
            // mListEntities is refilled in place, then a fresh ChexiListAdapter is built around it
            // with the tapped brand and set on mCarList.
            brandFragment.mListEntities.clear();
            brandFragment.mListEntities.addAll(brandRight.getList());
            brandFragment.mDrawerAdapter = new ChexiListAdapter(brandFragment.mContext, brandFragment.mListEntities, brandEntity);
            brandFragment.mCarList.setAdapter(brandFragment.mDrawerAdapter);
        }
    }

    /**
     * A message reported by the server is shown as it is; a Volley failure in the overload below
     * shows a fixed string resource.
     */
    @Override
    public void onError(String errormsg) {
        ToastUtil.show(brandFragment.mContext, errormsg);
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(brandFragment.mContext, R.string.baoguo_network_error);
    }

    @Override
    public void finishUpdate(Object object) {
        showCarSeries((CarBrandRight) object);
    }
}
