/*
 * Shows a ranked list of car models, each with an icon, name, price range, level, inquiry button
 * and rank badge. getView inflates a row once and keeps a HotSaleViewHolder as its tag; bindView
 * then fills it from the entity at that position. The brand name set through setBrandName is
 * written onto each entity as it is bound. The inquiry click carries the entity, so it also
 * carries the brand.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.kmer.R;

import java.util.List;

public class HotSaleAdapter extends BaseAdapter {

    private List<HotCarType.ClistEntity> entities;

    Context context;

    /**
     * Set only in the constructor, so every row of one adapter takes the same branch in bindView.
     */
    private int mode;

    private String brandName;

    public HotSaleAdapter(Context context, List<HotCarType.ClistEntity> list, int mode){
        this.entities = list;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotSaleViewHolder holder ;
        if (null == convertView){
            holder = new HotSaleViewHolder(this);
            convertView = View.inflate(context, R.layout.item_newcar_hotsale, null);
            holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.car_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.car_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.car_price);
            holder.levelView = (TextView) convertView.findViewById(R.id.car_type);
            holder.inquiryButton = (TextView) convertView.findViewById(R.id.btn_xundijia);
            holder.rankView = (TextView) convertView.findViewById(R.id.car_paihang);

            convertView.setTag(holder);

        }else{
            holder = (HotSaleViewHolder) convertView.getTag();
        }
        bindView(holder, position);

        return convertView;
    }

    private void bindView(HotSaleViewHolder holder, final int position){
        final HotCarType.ClistEntity clistEntity = entities.get(position);
        // Runs on every bind, so a later setBrandName reaches each entity the next time its row is
        // drawn.
        clistEntity.setBrandName(brandName);
        holder.iconView.setImageURI(Uri.parse(clistEntity.getIcon()));
        holder.nameView.setText(clistEntity.getName());
        holder.priceView.setText(clistEntity.getPriceRange());
        holder.levelView.setText(clistEntity.getLevel());

        // A new listener per bind keeps a recycled button pointing at the entity now shown.
        holder.inquiryButton.setOnClickListener(new InquiryClickListener(this, clistEntity));

        // mode 2 hides the ranking badge
        if(mode == 2){
            holder.rankView.setVisibility(View.GONE);
        }else{
            // Rank is position + 1. Positions 0 to 2 (ranks 1 to 3) get the newcar_paihangq
            // background; position 3, for example, shows "4" with newcar_paihangh.
            holder.rankView.setText("" + (position + 1));
            if(position < 3){
                holder.rankView.setBackgroundResource(R.drawable.newcar_paihangq);
            }else{
                holder.rankView.setBackgroundResource(R.drawable.newcar_paihangh);
            }
        }
    }

    public void setBrandName(String name){
        this.brandName = name;
    }
}
