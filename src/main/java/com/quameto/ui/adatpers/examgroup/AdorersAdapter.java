/*
 * Shows a list of adorers, each row with an avatar, a VIP mark, a nickname and a flower count
 * formatted from a string resource. The list is held by reference, so appendAdorers grows the
 * caller's own list, and setAdorers empties the old list before replacing it. Each bind gives the
 * row a fresh AdorerClickListener for that entity.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.examgroup.AdorersBean;
import com.quameto.kmer.R;
import com.quameto.ui.views.RingDraweeView;

import java.util.List;

public class AdorersAdapter extends BaseAdapter {

	/**
	 * Package-visible so AdorerClickListener can route actions with it.
	 */
	Context context;
	private List<AdorersBean.AdorersEntity> adorers;

	public AdorersAdapter(Context context,List<AdorersBean.AdorersEntity> datas){
		this.context = context;
		this.adorers = datas;
	}

	public void appendAdorers(List<AdorersBean.AdorersEntity> datas){
		// The list given to the constructor must be non-null; the new entries are added to that
		// same list object.
		adorers.addAll(datas);
		notifyDataSetChanged();
	}

	public void setAdorers(List<AdorersBean.AdorersEntity> adorers){
		// Clears the old list before swapping in a different one; the caller's previous list is
		// emptied too.
		if (this.adorers != adorers) {
			this.adorers.clear();
		}
		this.adorers = adorers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return adorers==null?0:adorers.size();
	}

	@Override
	public Object getItem(int position) {
		return adorers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdorerViewHolder holder;
		if(convertView==null){
			holder = new AdorerViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_adorers_list, parent, false);
			holder.avatarView = (RingDraweeView) convertView.findViewById(R.id.rdv_header);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.flowersView = (TextView) convertView.findViewById(R.id.tv_flowers_num);
			convertView.setTag(holder);
		}else{
			holder = (AdorerViewHolder) convertView.getTag();
		}
		AdorersBean.AdorersEntity entity = adorers.get(position);
		holder.avatarView.setImageURI(Uri.parse(entity.getFace()));
		holder.avatarView.setIsVip(entity.isvip());
		holder.nameView.setText(entity.getNickname());
		holder.flowersView.setText(context.getResources().getString(R.string.goddess_adorers_num,entity.getFlowers()));
		// Replaced on every bind, so a recycled row opens the entity it now shows rather than the
		// one it was built for.
		convertView.setOnClickListener(new AdorerClickListener(this, entity));
		return convertView;
	}

}
