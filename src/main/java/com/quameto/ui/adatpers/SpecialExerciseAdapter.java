/*
 * Feeds a list of SpecialExercise items where the display order interleaves the first and second
 * halves of the data. Each row shows the 1-based data index on a background tinted from the
 * sp_color array, the exercise count and title, and hides its divider for the data indexes that
 * close each half.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.SpecialExercise;
import com.quameto.kmer.R;

import java.util.List;

/*******
 *专项练习列表适配器
 */
public class SpecialExerciseAdapter extends BaseAdapter {
	private Context context;
	private List<SpecialExercise> exercises;
	private int[] colors;

	public SpecialExerciseAdapter(Context context, List<SpecialExercise> exercises) {
		this.context = context;
		this.exercises = exercises;
		Resources resouces = this.context.getResources();
		// The color array is indexed by data index, so it needs at least as many entries as there
		// are exercises.
		colors = resouces.getIntArray(R.array.sp_color);
	}

	// 计算当前位置需要取得数据的索引
	private int getDataIndex(int position) {
		// With 5 items positions 0 to 4 read indexes 0, 3, 1, 4, 2; with 4 items they read 0, 2,
		// 1, 3.
		int index;
		if (position % 2 == 0) {
			index = position / 2;
		} else {
			int total = getCount();
			if (total % 2 == 0) {
				index = position / 2 + getCount() / 2;
			} else {
				index = position / 2 + getCount() / 2 + 1;
			}
		}
		return index;
	}

	// 绑定数据并设置序号背景颜色
	private void bindView(StudyGuideViewHolder holder, int position) {
		int index = getDataIndex(position);
		SpecialExercise exercise = exercises.get(index);
		holder.descText.setText(exercise.count + "");
		holder.titleText.setText((index + 1) + "");
		holder.extraText.setText(exercise.title);
		// The title view's background must be a GradientDrawable for this cast.
		GradientDrawable shape = (GradientDrawable) holder.titleText.getBackground();
		shape.setColor(colors[index]);
		// 每列最后一项隐藏分隔线
		holder.itemView.setVisibility(View.VISIBLE);
		// With 4 items indexes 1 and 3 hide the divider; with 5 items only index 2 does.
		if (getCount() % 2 == 0) {
			if (index == getCount() - 1 || index == getCount() / 2 - 1) {
				holder.itemView.setVisibility(View.GONE);
			}
		} else {
			if (index == getCount() / 2) {
				holder.itemView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getCount() {
		// The list must be non-null.
		return exercises.size();
	}

	@Override
	public Object getItem(int position) {
		int index = getDataIndex(position);
		return exercises.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StudyGuideViewHolder holder;
		if (convertView != null) {
			holder = (StudyGuideViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.special_group_item, null);
			holder = new StudyGuideViewHolder(this);
			holder.titleText = (TextView) convertView.findViewById(R.id.sp_right_num);
			holder.descText = (TextView) convertView.findViewById(R.id.sp_right_count);
			holder.extraText = (TextView) convertView.findViewById(R.id.sp_right);
			holder.itemView = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		}
		bindView(holder, position);
		return convertView;
	}

}
