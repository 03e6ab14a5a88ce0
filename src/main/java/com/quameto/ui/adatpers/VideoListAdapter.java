/*
 * Feeds a ListView of video items of any BaseVideoItem subtype. Each row shows the title, time and
 * image from the icon URL, a local tag only for HomeVideoItem entries in state 3, and an exclusive
 * tag when the item is unique. The item's Action is stored in the row's VideoViewHolder, which is
 * kept in the view's tag and reused with convertView.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.video.BaseVideoItem;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.OldHomeVideoItem;
import com.quameto.kmer.R;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Any list of BaseVideoItem subtypes; setItems can swap in a list of a different subtype.
     */
    private List<? extends BaseVideoItem> items ;
    private Resources resources ;

    public VideoListAdapter(Context context, List<? extends BaseVideoItem> items){
        this.context = context;
        this.items = items;
        resources = context.getResources();
    }

    /**
     * Replaces the list and asks the ListView to redraw.
     */
    public void setItems(List<? extends BaseVideoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VideoViewHolder viewHolder ;
        View itemView ;

        // No view to reuse: inflate the row once and keep its child views in a holder on the tag.
        if (convertView == null){
            itemView = LayoutInflater.from( context ).inflate(R.layout.layout_home_video_item, null);
            viewHolder = new VideoViewHolder();
            viewHolder.localTag = itemView.findViewById(R.id.tv_local);
            viewHolder.image = (SimpleDraweeView) itemView.findViewById(R.id.iv_video_img);
            viewHolder.time = (TextView) itemView.findViewById(R.id.tv_video_time);
            viewHolder.title = (TextView) itemView.findViewById(R.id.tv_video_title);
            viewHolder.exclusiveTag = (TextView) itemView.findViewById(R.id.tv_exclusive);
            itemView.setTag( viewHolder );
        }else {
            itemView = convertView ;
            viewHolder = (VideoViewHolder) convertView.getTag();
        }

        BaseVideoItem data = items.get(position);
        if (position == getCount() - 1 || data instanceof OldHomeVideoItem) {
            viewHolder.exclusiveTag.setVisibility(View.GONE);
        }
        // The holder carries the current item's action, so a reused row holds the action of the
        // item it shows now.
        viewHolder.action = data.getAction();
        // The local tag needs both state 3 and the HomeVideoItem type; any other item hides it.
        if ( data.getState() == 3 && data instanceof HomeVideoItem) {
            viewHolder.localTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.localTag.setVisibility(View.GONE);
        }

        // Set on every bind, so a reused row shows the tag only when its own item is unique.
        viewHolder.exclusiveTag.setVisibility( data.unique ? View.VISIBLE : View.GONE );
        viewHolder.title.setText( data.getTitle() );
        viewHolder.time.setText( data.getTime() );
        // Assumes a non-null icon URL, since Uri.parse rejects null.
        viewHolder.image.setImageURI( Uri.parse( data.getIconurl() ) );

        return itemView;
    }
}
