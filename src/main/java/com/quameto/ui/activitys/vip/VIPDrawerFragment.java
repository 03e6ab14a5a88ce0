/*
 * Drives a VIP progress screen: it estimates how far the user has come through five practice
 * phases, combines that with an average exam score and pass count delivered asynchronously, and
 * shows an estimated pass rate only when there is enough practice or enough passed exams. onAttach
 * stores the context, onCreate reads car and kemu type, and a single inflation in onCreateView
 * wires the views and asks the server for the current phase and chapter. Every outcome of that
 * request calls getData, which rebuilds the per-phase lists, merges server and locally stored
 * positions, and subscribes to zipped score streams whose result reaches updateView on the main
 * thread. Later resumes rerun getData, and clicks either open VIP screens or share a link.
 */
package com.quameto.ui.activitys.vip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.android.lib.network.NetworkUtils;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.analytics.Analytics;
import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.remote.PhraseItem;
import com.quameto.dao.database.remote.PhraseRecordRequest;
import com.quameto.dao.database.remote.PhraseResult;
import com.quameto.data.ExerciseDataManager;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.exam.ReadyToExamActivity;
import com.quameto.network.ResponseCallback;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.RoundProgressBar;

import java.util.LinkedList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * Acts as the click listener for every view it wires; onClick handles its own ids and then passes
 * each click on to BaseFragment.
 */
