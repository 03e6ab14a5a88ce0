/*
 * Lists city names for filtering. Each row inflates item_city_filter once and is then reused
 * through a CityFilterHolder kept in its tag. replaceCities swaps the contents in place and
 * refreshes the list.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.City;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

public class CityFilterAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor overwrites this empty ArrayList, so the list in use is the caller's.
     */
    private List<City> cities = new ArrayList<>();

    public CityFilterAdapter(Context context, List<City> cities) {
        this.cities = cities;
        this.context = context;
    }

    /**
     * Works on the caller's list in place, so that list must be modifiable. Passing the same list
     * would clear it before copying and leave it empty.
     */
    public void replaceCities(List<City> cities) {
        this.cities.clear();
        this.cities.addAll(cities);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list; any other out-of-range position still throws from
        // get.
        return cities != null && cities.size() > 0 ? cities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convert, ViewGroup parent) {
        CityFilterHolder holder;
        City city = cities.get(position);
        if (convert == null) {
            holder = new CityFilterHolder(this);
            convert = LayoutInflater.from(context).inflate(R.layout.item_city_filter, null);
            holder.cityName = (TextView) convert.findViewById(R.id.tv_filter_city);
            convert.setTag(holder);
        } else {
            holder = (CityFilterHolder) convert.getTag();
        }
        holder.cityName.setText(city.getName());
        return convert;
    }
}
