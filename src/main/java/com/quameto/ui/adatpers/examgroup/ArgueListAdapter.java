/*
 * Binds a list of topic items into RecyclerView rows that show a cover image and a title, and
 * passes taps on the cover to an optional listener as the row position. onCreateViewHolder
 * inflates each row and wires the click. onBindViewHolder stores the position in the holder and
 * picks either the item's cover URI or a bundled drawable, which getImagePath turns into a
 * resource URI.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.examgroup.TopicInfo;
import com.quameto.kmer.R;

import java.io.File;
import java.util.List;

/**辩论赛适配器
 */
public class ArgueListAdapter extends RecyclerView.Adapter {
    private List<TopicInfo.Topic> list;
    private Context context;
    private OnRecyclerViewListener onRecyclerViewListener;

    public OnRecyclerViewListener getOnRecyclerViewListener() {
        return onRecyclerViewListener;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public ArgueListAdapter(List<TopicInfo.Topic> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final ArgueViewHolder holder = (ArgueViewHolder) holder1;
        // The position is refreshed on every bind because holders are reused across rows, and the
        // click handler reports whatever was stored last.
        holder.position = position;
        String path;
        // With no cover, the placeholder image is shown and the title is still set from the item.
        if (list.get(position).cover == null) {
            path = getImagePath(R.drawable.icon_alltopic);
            holder.title.setText(list.get(position).title);
        }else {
            path = list.get(position).cover;
            // When a cover exists but the title is null, setText is skipped, so the title view
            // keeps whatever text it already held.
            if (list.get(position).title != null ) {
                holder.title.setText(list.get(position).title);
            }
        }
        holder.cover.setImageURI(Uri.parse(path));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout params of the row are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.argue_item_old_item_view,null);
        ArgueViewHolder holder = new ArgueViewHolder(view);
        return holder;
    }

    class ArgueViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        SimpleDraweeView cover;
        TextView title;
        int position;
        public ArgueViewHolder(View itemView) {
            super(itemView);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.iv_argue);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            // Only the cover image reports clicks; taps on the title are not passed on.
            cover.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, clicks are ignored.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    public interface OnRecyclerViewListener{
        public void onItemClick(int position);
    }

    public String getImagePath(int resoId){
        return "res://"+context.getResources().getResourceTypeName(resoId) + File.separator+resoId;
    }
}
