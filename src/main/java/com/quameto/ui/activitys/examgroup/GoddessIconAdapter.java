/*
 * Feeds avatar images to an adapter view from a list of URL strings, recycling rows through
 * GoddessIconViewHolder and loading each image with Fresco's SimpleDraweeView.
 */
package com.quameto.ui.activitys.examgroup;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

public class GoddessIconAdapter extends BaseAdapter {

    final GetFlowersActivity activity;

    private List<String> iconUrls = new ArrayList<String>();

    public GoddessIconAdapter(GetFlowersActivity activityParam, List<String> iconUrlsParam) {
        super();
        activity = activityParam;
        iconUrls = iconUrlsParam;
    }

    @Override
    public int getCount() {
        // A null URL list yields zero rows.
        return iconUrls == null ? 0 : iconUrls.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the URL.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoddessIconViewHolder viewHolder = null;

        // Inflates and caches the row only when no recycled view is supplied.
        if (convertView == null) {

            viewHolder = new GoddessIconViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.item_goddess_icon, null);
            viewHolder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.goddess_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoddessIconViewHolder) convertView.getTag();
        }

        // Each URL string is parsed as-is into a Uri and handed to the reused drawee view, which
        // loads it.
        viewHolder.iconView.setImageURI(Uri.parse(iconUrls.get(position)));

        return convertView;
    }

}
