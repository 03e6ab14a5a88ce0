/*
 * Adapts a list of BiaozhiCategoryItem to category rows, each with a title, a count and up to four
 * images. The style given at construction picks one of two row layouts. Views are looked up once
 * for each new row and kept in a BiaozhiCategoryViewHolder on the row's tag.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.BiaozhiCategoryItem;
import com.quameto.kmer.R;

import java.util.List;

public class BiaozhiCategoryAdapter extends BaseAdapter {

    private List<BiaozhiCategoryItem> items;

    private Context context;

    /**
     * 0 selects item_biaozhi_catecory and any other value selects item_biaozhi_catecory2, for
     * every row of this adapter.
     */
    int style = 0;

    public BiaozhiCategoryAdapter(Context context, List<BiaozhiCategoryItem> items, int style) {
        this.context = context;
        this.items = items;
        this.style = style;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so no row is built.
        return items != null ? items.size() : 0;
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
        BiaozhiCategoryViewHolder holder;
        if (convertView == null) {
            holder = new BiaozhiCategoryViewHolder(this);
            // The style only matters when a row is inflated; reused rows already carry the layout
            // picked for this adapter.
            convertView = LayoutInflater.from(context).inflate(style == 0 ? R.layout.item_biaozhi_catecory : R.layout.item_biaozhi_catecory2, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_biaozhi_category_name);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_biaozhi_category_count);
            holder.image1 = (SimpleDraweeView) convertView.findViewById(R.id.iv_biaozhi_1);
            holder.image2 = (SimpleDraweeView) convertView.findViewById(R.id.iv_biaozhi_2);
            holder.image3 = (SimpleDraweeView) convertView.findViewById(R.id.iv_biaozhi_3);
            holder.image4 = (SimpleDraweeView) convertView.findViewById(R.id.iv_biaozhi_4);
            convertView.setTag(holder);
        } else {
            holder = (BiaozhiCategoryViewHolder) convertView.getTag();
        }

        BiaozhiCategoryItem item = items.get(position);
        holder.nameText.setText(item.getTitle());
        holder.countText.setText(item.getCount());
        // The first image is set without a null check, so both layouts must contain iv_biaozhi_1.
        holder.image1.setImageURI(Uri.parse(item.getIconurl1()));
        // Images two to four are skipped when findViewById found no such view, so a layout may
        // carry fewer than four images.
        if (holder.image2 != null) {
            holder.image2.setImageURI(Uri.parse(item.getIconurl2()));
        }
        if (holder.image3 != null) {
            holder.image3.setImageURI(Uri.parse(item.getIconurl3()));
        }
        if (holder.image4 != null) {
            holder.image4.setImageURI(Uri.parse(item.getIconurl4()));
        }
        // Each bind logs all four URLs at info level under the sample_user tag.
        Log.i("sample_user","url 1 = " + item.getIconurl1());
        Log.i("sample_user","url 2 = " + item.getIconurl2());
        Log.i("sample_user","url 3 = " + item.getIconurl3());
        Log.i("sample_user","url 4 = " + item.getIconurl4());

        return convertView;
    }
}
