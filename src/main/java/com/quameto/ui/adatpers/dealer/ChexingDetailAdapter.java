/*
 * Lists the car models of one series, flattened from the detail's key-named groups into a single
 * row list. The constructor copies every group's items into items in entry order. In
 * positionToSection it records the position of each group's first item against that group's key;
 * there are no separate header rows. bindView fills a row, shows the group key as a tag only on
 * those first rows, and wires three buttons: one to model detail and two sharing an intent for
 * XunShiJiaActivity.
 */
package com.quameto.ui.adatpers.dealer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.newcar.XunShiJiaActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 款型列表adapter
 */
public class ChexingDetailAdapter extends BaseAdapter {

    /**
     * Number of model rows across all groups; empty groups add none.
     */
    private int count = 0;

    private List<ChexiDetailList.CarItem> items;
    private ChexiDetailList detailList;
    private Map<Integer, String> positionToSection;
    private Map<String, List<ChexiDetailList.CarItem>> groups;

    Context context;
    String brandName;

    public ChexingDetailAdapter(Context context, ChexiDetailList detailList, String brandName) {
        this.context = context;
        this.detailList = detailList;
        groups = detailList.getClist();
        positionToSection = new HashMap<>();
        items = new ArrayList<>();
        this.brandName = brandName;
        for (Map.Entry<String, List<ChexiDetailList.CarItem>> entry : groups.entrySet()) {
            // Example: group A with 2 items and B with 3 map 0 to A and 2 to B, and count ends at
            // 5. An empty group's key is overwritten by the next group's key at the same position.
            positionToSection.put(count, entry.getKey());
            for (ChexiDetailList.CarItem item : entry.getValue()) {
                items.add(item);
                count++;
            }
        }
    }

    @Override
    public int getCount() {
        return count;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if(convertView == null) {
            holder = new ItemHolder(this);
            convertView = View.inflate(context, R.layout.item_newcar_detail1, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.car_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.zhidao_price);
            holder.addressView = (TextView) convertView.findViewById(R.id.biansu);
            holder.moreView = (TextView) convertView.findViewById(R.id.car_zuidijia);
            holder.tagView = (TextView) convertView.findViewById(R.id.car_mali);
            holder.firstView = convertView.findViewById(R.id.btn_2chexing);
            holder.thirdView = convertView.findViewById(R.id.btn_shijia);
            holder.secondView = convertView.findViewById(R.id.btn_xundijia);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        bindView(position, holder);
        return convertView;
    }

    private void bindView(int position, ItemHolder holder) {
        final ChexiDetailList.CarItem item = items.get(position);
        // The same car info serves every row; only the item varies.
        final ChexiDetailList.CarInfo carInfo = detailList.getCarInfo();
        holder.addressView.setText(item.getGearbox());
        holder.nameView.setText(item.getName());
        holder.moreView.setText(item.getLowPrice());
        holder.priceView.setText("指导价：" + item.getPrice());
        // Rows that start a group show its key; the others hide the tag, so a recycled row drops a
        // stale one.
        if (positionToSection.get(position) != null) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(positionToSection.get(position));
        } else {
            holder.tagView.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind, so each button acts on the row currently shown.
        holder.firstView.setOnClickListener(new ChexingClickListener(this, item, carInfo));

        // A fresh intent per bind, with value 2 under INTENT_FROM_CHEXIN_OR_CHEXING and shared by
        // both listeners below. It carries the model as a HotCarType.ClistEntity plus the car
        // info.
        Intent intent = new Intent(context, XunShiJiaActivity.class);
        intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 2);
        HotCarType.ClistEntity entity = new HotCarType.ClistEntity();
        entity.setName(item.getName());
        entity.setCid(item.getId());
        entity.setIcon(carInfo.getIcon());
        entity.setBrandName(brandName);
        intent.putExtra("INTENT_ENTITY", entity);
        intent.putExtra("INTENT_CARINFO", carInfo);

        holder.secondView.setOnClickListener(new OneQueryClickListener(this, intent));
        holder.thirdView.setOnClickListener(new ZeroQueryClickListener(this, intent));

    }
}
