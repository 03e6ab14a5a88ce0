/*
 * Presents brands grouped under section titles, for any item type that implements BrandItem.
 * Sections come from a LinkedHashMap, whose insertion order makes section index i the i-th key.
 * Every lookup walks the entries counting up to that index, so cost grows with the section number.
 * getGroupView shows the key as the header, and getItemView fills a row from the matching list.
 */
package com.quameto.ui.adatpers.dealer;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.util.TextHelper;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.SectionedBaseAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BrandListAdapter <T extends BrandItem> extends SectionedBaseAdapter {
    private Context context;
    /**
     * Keys are the header titles and values the rows under each; held by reference, not copied.
     */
    private LinkedHashMap<String, List<T>> sections;

    public BrandListAdapter(Context context, LinkedHashMap<String, List<T>> sections) {
        this.context = context;
        this.sections = sections;
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getItemCountInSection(int section) {
        int i = 0;
        for (Map.Entry<String, List<T>> entry : sections.entrySet()) {
            if (i == section) {
                return entry.getValue().size();
            }
            i++;
        }
        return -1;
    }

    @Override
    public Object getRowItem(int section, int position) {
        int i = 0;
        for (Map.Entry<String, List<T>> entry : sections.entrySet()) {
            if (i == section) {
                return entry.getValue().get(position);
            }
            i++;
        }
        // Reached only for an out-of-range section; -1 is returned boxed as an Integer, not as a
        // T.
        return -1;
    }

    @Override
    public long getRowItemId(int section, int position) {
        int i = 0;
        for (Map.Entry<String, List<T>> entry : sections.entrySet()) {
            position += entry.getValue().size() + 1;
            if (i == section) {
                return position;
            }
            i++;
        }
        return -1;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        BrandListViewHolder holder;
        if (convertView == null) {
            holder = new BrandListViewHolder(this);
            // Inflated without a parent, so the row root gets no layout params from the XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_newcar_brand_list, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.brand_name);
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.brand_icon);
            holder.divider = convertView.findViewById(R.id.divider_line);
            convertView.setTag(holder);
        } else {
            holder = (BrandListViewHolder) convertView.getTag();
        }
        int i = 0;
        for (Map.Entry<String, List<T>> entry : sections.entrySet()) {
            if (i == section) {
                BrandItem item = entry.getValue().get(position);
                String tname = item.getTName();
                // The name is written only when TextHelper.isBlank reports it non-blank.
                if (!TextHelper.isBlank(tname)) {
                    holder.nameText.setText(tname);
                }
                String icon = item.getTIcon();
                // The icon is hidden when blank and shown again otherwise, so a recycled row
                // displays its icon.
                if (!TextHelper.isBlank(icon)) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setImageURI(Uri.parse(icon));
                } else {
                    holder.icon.setVisibility(View.GONE);
                }
                // The last row of a section hides its divider but keeps its space; for example, in
                // a three-item section only position 2 is INVISIBLE.
                if (position == entry.getValue().size() - 1) {
                    holder.divider.setVisibility(View.INVISIBLE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
                break;
            }
            i++;
        }
        return convertView;
    }

    @Override
    public View getGroupView(int section, View convertView, ViewGroup parent) {
        BrandListViewHolder holder;
        if (convertView == null) {
            holder = new BrandListViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pinner_header, null);
            // Header rows reuse BrandListViewHolder but set only nameText; icon and divider stay
            // null.
            holder.nameText = (TextView) convertView.findViewById(R.id.sort_letter);
            convertView.setTag(holder);
        } else {
            holder = (BrandListViewHolder) convertView.getTag();
        }
        int i = 0;
        for (Map.Entry<String, List<T>> entry : sections.entrySet()) {
            if (i == section) {
                // The section key itself becomes the header text.
                holder.nameText.setText(entry.getKey());
                break;
            }
            i++;
        }
        return convertView;
    }


}
