/*
 * Shows a grid of BaseBiaozhiGridItem cells whose size and title source depend on a type code:
 * types 1 and 2 read a Country or CarBrand name, and type 3 reads a BiaozhiGridItem title. The
 * constructor works out the cell sizes from the screen width. getView applies those sizes when it
 * inflates a cell, then casts the item to the class its type expects.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.BaseBiaozhiGridItem;
import com.quameto.bean.BiaozhiGridItem;
import com.quameto.bean.CarBrand;
import com.quameto.bean.Country;
import com.quameto.kmer.R;

import java.util.List;

public class BiaozhiGridAdapter extends BaseAdapter {

    private int type;

    private Context context;

    private int itemWidth;

    private int itemHeight;

    private List<? extends BaseBiaozhiGridItem> items;

    public BiaozhiGridAdapter(Context context, List<? extends BaseBiaozhiGridItem> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
        // Runs after context and type are set, because computeSizes reads both.
        computeSizes();
    }

    /**
     * 计算每个条目的大小
     */
    void computeSizes(){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 1080-pixel-wide screen gives 360 by 180 for types 1 and 2 and 540 by 324 for type 3;
        // any other type leaves both sizes at 0.
        switch (type){
            case 1: // 国家
            case 2: // 品牌
                itemWidth = metrics.widthPixels/3;
                itemHeight = (int) (itemWidth * 0.5f);
                break;

            case 3:
                itemWidth = metrics.widthPixels/2;
                itemHeight = (int) (itemWidth * 0.6f);
                break;
        }
    }

    @Override
    public int getCount() {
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
        BiaozhiGridViewHolder holder;
        if (convertView == null) {
            holder = new BiaozhiGridViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_biaozhi_grid, null);
            // The cell is a square with sides of itemWidth, and the image inside it is a smaller
            // square with sides of itemHeight.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,itemWidth));
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.iv_biaozhi_grid_item);
            holder.image.getLayoutParams().height = holder.image.getLayoutParams().width = itemHeight;
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_biaozhi_grid_item);
            convertView.setTag(holder);
        } else {
            holder = (BiaozhiGridViewHolder) convertView.getTag();
        }

        BaseBiaozhiGridItem item = items.get(position);
        // Each list element must be of the class its type expects, or the cast throws
        // ClassCastException; any other type leaves the title unset.
        switch (type){
            case 2:
                CarBrand brand = (CarBrand) item;
                holder.titleText.setText(brand.getBrandname());
                break;
            case 1:
                Country country = (Country) item;
                holder.titleText.setText(country.getName());
                break;
            case 3:
                BiaozhiGridItem gridItem = (BiaozhiGridItem) item;
                holder.titleText.setText(gridItem.getTitle());
                break;
        }
        // When the URL is empty, the image is not set.
        if (!TextUtils.isEmpty(item.getImageurl())) {
            holder.image.setImageURI(Uri.parse(item.getImageurl()));
        }
        return convertView;
    }
}
