/*
 * Feeds supporter avatar URLs into a grid. Each cell inflates item_goddess_icon once and keeps its
 * image view in a GoddessIconHolder stored on the view's tag, so recycled cells skip the lookup.
 * The list passed in is the one used, not a copy, and at most 21 icons are shown.
 */
package com.quameto.ui.fragment.examgroup;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

public class GoddessIconAdapter extends BaseAdapter {

    private List<String> icons = new ArrayList<String>();
    
    public GoddessIconAdapter(MyStudyFragment mystudyfragment, List list) {
        super();
        fragment = mystudyfragment;
        icons = list;
    }

    @Override
    public int getCount() {
        if (icons == null) {
            return 0;
        } else {
            // Caps the grid at 21 cells: 30 URLs give 21, 5 URLs give 5, and a null list gives
            // zero.
            return icons.size() <= 21 ? icons.size() : 21;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the URL at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoddessIconHolder holder;
        if (convertView == null) {
            // A new cell inflates the layout and caches its image view in a holder on the tag; a
            // recycled cell reads that holder back.
            holder = new GoddessIconHolder(this);
            convertView = View.inflate(fragment.mContext, R.layout.item_goddess_icon, null);
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.goddess_icon);
            convertView.setTag(holder);
        } else {
            holder = (GoddessIconHolder) convertView.getTag();
        }
        
        // A null or malformed URL is ignored, so a recycled cell keeps the image it showed before.
        try {
            holder.icon.setImageURI(Uri.parse(icons.get(position)));
        } catch (Exception e) {
            //do nothing
        }
        return convertView;
    }

	final MyStudyFragment fragment;
}
