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

/**
 * Styles each row by its position, so the arrow, text and colour tables must have at least as many
 * entries as there are records.
 */
public class DrivingRecordAdapter extends BaseAdapter {
	/**
	 * Six arrow icons, one per row position; a seventh record would index past the end.
	 */
	private int[] arrowIcons = { R.drawable.icon_record_1jiantou,
			R.drawable.icon_record_2jiantou, R.drawable.icon_record_3jiantou,
			R.drawable.icon_record_4jiantou, R.drawable.icon_record_5jiantou,
			R.drawable.icon_record_6jiantou };
	private int[] bgColors;
	private Context context;
	private int[] txtColors;
	private List<RecordInfoList.RecordInfo> records;

	public DrivingRecordAdapter(Context context) {
		this.context = context;
		// Colours come from resource arrays and are read once, when the adapter is built.
		this.bgColors = context.getResources().getIntArray(
				R.array.xueche_record_bg);
		this.txtColors = context.getResources().getIntArray(
				R.array.xueche_record_txt);
	}

	public RecordInfoList.RecordInfo getRecord(int position) {
		// Throws when no records have been set, even though getCount reports zero in that case.
		return this.records.get(position);
	}

	public void setRecords(List<RecordInfoList.RecordInfo> records) {
		// The list is kept by reference, so later changes to it show only after another
		// notifyDataSetChanged.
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

	public View getView(int paramInt, View convertView, ViewGroup parent) {
		View localView = null;
		RecordViewHolder localRecordViewHolder = null;
		if (convertView == null) {
			localRecordViewHolder = new RecordViewHolder(this);
			localView = View
					.inflate(this.context, R.layout.drivingrecord_item, null);
			localRecordViewHolder.titleView = ((TextView) localView
					.findViewById(R.id.txvTitle));
			localRecordViewHolder.allNumView = ((TextView) localView
					.findViewById(R.id.txvAllNum));
			localRecordViewHolder.todayNumView = ((TextView) localView
					.findViewById(R.id.txvTodayNum));
			localRecordViewHolder.rootView = localView
					.findViewById(R.id.root_view);
			localRecordViewHolder.downIcon = ((ImageView) localView
					.findViewById(R.id.down_icon));
			localView.setTag(localRecordViewHolder);
		} else {
			localView = convertView;
			localRecordViewHolder = (RecordViewHolder) localView.getTag();
		}
		RecordInfoList.RecordInfo  recordInfo = this.records
				.get(paramInt);
		localRecordViewHolder.titleView.setText(recordInfo.getText());
		localRecordViewHolder.todayNumView.setText(""
				+ recordInfo.getTotalusercount());
		TextView  localTextView = localRecordViewHolder.allNumView;
		localTextView.setText("点击查看记录");
		// The text colour, arrow and stroke colour are all indexed by row position, not by record
		// content.
		int  i = this.txtColors[paramInt];
		localRecordViewHolder.todayNumView.setTextColor(i);
		int  j = this.arrowIcons[paramInt];
		localRecordViewHolder.downIcon.setImageResource(j);
		Drawable localDrawable = localRecordViewHolder.rootView.getBackground();
		// The stroke is 10 dp wide; at 3x density that is 30 px.
		int k = DensityUtil.dip2px(this.context, 10);
		i = this.bgColors[paramInt];
		((GradientDrawable) localDrawable).setStroke(k, i);
		return localView;
	}
}
