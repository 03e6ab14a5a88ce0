/*
 * Shows a list of cities by name, one school_item row each, and recycles rows through a
 * SchoolHolder kept in each view's tag.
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

import java.util.List;

public class SchoolAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * Unlike the other adapters, getCount here reads this list without a null check, so it must
     * never be null once the list is shown.
     */
    private List<City> cities = null;

    public SchoolAdapter2(Context context, List<City> list) {
        this.context = context;
        this.cities = list;
    }

    /**
     * Swaps the reference instead of copying, so the adapter afterwards reads the caller's list
     * directly.
     */
    public void setCities(List<City> list) {
        this.cities = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convert, ViewGroup parent) {
        SchoolHolder holder = null;
        if (convert == null) {
            holder = new SchoolHolder();
            convert = LayoutInflater.from(context).inflate(R.layout.school_item, null);
            holder.nameView = (TextView) convert.findViewById(R.id.tvoninfo);
            convert.setTag(holder);
        } else {
            holder = (SchoolHolder) convert.getTag();
        }

        holder.nameView.setText(cities.get(position).getName());
        return convert;
    }
}
