/*
 * Fills one page grid with group entries, each showing an icon loaded from the item's normal icon
 * URL and its text. Row views are inflated once, get a GroupItemClickListener at that time, and
 * keep their holder in the plain tag; on each bind the shown item is also stored under a keyed
 * tag.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.examgroup.GroupItemInfo;
import com.quameto.kmer.R;

import java.util.List;

public class GroupGridAdapter extends BaseAdapter {

	Context context;
	private List<GroupItemInfo> items;

	public GroupGridAdapter(Context context, List<GroupItemInfo> datas){
		this.context = context;
		this.items = datas;
	}

	@Override
	public int getCount() {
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
		GroupViewHolder holder;
		if (convertView == null)
		{
			holder = new GroupViewHolder(this);
			convertView = View.inflate(context, R.layout.item_group_grid, null);
			convertView.setOnClickListener(new GroupItemClickListener(this));
			holder.image = (SimpleDraweeView) convertView.findViewById(R.id.iv_group_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tv_group_name);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		GroupItemInfo item = items.get(position);
		holder.image.setImageURI(Uri.parse(item.getNormalicon()));
		holder.title.setText(item.getText());
		
		// Keyed by the root view's id, so this second tag does not overwrite the holder kept in
		// the plain tag; it is refreshed on every bind so a recycled row carries its current
		// entry.
		convertView.setTag(convertView.getId(), item);
		
		return convertView;
	}

}
