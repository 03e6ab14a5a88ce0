/*
 * Runs a timed mock exam on top of QuestionBaseActivity. initViews sets the allowed duration and
 * starts a one-second Timer running an ExamTimerTask; updateTextView, reached through mHandler,
 * shows the remaining time and ends the exam when it reaches zero. Each checked answer updates the
 * right and wrong tallies. The summed score of wrong answers is compared with a limit that depends
 * on user tier and car type, to offer an early fail. Handing in with every question answered, or
 * time running out, calls showResoult, which scores the paper, saves it through QuestionDao and
 * opens ResultActivity. The pause button and lifecycle callbacks share isTimerPasue and
 * mPauseDialogShow to stop and restart the clock.
 */
package com.quameto.ui.activitys.exam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.quameto.App;
import com.quameto.bean.Question;
import com.quameto.bean.QuestionList;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.QuestionBaseActivity;
import com.quameto.ui.fragment.exam.ExamFragment;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.PauseExamDialog;
import com.quameto.ui.views.dialog.SubmitAnswerDialogHelper;
import com.quameto.util.AppUtils;
import com.quameto.util.GuideOverlayManager;
import com.quameto.util.TextHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ExamActivity extends QuestionBaseActivity {

	private int totalCount; // 考试总时长（秒）
	/**
	 * Summed score of wrongly answered questions, checked against the failure limit in
	 * onCheckQuestion.
	 */
	private int wrongSorce = 0; // 错误分数
	private int wrongCount = 0; // 错误个数
	private int rightCount = 0; // 正确个数
	private boolean mPauseDialogShow = false; // 暂停对话框是否显示
	/**
	 * Set true by pauseTimer and false by startTimer; the tv_first click and onResume read it to
	 * decide whether to restart.
	 */
	private boolean isTimerPasue = false;
	/**
	 * Passed to ResultActivity as vip_test_type. Only a value of 0 also forwards the phase and
	 * chapter extras; this class returns -1.
	 */
	protected int getVIPEXAMType() {
		return -1;
	}
	private final int UPDATE_TEXTVIEW = 0;
	/** 计时秒数 */
	int count;
	/** 暂停、继续按钮打开关闭标志，true -- 关闭计时，false -- 启动计时 */
	private final boolean isPause = false;
	private final int delay = 650;
	private final int period = 650;
	private Timer mTimer = null;
	private TimerTask mTimerTask = null;
	/**
	 * A Handler built with the no-argument constructor uses the looper of the thread that creates
	 * the activity, so updateTextView runs there rather than on the Timer thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			int what = msg.what;
			switch (what) {
			case UPDATE_TEXTVIEW:
				updateTextView();
				break;
			default:
				break;
			}
		}
	};



	@Override
	protected String getPageName() {
		return "SimulateTestActivity";
	};

	@Override
	protected int getModelType() {
		return 1;
	}

	@Override
	protected QuestionBaseFragment getQuestionFragment() {
		return new ExamFragment();
	}

    @Override
    protected boolean modelShowHeader() {
        return true;
    }

	@Override
	protected boolean isNeedHideSettingDialogNoUseItem() {
		return true;
	}

    @Override
	protected boolean isNeedBottomPanel() {
		return true;
	}

	@Override
	protected List<Question> getQuestionsFromSql() {
		return QuestionDao.getNotDoneQuestions(mContext, carType, kemuType);
	}

	/**
	 * initViews calls this before starting the timer, so totalCount is set before updateTextView
	 * subtracts count from it.
	 */
	private void initScrore() {
		totalCount = TextHelper.getExamDuration(carType, kemuType);
	}

	private void startTimer() {
		isTimerPasue = false;
		if (mTimer != null) {
			mTimer.cancel();
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
		}
		// A cancelled Timer cannot schedule again, and a TimerTask can be scheduled only once, so
		// both are rebuilt on every start. count is not reset, so a restart continues from the
		// time already used.
		mTimer = new Timer();
		mTimerTask = new ExamTimerTask(this);
		if (mTimer != null && mTimerTask != null) {
			// First tick after one second, then one every second.
			mTimer.schedule(mTimerTask, 1000L, 1000L);
		}
	}

	/**
	 * Cancels and drops the timer but leaves count intact, so the elapsed time survives a pause.
	 */
	private void pauseTimer() {
		isTimerPasue = true;
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

	/**
	 * Called from onDestroy. Unlike pauseTimer, it also resets count to zero.
	 */
	private void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
		count = 0;
	}

	final void sendMessage(int id) {
		if (mHandler != null) {
			// Message.obtain reuses a pooled message that is already targeted at mHandler.
			Message message = Message.obtain(mHandler, id);
			mHandler.sendMessage(message);
		}
	}

	final void updateTextView() {
		// Example: with totalCount 2700 and count 2699 the clock shows one second left. On the
		// next tick res is 0, and the exam ends instead of the clock updating.
		int res = totalCount - count;
		if (res == 0) {
			showResoult();
		} else {
			String formatClock = TextHelper.formatClock(res);
			getTvUp()[0].setText(formatClock);
		}

	}

	private boolean handInExam() {
		boolean handedIn = false;
		// This local wrongCount counts questions with a non-null my_answer, which are the answered
		// ones.
		int wrongCount = 0;
		for (int i = 0; i < getQuestions().size(); i++) {
			if (getQuestions().get(i).my_answer != null) {
				wrongCount++;
			}
		}
		// If every question is answered, results open at once and true is returned. Otherwise a
		// dialog reports the unanswered count and false is returned.
		if (wrongCount == getQuestions().size()) {
			showResoult();
			handedIn = true;
		} else {
			handInDialog(wrongCount);
		}
		return handedIn;
	}

	boolean mIsContinueExam = false;

	@SuppressLint("NewApi")
	public void handExamFailed(final int failedNum) {
		// No failure dialog is shown while mIsContinueExam is true.
		if (mIsContinueExam)
			return;

		final CommonDialog cdialog = new CommonDialog(mContext);
		cdialog.setTitle(R.string.alart_title);
		cdialog.setConfirmText(android.R.string.ok);
		cdialog.setCancelText(R.string.continue_exam);
		if (kemuType == 4)
			cdialog.setSubtitle(getString(
					R.string.dialog_push_anser_kemu4_auto, failedNum));
		else
			cdialog.setSubtitle(getString(
					R.string.dialog_push_anser_kemu4_auto, failedNum));

		// Each of the confirm, cancel and dismiss listeners receives this activity; the confirm
		// and cancel listeners also receive the dialog.
		cdialog.setConfirmListener(new ExamSubmitConfirmListener(this, cdialog));

		cdialog.setCancelListener(new ExamSubmitCancelListener(this, cdialog));

		cdialog.setDismissListener(new ExamContinueListener(this));

		cdialog.show();
	}

	@SuppressLint("NewApi")
	protected void handInDialog(int wrongCount) {
		// The second argument is the unanswered count: for example, 100 questions with 93 answered
		// gives 7.
		SubmitAnswerDialogHelper.show(this,
				(getQuestions().size() - wrongCount),
				new ExamShowResultClickListener(this),
				new ExamUnansweredClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// Routing back through finish applies the same exit check.
		finish();
	};

	@Override
	public void finish() {
		int wrongCount = 0;
		// Counts answered questions; the null check lets finish run before questions are loaded.
		// With none answered, the screen closes without asking.
		for (int i = 0; getQuestions() != null && i < getQuestions().size(); i++) {
			if (getQuestions().get(i).my_answer != null) {
				wrongCount++;
			}
		}
		if (wrongCount > 0) {
			showExitDialog(wrongCount);
		} else {
			super.finish();
		}
	};

	private void showExitDialog(int wrongCount) {
		final CommonDialog cdialog = new CommonDialog(this);
		// Example: 100 questions with 95 answered gives undoCount 5. With all 100 answered, the
		// all-done message is shown instead.
		int undoCount = getQuestions().size() - wrongCount;
		if (undoCount == 0) {
			cdialog.setSubtitle(R.string.dialog_all_done);
		} else {
			cdialog.setSubtitle(getString(R.string.dialog_undo_left_sure,
					undoCount));
		}
		cdialog.setCancelText(android.R.string.cancel);
		cdialog.setConfirmText(android.R.string.ok);
		cdialog.setConfirmListener(new ExamActionClickListener(this,
				undoCount));
		cdialog.show();
	}

	final void showResoult() {
		QuestionList questionList = new QuestionList();
		questionList.questions = getQuestions();
		// With a null question list nothing is saved and the screen stays open.
		if (questionList.questions != null) {
			int wrongcount = 0;
			int wrongscore = 0;
			int nullcount = 0;
			for (int i = 0; i < getQuestions().size(); i++) {
				// equals is called on answerTrue, so each question needs a non-null answerTrue.
				// Here wrongcount and wrongscore add up the correctly answered questions and their
				// scores.
				if (getQuestions().get(i).answerTrue.equals(getQuestions()
						.get(i).my_answer)) {
					// 正确
					wrongscore += getQuestions().get(i).score;
					wrongcount++;
				}
				if (TextUtils.isEmpty(getQuestions().get(i).my_answer)) {
					nullcount++;
				}
			}

			String tip = TextHelper.getResultTitle(this, wrongscore, carType);
			// The elapsed seconds from the timer are stored as the time taken.
			int takeTime = count;
			int id = QuestionDao.saveExamResult(mContext, wrongscore, takeTime,
					tip, carType, kemuType, getQuestions(), wrongcount,
					getSubTitle());
			Intent i = new Intent(this, ResultActivity.class);
			i.putExtra("vip_test_type", getVIPEXAMType());
			if (getVIPEXAMType() == 0) {
				i.putExtra("vip_intent_phase",
						getIntent().getIntExtra("vip_intent_phase", 0));
				i.putExtra("vip_intent_chapter",
						getIntent().getIntExtra("vip_intent_chapter", 0));
			}
			i.putExtra("examId", id);
			((App) this.getApplication()).setPageCount(wrongscore);
			((App) this.getApplication()).setActivityState(takeTime);
			startActivity(i);
			// super.finish bypasses this class's finish override, so no exit dialog appears once
			// results open.
			super.finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.scale_small_out);
		}

	}

	@Override
	protected void setUpPanel(QuestionBaseFragment fragment, int position) {
		// A collected question shows the second top button selected, in green, with the cancel
		// text; otherwise the collect text is tinted with tab_buttom_text and the button is
		// deselected.
		if (getCurQuestion().collect) {
			getTvUp()[1].setSelected(true);
			getTvUp()[1].setTextColor(getResources().getColor(
					getRes(R.color.base_green)));
			getTvUp()[1].setText(getResources().getString(
					R.string.exam_cancel_collect));
		} else {
			String str = getResources().getString(R.string.exam_collect);
			SpannableString sp = new SpannableString(str);
			sp.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.tab_buttom_text)), 0, sp.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			getTvUp()[1].setSelected(false);
			getTvUp()[1].setText(sp);
		}
		// The pager index is zero-based, so 1 is added to get the shown question number.
		setBottomCurrentQuestionIndex(this.getmQuestionPager().getCurrentItem() + 1,
				getQuestions().size());
	}

	private void setBottomCurrentQuestionIndex(int curQuestIndex,
			int totalQuestionCount) {
	}

	@Override
	public void onCheckQuestion() {
		super.onCheckQuestion();
		String str;
		// Subject 1 logs under the One key; every other subject logs under the Four key.
		if (kemuType == 1)
			str = "OneSimulateTestActivity_fangwenzongshu";
		else
			str = "FourSimulateTestActivity_fangwenzongshu ";

		writeToStatistical(str, false);
		if (getCurQuestion().isWrong()) {
			wrongSorce += getCurQuestion().score;
			wrongCount++;
			// Ordinary users get the failure offer once wrong answers total more than 10 points.
			if (!AppUtils.isAdvancedUser(this) && wrongSorce > 10) {
				handExamFailed(10);
			} else if (AppUtils.isAdvancedUser(this)) {
				// Car types not listed keep Integer.MAX_VALUE, so advanced users of those types
				// never reach the failure dialog. This car type is read from UserPrefs, not from
				// the carType field.
				int sore = Integer.MAX_VALUE;
				switch (UserPrefs.getCarType(mContext)) {
				case 4:
					sore = 20;
					break;
				case 7:
					sore = 20;
					break;
				case 8:
					sore = 20;
					break;
				case 5:
					sore = 20;
					break;
				case 6:
					sore = 10;
					break;
				default:
					break;
				}
				// Example: car type 4 with 2-point questions, the 11th wrong answer brings
				// wrongSorce to 22, which is more than 20. Each later wrong answer exceeds the
				// limit again and calls handExamFailed once more.
				if (wrongSorce > sore) {
					handExamFailed(sore);
				}
			}
		} else {
			rightCount++;
		}
		setBottomNumColorText(rightCount, wrongCount);
	}

	@Override
	public boolean isShowStickyHeader() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_first:
			// The same button pauses and resumes. Pausing also shows a dialog whose confirm clicks
			// come back to this onClick.
			if (isTimerPasue) {
				startTimer();
			} else {
				mPauseDialogShow = true;
				pauseTimer();
				PauseExamDialog cDialog = new PauseExamDialog(mContext);
				cDialog.setConfirmListener(this);
				cDialog.show();
			}
			break;
		case R.id.btn_ok:
			// Clears the dialog flag before restarting, so later onResume calls restart the clock
			// normally.
			mPauseDialogShow = false;
			startTimer();
			break;

		case R.id.tv_third:// 交卷
			writeToStatistical("SimulateTestActivity_submit", false);
			// The returned hand-in result is not used here.
			handInExam();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		stopTimer();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Always pauses, which sets isTimerPasue so onResume can restart the clock.
		pauseTimer();
		super.onPause();
	}

	@Override
	public void onResume() {
		// After a user pause, a trip to the background still leaves the clock stopped, since
		// mPauseDialogShow stays true until btn_ok.
		if (mPauseDialogShow) {
			// 暂停对话框仍在显示时不恢复计时
		} else if (isTimerPasue) {
			startTimer();
		}
		super.onResume();
	}

	@Override
	protected void updateUI() {
		super.updateUI();
	}

	@Override
	protected void initViews() {
		// Duration first, then the base views, then the clock, so the first tick subtracts from
		// the real duration.
		initScrore();
		super.initViews();
		startTimer();
	}

	@Override
	protected void initUpPanel() {
		super.initUpPanel();
		// Before any tick, the clock shows the full duration.
		String formatClock = TextHelper.formatClock(totalCount);
		getTvUp()[0].setText(formatClock);
		getTvUp()[0].setCompoundDrawablesWithIntrinsicBounds(
				null,
				getResources().getDrawable(
						R.drawable.icon_examin_jishi), null, null);
		getTvUp()[2].setCompoundDrawablesWithIntrinsicBounds(
				null,
				getResources().getDrawable(
						R.drawable.icon_examin_jiaojuan), null, null);
		getTvUp()[2].setText(getString(R.string.jiaojuan));

	}

	@Override
	protected void initFeature() {
		super.initFeature();
		// Shows the pause-button overlay only while isUserFirstShowPauseTips is true, then writes
		// false through setPauseTipsShown.
		if (UserPrefs.isUserFirstShowPauseTips(mContext)) {
			GuideOverlayManager.getInstance((Context) this).showHighlight(this,
					findViewById(R.id.tv_first),
					R.drawable.hint_exam_pause, 0, 0, 2);
			UserPrefs.setPauseTipsShown(mContext, false);
		}
	}
}
