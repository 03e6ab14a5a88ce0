/*
 * Exercise screen for one chapter of one VIP phase. Both values arrive zero-based in intent extras
 * and are passed to QuestionDao and ExpertFragment as one-based ids. After each checked question,
 * CheckChapterFinishedTask compares the user's stored progress with this chapter. mNeedShowDialog
 * is cleared at load when the chapter was already finished, so no finish dialog appears for it.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;
import com.quameto.kmer.R;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.fragment.exerices.ExpertFragment;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.List;

/**
 * vip分阶段刷题
 */
public class VIPPhaseExerciseActivity extends ExerciseActivity {

	int mPhaseStartFromZero = 0;
	int mChapterStartFromZero = 0;

	private int mCurrentPhaseTotalChapter = 0;
	private int go_index = 0;

	@Override
	protected int getIndex() {
		return go_index;
	}

	@Override
	public void onCheckQuestion() {
		super.onCheckQuestion();
		new CheckChapterFinishedTask(this).execute();
	}

	@Override
	protected void onCheckLastQuestion(boolean isLastQuestion) {
		ToastUtil.show(this.mContext, mContext.getString(R.string.last_question));
	}

	@Override
	protected void getIntentData() {
		if (getIntent() != null) {
			mPhaseStartFromZero = getIntent().getIntExtra(
					"vip_intent_phase", 0);
			mChapterStartFromZero = getIntent().getIntExtra(
					"vip_intent_chapter", 0);
			mCurrentPhaseTotalChapter = getIntent().getIntExtra(
					"vip_current_phase_total_chapter", 1);
			// 过滤参数
			if (mPhaseStartFromZero < 0 || mPhaseStartFromZero > 4) {
				// A phase outside 0 to 4 falls back to 0; the chapter extra is not range-checked
				// here.
				mPhaseStartFromZero = 0;
			}
		}
	}

	/**
	 * Cleared in getQuestionsFromSql when the chapter is already finished, and read by
	 * CheckChapterFinishedTask before it shows the dialog.
	 */
	boolean mNeedShowDialog = true;

	/**
	 * Compares the stored current phase and chapter for this user, kemuType and carType with this
	 * screen's. A later phase, or a later chapter in the same phase, counts as finished. For the
	 * same chapter, it is finished only when the completion-rate entry at this chapter index is
	 * exactly "100%". An earlier phase, or a null, empty or too-short rate array, yields false.
	 * Example: stored phase 1, chapter 2; screen phase 1, chapter 2; rates {"100%","80%","100%"};
	 * strs[2] gives true.
	 */
	final boolean checkIsCurrentChapterFinished() {
		boolean isFinished = true;
		String userId = AccountManager.getInstance(mContext).getUserId();

		int phase = UserPrefs.getVipCurrentPhase(mContext, userId, kemuType,
				carType);
		int chapter = UserPrefs.getVipCurrentChapter(mContext, userId, kemuType,
				carType);

		if ((phase > mPhaseStartFromZero)) {
			isFinished = true;
		} else if (phase == mPhaseStartFromZero) {
			if ((chapter > mChapterStartFromZero)) {
				isFinished = true;
			} else {
				String[] strs = QuestionDao.getCompletionRates(
						mContext, (mPhaseStartFromZero + 1), carType, kemuType);
				if (strs != null && strs.length != 0
						&& mChapterStartFromZero < strs.length) {
					if ("100%".equals(strs[mChapterStartFromZero])) {
						isFinished = true;
					} else {
						isFinished = false;
					}
				} else {
					isFinished = false;
				}

			}
		} else {
			isFinished = false;
		}
		return isFinished;
	}

	@Override
	protected List<Question> getQuestionsFromSql() {

		List<Question> dataQuestion = QuestionDao
				.getQuestionsByGroup(
						mContext,
						(mPhaseStartFromZero + 1),
						(mChapterStartFromZero + 1),
						carType,
						kemuType);

		// Runs on LoadQuestionsTask's worker thread, before any question is checked.
		if (checkIsCurrentChapterFinished()) {
			mNeedShowDialog = false;
		}

		return dataQuestion;
	}

	@Override
	protected QuestionBaseFragment getQuestionFragment() {
		ExpertFragment fg = new ExpertFragment();
		// Fragment ids are one-based, so zero-based phase 2, chapter 0 become phase 3, chapter 1.
		fg.setPhase_id((mPhaseStartFromZero + 1));
		fg.setChapter_id((mChapterStartFromZero + 1));

		return fg;
	}

	@Override
	public boolean isShowStickyHeader() {
		return false;
	}

	@Override
	protected void setPaichuVisible() {
	}

	@Override
	protected void saveQuestionIndexs(int position) {
		// do not save
	}
}
