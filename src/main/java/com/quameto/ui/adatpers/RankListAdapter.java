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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.bean.RankItem;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.AppUtils;
import com.quameto.util.AvatarLoader;

import java.util.List;

public class RankListAdapter extends BaseAdapter {
    private Context context;
    private List<RankItem> items;
    private SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

    public RankListAdapter(Context context, List<RankItem> rankItems) {
        this.context = context;
        this.items = rankItems;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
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
        RankViewHolder holder;
        // Inflates and looks up the row views only for a new row; a recycled row gets its holder
        // back from the view's tag.
        if (convertView == null) {
            holder = new RankViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_score_rank, null);
            holder.rankLayout = (RelativeLayout) convertView.findViewById(R.id.rlyt_rank_item);
            holder.numberImage = (ImageView) convertView.findViewById(R.id.iv_ranking_item_number);
            holder.numberText = (TextView) convertView.findViewById(R.id.tv_ranking_item_number);
            holder.photo = (RingDraweeView) convertView.findViewById(R.id.cv_ranking_item_photo);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_ranking_item_name);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_ranking_item_desc);
            holder.scoreText = (TextView) convertView.findViewById(R.id.tv_ranking_item_score);

            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }

        RankItem item = items.get(position);
        int currentRank = position + 1;

        // Both branches set visibility, ring color and background, so a recycled row never keeps
        // the look of the rank it showed before.
        if (position < 3) {
            holder.numberImage.setVisibility(View.VISIBLE);
            holder.numberText.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    holder.numberImage.setImageResource(R.drawable.ranking_number_1);
                    holder.photo.setRingColor(context.getResources().getColor(R.color.circle_rank_photo_number_1));
                    holder.rankLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_rank_number_1));
                    break;
                case 1:
                    holder.numberImage.setImageResource(R.drawable.ranking_number_2);
                    holder.photo.setRingColor(context.getResources().getColor(R.color.circle_rank_photo_number_2));
                    holder.rankLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_rank_number_2));
                    break;
                case 2:
                    holder.numberImage.setImageResource(R.drawable.ranking_number_3);
                    holder.photo.setRingColor(context.getResources().getColor(R.color.circle_rank_photo_number_3));
                    holder.rankLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_rank_number_3));
                    break;
            }
        } else {
            holder.rankLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_found_item));
            holder.photo.setRingColor(context.getResources().getColor(R.color.circle_rank_photo_default));
            holder.numberImage.setVisibility(View.GONE);
            holder.numberText.setVisibility(View.VISIBLE);
            // Position 3 shows "4", since the shown rank is the position plus one.
            holder.numberText.setText("" + currentRank);
        }
        // An http URL wins; the signed-in user's own avatar is used only when the item has a
        // positive userid that matches the account id compared as a string.
        if (!TextUtils.isEmpty(item.headphoto) && item.headphoto.startsWith("http")) {
            holder.photo.setImageURI(Uri.parse(item.headphoto));
        } else if (item.userid > 0 && AccountManager.getInstance(context).getUserId().equals("" + item.userid)) {
            AvatarLoader.loadUserAvatar(context, holder.photo);
        } else {
            if (!TextUtils.isEmpty(item.headphoto) && item.headphoto.startsWith("res://")) {
                holder.photo.setImageURI(Uri.parse(item.headphoto));
            } else {
                // With no usable URL a random avatar is picked and stored in item.headphoto, so
                // the choice stays with the item rather than with the recycled row.
                Uri uri = AppUtils.getRandomAvatarUri(context);
                item.headphoto = uri.toString();
                holder.photo.setImageURI(uri);
            }
        }
        holder.nameText.setText(item.nickname);
        holder.descText.setText(item.time);
        String scoreInfo = item.score + "分";
        // The shared builder is cleared first so text and spans from the previous row do not carry
        // over.
        spanBuilder.clear();
        spanBuilder.append(scoreInfo);
        int blockIndex = scoreInfo.indexOf("分");
        // For score 85 the text is "85分"; the span covers index 2 to 3, drawing the unit at 12 dip
        // while the number keeps the view's own size.
        spanBuilder.setSpan(new AbsoluteSizeSpan(12, true), blockIndex, scoreInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.scoreText.setText(spanBuilder);

        holder.photo.setIsVip(item.isvip);
        return convertView;
    }
}
