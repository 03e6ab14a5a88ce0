/*
 * Backs a list of car news items held in an internal list that can be replaced or extended. Each
 * row shows title, view count, time and an optional image, and tapping a row opens its action.
 * setData clears and then calls appendData, so both paths end with one notifyDataSetChanged.
 */
package com.quameto.mvp.activitys.home.found;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.kmer.R;
import com.quameto.mvp.model.bean.CarNewsBean;
import com.quameto.util.ActionRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页的汽车资讯列表, 点一条打开它的 action
 */
public class CarNewsAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Owned by the adapter: callers' items are copied in with addAll, so later changes to their
     * lists do not appear here.
     */
    private final List<CarNewsBean.CarInfo> mItems = new ArrayList<>();

    public CarNewsAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<CarNewsBean.CarInfo> items) {
        mItems.clear();
        appendData(items);
    }

    public void appendData(List<CarNewsBean.CarInfo> items) {
        // A null list adds nothing but still notifies, so setData(null) empties the list on
        // screen.
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not stay with its item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so inflation happens only when no old view is offered. Every field
        // below is then rebound, because a recycled view still shows the previous item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.driver_exam_news_item, parent, false);
        }
        final CarNewsBean.CarInfo info = mItems.get(position);
        ((TextView) convertView.findViewById(R.id.tv_news_title)).setText(info.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_pv)).setText(info.getPv());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(info.getTime());
        SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.sdw_img);
        // Visibility is set in both directions because a recycled row may have been hidden or
        // shown for another item.
        image.setVisibility(TextUtils.isEmpty(info.getPic()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(info.getPic())) {
            image.setImageURI(Uri.parse(info.getPic()));
        }
        // A new listener is attached on every bind and captures this position's item, replacing
        // the listener left over from recycling.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without an action ignore taps.
                if (info.getAction() != null) {
                    ActionRouter.openAction(mContext, info.getAction());
                }
            }
        });
        return convertView;
    }
}
