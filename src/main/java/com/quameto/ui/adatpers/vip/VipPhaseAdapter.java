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

/**
 * Shows one row per chapter; questionCounts and progresses must have equal length, or getView
 * overruns the shorter one.
 */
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
	 * Passes the phase, the chapter index and the chapter count to the exercise screen.
	 */
	final void startChapter(int paramInt) {
		Intent localIntent = new Intent(context,
				VIPPhaseExerciseActivity.class);
		localIntent.putExtra("vip_intent_phase", phase);
		localIntent.putExtra("vip_intent_chapter", paramInt);
		localIntent.putExtra("vip_current_phase_total_chapter", getCount());
		context.startActivity(localIntent);
	}

	/**
	 * The arrays are kept by reference; the second int is the highest chapter index that is
	 * clickable.
	 */
	public void setData(int[] paramArrayOfInt, String[] paramArrayOfString,
			int paramInt1, int paramInt2, boolean paramBoolean) {
		questionCounts = paramArrayOfInt;
		progresses = paramArrayOfString;
		phase = paramInt1;
		unlockedChapter = paramInt2;
		allFinished = paramBoolean;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.questionCounts == null ? 0 : this.questionCounts.length;
	}

	public Object getItem(int paramInt) {
		return Integer.valueOf(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		int i = this.questionCounts[paramInt];
		String str = this.progresses[paramInt];
		// chapters before the unlocked one, or all chapters once finished, count as complete
		if ((paramInt < this.unlockedChapter) || (this.allFinished))
			str = "100%";
		PhaseViewHolder localPhaseViewHolder = null;
		if (paramView == null) {
			localPhaseViewHolder = new PhaseViewHolder(this);
			paramView = this.inflater.inflate(R.layout.item_vip_phase, null);
			localPhaseViewHolder.chapterView = ((TextView) paramView
					.findViewById(R.id.tv_chapter));
			localPhaseViewHolder.questionCountView = ((TextView) paramView
					.findViewById(R.id.tv_question_count));
			localPhaseViewHolder.progressView = ((TextView) paramView
					.findViewById(R.id.tv_progres));
			paramView.setTag(localPhaseViewHolder);
		} else {
			localPhaseViewHolder = (PhaseViewHolder) paramView.getTag();
		}
		localPhaseViewHolder.chapterView.setText(this.context.getResources()
				.getString(R.string.vip_chapter_index,
						new Object[] { Integer.valueOf(paramInt + 1) }));
		paramView.setOnClickListener(new ChapterClickListener(this, paramInt));
		localPhaseViewHolder.chapterView
				.setOnClickListener(new ChapterTextClickListener(this,
						paramInt));
		localPhaseViewHolder.questionCountView.setText(this.context
				.getResources().getString(R.string.vip_chapter_question_count,
						new Object[] { Integer.valueOf(i) }));
		// "0%" disables the row, but the unlocked check below enables it again for chapters up to
		// the unlocked one.
		if ("0%".equals(str)) {
			localPhaseViewHolder.chapterView.setEnabled(false);
			paramView.setEnabled(false);
			localPhaseViewHolder.progressView.setText("未开始");
			localPhaseViewHolder.progressView.setEnabled(false);
			localPhaseViewHolder.progressView.setSelected(false);
			localPhaseViewHolder.progressView.setTextColor(Color
					.parseColor("#AAAAAA"));
		} else {
			paramView.setEnabled(true);
			localPhaseViewHolder.chapterView.setEnabled(true);
			localPhaseViewHolder.progressView.setText(str);
			// A selected state marks a finished chapter, which is styled apart from one in
			// progress.
			if ("100%".equals(str)) {
				localPhaseViewHolder.progressView.setEnabled(true);
				localPhaseViewHolder.progressView.setSelected(true);
				localPhaseViewHolder.progressView.setTextColor(Color
						.parseColor("#FFFFFF"));
			} else {
				localPhaseViewHolder.progressView.setEnabled(true);
				localPhaseViewHolder.progressView.setSelected(false);
				localPhaseViewHolder.progressView.setTextColor(Color
						.parseColor("#69B340"));
			}
		}
		// This runs last so it overrides the disabled state set for "0%" rows; with
		// unlockedChapter 2, rows 0 to 2 stay clickable.
		if (paramInt <= this.unlockedChapter) {
			paramView.setEnabled(true);
			localPhaseViewHolder.chapterView.setEnabled(true);
		}
		return paramView;
	}
}
