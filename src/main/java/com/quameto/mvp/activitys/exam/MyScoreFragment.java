/*
 * Shows one subject's score summary for the stored car type: a list header with the best score and
 * the undone, wrong and right counts, a list of past exams, a detail dialog per exam and a share
 * link. onCreate reads the car type and builds MyScorePresenter. Each onCreateView calls getData,
 * which asks the presenter for the max score, counts and scores, and the show* methods fill the
 * views. showMyScores keeps the list that item taps and sharing index into, and it rebinds the
 * adapter. mContext lives from onAttach to onDetach, where the presenter is also detached.
 */
package com.quameto.mvp.activitys.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.android.lib.commons.DateUtil;
import com.quameto.App;
import com.quameto.analytics.Analytics;
import com.quameto.bean.ExamResoult;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;
import com.quameto.util.TextHelper;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.vip.VIPNotOpenActivity;
import com.quameto.ui.adatpers.exam.ExamStatisticAdapter;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnCancelClickListener;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

import java.util.List;

public class MyScoreFragment extends BaseFragment implements MyScoreContract.MyScoreView{

	public static String Intent_KEMU_TYPE = "kemu_type";

	private View mRootView;
	private Context mContext;
	private int kemuType;
	private int carType;

	private TextView mTVMaxScore;
	private TextView mTVUnDoNum;
	private TextView mTVErrorNum;
	private TextView mTVRightNum;
    private TextView mTVVIP;

	private ListView mListView;
	private LinearLayout mLLShare;
	private LinearLayout mContainerShare;
	private List<ExamResoult> examResoults;
	private ExamStatisticAdapter adapter;

	private MyScorePresenter mMyScoreFragmentPresenter = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set before onCreate, which needs it for the car type and the presenter.
		mContext = activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mContext = null;
		// 解除引用
		if (mMyScoreFragmentPresenter != null) {
			mMyScoreFragmentPresenter.detachView();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once per fragment instance; the VIP check and every load use this value.
		carType = UserPrefs.getCarType(mContext);
		mMyScoreFragmentPresenter = new MyScorePresenter(mContext, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view survives view recreation; on reuse it is first removed from its old
		// parent, since a view that still has a parent cannot be attached again.
		if (mRootView == null) {
			mRootView = View.inflate(mContext, R.layout.layout_my_score_fragment, null);
			initChildView(mRootView);


		} else {
			ViewGroup vg = (ViewGroup) mRootView.getParent();
			if (vg != null) {
				vg.removeView(mRootView);
			}
		}
		// Runs on every onCreateView, reused view included, so each recreation reloads all three
		// data sets.
		getData();
		return mRootView;
	}

	private void initChildView(View rootView) {
		View tvHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_my_score_fragment_header, null);
		mTVMaxScore = (TextView) tvHeader.findViewById(R.id.tv_max_score);
		mTVUnDoNum = (TextView) tvHeader.findViewById(R.id.tv_undo_num);
		mTVErrorNum = (TextView) tvHeader.findViewById(R.id.tv_error_num);
		mTVRightNum = (TextView) tvHeader.findViewById(R.id.tv_right_num);
        mTVVIP = (TextView) tvHeader.findViewById(R.id.tv_vip);
        int vip = AccountManager.getInstance(App.getInstance()).getLoginLevel();
        // The VIP prompt stays clickable only for car type 3 or lower with login level 0: type 2
        // at level 0 shows it, while type 4 hides it.
        if(carType<=3 && vip==0){
            mTVVIP.setOnClickListener(this);
        }else{
            mTVVIP.setVisibility(View.GONE);
        }

		mListView = (ListView) rootView.findViewById(R.id.listView1);
		// The header is added before any adapter is set; as a ListView header row it reports id -1
		// to the item click listener.
		mListView.addHeaderView(tvHeader);

		mLLShare = (LinearLayout)rootView.findViewById(R.id.ll_share);
		mContainerShare = (LinearLayout)rootView.findViewById(R.id.share_container);
		// Hidden until showShare finds at least one exam result.
		mContainerShare.setVisibility(View.GONE);
	}

