/*
 * Shows car brands from a list fixed at construction, each as an icon with a name. getView
 * inflates a row only when none is recycled and keeps its views in a BrandHolder tag; bindView
 * then fills them from the brand at that position.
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

public class BrandAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null, because getCount and getItem use it directly.
     */
    private List<CarBrandAllListEntity> brands;

    public BrandAdapter(Context context, List<CarBrandAllListEntity> brands) {
        super();
        this.context = context;
        this.brands = brands;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandHolder holder = null;

        if (convertView == null) {
            holder = new BrandHolder(this);

            // Inflated with no parent, so the layout params on the XML root are not applied.
            convertView = View.inflate(context, R.layout.item_newcar_findcar_grid_brand, null);
            holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.brand_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.brand_name);

            convertView.setTag(holder);
        } else {
            holder = (BrandHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    /**
     * 设置对应在特定位置项的视图
     *
     * @param holder
     * @param position
     */
    private void bindView(BrandHolder holder, int position) {
        CarBrandAllListEntity data = brands.get(position);
        holder.nameView.setText(data.getName());
        // The icon string is parsed into a Uri for the image view to load.
        holder.iconView.setImageURI(Uri.parse(data.getIcon()));
    }
}
