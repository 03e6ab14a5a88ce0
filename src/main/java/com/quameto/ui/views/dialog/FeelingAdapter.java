/*
 * Binds a grid of feeling icons from FeelingDialog's feelings list. The constructor fills that
 * list through loadFeelings, so item count and binding rely on the adapter having been created.
 * RecyclerView's create and bind callbacks forward to the typed methods here.
 */
package com.quameto.ui.views.dialog;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.DensityUtil;

final class FeelingAdapter extends RecyclerView.Adapter {
    final FeelingDialog owner;

    public FeelingAdapter(FeelingDialog ownner) {
        super();
        this.owner = ownner;
        ownner.feelings = ownner.loadFeelings();
    }

    public FeelingViewHolder createFeelingHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(owner.context, R.layout.layout_group_feeling_item, null);
        return new FeelingViewHolder(this, itemView);
    }

    public void bindViewHolder(FeelingViewHolder holder, int position) {
        // The cell fills its width, and its height is then fixed at 105 dp.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        params.height = DensityUtil.dip2px(owner.context, 105);
        holder.iconView.setLayoutParams(params);
        Uri parse = Uri.parse(((Feeling) owner.feelings.get(position)).ficon);
        holder.iconView.setImageURI(parse);
    }

    public int getItemCount() {
        return owner.feelings.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a FeelingViewHolder.
        bindViewHolder((FeelingViewHolder) viewholder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int value) {
        return createFeelingHolder(viewgroup, value);
    }
}
