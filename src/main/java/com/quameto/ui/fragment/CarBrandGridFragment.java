/*
 * Shows the car brands of one country, fixed at construction, as a three-column grid loaded
 * through the account service of the app's user manager. The grid base class gets its request
 * model and query from the two overrides below, and the grid is wired up only on the first
 * response.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quameto.App;
import com.quameto.bean.CarBrandList;
import com.quameto.b.request.Request;
import com.quameto.b.request2.ActionInfo;
import com.quameto.ui.adatpers.BiaozhiGridAdapter;

@SuppressLint("ValidFragment")
public class CarBrandGridFragment extends AbsBiaozhiGridFragment<CarBrandList> {

    private int mCountryId;
    private ActionInfo mParams;

    public CarBrandGridFragment(int countryId) {
        super();
        mCountryId = countryId;
    }

    @Override
    protected Request<CarBrandList, ActionInfo> getNetWorkModel(Context context) {
        return App.getInstance().getUserManager().getAccountService();
    }

    @Override
    protected ActionInfo getParams() {
        // A new query is built on each call, always asking for page 1 with up to 100 brands of the
        // stored country.
        mParams = new ActionInfo();
        mParams.setCountryId(mCountryId + "");
        mParams.setPageIndex("1");
        mParams.setPageSize("100");
        return mParams;
    }


    @Override
    public void onReceiveData(CarBrandList array) {
        super.onReceiveData(array);
        // The adapter and click listener are set only once, so later responses reach the base
        // class but leave the grid as it is.
        if (mGridAdapter == null) {
            mGridAdapter = new BiaozhiGridAdapter(mContext, array.getBrandlist(), 2);
            mGridView.setNumColumns(3);
            mGridView.setAdapter(mGridAdapter);
            mGridView.setOnItemClickListener(new CarBrandItemClickListener(this, array));
        }
    }
}
