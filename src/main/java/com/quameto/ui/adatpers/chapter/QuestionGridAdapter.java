/*
 * Renders a grid of one-based question numbers as square cells. Each cell's background and text
 * color show its answer state, the selected question or a plain style, depending on the mode
 * passed in. Colors are resolved through NightModeManager in the constructor and again on every
 * notifyDataSetChanged, which setSelectedIndex and setQuestions both call. The list is held by
 * reference, so the caller's later edits show after the next refresh.
 */
package com.quameto.ui.adatpers.chapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.Question;
import com.quameto.kmer.R;
import com.quameto.provider.NightModeManager;

import java.util.List;

/**
 * 章节中题目Number的Adapter.
 */
@SuppressLint("ResourceAsColor")
public class QuestionGridAdapter extends BaseAdapter {
	
	/** Application. **/
	protected Context context;
	
	/** 
	 * 题目list. 
	 **/
	protected List<Question> questions;
	
	/** 布局的加载器. **/
	private LayoutInflater inflater;
	
	/** 选择的题目索引. **/
	private int selectedIndex = 0;
	
	/** 题目文字颜色. **/
	private int selectedTextColor;
	
	/** 普通文字颜色. **/
	private int normalTextColor;
	
	/** 正确颜色. **/
	private int correctColor;
	
	/** 错误颜色. **/
	private int wrongColor;
	
	/** 式样. **/
	private int modelSize;
	
	/** item规格. **/
	private int itemWidth;
	
	/** mode. **/
	int mode;
	
	/**
	 * 构造方法.
	 *
	 * @param context Application.
	 * @param questions Question的List.
	 */
	public QuestionGridAdapter(Context context, List<Question> questions,int mode, int selectedIndex) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.questions = questions;
		this.mode = mode;
		this.selectedIndex = selectedIndex;
		modelSize = context.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.exercis_model);
		int dmWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		// Cell side in pixels, using integer division in this order: on a 1080-pixel-wide display,
		// 1080 / 6 = 180, times 7 = 1260, divided by 8 = 157, a little under a sixth of the width.
		itemWidth = 7 * (dmWidth / 6) / 8;
		// Resolved here so the first draw has colors; notifyDataSetChanged repeats these reads so
		// a day/night switch takes effect on refresh.
		selectedTextColor = context.getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.exercise_model_text));
		normalTextColor = context.getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.exercise_model_normal_text));
		correctColor = context.getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.exercise_model_btn_true));
		wrongColor = context.getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.exercise_model_btn_false));
	}

	/**
	 * 设置选中的题目索引.
	 *
	 * @param index Question index.
	 */
	public void setSelectedIndex(int index) {
		// Rows are redrawn through the overriding notifyDataSetChanged, which also re-reads the
		// colors.
		this.selectedIndex = index;
		notifyDataSetChanged();
	}

	/**
	 * 设置问题.
	 *
	 * @param questions 题目内容.
	 * @param index 索引.
	 */
	public void setQuestions(List<Question> questions, int index) {
		// Replaces the list reference rather than copying items, and resets the selection to match
		// the new list.
		this.questions = questions;
		this.selectedIndex = index;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return questions == null ? 0 : questions.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty list, but a position beyond a non-empty list still throws from
		// List.get.
		return questions == null || questions.size() == 0 ? null : questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder holder = null;
		Question question = questions.get(position);
		if(convertView == null) {
			holder = new QuestionViewHolder(this);
			convertView = inflater.inflate(R.layout.question_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.textView11);
			// The square size is set only when a cell is inflated; recycled cells keep the size
			// they were created with.
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
			convertView.setTag(holder);
		} else {
			holder = (QuestionViewHolder) convertView.getTag();
		}
		
		//根据不同的情况.显示不同的背景
		if (mode == 4) {
			// Mode 4 ignores answers and selection: every cell gets the plain background and
			// normal text.
			holder.textView.setBackgroundResource(NightModeManager.resolveDayNightStyle
					(R.drawable.shape_bg_three));
			holder.textView.setTextColor(normalTextColor);
		} else {
			// Without a current answer, mode 0 first checks the wrong-list flag and then the last
			// answer; only when neither applies, or in other modes, is the selected position
			// highlighted.
			if (question.my_answer == null) {
				if (mode == 0 && question.is_show_in_wrong) {
					holder.textView.setBackgroundResource(NightModeManager.resolveDayNightStyle
							(R.drawable.shape_bg_two));
					holder.textView.setTextColor(wrongColor);
				} else if (mode == 0 && question.last_answer != null) {
					// Called on last_answer, which is known non-null here, so a null answerTrue
					// counts as not matching instead of throwing.
					if (question.last_answer.equals(question.answerTrue)) {
						holder.textView.setBackgroundResource(NightModeManager.resolveDayNightStyle(
								R.drawable.shape_bg_one));
						holder.textView.setTextColor(correctColor);
					} else if (question.is_show_in_wrong) { 
						holder.textView.setBackgroundResource(R.drawable.shape_bg_two);
						holder.textView.setTextColor(wrongColor);
					} else {  // 最后一次回答错误,但是没有出现在错题中
						holder.textView.setBackgroundResource(NightModeManager.resolveDayNightStyle
								(R.drawable.shape_bg_three));
						holder.textView.setTextColor(normalTextColor);
					}
				} else if (position == selectedIndex) {
					holder.textView.setBackgroundResource(NightModeManager.resolveDayNightStyle
							(R.drawable.shape_bg_selected));
					holder.textView.setTextColor(normalTextColor);
				} else {
					holder.textView.setBackgroundResource(NightModeManager.resolveDayNightStyle
							(R.drawable.shape_bg_three));
					holder.textView.setTextColor(normalTextColor);
				}
			} else {
				// With a current answer, mode 3 shows one answered style without judging it; other
				// modes compare my_answer with answerTrue for correct or wrong colors.
				if (mode == 3) {
					holder.textView.setBackgroundResource(NightModeManager.resolveDayNightStyle
							(R.drawable.shape_bg_four));
					holder.textView.setTextColor(normalTextColor);
				} else {
					if (question.my_answer.equals(question.answerTrue)) {
						holder.textView.setBackgroundResource(NightModeManager.
								resolveDayNightStyle(R.drawable.shape_bg_one));
						holder.textView.setTextColor(correctColor);
					} else {
						holder.textView.setBackgroundResource(NightModeManager.resolveDayNightStyle
								(R.drawable.shape_bg_two));
						holder.textView.setTextColor(wrongColor);
					}
				}
			}
		}
		// Labels are one-based: position 0 shows "1".
		holder.textView.setText((position + 1) + "");
		return convertView;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Re-resolves the colors before the base notification so cells drawn after a day/night
		// switch use the current style.
		selectedTextColor = context.getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.exercise_model_text));
		normalTextColor = context.getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.exercise_model_normal_text));
		correctColor = context.getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.exercise_model_btn_true));
		wrongColor = context.getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.exercise_model_btn_false));
		super.notifyDataSetChanged();
	}
}
