/*
 * RecyclerView holder for one collect row. It looks up the title, type tag and comment-count text
 * views once in its constructor, so MineCollectAdapter can bind rows without repeated lookups.
 */
package com.quameto.ui.adatpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quameto.kmer.R;

class CollectViewHolder extends RecyclerView.ViewHolder {

	TextView titleView;

	TextView typeView;

	TextView commentCountView;

	final MineCollectAdapter adapter;

	public CollectViewHolder(MineCollectAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;

		this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
		this.typeView = (TextView) itemView.findViewById(R.id.tv_type_tag);
		this.commentCountView = (TextView) itemView.findViewById(R.id.tv_comment_count);
	}
}
