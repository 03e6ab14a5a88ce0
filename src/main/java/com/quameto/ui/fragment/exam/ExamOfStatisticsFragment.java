/*
 * Shows practice statistics for one kemu type: undone, wrong and right question counts as a
 * three-slice pie graph with percentages, a list of past exam results and a share row that appears
 * only when results exist. onCreateView inflates the root view once and reuses it, and both
 * onCreateView and onResume call updateDataAndView, which reloads from QuestionDao and then
 * refreshes the graph, the counts and the share row in that order. mContext is set in onAttach and
 * cleared in onDetach, and onCreate needs it already set. showExamDetail and lookHis are
 * package-private so that the listener classes, which each receive this fragment, can reach them.
 */
package com.quameto.ui.fragment.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.util.ShareUtils;
import com.quameto.util.TextHelper;
import com.quameto.bean.ExamResoult;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.exam.ResultActivity;
import com.quameto.ui.adatpers.exam.ExamStatisticAdapter;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.FilledPieGraph;
import com.quameto.ui.views.DrawStyle;
import com.quameto.ui.views.dialog.CommonDialog;
import com.dortefen.android.lib.commons.DateUtil;
import com.dortefen.android.lib.commons.DensityUtil;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

public class ExamOfStatisticsFragment extends BaseFragment{
	
	
	/**
	 * Argument key for the kemu type; getData reads it with a default of 1 when the key is absent.
	 */
	public static String Intent_KEMU_TYPE = "kemu_type";

	/**
	 * Shared by the adapter and showExamDetail, which indexes it by list position; showShare hides
	 * sharing when it is null or empty.
	 */
	List<ExamResoult> examResoults;
	
	private FilledPieGraph mFilledPieGraph;
	private TextView mTVUnDoNum;//未做题目

	private LinearLayout mContainerShare;
	private LinearLayout mLLShare;
	private TextView mTVUnDoRate;
	private TextView mTVErrorNum;
	private TextView mTVErrorRate;//错题率
	private TextView mTVRightNum;
	private TextView mTVRightRate;//正确率
	private ListView mListView;
	private View mListViewHeader;

	private ExamStatisticAdapter adapter;
	
	/**
	 * The counts are doubles so the rate divisions in updateNumAndRate are not truncated; the
	 * initial values below are replaced by getData before anything is drawn.
	 */
	private double totalCount;//题目总数
	private double rightCount = 50;//对题的数量
	private double errorCount = 30;//错题的数量
	private double undoCount = 20;//没做的数量

	/**
	 * Kept across onCreateView calls so the inflated tree and the child views found in
	 * initChildView survive view recreation.
	 */
	private View mRootView;

	private App application;

	
	Context mContext;

	int kemuType;
	
	/**
	 * Read once in onCreate; every QuestionDao query in getData filters by it together with
	 * kemuType.
	 */
	private int carType;
	
