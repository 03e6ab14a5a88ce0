/*
 * Shows the country list as a three-column grid loaded through the login service of the app's user
 * manager. On the first response it builds the adapter and attaches a click listener that gets
 * this fragment and the full list; later responses reach only the base class.
 */
package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.App;
import com.quameto.bean.CountryList;
import com.quameto.b.request.Request;
import com.quameto.b.request2.ActionInfo;
import com.quameto.ui.adatpers.BiaozhiGridAdapter;

public class CountryListFragment extends AbsBiaozhiGridFragment<CountryList> {

    @Override
    protected Request<CountryList, ActionInfo> getNetWorkModel(Context context) {
        return App.getInstance().getUserManager().getLoginService();
    }

    @Override
    public void onReceiveData(CountryList array) {
        super.onReceiveData(array);
        if (mGridAdapter == null) {
            mGridAdapter = new BiaozhiGridAdapter(mContext, array.getCountrylist(), 1);
            mGridView.setNumColumns(3);
            mGridView.setAdapter(mGridAdapter);
            mGridView.setOnItemClickListener(new CountryItemClickListener(this, array));
        }
    }
}
