/*
 * Shows one picture per URL string in the given list, each cell loading its image through a
 * SimpleDraweeView.
 */
package com.quameto.ui.adatpers.dealer;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.kmer.R;

import java.util.List;

public class CarPicAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; each string is parsed with Uri.parse when its cell is bound.
     */
    private List<String> picUrls;

    public CarPicAdapter(Context context, List<String> picUrls) {
        this.context = context;
        this.picUrls = picUrls;
    }

    @Override
    public int getCount() {
        return picUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return picUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * No holder is cached: each call looks up car_pic again in the recycled or fresh view, then
     * loads this position's URL, so the image always matches the position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_newcar_piclist, null);
        }
        SimpleDraweeView pic = (SimpleDraweeView) convertView.findViewById(R.id.car_pic);
        pic.setImageURI(Uri.parse(picUrls.get(position)));
        return convertView;
    }
}
