/*
 * Shows a user's PK challenge history, one row per record. setItems replaces the list and
 * appendItems adds a page onto it, and both trigger a refresh. getView caches views in a
 * PkRecordViewHolder tag. It binds the opponent's avatar and name, the result label with its
 * colour and background, the reward and both scores.
 */
package com.quameto.ui.adatpers.pk;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.jiakaopk.PKRecord;
import com.quameto.kmer.R;

import java.util.List;

/**
 * pk挑战记录 adapter.
 */
public class PkRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setItems; getCount treats null as empty.
     */
    private List<PKRecord.InfolistEntity> items;

    public PkRecordAdapter(Context context) {
        this.context = context;
    }

    public PKRecord.InfolistEntity getEntity(int position) {
        return items.get(position);
    }

    public void appendItems(List<PKRecord.InfolistEntity> list) {
        // Requires an earlier setItems with a non-null list, or this throws NullPointerException;
        // rows go into that same list object, so the caller's list grows too.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setItems(List<PKRecord.InfolistEntity> items) {
        // Adopted by reference, without clearing the previous list.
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
        PkRecordViewHolder holder;
        if (convertView == null) {
            holder = new PkRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pk_record, parent, false);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_pk_record_image);
            holder.opponentName = (TextView) convertView.findViewById(R.id.item_pk_record_musername);
            holder.resultText = (TextView) convertView.findViewById(R.id.item_pk_record_win);
            holder.score = (TextView) convertView.findViewById(R.id.item_pk_record_score);
            holder.opponentScore = (TextView) convertView.findViewById(R.id.item_pk_record_mscore);
            holder.reward = (TextView) convertView.findViewById(R.id.item_pk_record_reward);
            convertView.setTag(holder);
        } else {
            holder = (PkRecordViewHolder) convertView.getTag();
        }
        PKRecord.InfolistEntity entity = getEntity(position);
        // With a null image the picture is cleared, so a recycled view does not keep the previous
        // opponent's.
        if (entity.mimg != null) {
            holder.image.setImageURI(Uri.parse(entity.mimg));
        } else {
            holder.image.setImageURI((Uri) null);
        }
        // A null opponent name shows as empty text.
        holder.opponentName.setText(entity.musername == null ? "" : entity.musername);
        holder.resultText.setText(entity.win ? "挑战成功" : "挑战失败");
        // Win and loss set the same three properties, so recycled rows never mix states. A win
        // gives +1, a gold score and the success badge; a loss gives +0, the plain score colour
        // and the failure badge.
        if (entity.win) {
            holder.reward.setText("+1");
            holder.score.setTextColor(context.getResources().getColor(R.color.pk_recore_gold));
            holder.resultText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_pk_record_sucess));
        } else {
            holder.reward.setText("+0");
            holder.score.setTextColor(context.getResources().getColor(R.color.pk_recore_value));
            holder.resultText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_pk_record_failure));
        }
        holder.score.setText(String.valueOf(entity.score));
        // The scores read as a pair: score 90 and mscore 85 show 90 and :85.
        holder.opponentScore.setText(":" + entity.mscore);
        return convertView;
    }
}
