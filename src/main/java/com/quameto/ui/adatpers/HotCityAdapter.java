/*
 * Lists city names, one text view per city. Each row is inflated once and recycled through a
 * HotCityViewHolder stored as the view tag.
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

public class HotCityAdapter extends BaseAdapter {

    private List<City> cities = new ArrayList<City>() ;

    private LayoutInflater inflater ;

    public HotCityAdapter(Context context, List<City> cities) {
        this.inflater = LayoutInflater.from(context) ;
        this.cities = cities ;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no views are requested.
        return null == cities ? 0 : cities.size() ;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list instead of indexing it.
        return null == cities || 0 == cities.size() ? null : cities.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        City city = cities.get(position) ;

        HotCityViewHolder holder = null ;

        if (null == convertView) {
            holder = new HotCityViewHolder() ;

            convertView = inflater.inflate(R.layout.hot_city_item, null) ;
            holder.nameView = (TextView) convertView.findViewById(R.id.textView11) ;

            // The tag lets a recycled row hand back its holder in the else branch.
            convertView.setTag(holder) ;
        } else {
            holder = (HotCityViewHolder) convertView.getTag() ;
        }

        holder.nameView.setText(city.getName());

        return convertView;
    }
}