	/**
	 * Reads kemu type from the arguments, defaulting to 1, then reloads everything from
	 * QuestionDao. The right count is derived rather than read, e.g. 100 total, 30 wrong and 20
	 * undone give 50 right. mListView must already be bound by initChildView.
	 */
	private void getData() {

		if (getArguments() != null) {
			kemuType = getArguments().getInt(Intent_KEMU_TYPE, 1);
		}
		examResoults = QuestionDao.getExamResults(mContext, carType, kemuType);
		errorCount = QuestionDao.countWrongQuestions(mContext, carType, kemuType);
		totalCount = QuestionDao.countQuestions(mContext, carType, kemuType);
		undoCount = QuestionDao.countUndoneQuestions(mContext, carType, kemuType);
		rightCount = totalCount - errorCount - undoCount;
		adapter = new ExamStatisticAdapter(mContext, examResoults);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new ExamItemClickListener(this));
	}
	
 
	//内部View初始化
	private void initChildView(View view) {
		// Lookups go through mRootView rather than the parameter; they are the same object because
		// onCreateView passes mRootView.
		mTVUnDoNum    =  (TextView)mRootView.findViewById(R.id.tv_undo_num);
		mTVUnDoRate   =  (TextView)mRootView.findViewById(R.id.tv_undo_rate);
		
		mTVErrorNum   =  (TextView)mRootView.findViewById(R.id.tv_error_num);
		mTVErrorRate  =  (TextView)mRootView.findViewById(R.id.tv_error_rate);
		
		mTVRightNum   =  (TextView)mRootView.findViewById(R.id.tv_right_num);
		mTVRightRate  =  (TextView)mRootView.findViewById(R.id.tv_right_rate);
		mListView     =  (ListView)mRootView.findViewById(R.id.lv_list);
		
		mFilledPieGraph=(FilledPieGraph)mRootView.findViewById(R.id.cuter_pie_graph);
		mLLShare=(LinearLayout)mRootView.findViewById(R.id.ll_share);
		mContainerShare=(LinearLayout)mRootView.findViewById(R.id.container_share);
		 
	}
	 

	/**
	 * Stores the score and the time used on the App, where ResultActivity reads them, before
	 * starting ResultActivity with only the exam id.
	 */
	final void lookHis(int examId, int score, int useTime) {

		application.setPageCount(score);
		application.setActivityState(useTime);
		Intent intent = new Intent(mContext, ResultActivity.class);
		intent.putExtra("examId", examId);
		startActivity(intent);
	}

 
	// 设置中间的饼状图的更新值
	private void setGraph(int undoNum, int errorNum, int rightNum) {
		// setGraph runs on every refresh, so old slices are removed first or they would pile up.
		// Slices are added in the order undone, wrong, right, each with its count as the stroke
		// width, e.g. 20, 30 and 50.
		mFilledPieGraph.clearSlices();
		mFilledPieGraph.setThickness(DensityUtil.dip2px(mContext, 0));
		mFilledPieGraph.setThickNessColor(Color.parseColor("#F0F0F0"));
		DrawStyle slice = new DrawStyle();
		slice.setColor(Color.parseColor("#EAEAEA"));
		slice.setStrokeWidth((float) undoNum);
		mFilledPieGraph.addSlice(slice);

		slice = new DrawStyle();
		slice.setColor(Color.parseColor("#FF7B1A"));
		slice.setStrokeWidth((float) errorNum);
		mFilledPieGraph.addSlice(slice);

		slice = new DrawStyle();
		slice.setColor(Color.parseColor("#6BB819"));
		slice.setStrokeWidth((float) rightNum);
		mFilledPieGraph.addSlice(slice);
	}

	/**
	 * 
	 * @param position
	 *            用户在ListView的点击位置
	 */
	@SuppressWarnings("deprecation")
	final void showExamDetail(int position) {
		// The position indexes examResoults directly, which matches the list rows because the
		// adapter was built from this same list.
		ExamResoult mExamResult = examResoults.get(position);

		// Exams with no questions open no dialog, which also keeps questionCount nonzero for the
		// accuracy division below.
		if (mExamResult.question_count > 0) {

			int question = mExamResult.right_count;

			int questionCount = mExamResult.question_count;

			// Wrong is derived as total minus right, e.g. 50 questions with 45 right gives 5
			// wrong, so unanswered questions count as wrong here.
			int wrongQuestions = questionCount - question;

			String mName = mExamResult.user_name;

			// A null name falls back to a string resource, and the resolved name is saved to
			// UserPrefs and used in the dialog title.
			mName = (mName == null) ? getString(R.string.offline_user_name)
					: mName;

			UserPrefs.setUserName(mContext, mName);

			final CommonDialog confirmDialog = new CommonDialog(mContext);

			View view = View.inflate(mContext,R.layout.viewstub_simulation_detail, null);
			TextView score = (TextView) view.findViewById(R.id.tv_simu_des_score);
			TextView accuracy = (TextView) view.findViewById(R.id.tv_simu_des_accuracy);
			TextView date = (TextView) view.findViewById(R.id.tv_simu_des_date);
			TextView time = (TextView) view.findViewById(R.id.tv_simu_des_time);
			TextView speed = (TextView) view.findViewById(R.id.tv_simu_des_speed);
			TextView total = (TextView) view.findViewById(R.id.tv_simu_des_total);
			TextView correct = (TextView) view.findViewById(R.id.tv_simu_des_correct);
			TextView wrong = (TextView) view.findViewById(R.id.tv_simu_des_wrong);

			RelativeLayout allDialog = (RelativeLayout) view.findViewById(R.id.ll_dialog_all);

			Configuration configuration = Resources.getSystem().getConfiguration();
			if(((configuration.uiMode & Configuration.UI_MODE_TYPE_MASK) == 14 )) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) allDialog.getLayoutParams();
				params.width = 600;
				allDialog.setLayoutParams(params);
				
			}

			SpannableStringBuilder builder = new SpannableStringBuilder();
			String scoreText=""+mExamResult.score + "分";
			builder.append(scoreText);    
			
			// The span runs from the unit character to the end, so only the unit is drawn at 14 dp
			// (true means dip) while the number keeps the layout size; for "95分" it covers index 2
			// to 3.
			builder.setSpan(new AbsoluteSizeSpan(14,true),
					scoreText.indexOf("分"), scoreText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			score.setText(builder);

			date.setText(DateUtil.format(mExamResult.add_time, "yyyy-MM-dd"));
			time.setText(DateUtil.format(mExamResult.add_time, "HH:mm:ss"));
			speed.setText(TextHelper.formatMinuteSecond(mExamResult.use_time) + "");

			total.setText(questionCount + "题");
			correct.setText(question + "题");
			wrong.setText(wrongQuestions + "题");
			// Integer arithmetic truncates: 45 of 50 gives 4500 / 50 = 90%, and 1 of 3 gives 33%.
			if (question == 0) {
				accuracy.setText("0%");
			} else {
				accuracy.setText(question * 100 / questionCount + "%");
			}

			confirmDialog.setContent(view);
			confirmDialog.setTitle(mName + getString(R.string.offline_ename_lishijilu));
			confirmDialog.setConfirmText(getString(R.string.button_title_check));
			confirmDialog.setConfirmListener(new ExamDetailConfirmListener(this, mExamResult, confirmDialog));
			confirmDialog.setCancelText(getString(R.string.button_title_cancel));
			
			confirmDialog.setCancelListener(new DialogCancelListener(this, confirmDialog));

			// The dialog is shown only while mContext is a live Activity; after onDetach mContext
			// is null and nothing is shown.
			if (mContext != null && mContext instanceof Activity
					&& !((Activity) mContext).isFinishing()) {
				confirmDialog.show();
			}
		}
	}
	
	private void showShare() {
		// With no results the share container is hidden and its click listener removed.
		if(examResoults==null||examResoults.isEmpty()) {
			mContainerShare.setVisibility(View.GONE);
			mLLShare.setOnClickListener(null);
		}else {
			mContainerShare.setVisibility(View.VISIBLE);
			mLLShare.setOnClickListener(new ShareClickListener(this));
		} 
	}

	private void updateDataAndView() {
		getData();
		// The double counts are truncated to ints for the slice widths.
		setGraph((int)undoCount, (int)errorCount, (int)rightCount);
		updateNumAndRate();
		showShare();
	}

	private void updateNumAndRate() {
		// Each rate is count / total * 100 rounded to two places, e.g. 1 undone of 3 gives 33.333…
		// and then 33.33, shown as "33.33%".
		double undoRate = (double) undoCount / totalCount * 100;
		double errorRate = (double) errorCount / totalCount * 100;
		double rateRight = (double) rightCount / totalCount * 100;
		undoRate = roundDouble(undoRate, 2);
		errorRate = roundDouble(errorRate, 2);
		rateRight = roundDouble(rateRight, 2);

		mTVUnDoNum.setText((int) undoCount + "");
		mTVUnDoRate.setText(undoRate + "%");

		mTVErrorNum.setText((int) errorCount + "");
		mTVErrorRate.setText(errorRate + "%");

		mTVRightNum.setText((int) rightCount + "");
		mTVRightRate.setText(rateRight + "%");
	}
 
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the activity result to the sharing SSO handler registered for this request
		// code, if there is one.
		UMSsoHandler ssoHandler = ShareUtils.shareService.getConfig().getSsoHandler(requestCode) ;
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	} 
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onCreate reads mContext, so it must be assigned here first.
		mContext = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (App) mContext.getApplicationContext();
		carType = UserPrefs.getCarType(mContext);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
 		// The first call inflates and binds the children; later calls detach the cached view from
 		// its old parent, since Android rejects adding a view that already has a parent.
 		if (mRootView == null) {
			mRootView = View.inflate(mContext, R.layout.fragment_exam_statistics,
					null);
			initChildView(mRootView);
		}else {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		}
		// Reloads on every view creation; onResume reloads again.
		updateDataAndView();
		return mRootView;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
 		// Cleared so the fragment stops referring to the Activity after detach.
 		mContext = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		updateDataAndView();
	}

	// 保留指定位数的小数
	public double roundDouble(double originNum, int decimal) {
		Double re = null;
		try {
			double decimalPrecision = Math.pow(10, decimal);
			double temp = 0.5 + (originNum * decimalPrecision);
			re = Math.floor(temp) / decimalPrecision;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return re;
	}

}
