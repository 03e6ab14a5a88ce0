/*
 * Lists the chapters of one VIP phase, one row per entry in the question-count array, showing the
 * chapter number, its question count and its progress. setData supplies all the state at once and
 * refreshes. getView reads the progress array at the same index as the counts, so it must be at
 * least as long. Clicks on a row or its title call startChapter, which opens the exercise screen.
 * Chapters up to the unlocked index stay enabled whatever their progress.
 */
package com.quameto.ui.adatpers.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.VIPPhaseExerciseActivity;

public class VipPhaseAdapter extends BaseAdapter {
	private boolean allFinished = false;
	private Context context;
	private LayoutInflater inflater;
	private int[] questionCounts;
	private int phase;
	private String[] progresses;
	private int unlockedChapter;

	public VipPhaseAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The chapter is the zero-based row position, and getCount passes the number of chapters in
	 * the current phase.
	 */
	final void startChapter(int position) {
		Intent intent = new Intent(context,
				VIPPhaseExerciseActivity.class);
		intent.putExtra("vip_intent_phase", phase);
		intent.putExtra("vip_intent_chapter", position);
		intent.putExtra("vip_current_phase_total_chapter", getCount());
		context.startActivity(intent);
	}

	/**
	 * The arrays are kept by reference; unlockedChapter is the highest chapter index that is
	 * clickable.
	 */
	public void setData(int[] questionCounts, String[] progresses,
			int phase, int unlockedChapter, boolean allFinished) {
		this.questionCounts = questionCounts;
		this.progresses = progresses;
		this.phase = phase;
		this.unlockedChapter = unlockedChapter;
		this.allFinished = allFinished;
		notifyDataSetChanged();
	}

	/**
	 * There are zero rows until setData supplies a count array.
	 */
	public int getCount() {
		return this.questionCounts == null ? 0 : this.questionCounts.length;
	}

	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		// The progress strings are compared exactly against "0%" and "100%" below, so other
		// formats fall into the in-progress branch.
		int questionCount = this.questionCounts[position];
		String progress = this.progresses[position];
		// chapters before the unlocked one, or all chapters once finished, count as complete
		if ((position < this.unlockedChapter) || (this.allFinished))
			progress = "100%";
		PhaseViewHolder holder = null;
		if (convertView == null) {
			holder = new PhaseViewHolder(this);
			convertView = this.inflater.inflate(R.layout.item_vip_phase, null);
			holder.chapterView = ((TextView) convertView
					.findViewById(R.id.tv_chapter));
			holder.questionCountView = ((TextView) convertView
					.findViewById(R.id.tv_question_count));
			holder.progressView = ((TextView) convertView
					.findViewById(R.id.tv_progres));
			convertView.setTag(holder);
		} else {
			holder = (PhaseViewHolder) convertView.getTag();
		}
		holder.chapterView.setText(this.context.getResources()
				.getString(R.string.vip_chapter_index,
						new Object[] { Integer.valueOf(position + 1) }));
		// New listeners are attached on every bind so that a recycled row opens the chapter it now
		// shows.
		convertView.setOnClickListener(new ChapterClickListener(this, position));
		holder.chapterView
				.setOnClickListener(new ChapterTextClickListener(this,
						position));
		holder.questionCountView.setText(this.context
				.getResources().getString(R.string.vip_chapter_question_count,
						new Object[] { Integer.valueOf(questionCount) }));
		// Example with unlockedChapter 2: rows 0 and 1 show 100% in white and selected. Row 2 at
		// "0%" shows the not-started text in gray and is disabled here, then re-enabled below. Row
		// 3 at "0%" stays disabled. A value such as "40%" shows in green.
		if ("0%".equals(progress)) {
			holder.chapterView.setEnabled(false);
			convertView.setEnabled(false);
			holder.progressView.setText("未开始");
			holder.progressView.setEnabled(false);
			holder.progressView.setSelected(false);
			holder.progressView.setTextColor(Color
					.parseColor("#AAAAAA"));
		} else {
			convertView.setEnabled(true);
			holder.chapterView.setEnabled(true);
			holder.progressView.setText(progress);
			if ("100%".equals(progress)) {
				holder.progressView.setEnabled(true);
				holder.progressView.setSelected(true);
				holder.progressView.setTextColor(Color
						.parseColor("#FFFFFF"));
			} else {
				holder.progressView.setEnabled(true);
				holder.progressView.setSelected(false);
				holder.progressView.setTextColor(Color
						.parseColor("#69B340"));
			}
		}
		// This runs after the progress styling so that the unlocked chapter stays clickable even
		// at 0%.
		if (position <= this.unlockedChapter) {
			convertView.setEnabled(true);
			holder.chapterView.setEnabled(true);
		}
		return convertView;
	}
}
