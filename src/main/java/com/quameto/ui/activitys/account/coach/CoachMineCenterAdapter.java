/*
 * Binds a list of CoachMineCenterItem entries to coach_mine_center_item rows, each showing the
 * item's icon URI in a SimpleDraweeView and its title. Row taps go to a single OnItemClickListener
 * along with the position, the item and the row view. The adapter keeps the caller's list
 * reference, so later changes to that list appear only after the adapter is notified.
 */
package com.quameto.ui.activitys.account.coach;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.CoachMineCenterData.CoachMineCenterItem;
import com.quameto.kmer.R;

import java.util.List;

public class CoachMineCenterAdapter extends RecyclerView.Adapter<CoachMineCenterAdapter.ItemViewHolder> {

    private Context mContext;
    private List<CoachMineCenterItem> mDatas;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, CoachMineCenterItem item, View view);
    }

    public CoachMineCenterAdapter(Context context, List<CoachMineCenterItem> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public CoachMineCenterAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.coach_mine_center_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final CoachMineCenterItem item = mDatas.get(position);
        // A click handler is attached only if a listener was set before this row was bound; rows
        // bound earlier get it on their next bind.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and item are captured at bind time, so the callback reports what
                    // the row showed when it was last bound.
                    mItemClickListener.onItemClick(position, item, holder.itemView);
                }
            });
        }

        // item.icon must not be null, because Uri.parse throws on null.
        holder.iconView.setImageURI(Uri.parse(item.icon));
        holder.titleView.setText(item.title);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter still reports zero rows when no data was
        // given.
        return mDatas == null || mDatas.isEmpty() ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconView;
        TextView titleView;
        ImageView arrowView;

        public ItemViewHolder(View view) {
            super(view);
            iconView = (SimpleDraweeView) view.findViewById(R.id.iv_coach_mine_center_item);
            titleView = (TextView) view.findViewById(R.id.tv_coach_mine_center_item_title);
            arrowView = (ImageView) view.findViewById(R.id.iv_go);
        }

    }
}
