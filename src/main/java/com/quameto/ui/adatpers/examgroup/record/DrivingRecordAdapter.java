/*
 * Lists driving records, one row per record, showing its title, its user count and a fixed prompt,
 * with an arrow icon, text color and border color chosen by row position. setRecords swaps the
 * list and triggers a refresh. getCount treats a null list as empty, while getRecord and getView
 * index the list directly. Each row view is inflated once and its children are cached in a
 * RecordViewHolder kept as the view's tag. The row is then rebound on every getView.
 */
package com.quameto.ui.adatpers.examgroup.record;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.bean.examgroup.RecordInfoList;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.List;

public class DrivingRecordAdapter extends BaseAdapter {
	/**
	 * getView reads this array by row position without wrapping, so the record count must not
	 * exceed its length or the lengths of the two color arrays.
	 */
	private int[] arrowIcons = { R.drawable.icon_record_1jiantou,
			R.drawable.icon_record_2jiantou, R.drawable.icon_record_3jiantou,
			R.drawable.icon_record_4jiantou, R.drawable.icon_record_5jiantou,
			R.drawable.icon_record_6jiantou };
	/**
	 * These are border colors, read once from a resource array in the constructor and picked by
	 * row position; txtColors below is built the same way for the count text.
	 */
	private int[] bgColors;
	private Context context;
	private int[] txtColors;
	private List<RecordInfoList.RecordInfo> records;

	public DrivingRecordAdapter(Context context) {
		this.context = context;
		this.bgColors = context.getResources().getIntArray(
				R.array.xueche_record_bg);
		this.txtColors = context.getResources().getIntArray(
				R.array.xueche_record_txt);
	}

	/**
	 * There is no null or bounds check here, so setRecords must already have supplied a list and
	 * position must be below getCount.
	 */
	public RecordInfoList.RecordInfo getRecord(int position) {
		return this.records.get(position);
	}

	/**
	 * The list is kept by reference, and notifyDataSetChanged makes the attached list view query
	 * getCount and getView again.
	 */
	public void setRecords(List<RecordInfoList.RecordInfo> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	public int getCount() {
		if (this.records == null) {
			return 0;
		}
		return this.records.size();
	}

	public Object getItem(int position) {
		return getRecord(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled convertView carries the holder that was stored as its tag when it was first
	 * inflated, so findViewById runs only once per row view.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		RecordViewHolder holder = null;
		if (convertView == null) {
			holder = new RecordViewHolder(this);
			view = View
					.inflate(this.context, R.layout.drivingrecord_item, null);
			holder.titleView = ((TextView) view
					.findViewById(R.id.txvTitle));
			holder.allNumView = ((TextView) view
					.findViewById(R.id.txvAllNum));
			holder.todayNumView = ((TextView) view
					.findViewById(R.id.txvTodayNum));
			holder.rootView = view
					.findViewById(R.id.root_view);
			holder.downIcon = ((ImageView) view
					.findViewById(R.id.down_icon));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RecordViewHolder) view.getTag();
		}
		RecordInfoList.RecordInfo  recordInfo = this.records
				.get(position);
		holder.titleView.setText(recordInfo.getText());
		// Concatenating with an empty string turns the numeric count into display text, whatever
		// its numeric type.
		holder.todayNumView.setText(""
				+ recordInfo.getTotalusercount());
		// The total-count view always shows this fixed prompt instead of a number.
		holder.allNumView.setText("点击查看记录");
		holder.todayNumView.setTextColor(this.txtColors[position]);
		holder.downIcon.setImageResource(this.arrowIcons[position]);
		// The cast below requires the root view's background to be a GradientDrawable; its stroke
		// is set again on every bind, so a recycled row takes this position's color.
		Drawable background = holder.rootView.getBackground();
		// The 10 dp stroke width is converted to pixels by DensityUtil for the current display.
		int strokeWidth = DensityUtil.dip2px(this.context, 10);
		((GradientDrawable) background).setStroke(strokeWidth, this.bgColors[position]);
		return view;
	}
}
