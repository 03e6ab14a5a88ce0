/*
 * RecyclerView adapter for the discover list of AdDownloadItem rows, all built from the item_found
 * layout. Binding picks one of three looks from each item's alias. mybindcoach shows a round icon,
 * a gray 14sp title and a fixed synced-score description. bindcoachlist shows a centered title
 * with the count in green and hides the arrow, the icon area and the description. Any other alias,
 * or null, shows the normal icon, title, description and arrow. The first row of each run of items
 * with the same position value gets a top gap.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quameto.bean.AdDownloadItem;
import com.quameto.kmer.R;

import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverViewHolder> {
    private Context mContext;
    private List<AdDownloadItem> mDatas;
    /**
     * Set through setOnItemClickListener; while it is null, bound rows get no click handler.
     */
    ItemClickListener mItemClickListener;
    
    public DiscoverAdapter(Context context, List<AdDownloadItem> datas){
        mContext = context;
        mDatas = datas;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // The adapter position serves as the item id.
        return position;
    }

    @Override
    public void onBindViewHolder(DiscoverViewHolder holder, int position) {
        if (mItemClickListener != null) {
            // The handler is attached only at bind time, so a listener set later reaches a row
            // only when that row is next bound.
            holder.itemView.setOnClickListener(new ItemClickListener2(this, position));
        }
        AdDownloadItem data = mDatas.get(position);
        // A row starts a new group when it is the first row or its position value differs from the
        // row above. For example, positions A, A, B put the gap on rows 0 and 2.
        if(position == 0 || data.getPosition().compareTo(mDatas.get(position - 1).getPosition()) != 0) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10);
            holder.itemView.setLayoutParams(lp);
            // The margin is never reset for other rows, so marking this holder non-recyclable
            // stops it from being reused for one of them.
            holder.setIsRecyclable(false);
        }
        // Aliases are compared ignoring case, so MyBindCoach also matches; a null alias takes the
        // default branch.
        if (data.getAlias() != null && data.getAlias().compareToIgnoreCase("mybindcoach") == 0) {
            holder.circleImage.setVisibility(View.VISIBLE);
            holder.itemImage.setVisibility(View.GONE);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp_14));
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.gray));
        } else {
            holder.circleImage.setVisibility(View.GONE);
            holder.itemImage.setVisibility(View.VISIBLE);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp_15));
            if (data.getAlias() != null && data.getAlias().compareToIgnoreCase("bindcoachlist") == 0) {
                holder.titleView.setTextColor(mContext.getResources().getColor(R.color.text_found_item_description));
                RelativeLayout.LayoutParams titleViewlp = (RelativeLayout.LayoutParams) holder.titleView.getLayoutParams();
                // The title is centered horizontally, and the arrow, icon layout and description
                // are hidden, which leaves a single centered line.
                titleViewlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                holder.goIcon.setVisibility(View.GONE);
                holder.layout.setVisibility(View.GONE);
                holder.descriptionView.setVisibility(View.GONE);
            } else {
                holder.titleView.setTextColor(mContext.getResources().getColor(R.color.text_found_item_title));
                RelativeLayout.LayoutParams titleViewlp = (RelativeLayout.LayoutParams) holder.titleView.getLayoutParams();
                // The title is placed to the right of the icon layout, and the side views are
                // shown again because a reused holder may have hidden them.
                titleViewlp.addRule(RelativeLayout.RIGHT_OF, R.id.iv_found_layout);
                holder.goIcon.setVisibility(View.VISIBLE);
                holder.layout.setVisibility(View.VISIBLE);
                holder.descriptionView.setVisibility(View.VISIBLE);
            }
        }
        if (data.getAlias() != null && data.getAlias().compareToIgnoreCase("bindcoachlist") == 0) {
            // The description holds the count: for a description of 120, the text is 120 followed
            // by the fixed phrase, with the first three characters in green.
            SpannableString spannableString = new SpannableString(data.getDesc() + "人已经绑定，快绑定我的教练");
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.base_green)), 0, data.getDesc().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.titleView.setText(spannableString);
        }else {
            holder.titleView.setText(data.getTitle());
        }
        // The description size is set again on every bind, whichever look the row uses.
        holder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp_12));
        if (data.getAlias() != null && data.getAlias().compareToIgnoreCase("mybindcoach") == 0) {
            holder.descriptionView.setText("已同步模拟考试成绩");
        } else {
            holder.descriptionView.setText(data.getDesc());
        }
        String iurl = data.getIconurl();
        // A null icon URL leaves the image the holder was already showing.
        if (iurl != null) {
            if (data.getAlias() != null && data.getAlias().compareToIgnoreCase("mybindcoach") == 0) {
                holder.circleImage.setImageURI(Uri.parse(iurl));
            }else {
                holder.itemImage.setImageURI(Uri.parse(iurl));
            }
        }
        // Tips with the red-point flag swap the arrow for a red-dot icon; null tips give the plain
        // arrow.
        if (data.getTips() != null && data.getTips().isRedpoint()) {
            holder.goIcon.setImageResource(R.drawable.home_found_redpoint);
        } else {
            holder.goIcon.setImageResource(R.drawable.home_found_go);
        }
    }

    @Override
    public DiscoverViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without being attached, so the view gets RecyclerView layout
        // params, which the margin code casts to.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_found, viewGroup, false);
        return new DiscoverViewHolder(itemView);
    }
    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }
}
