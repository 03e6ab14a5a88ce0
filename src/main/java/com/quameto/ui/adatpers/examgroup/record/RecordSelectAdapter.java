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

/**
 * Lists RecordSelectInfo entries with a logo and a title; the list is held by reference.
 */
public class RecordSelectAdapter extends BaseAdapter {
	Context context;
	List<RecordSelectInfo> items;

	public RecordSelectAdapter(Context context, List<RecordSelectInfo> items) {
		this.context = context;
		this.items = items;
	}

	public RecordSelectInfo getSelectInfo(int position) {
		// Throws when the list is null, although getCount returns zero then.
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

	public View getView(int paramInt, View convertView, ViewGroup parent) {
		View localView = null;
		RecordSelectViewHolder localRecordSelectViewHolder = null;
		if (convertView == null) {
			localRecordSelectViewHolder = new RecordSelectViewHolder(this);
			// Inflating with a null parent means the layout's root params are not applied.
			localView = View.inflate(this.context, R.layout.driving_select_item, null);
			localRecordSelectViewHolder.logo = ((ImageView) localView.findViewById(R.id.imvLogo));
			localRecordSelectViewHolder.name = ((TextView) localView.findViewById(R.id.txvName));
			localView.setTag(localRecordSelectViewHolder);
		} else {
			localView = convertView;
			localRecordSelectViewHolder = (RecordSelectViewHolder) localView.getTag();
		}
		RecordSelectInfo info = this.items.get(paramInt);
		// The logo must be a non-null string; Uri.parse throws on null.
		localRecordSelectViewHolder.logo.setImageURI(Uri.parse(info.getLogo()));
		localRecordSelectViewHolder.name.setText(info.getTitle());
		return localView;
	}
}
