/*
 * Feeds a ListView with driving school, coach or practice partner entries, all of type
 * BaseSchoolItem, using one row layout. The listType given at construction picks which subtype
 * rows are cast to and which extra field is shown: distance for 0, the top mark for 1 and 2. Every
 * row also shows the name, attention count, a price whose unit part is drawn smaller, a rating and
 * a picture with a default drawable fallback. setItems swaps the list and redraws it.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.school.BaseSchoolItem;
import com.quameto.bean.school.CoachItem;
import com.quameto.bean.school.PeilianItem;
import com.quameto.bean.school.SchoolItem;
import com.quameto.kmer.R;
import com.quameto.util.AppUtils;

import java.util.List;

public class SchoolItemAdapter extends BaseAdapter {

    private Context context;
    private List<? extends BaseSchoolItem> items;
    private int listType;

    public SchoolItemAdapter(Context context, List<? extends BaseSchoolItem> items, int listType) {
        this.context = context;
        this.items = items;
        this.listType = listType;
    }

    /**
     * Shrinks text from the first 元 to the end to 12 dip, so "120元/月" gets the span from index 3;
     * text without 元 is shrunk whole, and null or empty text leaves the view blank.
     */
    private void setPriceText(TextView priceText, String info) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        int pBlockIndex = -1;
        if (info != null && info.length() > 0) {
            pBlockIndex = info.indexOf("元");
            spanBuilder.append(info);
            if (pBlockIndex >= 0) {
                spanBuilder.setSpan(new AbsoluteSizeSpan(12, true), pBlockIndex, info.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spanBuilder.setSpan(new AbsoluteSizeSpan(12, true), 0, info.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        priceText.setText(spanBuilder);
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so the list redraws with the new rows.
     */
    public void setItems(List<? extends BaseSchoolItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        SchoolItemViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SchoolItemViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_school, null);
            viewHolder.photo = (SimpleDraweeView) convertView.findViewById(R.id.iv_school_list_item);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_school_item_title);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.tv_school_item_description);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_school_item_price);
            viewHolder.distanceText = (TextView) convertView.findViewById(R.id.tv_school_item_distance);
            viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_school_item_score);
            viewHolder.authyImage = (ImageView) convertView.findViewById(R.id.iv_school_item_isAuthy);
            viewHolder.topImage = (ImageView) convertView.findViewById(R.id.iv_school_item_isTop);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SchoolItemViewHolder) convertView.getTag();
        }
        // The base type gives the fields shared by all three kinds of list.
        BaseSchoolItem item = items.get(position);

        // Each case casts to the subtype matching listType, so the list must hold that subtype or
        // the cast throws ClassCastException; any other listType skips this step.
        switch (listType) {
            case 0: // 驾校列表
                SchoolItem schoolItem = (SchoolItem) items.get(position);
                viewHolder.distanceText.setVisibility(View.VISIBLE);
                viewHolder.distanceText.setText(schoolItem.getDistance());
                break;
            case 1: // 教练列表
                CoachItem coachItem = (CoachItem) items.get(position);
                viewHolder.topImage.setVisibility(coachItem.istop() ? View.VISIBLE : View.GONE);
                break;
            case 2: // 陪练列表
                PeilianItem peilianItem = (PeilianItem) items.get(position);
                viewHolder.topImage.setVisibility(peilianItem.istop() ? View.VISIBLE : View.GONE);
                break;
        }
        // Set for every row in both states so a recycled row does not keep the previous item's
        // mark.
        viewHolder.authyImage.setVisibility(item.isIfauthen() ? View.VISIBLE : View.GONE);
        viewHolder.titleText.setText(item.getName());
        viewHolder.descText.setText(item.getAttentionnum());
        setPriceText(viewHolder.priceText, item.getAmount());

        // The score is passed through AppUtils.ceilFloat before it becomes the star rating.
        viewHolder.ratingBar.setRating(AppUtils.ceilFloat(item.getScore()));
        // A null or empty picture URL falls back to the bundled default drawable, loaded through a
        // resource URI.
        if (!TextUtils.isEmpty(item.getPicurl())) {
            viewHolder.photo.setImageURI(Uri.parse(item.getPicurl()));
        } else {
            viewHolder.photo.setImageURI(AppUtils.buildResourceUri(context, R.drawable.school_coach_default));
        }
        return convertView;
    }
}
