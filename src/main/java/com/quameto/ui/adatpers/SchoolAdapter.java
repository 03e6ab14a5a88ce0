/*
 * Lists schools by name in a ListView and implements SectionIndexer so a letter index can jump to
 * the first school under a letter. Sections are plain character codes taken from each school's
 * pinyin, and no section array is provided.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quameto.bean.School;
import com.quameto.kmer.R;

import java.util.List;

public class SchoolAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private List<School> schools = null;

    public SchoolAdapter(Context context, List<School> schools) {
        this.context = context;
        this.schools = schools;
    }

    public void setSchools(List<School> schools) {
        this.schools = schools;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null, since it is read here without a check.
        return this.schools.size();
    }

    @Override
    public Object getItem(int position) {
        return schools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getPositionForSection(int section) {
        // Linear scan: for section 'B' (66) it returns the first school whose uppercased pinyin
        // starts with B, or -1 if none does; every pinyin must be non-empty.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = schools.get(i).getPinyin();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    public int getSectionForPosition(int position) {
        School school = schools.get(position);
        // Returns the first pinyin character as it is, without uppercasing.
        return school.getPinyin().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        SchoolViewHolder holder;
        if (convertView == null) {
            holder = new SchoolViewHolder();
            // Inflates only when nothing can be recycled; a reused view brings its holder back
            // through the tag.
            view = LayoutInflater.from(context).inflate(R.layout.school_item, null);
            holder.label = (TextView) view.findViewById(R.id.tvoninfo);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SchoolViewHolder) view.getTag();
        }

        School school = schools.get(position);
        holder.label.setText(school.getName());

        return view;
    }
}
