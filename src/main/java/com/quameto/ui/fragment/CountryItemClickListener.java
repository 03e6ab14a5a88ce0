/*
 * List item handler that opens BiaozhiGridActivity for the tapped country, passing pageType 2 with
 * the country's id and name as extras.
 */
package com.quameto.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.Country;
import com.quameto.bean.CountryList;
import com.quameto.ui.activitys.BiaozhiGridActivity;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final CountryListFragment fragment;
    final CountryList countryList;

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The position indexes getCountrylist() directly, so list rows must appear in list order.
        Country country = (Country)countryList.getCountrylist().get(i);
        Intent intent = new Intent(fragment.mContext, BiaozhiGridActivity.class);
        intent.putExtra("pageType", 2);
        intent.putExtra("countryid", country.getCountryid());
        intent.putExtra("countryname", country.getName());
        // Launching through the fragment requires it to be attached to an activity; a detached
        // fragment throws IllegalStateException.
        fragment.startActivity(intent);
    }

    CountryItemClickListener(CountryListFragment fragment, CountryList countryList) {
        this.fragment = fragment;
        this.countryList = countryList;
    }
}
