/*
 * Shows feedback scenes in a RecyclerView with a fixed header row at position 0, so each scene
 * sits one position below its index in items. Scene rows carry their FeedBackScene as the view tag
 * and pass clicks to the listener set through setOnItemClickListener. The divider under the last
 * scene is hidden.
 */
package com.quameto.mvp.activitys.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.mvp.model.bean.FeedBackScene;

import java.util.List;

/**
 * desc   : 意见反馈adapter
 */

public class FeedBackScenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Only position 0 gets this type. Every other position uses the base adapter's default type of
     * 0 and so becomes a scene row.
     */
    private static final int HEADER_TYPE = 1;

    private List<FeedBackScene> items;

    private View.OnClickListener mItemClickListener;

    /**
     * 设置反馈场景数据
     */
    public void setData(List<FeedBackScene> items) {
        // The list is held by reference and the whole view is redrawn, with no per-item change
        // notices.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE; // HEADER
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == HEADER_TYPE) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_scence_header, parent, false);
            holder = new HeaderHolder(headerView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_scence, parent, false);
            // The adapter itself is the click listener for scene rows. The header gets none, so
            // header taps never reach mItemClickListener.
            itemView.setOnClickListener(this);
            holder = new ViewItemHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewItemHolder) {
            ViewItemHolder itemHolder = (ViewItemHolder) holder;
            // The header shifts indexes by one, so position 1 binds items[0].
            FeedBackScene item = items.get(position - 1);
            itemHolder.textView.setText(item.getTitle());
            itemHolder.itemView.setTag(item);

            // The last scene sits at position items.size(). For example, with 3 scenes the rows
            // are at positions 1 to 3 and the divider is hidden at 3.
            if (position == items.size()) {
                itemHolder.driveView.setVisibility(View.GONE);
            } else {
                itemHolder.driveView.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // The header is always counted, so a null list still shows one row, the header alone.
        return items != null ? items.size() + 1 : 1;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until a listener has been set.
        if (mItemClickListener != null) {
            mItemClickListener.onClick(v);
        }
    }

    protected static final class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    protected static class ViewItemHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View driveView;

        public ViewItemHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_feedback_scence_item_title);
            driveView = itemView.findViewById(R.id.v_driver);
        }
    }
}
