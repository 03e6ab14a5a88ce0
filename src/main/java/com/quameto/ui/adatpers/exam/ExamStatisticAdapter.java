/*
 * Shows one row per exam record with its one-based index, the add_time date, the score with a 分
 * suffix, the used time as minutes and seconds, and the result name. An arrow appears only for
 * records with at least one question. The record list is held by reference and there is no method
 * here to replace it.
 */
package com.quameto.ui.adatpers.exam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.bean.ExamResoult;
import com.quameto.kmer.R;
import com.quameto.util.TextHelper;
import com.dortefen.android.lib.commons.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试统计Adapter. <br/>
 * 主要是显示考试的统计记录，包括考试的时间，分数等.
 */
@SuppressLint("ResourceAsColor")
public class ExamStatisticAdapter extends BaseAdapter {
	
	/** 考试的统计记录**/
	private List<ExamResoult> results = new ArrayList<ExamResoult>();

	/** 文字变成红色 **/
	private int redColor;
	
	/** 文字颜色 **/
	private int tabBottomColor;
	
	/** 布局加载器 **/
	private LayoutInflater inflater;
	
	/**
	 * 构造方法.
	 *
	 * @param context Context.
	 * @param results 考试的统计记录.
	 */
	public ExamStatisticAdapter(Context context, List<ExamResoult> results) {
		this.inflater = LayoutInflater.from(context);
		redColor =  context.getResources().getColor(R.color.red);
		tabBottomColor = context.getResources().getColor(R.color.tab_buttom);
		// Kept by reference; getCount and getItem treat null as an empty list.
		this.results = results;
	}

	@Override
	public int getCount() {
		return results == null ? 0 : results.size();
	}

	@Override
	public Object getItem(int position) {
		// Null only for a null or empty list; other out-of-range positions throw from List.get.
		return results == null || results.size() == 0 ? null : results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExamStatisticViewHolder holder = null;
		ExamResoult result = results.get(position);
		if(convertView == null) {
			holder = new ExamStatisticViewHolder(this);
			convertView = inflater.inflate(R.layout.item_exam_statistic, null);
			holder.indexText = (TextView) convertView.findViewById(R.id.tv_exam_statistic_index);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_exam_statistic_date);
			holder.scoreText = (TextView) convertView.findViewById(R.id.tv_exam_statistic_score);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_exam_statistic_time);
			holder.resultText = (TextView) convertView.findViewById(R.id.tv_exam_statistic_result);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);
			convertView.setTag(holder);
		} else {
			holder = (ExamStatisticViewHolder) convertView.getTag();
		}

		//显示相关数据
		holder.indexText.setText(String.valueOf(position + 1));
		String date = DateUtil.format(result.add_time, "MM-dd");
		holder.dateText.setText(date);
		holder.scoreText.setText(result.score + "分");
		String time = TextHelper.formatMinuteSecond(result.use_time);
		holder.timeText.setText(time + "");
		holder.resultText.setText(result.result_name);

		//显示箭头
		boolean hasAnswer = result.question_count > 0;
		// GONE frees the arrow's space on rows without questions, and visibility is set on every
		// bind because a recycled row may still carry the previous row's state.
		holder.arrowIcon.setVisibility(hasAnswer ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