public class VIPDrawerFragment extends BaseFragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is usable only between those callbacks;
     * onCreate relies on onAttach having run first.
     */
    private Context mContext;
    /**
     * Read from the fragment arguments with a default of 1; when there are no arguments at all it
     * keeps the field default of 0.
     */
    private int kemuType;
    /**
     * Read from UserPrefs once in onCreate and passed to every query, preference lookup and
     * request below.
     */
    private int carType;

    /**
     * Inflated once and reused when the view is recreated, so initView and syncFromServer run only
     * for the first onCreateView.
     */
    private View mRootView;

    private LinearLayout mLLVipExpertCourse;            // 专家课程
    private LinearLayout mLLVipClassifyExercise;        // 分类练习
    private LinearLayout mLLVipIntelligentExam;         // 智能模考
    private LinearLayout mLLVipExpertDifficulty;        // 专家考试

    private LinearLayout mLLShareWeixin;
    private LinearLayout mLLSharePengyouquan;
    private LinearLayout mLLShareQQ;
    private LinearLayout mLLShareQQZone;

    private TextView mTVPassRate;
    private LinearLayout mLLPassRate;
    private ImageView mIVPassRateBg;
    private ImageView mIVCannotEvaluate;
    private ImageView mIVPassRateShape;
    private RoundProgressBar mRPBPassRate;

    /**
     * Whole-number percentage from 0 to 100, kept as a float so it can feed ValueAnimator.ofFloat
     * directly.
     */
    private float mEvaluatePassRate = 0f;        // 通过率

    private TextView mTVCheckValidTime;
    private float mExerciseFinishedRate = 0f;       // 练习完成率
    private int mExamAverScore = 0;                 // 考试平均分
    private int mExamPassedTimes = 0;               // 考试通过次数，也是及格完成的次数

    /**
     * Chooses between the pass-rate ring and the cannot-evaluate image in updateView; only the two
     * branches of the zip function change it.
     */
    private boolean mIsShowPassRate = false;

    private ProgressBar mPBExercise;
    private TextView mTVExerciseProgress;
    private ProgressBar mPBExam;
    private TextView mTVExamAverScore;
    private TextView mTVExamFinishedTimes;

    private LinearLayout mLLContainer;
    private SimpleDraweeView mLoading;
    /**
     * Holds the current score subscription so a new getData call or onDetach can cancel it before
     * its callback touches views.
     */
    private Subscription mDataSubscription;

    /**
     * Each value maps to one of the two visibility layouts applied by
     * updateEvaluatePassRateVisibleState.
     */
    private enum EvaluateState {CANNOT_EVALUATE, CAN_EVALUATE}

    /**
     * True only until the first onResume, letting that resume skip getData because syncFromServer
     * already triggers it.
     */
    private boolean mBIsFirstUpdateFromServer = true;   // 是否是第一次从服务器更新首页数据
    /**
     * Raw 1-based phase from the server; it stays 0 when no sync succeeds, which
     * getAdjustServerPhaseAndChapter clamps to index 0.
     */
    private int mSyncCurrentPhaseId = 0;                // 从服务器同步过来的当前阶段
    private int mSyncCurrentChapterId = 0;              // 从服务器同步过来的当前章节

    // 顺序练习不同阶段所测试count值数组的链表
    private LinkedList<int[]> mCountArrayList = new LinkedList<int[]>();
    // 顺序练习不同阶段所测试百分比值数组的链表
    private LinkedList<String[]> mStrPercentArrayList = new LinkedList<String[]>();

    public VIPDrawerFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored before onCreate runs, which reads UserPrefs through this context.
        mContext = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the pending score callback from reaching the views once the fragment has left its
        // activity.
        if (mDataSubscription != null) {
            mDataSubscription.unsubscribe();
        }
        mContext = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        carType = UserPrefs.getCarType(mContext);
        if (getArguments() != null) {
            kemuType = getArguments().getInt("kemuType", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On first creation the views are wired and the sync started; the server response then
        // drives the first data load.
        if (mRootView == null) {
            mRootView = View.inflate(mContext, R.layout.layout_vip, null);
            initView();
            syncFromServer();
        } else {
            // The cached view may already have been removed by the framework, so it is only
            // detached when it still has a parent.
            final ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    /**
     * Recomputes every figure on the screen and must run after initView, since it touches mLoading
     * and, through the subscription, the container and progress views. The exercise rate is
     * computed synchronously here, while score, pass count and the pass-rate decision arrive later
     * through the zipped observables.
     */
    private void getData() {

        mLoading.setVisibility(View.VISIBLE);

        // Both lists are rebuilt each call; without clearing, a second call would append five more
        // phases and the index sums below would be wrong.
        mStrPercentArrayList.clear();
        mCountArrayList.clear();

        final String sUserId = AccountManager.getInstance(mContext).getUserId();

        int totalSize = 0;
        // Phases are queried with ids 1 to 5, and list position i-1 holds phase i, so the lists
        // are indexed from 0.
        for (int i = 1; i <= 5; ++i) {
            String[] percentArray = QuestionDao.getCompletionRates(mContext, i, carType, kemuType);
            mStrPercentArrayList.add(percentArray);

            int[] countArray = QuestionDao.getSubjectCounts(mContext, i, carType, kemuType);
            mCountArrayList.add(countArray);
            // totalSize is the entry count of every phase's percent array added together, the
            // denominator of the completion rate.
            totalSize += percentArray.length;
        }

        // 从服务器同步过来的数据和用户本地的做比较，以大为准
        final int[] adjustArray = getFinalPhaseAndChapterData();

        // Counts chapters already reached: every entry of the phases before the current phase
        // index, plus the chapter within that phase. The merge above has to follow the loop,
        // because it clamps the server phase against mCountArrayList.size(), which is 5 only once
        // the lists are filled.
        int accumulate = 0;
        for (int i = 0; i < adjustArray[0]; ++i) {
            accumulate += mStrPercentArrayList.get(i).length;
        }

        // Index 5 means every phase is finished, so no chapter is added for it. With phase lengths
        // 4, 5, 6, 5, 5 (total 25) and adjusted phase 2, chapter 3, accumulate is 4 + 5 + 3 = 12;
        // with phase 5 it is 25.
        if (adjustArray[0] != 5) {
            accumulate += adjustArray[1];
        }

        // Percent of chapters reached, e.g. 12 of 25 gives 48.0; updateView truncates it to an int
        // for the bar and label.
        mExerciseFinishedRate = accumulate * 100.0f / totalSize;

        rx.Observable averScoreObservable = ExerciseDataManager.getInstance().observeAverageScore(carType, kemuType);
        rx.Observable passedTimesObservable = ExerciseDataManager.getInstance().observePassedTimes(carType, kemuType);

        // zip waits for one value from each source and pairs them in order, so the screen updates
        // only once both the average score and the pass count have arrived.
        rx.Observable combined = rx.Observable.zip(
                averScoreObservable,
                passedTimesObservable,
                new Func2<Integer, Integer, Integer>() {

                    @Override
                    public Integer call(Integer integer, Integer integer2) {
                        // The fields are assigned inside the combiner, so they already hold the
                        // new values when the subscriber calls updateView.
                        mExamPassedTimes = integer2;
                        // Under 20 percent practice with fewer than 2 passes hides the estimate;
                        // above 20 percent or at least 2 passes shows it. A rate of exactly 20
                        // with fewer than 2 passes matches neither branch and keeps the previous
                        // decision and estimate.
                        if (mExerciseFinishedRate < 20f && mExamPassedTimes < 2) { // 不满足两个条件，显示不允许
                            mIsShowPassRate = false;
                        } else if (mExerciseFinishedRate > 20f || mExamPassedTimes >= 2) {
                            mIsShowPassRate = true;

                            // 计算预估通过率 pass_rate = 50% + 练习完成率 * 30% + 考试通过次数 * 2%
                            mEvaluatePassRate = (int) (50.0d + mExerciseFinishedRate *0.3d + mExamPassedTimes*2);
                            // Example: 60 percent practice and 3 passes give 50 + 18 + 6 = 74; the
                            // int cast drops fractions, and this cap turns a result such as 50 +
                            // 30 + 30 = 110 into 100.
                            if (mEvaluatePassRate >= 100f) {
                                mEvaluatePassRate = 100f;
                            }
                        }
                        mExamAverScore = integer;
                        return mExamAverScore;
                    }
                }
        );

        // Cancelling the old subscription keeps overlapping calls, from onResume and the sync
        // callback, from leaving two subscribers updating the views.
        if (mDataSubscription != null) {
            mDataSubscription.unsubscribe();
        }
        // Delivery moves to the main thread because the subscriber changes view visibility and
        // text.
        mDataSubscription = combined.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Swaps the loading animation for the content that initView and
                        // syncFromServer hid.
                        mLoading.setVisibility(View.GONE);
                        mLLContainer.setVisibility(View.VISIBLE);

                        updateView();
                    }
                });
    }

    /**
     * Only looks the views up; their visibility is set later by
     * updateEvaluatePassRateVisibleState.
     */
    private void initEvaluatePassRateView() {
        mIVPassRateBg = (ImageView) mRootView.findViewById(R.id.iv_pass_rate_bg);
        mIVCannotEvaluate = (ImageView) mRootView.findViewById(R.id.iv_cannot_evaluate);
        mIVPassRateShape = (ImageView) mRootView.findViewById(R.id.iv_pass_rate_shape);
        mRPBPassRate = (RoundProgressBar) mRootView.findViewById(R.id.rpb_pass_rate);
        mLLPassRate = (LinearLayout) mRootView.findViewById(R.id.ll_pass_rate);
        mTVPassRate = (TextView) mRootView.findViewById(R.id.tv_pass_rate);
    }

    /**
     * Both cases set all five views, so switching state never leaves an element of the other state
     * visible.
     */
    private void updateEvaluatePassRateVisibleState(EvaluateState state) {
        switch (state) {
            case CAN_EVALUATE:
                mIVPassRateBg.setVisibility(View.VISIBLE);
                mIVCannotEvaluate.setVisibility(View.GONE);
                mIVPassRateShape.setVisibility(View.VISIBLE);
                mRPBPassRate.setVisibility(View.VISIBLE);
                mLLPassRate.setVisibility(View.VISIBLE);
                break;
            case CANNOT_EVALUATE:
                mIVPassRateBg.setVisibility(View.GONE);
                mIVCannotEvaluate.setVisibility(View.VISIBLE);
                mIVPassRateShape.setVisibility(View.GONE);
                mRPBPassRate.setVisibility(View.GONE);
                mLLPassRate.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Counts the label and ring up from 0 to the estimate over 1200 ms, then pulses the label; a
     * non-positive estimate skips the animation and shows 0 directly.
     */
    private void updateEvaluatePassRate() {
        if (mEvaluatePassRate > 0f) {
            final ValueAnimator percent = ValueAnimator.ofFloat(0f, mEvaluatePassRate);
            percent.setTarget(mTVPassRate);
            percent.setDuration(1200)
                    .start();
            percent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The label shows the whole percent, and ring progress is scaled to the ring's
                    // max, e.g. 74 with a max of 360 gives 266.
                    Float v = (Float) animation.getAnimatedValue();
                    mTVPassRate.setText(((int) (float) v) + "%");
                    mRPBPassRate.setProgress((int) (v * mRPBPassRate.getMax() / 100f));
                }
            });
            // After the count ends, the label's scale goes 1, then 2 at a fifth of the time, 1 at
            // half, 0.5 at three quarters and back to 1, over 1000 ms.
            percent.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Keyframe kf0 = Keyframe.ofFloat(0f, 1f);
                    Keyframe kf1 = Keyframe.ofFloat(.2f, 2f);
                    Keyframe kf2 = Keyframe.ofFloat(.5f, 1f);
                    Keyframe kf3 = Keyframe.ofFloat(.75f, .5f);
                    Keyframe kf4 = Keyframe.ofFloat(1f, 1f);

                    PropertyValuesHolder pvhX =
                            PropertyValuesHolder.ofKeyframe("scaleX", kf0, kf1, kf2, kf3, kf4);
                    PropertyValuesHolder pvhY =
                            PropertyValuesHolder.ofKeyframe("scaleY", kf0, kf1, kf2, kf3, kf4);
                    ObjectAnimator.ofPropertyValuesHolder(mTVPassRate, pvhX, pvhY).setDuration(1000)
                            .start();
                }
            });
        } else {
            // Reached while the estimate is still 0, so label and ring are reset instead of
            // animated.
            mTVPassRate.setText("0%");
            mRPBPassRate.setProgress(0);
        }
    }

    /**
     * Binds every view, registers this fragment for clicks and leaves the content container hidden
     * until getData's subscriber reveals it.
     */
    private void initView() {
        // 预估通过率
        initEvaluatePassRateView();

        mRootView.findViewById(R.id.vip_title).setVisibility(View.GONE);    // title
        mLLContainer = (LinearLayout) mRootView.findViewById(R.id.ll_container);
        
        mTVCheckValidTime = (TextView) mRootView.findViewById(R.id.tv_check_valid_time); 
        
        mPBExercise = (ProgressBar) mRootView.findViewById(R.id.pb_exercise);
        mTVExerciseProgress = (TextView) mRootView.findViewById(R.id.tv_exercixe_progress);

        mLLVipExpertCourse = (LinearLayout) mRootView.findViewById(R.id.vip_expert_course);     // 专家课程
        mLLVipClassifyExercise = (LinearLayout) mRootView.findViewById(R.id.vip_classify_exercise);     // 分类练习

        /* 考试部分，分为平均分（pb_exam，tv_exam_average_score）和 考试通过次数（tv_exam_finished_times） */
        mPBExam = (ProgressBar) mRootView.findViewById(R.id.pb_exam);
        mTVExamAverScore = (TextView) mRootView.findViewById(R.id.tv_exam_average_score);
        mTVExamFinishedTimes = (TextView) mRootView.findViewById(R.id.tv_exam_finished_times);

        mLLVipIntelligentExam = (LinearLayout) mRootView.findViewById(R.id.vip_intelligent_exam);     // 智能模考
        mLLVipExpertDifficulty = (LinearLayout) mRootView.findViewById(R.id.vip_expert_difficulty);     // 考试难点

        mLLShareWeixin = (LinearLayout) mRootView.findViewById(R.id.ll_btn_share_wx);
        mLLSharePengyouquan = (LinearLayout) mRootView.findViewById(R.id.ll_btn_share_pengyouquan);
        mLLShareQQ = (LinearLayout) mRootView.findViewById(R.id.ll_btn_share_qq);
        mLLShareQQZone = (LinearLayout) mRootView.findViewById(R.id.ll_btn_share_qzone);

        mTVCheckValidTime.setOnClickListener(this);
        mLLVipExpertCourse.setOnClickListener(this);
        mLLVipClassifyExercise.setOnClickListener(this);
        mLLVipIntelligentExam.setOnClickListener(this);
        mLLVipExpertDifficulty.setOnClickListener(this);

        mLLShareWeixin.setOnClickListener(this);
        mLLSharePengyouquan.setOnClickListener(this);
        mLLShareQQ.setOnClickListener(this);
        mLLShareQQZone.setOnClickListener(this);

        mLoading = (SimpleDraweeView) mRootView.findViewById(R.id.vLoading);
        // AutoPlayAnimations makes the animated loading drawable run as soon as it is displayed,
        // with no further calls needed.
        final AbstractDraweeController mLoadingDraweeController =
                Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                        .setUri(AppUtils.buildResourceUri(mContext, R.drawable.loading)).build();
        mLoading.setController(mLoadingDraweeController);

        mLLContainer.setVisibility(View.GONE);
   }

    /**
     * Pushes the stored figures into the views; it is called only from the main-thread subscriber
     * in getData, and the pass-rate count is replayed each time the estimate is shown.
     */
    private void updateView() {
        // The cast truncates, so 48.9 shows as 48 on both the bar and the label.
        mPBExercise.setProgress((int) mExerciseFinishedRate);

        mTVExerciseProgress.setText(getResources().getString(R.string.vip_finished_rate, (int) mExerciseFinishedRate));

        mPBExam.setProgress(mExamAverScore);
        mTVExamAverScore.setText(getResources().getString(R.string.vip_average_score, mExamAverScore));
        mTVExamFinishedTimes.setText(getResources().getString(R.string.vip_finished_exam_num, mExamPassedTimes));

        if (mIsShowPassRate) {      // 显示预估通过率
            updateEvaluatePassRateVisibleState(EvaluateState.CAN_EVALUATE);

            updateEvaluatePassRate();
        } else {
            updateEvaluatePassRateVisibleState(EvaluateState.CANNOT_EVALUATE);
        }
    }

    @Override
    public void onClick(View v) {
        // The four share ids fall through to one share call, which picks the target again from the
        // same id.
        switch (v.getId()) {
            case R.id.ll_btn_share_wx:
            case R.id.ll_btn_share_pengyouquan:
            case R.id.ll_btn_share_qq:
            case R.id.ll_btn_share_qzone:
                share(v);
                break;

            case R.id.vip_expert_course:
                Analytics.onEvent("VIP", "zhuanjiakecheng");
                Intent intentExpertCourse = new Intent(mContext, VIPExpertCourseActivity.class);
                // Sends the raw server ids from the last sync, not the merged position used for
                // the rate, and 0 when no sync has succeeded.
                intentExpertCourse.putExtra("vip_server_phase", mSyncCurrentPhaseId);
                intentExpertCourse.putExtra("vip_server_chapter", mSyncCurrentChapterId);
                startActivity(intentExpertCourse);
                break;
                
            case R.id.vip_classify_exercise:
                Analytics.onEvent("VIP", "fenlei");
                Intent intent = new Intent(mContext, ClassificationExerciseActivity.class);
                startActivity(intent);
                break;
                
            case R.id.vip_intelligent_exam:
                Analytics.onEvent("VIP", "zhineng");
                // The same exam screen serves two modes chosen by vip_test_type: 1 here and 2 for
                // the difficulty training below.
                Intent intentExam = new Intent(mContext, ReadyToExamActivity.class);
                intentExam.putExtra("vip_test_type", 1);    // 智能模考
                startActivity(intentExam);
                
                break;
                
            case R.id.vip_expert_difficulty:
                Analytics.onEvent("VIP", "zhuanjiakaoshi");
                Intent readyIntent = new Intent(mContext, ReadyToExamActivity.class);
                readyIntent.putExtra("vip_test_type", 2);    // 专家难点特训
                startActivity(readyIntent);
                
                break;
                
            case R.id.tv_check_valid_time:
                Intent validIntent = new Intent(mContext, VIPValidInfoActivity.class);
                startActivity(validIntent);
                break;
        }

        // Runs after the local handling for every click, so BaseFragment also sees ids handled
        // here.
        super.onClick(v);
    }

    /**
     * Shares one title, text, image and a link from AppUtils.buildApiUrl, but only when a network
     * is available; otherwise it shows a toast and nothing is shared.
     */
    private void share(View view) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.baoguo_network_error);
        } else {
            String content = getResources().getString(R.string.vip_succ_get_share_content);
            String title = getResources().getString(R.string.vip_succ_get_share_title);
            String targetUrl = AppUtils.buildApiUrl("vip/web/vipshare", mContext);

            switch (view.getId()) {
                case R.id.ll_btn_share_wx:
                    ShareUtils.shareToWeixinDefault(mContext, content, targetUrl, title, R.drawable.baoguo_share);
                    break;

                case R.id.ll_btn_share_pengyouquan:
                    // This target gets title and text joined into a single string, with an empty
                    // string in the title position.
                    ShareUtils.shareToWeixinCircleDefault(mContext, title + "，" + content, targetUrl, "", R.drawable.baoguo_share);
                    break;

                case R.id.ll_btn_share_qq:          // 分享到QQ
                    ShareUtils.shareToQQDefault(mContext, content, targetUrl, title,

                            R.drawable.baoguo_share);
                    break;

                case R.id.ll_btn_share_qzone:          // 分享到QQ空间
                    ShareUtils.shareToQzoneDefault(mContext, content, targetUrl, title, R.drawable.baoguo_share);
                    break;
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume follows onCreateView, where syncFromServer already leads to getData, so
        // only later resumes reload.
        if (!mBIsFirstUpdateFromServer) {
            // 后台进入前台，才需要更新
            getData();
        }

        mBIsFirstUpdateFromServer = false;
    }

    /**
     * Shows loading, then asks the server for the current phase and chapter. Each path of the
     * callback, success with data, success without data and error, ends in one getData call, so
     * the screen still loads on failure using the previous or initial ids.
     */
    private void syncFromServer() {
        mLoading.setVisibility(View.VISIBLE);
        mLLContainer.setVisibility(View.GONE);

        PhraseRecordRequest.submitPhraseRecord(mContext, 1, 0, carType, kemuType,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleSyncResponse((PhraseResult) o);
                    }

                    private void handleSyncResponse(PhraseResult syncResponse) {
                        // A null response or a null result is handled like an error: the ids stay
                        // as they were and the code below still loads the data.
                        if (syncResponse != null) {
                            PhraseItem result = syncResponse.getResult();
                            if (result != null) {
                                mSyncCurrentPhaseId = result.phraseid;
                                mSyncCurrentChapterId = result.chapterid;

                                getData();

                                Log.i("vip_sync", "sync from server ok");

                                // Returning here keeps the failure log and the second getData call
                                // below from running after a good response.
                                return;
                            }
                        }

                        // 请求错误
                        Log.i("vip_sync", "sync from server fail");
                        getData();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Log.i("vip_sync", "sync from server fail");

                        getData();
                    }
                });
    }


    /**
     * 将服务器同步过来的阶段转为从0开始的下标，并限制在阶段数范围内
     *
     * @param phaseId   服务器的阶段
     * @param chapterId 服务器的章节
     * @return 调整后的阶段和章节
     */
    private int[] getAdjustServerPhaseAndChapter(int phaseId, int chapterId) {
        // With five phases, server phase 0 becomes -1 and is raised to 0, phase 3 becomes index 2,
        // and phase 7 becomes 6 and is lowered to 5. The bound is the list size, not size minus 1,
        // because getData treats index 5 as every phase finished. The chapter passes through
        // unchanged.
        int[] services = new int[2];
        // 服务器的phaseId和chpapterId
        phaseId -= 1;
        if (phaseId < 0) {
            phaseId = 0;
        } else if (phaseId >= mCountArrayList.size()) {
            phaseId = mCountArrayList.size();
        }

        services[0] = phaseId;
        services[1] = chapterId;

        return services;
    }

    /**
     * Takes the larger phase; the chapter goes with whichever side holds it, and only equal phases
     * compare chapters. Server (2, 7) with local (3, 1) gives (3, 1), while (2, 7) with (2, 4)
     * gives (2, 7).
     */
    private int[] getPhaseAndChapterAfterCompare(int servicePhase, int serviceChapter, int accuratePhase, int accurateChapter) {
        int[] finalResult = new int[2];
        finalResult[0] = Math.max(servicePhase, accuratePhase);
        if (servicePhase != accuratePhase) {
            finalResult[1] = (servicePhase <= accuratePhase) ? accurateChapter : serviceChapter;
        } else {
            finalResult[1] = Math.max(serviceChapter, accurateChapter);
        }

        return finalResult;
    }

    /**
     * The server phase is normalised before the compare. The local phase is used as returned by
     * UserPrefs, so both need the same 0-based meaning for the max to make sense.
     */
    private int[] getFinalPhaseAndChapterData() {
        // Valid only after getData has filled mCountArrayList, since the clamp inside uses its
        // size.
        int[] services = getAdjustServerPhaseAndChapter(mSyncCurrentPhaseId, mSyncCurrentChapterId);

        final String sUserId = AccountManager.getInstance(mContext).getUserId();

        // The local position is read per user id, kemu type and car type, so each account and
        // subject keeps its own progress.
        int accuratePhaseId = UserPrefs.getVipCurrentPhase(mContext, sUserId, kemuType, carType);
        int accurateChapterId = UserPrefs.getVipCurrentChapter(mContext, sUserId, kemuType, carType);

        return getPhaseAndChapterAfterCompare(services[0], services[1], accuratePhaseId, accurateChapterId);
    }
}
