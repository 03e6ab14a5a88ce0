/*
 * Feeds a list view with applicant rows taken from a BaoGuoRenList, and maps every position onto
 * the list with a modulo so the applicants repeat. getView inflates a row or reuses one, keeps its
 * views in a BaoGuoRenViewHolder stored as the row's tag, and hands the wrapped item to bindItem,
 * which fills in the face image, the name and the subject text.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.bean.BaoGuoRenList.ShenQingRenlist;
import com.quameto.kmer.R;
import com.quameto.util.TextHelper;

import java.util.List;

/**
 * An effectively endless list that cycles through the applicants. An empty list shows no rows.
 */
public class BaoGuoRenAdapter extends BaseAdapter {

    private Context context;
    private BaoGuoRenList data;
    private List<ShenQingRenlist> items;

    public BaoGuoRenAdapter(Context context, BaoGuoRenList data) {
        this.context = context;
        this.data = data;
        // The list is read only here; getCount, getItem and getView all index into it and divide
        // by its size.
        this.items = this.data.getOlist();
    }

    private void bindItem(ShenQingRenlist item, BaoGuoRenViewHolder holder) {
        // When the image URL is blank, the face view is not set for this item.
        if (!TextHelper.isBlank(item.getImage())) {
            holder.faceImage.setImageURI(Uri.parse(item.getImage()));
        }
        String name = item.getName();
        if (TextHelper.isBlank(name)) {
            // A blank name falls back to the phone number.
            name = item.getPhone();
        }
        holder.nameText.setText(name);
        // A getKumu() of 1 puts 一 into the text; any other value, such as 4 or 0, puts 四.
        String kemu = "已获得科目" + (item.getKumu() == 1 ? "一" : "四") + "保过卡";
        holder.kemuText.setText(kemu);
    }

    @Override
    public int getCount() {
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // With 3 applicants, position 7 maps to index 1, the same item as positions 1 and 4.
        return items.get(position % items.size());
    }

    @Override
    public long getItemId(int position) {
        return position % items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaoGuoRenViewHolder holder;
        if (convertView == null) {
            holder = new BaoGuoRenViewHolder(this);
            convertView = View.inflate(context, R.layout.view_baoguo_list_item, null);
            holder.faceImage = (SimpleDraweeView) convertView.findViewById(R.id.user_face);
            holder.nameText = (TextView) convertView.findViewById(R.id.user_name);
            holder.kemuText = (TextView) convertView.findViewById(R.id.kemu_ji_get_zige);
            convertView.setTag(holder);
        } else {
            holder = (BaoGuoRenViewHolder) convertView.getTag();
        }
        ShenQingRenlist item = items.get(position % items.size());
        bindItem(item, holder);
        return convertView;
    }

}
