/*
 * Feeds a grid with one cell per car brand from the supplied list, showing the brand name and
 * loading its icon from a URI. getView inflates a cell only when no recycled view is offered, and
 * caches the found child views in a BrandGridViewHolder stored as the view's tag. bindView then
 * fills that holder from the list entry at the position.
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
import com.quameto.kmer.R;

import java.util.List;

/**
 * 品牌gridView的adapter
 */
public class BrandGridAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and bindView read it at call time, so changes appear
     * once the grid refreshes.
     */
    private List<CarBrandAllListEntity> brands;
    private Context context;

    public BrandGridAdapter(Context context, List<CarBrandAllListEntity> brands) {
        this.brands = brands;
        this.context = context;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the brand.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandGridViewHolder holder;
        if(convertView == null) {
            holder = new BrandGridViewHolder(this);
            convertView = View.inflate(context, R.layout.item_newcar_grid_brand, null);
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.brand_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.brand_name);
            convertView.setTag(holder);
        } else {
            holder = (BrandGridViewHolder) convertView.getTag();
        }

        bindView(holder, position);
        return convertView;
    }


    /**
     * Sets both name and icon on every call, so a recycled cell never keeps the previous brand's
     * content.
     */
    private void bindView(BrandGridViewHolder holder, int position) {
        CarBrandAllListEntity entity = brands.get(position);
        holder.nameText.setText(entity.getName());
        holder.icon.setImageURI(Uri.parse(entity.getIcon()));
    }
}
