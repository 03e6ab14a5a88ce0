/*
 * Shows study progress for one subject (mKemuType, default 1, set through setKemuType) and the
 * stored car type. It draws a pie graph and shows counts of right, wrong and undone questions, the
 * undone percentage, the accuracy and the latest exam result. onCreateView inflates the layout and
 * caches its views, and initData reruns on every onResume so the figures refresh after returning
 * from other screens. Tapping the footer opens either the test-preparation screen or the exam
 * statistics, and the error and undone rows start ExerciseErrorUndoActivity only when there is
 * something to practise.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.bean.ExamResoult;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exam.ExamOfStatisticsActivity;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.activitys.exercise.ExerciseErrorUndoActivity;
import com.quameto.ui.views.DrawStyle;
import com.quameto.ui.views.PieGraph;

@SuppressLint("ValidFragment")
public class ProgressFragment extends BaseFragment implements
		View.OnClickListener {

	private TextView mTextViewNotDonePercent, mTextViewUndoneCount,
			mTextViewRightCount, mTextViewErrorCount, mTextViewAccuracy,
			mTextViewResultName, mTextViewScore, mTextViewTime,mTextViewType, mTextViewFen,mTextViewNodata;
	private ViewGroup mRootView;
	/**
	 * Application context, used for the DAO, preference and activity-start calls.
	 */
	private Context mContext;
	private PieGraph mPieGraph;
	private String TAG = "UcenterFragment";
	private int mKemuType = 1;
	private int mCarType = 0;
	private double lRight = 50;
	private double lError = 30;
	private double lNone = 20;
	private double lAll;
	private ExamResoult mExamResoult;
	private int errorQuestions, unDoQuestions;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = (ViewGroup) inflater.inflate(
				R.layout.layout_ucenter_model, null);
		mContext = getActivity().getApplicationContext();

		initView();
		return mRootView;
	}
	
	@Override
	public void onResume() {
		initData();
		super.onResume();
	}

	/**
	 * Counts come from QuestionDao for the current car type and subject, and right is derived as
	 * the remainder. Example: 100 total, 30 wrong and 20 undone give 50 right, 20 for the undone
	 * percentage, and 50*100/80 = 62.5 for accuracy, shown as 62% after the int cast truncates.
	 */
	private void initData() {
		mCarType = UserPrefs.getCarType(mContext);
		lAll = QuestionDao.countQuestions(mContext, mCarType, mKemuType);
		lError = QuestionDao.countWrongQuestions(mContext, mCarType, mKemuType);
		lNone = QuestionDao.countUndoneQuestions(mContext, mCarType, mKemuType);
		lRight = lAll - lError - lNone;
		setGraph((int) lNone, (int) lError, (int) lRight);

		// 更新文字内容
		mTextViewNotDonePercent.setText((int) (lNone * 100 / lAll) + "");
		mTextViewUndoneCount.setText((int) lNone + "");
		mTextViewRightCount.setText((int) lRight + "");
		mTextViewErrorCount.setText((int) lError + "");
		// When no question has been answered, lError + lRight is 0, so the double division gives
		// NaN and the int cast shows 0%.
		mTextViewAccuracy.setText((int) (lRight * 100 / (lError + lRight))  + "%");

		// 获取最后一次考试成绩
		mExamResoult = QuestionDao.getLatestExamResult(mContext, mKemuType,
				mCarType);
		// A stored result fills the result fields in green and shows the unit label; without one,
		// the fields are blanked and the no-data view is shown instead.
		if (mExamResoult != null) {
			int color=Color.parseColor("#5cac2f");
			mTextViewResultName.setTextColor(color);
			mTextViewScore.setTextColor(color);
			mTextViewType.setText(getString(R.string.exam_type_name,
					mExamResoult.user_name));
			mTextViewResultName.setText(mExamResoult.result_name);
			mTextViewScore.setText(mExamResoult.score + "");
			// use_time is split into its quotient and remainder by 60, so 125 gives 2 and 5.
			mTextViewTime.setText(getString(R.string.exam_use_time, mExamResoult.use_time/60,mExamResoult.use_time%60));
			mTextViewFen.setVisibility(View.VISIBLE);
			mTextViewNodata.setVisibility(View.GONE);
		} else {
			mTextViewFen.setVisibility(View.GONE);
			mTextViewNodata.setVisibility(View.VISIBLE);
			mTextViewType.setText("");
			mTextViewResultName.setText("");
			mTextViewScore.setText("");
			mTextViewTime.setText("");
		}
	}

	private void initView() {
		mPieGraph = (PieGraph) mRootView.findViewById(R.id.piegraph);
		mTextViewNotDonePercent = (TextView) mRootView
				.findViewById(R.id.tv_notdone);
		mTextViewUndoneCount = (TextView) mRootView
				.findViewById(R.id.tv_undone_count);
		mTextViewRightCount = (TextView) mRootView
				.findViewById(R.id.tv_right_count);
		mTextViewErrorCount = (TextView) mRootView
				.findViewById(R.id.tv_error_count);
		mTextViewAccuracy = (TextView) mRootView.findViewById(R.id.tv_accuracy);
		mTextViewType = (TextView) mRootView.findViewById(R.id.tv_type);
		mTextViewResultName = (TextView) mRootView
				.findViewById(R.id.tv_resoult_name);
		mTextViewScore = (TextView) mRootView.findViewById(R.id.tv_sorce);
		mTextViewTime = (TextView) mRootView.findViewById(R.id.tv_times);
		mTextViewFen = (TextView) mRootView.findViewById(R.id.tv_fen);
		mTextViewNodata = (TextView) mRootView.findViewById(R.id.tv_nodata);

		mRootView.findViewById(R.id.rl_foot).setOnClickListener(this);
		mRootView.findViewById(R.id.rl_error).setOnClickListener(this);
		mRootView.findViewById(R.id.rl_undone).setOnClickListener(this);

	}

	/**
	 * 设置饼图
	 * 
	 * @param undone 未做题数
	 * @param error 错题数
	 * @param right 答对题数
	 */
	private void setGraph(int undone, int error, int right) {
		// Slices are cleared first because this runs on every resume. Zero counts add no slice,
		// and slices are added in right, error, undone order, with each count passed as the stroke
		// width.
		mPieGraph.clearSlices();
		mPieGraph.thickness = 12;
		new DrawStyle();

		if (right != 0) {
			DrawStyle slice1 = new DrawStyle();
			slice1.setColor(getResources().getColor(R.color.right_count));
			slice1.setStrokeWidth((float) right);
			mPieGraph.addSlice(slice1);
		}
		if (error != 0) {
			DrawStyle slice1 = new DrawStyle();
			slice1.setColor(getResources().getColor(R.color.error_count));
			slice1.setStrokeWidth((float) error);
			mPieGraph.addSlice(slice1);
		}
		if (undone != 0) {
			DrawStyle slice1 = new DrawStyle();
			slice1.setColor(getResources().getColor(R.color.undone_count));
			slice1.setStrokeWidth((float) undone);
			mPieGraph.addSlice(slice1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_foot:
			writeToStatistical("Centre_test",false);
			// The subject is saved to preferences before either screen opens.
			UserPrefs.setKemuType(mContext, mKemuType);
			// Without a latest result the user is sent to take a test; otherwise they go to the
			// statistics for this subject.
			if (mExamResoult == null) {
				UserPrefs.setTitleText(mContext,
						mContext.getString(R.string.action_title_test));
				Intent i = new Intent(mContext, ReadyToTestActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			} else {
				UserPrefs.setTitleText(mContext,
						mContext.getString(R.string.action_title_my_scrce));
				Intent in = new Intent(mContext,
						ExamOfStatisticsActivity.class);
				in.putExtra(ExamOfStatisticsActivity.Intent_KEMU_TYPE,
						mKemuType);
				// mContext is the application context, so starting an activity from it needs
				// FLAG_ACTIVITY_NEW_TASK.
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(in);
			}
			break;
		case R.id.rl_error:
			UserPrefs.setKemuType(mContext, mKemuType);
			// The count is taken again at tap time, so the row opens practice only when wrong
			// questions exist.
			errorQuestions = QuestionDao.countWrongQuestions(mContext, mCarType,
					mKemuType);
			if (errorQuestions > 0) {
				UserPrefs.setTitleText(mContext,
						getString(R.string.action_title_test_error));
				writeToStatistical("Centre_weizuoti",false);
				startExercise(0);
			}
			break;
		case R.id.rl_undone:
			UserPrefs.setKemuType(mContext, mKemuType);
			// The same check applies to undone questions; exercise type 1 selects them.
			unDoQuestions = QuestionDao.countUndoneQuestions(mContext,
					mCarType, mKemuType);
			if (unDoQuestions > 0) {
				UserPrefs.setTitleText(mContext,
						getString(R.string.action_title_test_undo));
				writeToStatistical("Centre_weizuoti",false);
				startExercise(1);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 开始错题练习和未做题库练习
	 * 
	 * @param type
	 */
	private void startExercise(int type) {
		// Callers pass 0 for wrong questions and 1 for undone ones under the "type" extra.
		Intent intent = new Intent(mContext, ExerciseErrorUndoActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	/**
	 * Takes effect in initData on the next resume, while clicks use the new value at once.
	 */
	public void setKemuType(int kemu) {
		mKemuType = kemu;
	}
}
