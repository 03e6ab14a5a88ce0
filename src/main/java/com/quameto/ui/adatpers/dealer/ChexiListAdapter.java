/*
 * Flattens groups of car series into one list in which each group starts with a header row
 * followed by its series rows. The constructor builds this layout once. clists holds null at
 * header positions and the series entry elsewhere, positionToGroup maps each header position to
 * its group index, and itemCount counts all rows. getItemViewType tells headers from series rows
 * by that map, and getView inflates and binds the matching layout.
 */
package com.quameto.ui.adatpers.dealer;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.newcar.CarBrandAllListEntity;
import com.quameto.bean.newcar.CarBrandRight;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChexiListAdapter extends BaseAdapter{

    /**
     * Total rows, headers included; fixed once the constructor finishes.
     */
    private int itemCount = 0;

    private List<CarBrandRight.ListEntity> brandGroups;
    private Map<Integer, Integer> positionToGroup;
    private List<CarBrandRight.ListEntity.ClistEntity> clists;

    Context context;

    CarBrandAllListEntity brand;

    public ChexiListAdapter(Context context, List<CarBrandRight.ListEntity> brandGroups, CarBrandAllListEntity brand) {
        this.context = context;
        this.brandGroups = brandGroups;
        this.brand = brand;
        clists = new ArrayList<>();
        positionToGroup = new HashMap<>();
        // Example: groups of 3 and 2 series give headers at 0 and 4, series at 1–3 and 5–6, and
        // itemCount 7.
        for (int i = 0; i < brandGroups.size(); i++) {
            positionToGroup.put(itemCount, i);
            clists.add(null);
            for (int j = 0; j < brandGroups.get(i).getClist().size(); j++) {
                clists.add(brandGroups.get(i).getClist().get(j));
                itemCount++;
            }
            // Counts the group's header row, whose position was recorded before its series were
            // counted.
            itemCount++;
        }
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Linear scan of the header map; any position that is not a header key is a series row.
        for (Map.Entry<Integer, Integer> entry : positionToGroup.entrySet()) {
            if (entry.getKey() == position) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 0) {
            SectionHeaderViewHolder holder;
            if( convertView == null) {
                holder = new SectionHeaderViewHolder(this);
                convertView = View.inflate(context, R.layout.item_newcar_pinner_header, null);
                holder.titleText = (TextView) convertView.findViewById(R.id.sort_letter);
                convertView.setTag(holder);
            } else {
                holder = (SectionHeaderViewHolder) convertView.getTag();
            }
            // Header text is the group's firm name, read from brandGroups at bind time.
            holder.titleText.setText(brandGroups.get(positionToGroup.get(position)).getFirmName());
        } else {
            ChexiListViewHolder holder;
            if (convertView == null) {
                holder = new ChexiListViewHolder(this);
                convertView = View.inflate(context, R.layout.item_newcar_drawerlist, null);
                holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.car_icon);
                holder.nameText = (TextView) convertView.findViewById(R.id.car_name);
                holder.priceText = (TextView) convertView.findViewById(R.id.car_price);
                convertView.setTag(holder);
            } else {
                holder = (ChexiListViewHolder) convertView.getTag();
            }
            // Non-null here, because header positions never reach this branch.
            CarBrandRight.ListEntity.ClistEntity entity = clists.get(position);
            holder.nameText.setText(entity.getName());
            holder.priceText.setText(entity.getPriceRange());
            holder.icon.setImageURI(Uri.parse(entity.getIcon()));
            // A new listener is attached on every bind, so a tap opens the series now shown rather
            // than one from an earlier binding of this view.
            convertView.setOnClickListener(new ChexiItemClickListener(this, entity));
        }
        return convertView;
    }

}
