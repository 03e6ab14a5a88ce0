/*
 * Fills a grid with one text cell per LevelEntity. Each cell is inflated once and reused through a
 * holder kept in the view's tag.
 */
package com.quameto.ui.adatpers.dealer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.newcar.KeyValueBean;
import com.quameto.kmer.R;

import java.util.List;

/**
 * Grid of key/value choices (car level, price range); each cell shows the value text.
 */
public class KeyValueGridAdapter extends BaseAdapter {

    private Context context;
    private List<KeyValueBean.LevelEntity> items;

    public KeyValueGridAdapter(Context context, List<KeyValueBean.LevelEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder holder;
        if (convertView == null) {
            // The holder caches the label found in the inflated layout, so reused cells skip
            // findViewById.
            holder = new TextHolder(this);
            convertView = View.inflate(context, R.layout.item_newcar_findcar_grid_text, null);
            holder.label = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries the holder attached in the branch above.
            holder = (TextHolder) convertView.getTag();
        }
        // Set on every call, because a reused cell still shows the text of the position it last
        // displayed.
        holder.label.setText(items.get(position).getValue());
        return convertView;
    }
}
