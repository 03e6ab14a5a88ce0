/*
 * Lists filter options by name and highlights one chosen row. setSelected records the chosen index
 * and refreshes. getView paints the chosen row one color and every other row another, so a
 * recycled row never keeps a stale highlight.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.bean.Pro;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

public class ProFilterAdapter extends BaseAdapter {

    private List<Pro> pros = new ArrayList<Pro>();

    private int selectedIndex ;

    /**
     * Until setSelected is first called, no row is highlighted, even though selectedIndex defaults
     * to 0.
     */
    private boolean filterSelected = false ;

    private Context context ;

    public ProFilterAdapter(Context context, List<Pro> pros) {
        this.pros = pros ;
        this.context = context ;
    }

    public void setSelected(int index) {
        this.filterSelected = true ;
        this.selectedIndex = index ;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == pros ? 0 : pros.size() ;
    }

    @Override
    public Object getItem(int position) {
        // A null or empty list yields null.
        if (null == pros || 0 >= pros.size()) {
            return null ;
        }

        return pros.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Pro pro = pros.get(position) ;

        ProFilterViewHolder holder = null ;

        if (null == convertView) {
            holder = new ProFilterViewHolder(this) ;

            convertView = LayoutInflater.from(context).inflate(R.layout.item_pro_filter, null) ;
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_filter_pro);
            holder.container = (LinearLayout) convertView.findViewById(R.id.llyt_item_filter_pro);

            convertView.setTag(holder) ;
        } else {
            holder = (ProFilterViewHolder) convertView.getTag() ;
        }

        // Example: with 3 rows and setSelected(1), only position 1 takes the city-filter color,
        // while positions 0 and 2 take the pro-filter color.
        if (selectedIndex == position && filterSelected) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.bg_city_filter_item_default));
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.bg_pro_filter_item_default));
        }

        holder.nameView.setText(pro.name);

        return convertView;
    }

}
