/*
 * Serves a fixed grid of five car-type labels. getView inflates a cell or recycles it through a
 * CarTypeHolder, and bindViewHolder writes the label for that position.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.kmer.R;

public class CarTypeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Array order is position order: getCount, getItem and bindViewHolder all index into it, so
     * positions run from 0 to 4.
     */
    private String[] carTypes = {"C1型(手动挡小车)", "C2型(自动挡小车)",
            "B1型(大型货车)", "B2型(大型货车)",
            "A1型(大型货车)"};

    public CarTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return carTypes.length;
    }

    @Override
    public Object getItem(int position) {
        return carTypes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CarTypeHolder holder;
        if (view == null) {
            holder = new CarTypeHolder(this);
            view = View.inflate(context, R.layout.car_type_grid_item, null);
            holder.label = (TextView) view.findViewById(R.id.car_type);
            view.setTag(holder);
        } else {
            holder = (CarTypeHolder) view.getTag();
        }

        bindViewHolder(position, holder);
        return view;
    }

    /**
     * Kept apart from getView so a cell can be rebound from its holder alone. A position outside
     * the array throws ArrayIndexOutOfBoundsException.
     */
    public void bindViewHolder(int position, CarTypeHolder holder) {

        holder.label.setText(carTypes[position]);
    }
}
