/*
 * Lists self-study exam cities, one name per row: setCities copies the given list into the
 * adapter's own and refreshes, and getView writes the city name at that position into a recycled
 * or newly inflated row.
 */
package com.quameto.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.mvp.model.bean.SelfExamCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 自学直考的城市列表, 每行一个城市名
 */
public class CityListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<SelfExamCity.City> mCities = new ArrayList<>();

    public CityListAdapter(Context context) {
        mContext = context;
    }

    public void setCities(List<SelfExamCity.City> cities) {
        mCities.clear();
        mCities.addAll(cities);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public Object getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated without a parent only when no view is passed in; the text is set on
        // every call so reused rows show the right city.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_city_filter, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_filter_city)).setText(mCities.get(position).name);
        return convertView;
    }
}
