/*
 * Backs a list of flower gifts where each row shows the gift's unit count and coin price, and is
 * clickable only when the user's coins cover that price. Tapping an affordable row opens a
 * confirmation dialog through GiftItemClickListener, which reaches back into this adapter's list
 * and activity to send the gift.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.bean.examgroup.GetFlowersBean.FlowersEntity;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseAdapter {

    final GetFlowersActivity activity;

    /**
     * Coins the user currently has, compared against each gift's coin price in getView.
     */
    private int userCoins = 0;

    List<FlowersEntity> flowerList = new ArrayList<FlowersEntity>();

    public GiftAdapter(GetFlowersActivity activityParam, List<FlowersEntity> flowerListParam, int userCoinsParam) {
        super();

        activity = activityParam;
        flowerList = flowerListParam;
        userCoins = userCoinsParam;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty; getView reads flowerList directly for every position it
        // is given.
        return flowerList == null ? 0 : flowerList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the gift entity; callers needing the gift read
        // flowerList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        GiftViewHolder viewHolder = null;

        // Inflates a row only when no recycled view is given, caching its views in a holder stored
        // as the view's tag.
        if (convertView == null) {

            viewHolder = new GiftViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.item_gift, null);
            viewHolder.giftNumView = (TextView) convertView.findViewById(R.id.tv_gift_num);
            viewHolder.coinNumView = (TextView) convertView.findViewById(R.id.tv_coin_num);

            viewHolder.flowerLayout = (LinearLayout) convertView.findViewById(R.id.ll_flower);
            viewHolder.flowerNumLayout = (LinearLayout) convertView.findViewById(R.id.ll_flower_num);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GiftViewHolder) convertView.getTag();
        }

        // Equal coins count as affordable: with 50 coins a 50-coin gift stays non-activated and
        // clickable, while a 60-coin gift gets the activated state and a null listener, which also
        // clears any listener left on a recycled row.
        if (userCoins >= flowerList.get(position).getCoins()) {
            viewHolder.giftNumView.setActivated(false);
            viewHolder.coinNumView.setActivated(false);
            viewHolder.flowerLayout.setActivated(false);
            viewHolder.flowerNumLayout.setActivated(false);
            viewHolder.flowerLayout.setOnClickListener(new GiftItemClickListener(this, position));

        } else {

            viewHolder.giftNumView.setActivated(true);
            viewHolder.coinNumView.setActivated(true);
            viewHolder.flowerLayout.setActivated(true);
            viewHolder.flowerNumLayout.setActivated(true);
            viewHolder.flowerLayout.setOnClickListener(null);
        }

        viewHolder.giftNumView.setText("" + flowerList.get(position).getUnit());
        viewHolder.coinNumView.setText(activity.getString(R.string.gift_icon_num, flowerList.get(position).getCoins()));

        return convertView;
    }

}
