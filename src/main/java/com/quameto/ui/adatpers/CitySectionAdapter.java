/*
 * Feeds a sectioned city list: each key of an ordered map becomes a header, and its list of cities
 * becomes the rows under it. A map has no positional access, so every lookup walks the entries
 * with a counter until it reaches the requested section index. The LinkedHashMap's insertion order
 * is what makes index n mean the nth key. Header and row views both reuse CitySectionHolder, each
 * with its own layout.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.bean.City;
import com.quameto.kmer.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CitySectionAdapter extends SectionedBaseAdapter {

    private Context                        context;
    /**
     * Iteration order of this map defines the section numbering, so entries must keep their
     * insertion order.
     */
    private LinkedHashMap<String, List<City>> sections;

    public CitySectionAdapter(Context context, LinkedHashMap<String, List<City>> sections) {
        this.sections = sections;
        this.context = context;
    }

    @Override
    public int getSectionCount() {

        return sections.size();
    }

    /**
     * Walks the entries linearly. With A holding 3 cities and B holding 5, section 1 returns 5. A
     * section past the last key returns -1.
     */
    @Override
    public int getItemCountInSection(int section) {

        int index =0;
        for (Map.Entry<String, List<City>> entry : sections.entrySet()) {
            if(index == section){
                return entry.getValue().size();
            }
            index ++;
        }
        return -1;
    }

    @Override
    public View getItemView(int section, int position, View convert, ViewGroup parent) {

        CitySectionHolder holder;
        if (convert == null) {
            holder = new CitySectionHolder(this);
            convert = LayoutInflater.from(context).inflate(R.layout.school_item, null);
            holder.label = (TextView) convert.findViewById(R.id.tvoninfo);
            convert.setTag(holder);
        } else {
            holder = (CitySectionHolder) convert.getTag();
        }

        // If the section is past the last key, the loop ends without setting text, so a recycled
        // label keeps its old value.
        int index =0;
        for (Map.Entry<String, List<City>> entry : sections.entrySet()) {
            if(index == section){
                City city = entry.getValue().get(position);
                holder.label.setText(city.getName());
                break;
            }
            index ++;
        }
        return convert;
    }

    @Override
    public View getGroupView(int section, View convert, ViewGroup parent) {

        CitySectionHolder holder;
        if (convert == null) {
            holder = new CitySectionHolder(this);
            convert = LayoutInflater.from(context).inflate(R.layout.item_pinner_header, null);
            holder.label = (TextView) convert.findViewById(R.id.sort_letter);
            convert.setTag(holder);
        } else {
            holder = (CitySectionHolder) convert.getTag();
        }

        // The map key itself becomes the header text.
        int index =0;
        for (Map.Entry<String, List<City>> entry : sections.entrySet()) {
            if(index == section){
                holder.label.setText(entry.getKey());
                break;
            }
            index ++;
        }
        return convert;
    }

    /**
     * Returns the City at the position, or the boxed Integer -1 when the section is past the last
     * key. Callers must check the type before casting.
     */
    @Override
    public Object getRowItem(int section, int position) {

        int index =0;
        for (Map.Entry<String, List<City>> entry : sections.entrySet()){
            if(index == section){
                return entry.getValue().get(position);
            }
            index ++;
        }
        return -1;

    }


    /**
     * Starts from the position and adds each section's size plus one, up to and including the
     * target section. Example: with sizes 3 and 5, section 1 and position 2 give 2+4=6, then
     * 6+6=12, so 12 is returned. A section past the last key returns -1.
     */
    @Override
    public long getRowItemId(int section, int position) {

        int q=position;
        int index =0;
        for (Map.Entry<String, List<City>> entry : sections.entrySet()){
            q = q + entry.getValue().size() + 1;
            if(index==section){
                return q;
            }
            index ++;
        }
        return -1;
    }
}
