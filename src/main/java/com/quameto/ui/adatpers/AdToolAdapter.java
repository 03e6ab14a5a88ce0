/*
 * Fills a grid of download tool cells with a fixed number of columns, padding the list with nulls
 * so the last row is complete. Cells with data are inflated once and bound through an
 * AdToolViewHolder kept as the view tag. Padding cells get a fresh copy of the same layout,
 * painted white with its children hidden, so each cell keeps its size but shows nothing.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.AdDownloadItem;
import com.quameto.kmer.R;

import java.util.List;

public class AdToolAdapter extends BaseAdapter {

    private List<AdDownloadItem> items;

    private final int layoutId;

    private final int columns;

    private final Context context;

    public AdToolAdapter(Context context, List<AdDownloadItem> items, int layoutId, int rows) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        // The argument named rows serves as the column count for padding.
        this.columns = rows;

        /**
         * needTale :补全item，item位置上显示白板
         */
        int needTale = this.columns - this.items.size() % this.columns;
        // Example: 4 columns and 10 items give 4 - 2 = 2 nulls, for 12 items. 8 items give 4,
        // which equals the column count and is reset to 0, as is an empty list. The nulls are
        // added to the caller's list itself.
        if (needTale == this.columns) {
            needTale = 0;
        }
        if (needTale > 0) {
            for (int i = 0; i < needTale; i++) {
                this.items.add(null);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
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
        return null != getItem(position) ? bindItem(position, convertView) : createPlaceholder();
    }

    private View createPlaceholder() {
        // Padding cells are never recycled: each call inflates a new view, and that view carries
        // no holder tag.
        ViewGroup view = (ViewGroup) View.inflate(context, layoutId, null);
        if (null != view) {
            view.setVisibility(View.VISIBLE);
            view.setBackgroundColor(Color.WHITE);

            for (int i = 0; i < view.getChildCount(); ++i) {
                view.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    private View bindItem(int position, View convertView) {
        final AdToolViewHolder holder;
        // The tag check turns a recycled padding view, which has no holder, into a freshly
        // inflated row instead of a bad cast.
        if (null != convertView && null != convertView.getTag()) {
            holder = (AdToolViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, layoutId, null);
            holder = new AdToolViewHolder(this);
            holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.tool_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tool_name);
            holder.newFlagView = (ImageView) convertView.findViewById(R.id.new_flag);
            holder.descView = (TextView) convertView.findViewById(R.id.tool_desc);
            convertView.setTag(holder);
        }
        AdDownloadItem item = (AdDownloadItem) getItem(position);
        holder.nameView.setText(item.getTitle());
        if (!TextUtils.isEmpty(item.getIconurl())) {
            holder.iconView.setImageURI(Uri.parse(item.getIconurl()));
        }
        // The flag shows only when tips and its first flag exist and the flag equals the string
        // "true". The layout may not contain this view.
        if (null != holder.newFlagView) {
            if (null == holder.newFlagView
                    || null == item.getTips()
                    || null == item.getTips().getNewflag1()
                    || !item.getTips().getNewflag1().equals("true")) {
                holder.newFlagView.setVisibility(View.INVISIBLE);
            } else {
                holder.newFlagView.setVisibility(View.VISIBLE);
            }
        }

        // The view is shown again after its text is set, since a recycled row may have hidden it.
        if (null != holder.descView) {
            if (null == item.getDesc() || item.getDesc().isEmpty()) {
                holder.descView.setVisibility(View.INVISIBLE);
            } else {
                holder.descView.setText(item.getDesc());
                holder.descView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