	private void getData() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			// A missing key gives 1; with no arguments at all, kemuType keeps its previous value,
			// which is 0 on first use.
			kemuType = getArguments().getInt(Intent_KEMU_TYPE, 1);
		}
		mMyScoreFragmentPresenter.loadMaxScore(carType, kemuType);
		mMyScoreFragmentPresenter.loadQuestionCounts(carType, kemuType);
		mMyScoreFragmentPresenter.loadScores(carType, kemuType);
	}

	private void showExamDetail(int exampos) {
		final ExamResoult examResult = examResoults.get(exampos);

		if(examResult.question_count <= 0){
			//一道题都没做，不显示详情
			return;
		}
		int rightCount = examResult.right_count;
		int allCount = examResult.question_count;
		// For example, 100 questions with 90 right gives 10 wrong; the check above keeps allCount
		// positive for the rate division below.
		int errorCount = allCount - rightCount;
		String userName = examResult.user_name;
		// A missing user name falls back to a string resource before it is stored and used in the
		// dialog title.
		if(userName == null) {
			userName = getString(R.string.action_title_undo);
		}
		UserPrefs.setTitleText(mContext, userName);
		final CommonDialog dialog = new CommonDialog(mContext);
		View view = View.inflate(mContext, R.layout.dialog_content_exam_record, null);
		TextView mTVRecordScore = (TextView) view.findViewById(R.id.tv_record_score);
		TextView mTVRecordDate = (TextView) view.findViewById(R.id.tv_record_date);
		TextView mTVRecordTime = (TextView) view.findViewById(R.id.tv_record_time);
		TextView mTVRecordSpendTime = (TextView) view.findViewById(R.id.tv_record_spend_time);
		TextView mTVRecordQustionTotalCount = (TextView) view.findViewById(R.id.tv_record_qustion_total_count);
		TextView mTVRecordQustionRightCount = (TextView) view.findViewById(R.id.tv_record_qustion_right_count);
		TextView mTVRecordQustionErrorCount = (TextView) view.findViewById(R.id.tv_record_qustion_error_count);
		TextView mTVRecordRightRate = (TextView) view.findViewById(R.id.tv_record_right_rate);
		RelativeLayout recordTime = (RelativeLayout) view.findViewById(R.id.rl_current_time);
		// When the low four bits of the system uiMode, the UI mode type, equal 14, the time row is
		// fixed at 600 px; its parent must be a LinearLayout for this cast.
		if ((Resources.getSystem().getConfiguration().uiMode & 0xf) == 14) {
			LinearLayout.LayoutParams linearParam = (LinearLayout.LayoutParams) recordTime.getLayoutParams();
			linearParam.width = 600;
			recordTime.setLayoutParams(linearParam);
		}

		SpannableStringBuilder ssb = new SpannableStringBuilder();
		String pass_score = examResult.score + "分";
		ssb.append(pass_score);
		int firstIndex = pass_score.indexOf("分");
		int lastIndex = pass_score.length();
		// Only the 分 suffix is sized 14 dip: for score 92 the text is 92分, firstIndex is 2 and
		// lastIndex is 3.
		ssb.setSpan(new AbsoluteSizeSpan(14, true), firstIndex, lastIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		mTVRecordScore.setText(ssb);
		mTVRecordDate.setText(DateUtil.format(examResult.add_time, "yyyy-MM-dd"));
		mTVRecordTime.setText(DateUtil.format(examResult.add_time, "HH:mm:ss"));
		mTVRecordSpendTime.setText("" + TextHelper.formatMinuteSecond(examResult.use_time));
		mTVRecordQustionTotalCount.setText(allCount + "题");
		mTVRecordQustionRightCount.setText(rightCount + "题");
		mTVRecordQustionErrorCount.setText(errorCount + "题");
		if (rightCount == 0) {
			mTVRecordRightRate.setText("0%");
		} else {
			// Integer division truncates: 2 right of 3 gives 200 / 3 = 66%.
			mTVRecordRightRate.setText((rightCount * 100 / allCount) + "%");
		}
		dialog.setContent(view);
		dialog.setTitle(userName + getString(R.string.exam_record_dialog_title));
		dialog.setConfirmText(getString(R.string.look_exam_detail));
		dialog.setConfirmListener(new OnConfirmClickListener() {
			@Override
			public void onClick(View v) {
				lookHis(examResult);
				dialog.dismiss();
			}
		});
		dialog.setCancelText(getString(R.string.cancel));
		dialog.setCancelListener(new OnCancelClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		//Context maybe an activity or context wrapper
		if(mContext != null && mContext instanceof Activity && !((Activity)mContext).isFinishing()) {
			dialog.show();
		}
	}

	private void lookHis(final ExamResoult resoult) {
		// ResultActivity gets the exam under RESULT and the subject under KEMUTYPE.
		Intent intent = new Intent(mContext, ResultActivity.class);
		intent.putExtra("RESULT", resoult);
		intent.putExtra("KEMUTYPE", kemuType);
		startActivity(intent);
	}

	private void showShare() {
		// Visibility changes are posted to the UI thread, but the click listener is set or cleared
		// at once; an empty or null list hides sharing and removes the listener.
		if (examResoults == null || examResoults.isEmpty()) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mContainerShare.setVisibility(View.GONE);
				}
			});
			mLLShare.setOnClickListener(null);
		} else {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mContainerShare.setVisibility(View.VISIBLE);
				}
			});


			mLLShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Analytics.onEvent("Score", "Share", new String[]{});
					// Builds ?sourcelist= followed by entries of the form MM.dd_score_usetime_tag,
					// joined by commas; with 12 results only indices 0 to 9 are used, with no
					// comma after index 9.
					StringBuilder builder = new StringBuilder("?");

					int size = examResoults.size();
					int SHOW_NUMBER = 10;
					if (size > SHOW_NUMBER) {
						size = SHOW_NUMBER;
					}

					builder.append("sourcelist=");
					for (int i = 0; i < size; i++) {
						ExamResoult resoult = examResoults.get(i);
						String pass = AppUtils.getScoreLevelTag(resoult.score);

						String da = DateUtil.format(resoult.add_time, "MM.dd");

						builder.append(da + "_" + resoult.score + "_" + resoult.use_time + "_" + pass);
						if (i != size -1) {
							builder.append(",");
						}
					}

					// Subject 1 is labelled 科目一 and any other value is labelled 科目四.
					String kemuStr = kemuType == 1 ? "科目一" : "科目四";
					String desc = getString(R.string.share_score_desc, kemuStr);
					// The share URL is the first configured server host plus the query built
					// above.
					String host = AppUtils.getServerHosts(mContext)[0];
					String url = host + builder.toString();
					String title = getString(R.string.share_score_title);
					ShareUtils.showShareMenu(getActivity(),
							title,
							R.drawable.baoguo_share,
							desc, url);
				}
			});
		}
	}

	@Override
	public void setPresenter(MyScoreContract.MyScorePresenterContract presenter) {

	}

	/**
	 * 展示最大成绩
	 * @param maxScore
	 */
	@Override
	public void showMaxScore(int maxScore) {
		// A negative value means no exam was taken; zero still shows 0分.
		if(maxScore >= 0) {
			mTVMaxScore.setText(String.valueOf(maxScore) + "分");
		} else {
			mTVMaxScore.setText("未考试");
		}
	}

	@Override
	public void showUndoCount(int count){
		mTVUnDoNum.setText(String.valueOf(count));
	}

	@Override
	public void showErrorCount(int count){
		mTVErrorNum.setText(String.valueOf(count));
	}

	@Override
	public void showRightCount(int count){
		mTVRightNum.setText(String.valueOf(count));
	}

	@Override
	public void showMyScores(List<ExamResoult> examResoults) {
		this.examResoults = examResoults;
		if (this.examResoults != null && !this.examResoults.isEmpty()) {
			// A footer is added only when none exists yet, because the ListView is reused across
			// reloads.
			if (mListView.getFooterViewsCount() == 0) {
				mListView.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.layout_my_score_fragment_footer, null));
			}
		}
		// A new adapter is bound on every call, even when the list is null.
		adapter = new ExamStatisticAdapter(mContext, this.examResoults);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header and footer rows report id -1 and are skipped; for other rows the id is
				// used as the index into examResoults.
				if (id != -1) {
					showExamDetail((int) id);
				}
			}
		});

		// Runs after the list is stored, since the share listener reads examResoults when tapped.
		showShare();
	}

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only tv_vip, wired up in initChildView, is
        // handled here, opening VIPNotOpenActivity and logging a Score/VIP event.
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_vip:
                mContext.startActivity(new Intent(mContext, VIPNotOpenActivity.class).putExtra("is_from_drawer", "drawer"));
                Analytics.onEvent("Score", "VIP", new String[]{});
                break;
            default:
                break;
        }
    }
}
