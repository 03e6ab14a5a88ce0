/*
 * Lists selectable entries, each shown as a logo image and a title. The constructor's list is kept
 * by reference. getCount treats a null list as empty, while getSelectInfo and getView index the
 * list directly. Each row is inflated once, its children are cached in a RecordSelectViewHolder
 * tag, and the row is rebound on every getView.
 */
package com.quameto.ui.adatpers.examgroup.record;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.bean.examgroup.RecordSelectInfo;
import com.quameto.kmer.R;

import java.util.List;

public class RecordSelectAdapter extends BaseAdapter {
	Context context;
	List<RecordSelectInfo> items;

	public RecordSelectAdapter(Context context, List<RecordSelectInfo> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * There is no bounds or null check, so position must be below getCount.
	 */
	public RecordSelectInfo getSelectInfo(int position) {
		return this.items.get(position);
	}

	public int getCount() {
		if (this.items == null)
			return 0;
		return this.items.size();
	}

	public Object getItem(int position) {
		return getSelectInfo(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		RecordSelectViewHolder holder = null;
		if (convertView == null) {
			holder = new RecordSelectViewHolder(this);
			view = View.inflate(this.context, R.layout.driving_select_item, null);
			holder.logo = ((ImageView) view.findViewById(R.id.imvLogo));
			holder.name = ((TextView) view.findViewById(R.id.txvName));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RecordSelectViewHolder) view.getTag();
		}
		RecordSelectInfo info = this.items.get(position);
		// The logo string is parsed into a Uri and handed to the ImageView to load; Uri.parse does
		// not accept a null string.
		holder.logo.setImageURI(Uri.parse(info.getLogo()));
		holder.name.setText(info.getTitle());
		return view;
	}
}
