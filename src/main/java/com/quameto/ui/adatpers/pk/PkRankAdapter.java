/*
 * Shows a PK leaderboard, one row per ranked entry, in list order. setItems swaps in a new list
 * and refreshes, and getCount reports 0 until then. getView caches the row's views in a
 * PkRankViewHolder tag. It binds the rank number and badge, the avatar with its VIP ring state,
 * the username, the win count, and a background that marks the signed-in user's row.
 */
package com.quameto.ui.adatpers.pk;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.bean.jiakaopk.PKRank;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.views.RingDraweeView;

import java.util.List;

/**
 * pk排行榜 adapter.
 */
public class PkRankAdapter extends BaseAdapter {

    private Context context;
    private List<PKRank.InfolistEntity> items;

    public PkRankAdapter(Context context) {
        this.context = context;
    }

    public PKRank.InfolistEntity getEntity(int position) {
        // Callers must stay within getCount; items is null until setItems runs.
        return items.get(position);
    }

    public void setItems(List<PKRank.InfolistEntity> items) {
        // Empties the previous list in place before adopting the new one, so any other holder of
        // that list sees it cleared.
        if (this.items != null) {
            this.items.clear();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return getEntity(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PkRankViewHolder holder;
        if (convertView == null) {
            holder = new PkRankViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pk_rank, parent, false);
            holder.rankText = (TextView) convertView.findViewById(R.id.item_pk_rank_number);
            holder.image = (RingDraweeView) convertView.findViewById(R.id.item_pk_rank_image);
            holder.usernameText = (TextView) convertView.findViewById(R.id.item_pk_rank_username);
            holder.winCountText = (TextView) convertView.findViewById(R.id.item_pk_rank_win_count);
            holder.background = (LinearLayout) convertView.findViewById(R.id.item_pk_rank_back);
            convertView.setTag(holder);
        } else {
            holder = (PkRankViewHolder) convertView.getTag();
        }
        PKRank.InfolistEntity entity = getEntity(position);
        // Both branches set the flag, so a recycled view drops the previous row's VIP state.
        if (entity.isvip) {
            holder.image.setIsVip(true);
        } else {
            holder.image.setIsVip(false);
        }
        // Rank is 1-based: position 0 shows 1.
        holder.rankText.setText(String.valueOf(position + 1));
        // Positions 0, 1 and 2 each get their own circle; every later rank shares the fourth, e.g.
        // position 9 shows 10 on that circle.
        switch (position) {
            case 0:
                holder.rankText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pk_rank_circle_one));
                break;
            case 1:
                holder.rankText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pk_rank_circle_two));
                break;
            case 2:
                holder.rankText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pk_rank_circle_three));
                break;
            default:
                holder.rankText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pk_rank_circle_four));
                break;

        }
        // With a null image the picture is cleared, so a recycled view does not keep the previous
        // row's.
        if (entity.img != null) {
            holder.image.setImageURI(Uri.parse(entity.img));
        } else {
            holder.image.setImageURI((Uri) null);
        }
        // A null username shows as empty text.
        holder.usernameText.setText(entity.username == null ? "" : entity.username);
        String userName = UserPrefs.getUserName(context);
        // The row whose username equals the stored user name gets a distinct background; a null
        // username never matches.
        if (entity.username != null && entity.username.equals(userName)) {
            holder.background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pk_rank_circle_four));
        } else {
            holder.background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pk_rank_circle_img));
        }
        holder.winCountText.setText(String.valueOf(entity.wincount));
        return convertView;
    }

}
