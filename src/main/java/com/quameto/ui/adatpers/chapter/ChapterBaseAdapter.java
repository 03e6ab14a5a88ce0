package com.quameto.ui.adatpers.chapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.Chapter;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节numAdapter. <br/>
 * 主要适用于章节列表中显示章节，以及章节中的数字
 */
public abstract class ChapterBaseAdapter extends BaseAdapter {

	/** 背景样式 **/
	public final int[] itemBackgrounds = new int[]{
		R.drawable.circle_record_item_1, 
		R.drawable.circle_record_item_2, 
		R.drawable.circle_record_item_3,
		R.drawable.circle_record_item_4, 
		R.drawable.circle_record_item_5, 
		R.drawable.circle_record_item_6,
		R.drawable.circle_record_item_7
	};
	
	/** List of Chapter */
	private List<Chapter> chapters = new ArrayList<Chapter>();

	/** Application */
	private Context context;
	
	/**
	 * 构造方法.
	 *
	 * @param context Application.
	 * @param chapters List of Chapter.
	 */
	public ChapterBaseAdapter(Context context, List<Chapter> chapters) {
		super();
		this.context = context;
		// The list is kept by reference, so updateChapters changes the caller's own list.
		this.chapters = chapters;
	}

	/**
	 * 更新数据源.
	 *
	 * @param newChapters 新的数据源.
	 */
	public void updateChapters(List<Chapter> newChapters) {
		// Copies before clearing, so the adapter's own list may be passed here. A null chapters
		// list or a list that cannot be changed throws here.
		List<Chapter> copy = new ArrayList<Chapter>(newChapters);
		chapters.clear();
		chapters.addAll(copy);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return chapters == null ? 0 : chapters.size();
	}

	@Override
	public Object getItem(int position) {
		return chapters == null || chapters.size() == 0 ? null : chapters.get(position);
	}

	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChapterViewHolder holder = null;
		Chapter chapter = chapters.get(position);
		if (convertView == null) {
			holder = new ChapterViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.error_question_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tvoninfo);
			holder.countView = (TextView) convertView.findViewById(R.id.tvOneCount);
			convertView.setTag(holder);
		} else {
			holder = (ChapterViewHolder) convertView.getTag();
		}

		//设置左边圆点
		Drawable drawable = context.getResources().getDrawable(itemBackgrounds[(position % itemBackgrounds.length)]);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		holder.titleView.setCompoundDrawables(drawable, null, null, null);

		//设置title和数字
		holder.titleView.setText(chapter.title);
		holder.countView.setText(getCountText(chapter));
		adjustPadding(holder);
		return convertView;
	}

	/**
	 * 设置padding值
	 */
	private void adjustPadding(ChapterViewHolder holder) {
		// Reads the system configuration, not the Activity's, so the value is the same for every
		// row.
		Configuration configuration = Resources.getSystem().getConfiguration();
		int uiMode = configuration.uiMode & Configuration.UI_MODE_TYPE_MASK;//获取当前uiMode类型
		
		// The values 13 and 14 are compared after masking with UI_MODE_TYPE_MASK. Padding is only
		// set here, so recycled rows keep their layout padding in other modes.
		if (uiMode == 13) {
			holder.countView.setPadding(0, 0, 0, 0);
		}
		
		if (uiMode == 14) {
			holder.titleView.setPadding(0, 0, 100, 0);
			holder.countView.setPadding(0, 0, 0, 0);
		}
	}
	
	/**
	 * 设置Count.
	 *
	 * @param chapter Chapter.
	 */
	protected abstract String getCountText(Chapter chapter);
}
