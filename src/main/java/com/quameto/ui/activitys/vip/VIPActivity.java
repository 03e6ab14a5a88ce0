/*
 * Shows a VIP user's study dashboard: exercise completion, average exam score, passed exam count
 * and a predicted pass rate, with entry points to VIP features and four share targets. On create,
 * initView binds the views and hides the content behind a looping loading animation, then
 * syncFromServer sends a phrase-record request with a SyncResultCallback. Later resumes run
 * LoadDataTask instead. getData fills the rate and score fields from the local question store,
 * using progress merged from the server values in mSyncCurrentPhaseId/mSyncCurrentChapterId and
 * the per-user local preferences. updateView then copies those fields onto the progress bars,
 * texts and the animated pass-rate ring.
 */
package com.quameto.ui.activitys.vip;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.business.StatisticsHelper;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.remote.PhraseRecordRequest;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.views.RoundProgressBar;
import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;
import com.quameto.b.account.AccountManager;
import com.dortefen.android.lib.commons.ToastUtil;
import com.dortefen.android.lib.network.NetworkUtils;

import java.util.LinkedList;

public class VIPActivity extends BaseActivity {
    /**
     * Holds all dashboard content; it is set to GONE whenever data is being fetched, so only
     * mLoading shows.
     */
    LinearLayout mLLContainer;
    SimpleDraweeView mLoading;

    /** 验证套餐有效时间按钮及通过率、完成率布局 */
    private TextView mTVCheckValidTime;

    /** 通过率布局 */
    private ImageView mIVPassRateBg;
    private ImageView mIVCannotEvaluate;
    private ImageView mIVPassRateShape;

    RoundProgressBar mRPBPassRate;

    private LinearLayout mLLPassRate;

    TextView mTVPassRate;

    /** "专家课程"、"分类训练"、"智能考试"和"专家考试"后面跟的 */
    private LinearLayout mLLVipExpertCourse;
    private LinearLayout mLLVipClassifyExercise;
    private LinearLayout mLLVipIntelligentExam;
    private LinearLayout mLLVipExpertDifficulty;

    /** 完成率进度条、说明和已完成考试次数布局 */
    private ProgressBar mPBExercise;
    private ProgressBar mPBExam;
    private TextView mTVExerciseProgress;
    private TextView mTVExamAverScore;
    private TextView mTVExamFinishedTimes;

    /** 分享按钮布局 */
    private LinearLayout mLLShareWeixin;
    private LinearLayout mLLSharePengyouquan;
    private LinearLayout mLLShareQQ;
    private LinearLayout mLLShareQQZone;

    /** 评估的通过率 */
    private float mEvaluatePassRate = 0;

    /** 完成率 */
    private float mExerciseFinishedRate = 0;

    /** 考试平均分 */
    private int mExamAverScore = 0;

    /** 已经考过的考试次数 */
    private int mExamPassedTimes = 0;

    /** 是否显示通过率 */
    private boolean mIsShowPassRate = false;

    /** 是否第一次从服务器更新数据 */
    private boolean mBIsFirstUpdateFromServer = true;

    /**
     * 将服务器的数据适配成客户端数据，阶段减一并限制在有效范围内
     */
    private int[] getAdjustServerPhaseAndChapter(int curPhase, int curChapter) {
        // Turns the server's 1-based phase into a list index: subtract one, then clamp to
        // 0..mCountArrayList.size(). With five phase arrays loaded, server phase 3 gives 2, phase
        // 0 gives 0 and phase 9 gives 5. The value equal to the size is the one getData treats as
        // every phase finished. The chapter passes through unchanged.
        int[] adjustServerPhaseAndChapter = new int[2];
        int phase = curPhase - 1;
        if(phase < 0){
            phase = 0;
        }else if(phase >= mCountArrayList.size()){
            phase = mCountArrayList.size();
        }
        adjustServerPhaseAndChapter[0] = phase;
        adjustServerPhaseAndChapter[1] = curChapter;
        return adjustServerPhaseAndChapter;
    }

    /**
     * 分别将本地中的数据和服务器更新得到的数据进行对比，得出最大的进度数据<br/>
     * @return     [0]: 当前阶段; [1]: 当前章节
     */
    private int[] getFinalPhaseAndChapterData() {
        // Only called from getData after the five phase arrays are loaded, so the clamp's upper
        // bound here is 5. Local progress is read per user id, subject (kemuType) and car type.
        int[] adjustServerPhaseAndChapter = getAdjustServerPhaseAndChapter(mSyncCurrentPhaseId, mSyncCurrentChapterId);
        String uin = AccountManager.getInstance(mContext).getUserId();
        int curLocalPhase = UserPrefs.getVipCurrentPhase(mContext, uin, kemuType, carType);
        int curLocalChapter = UserPrefs.getVipCurrentChapter(mContext, uin, kemuType, carType);
        int[] finalPhaseAndChapter = getPhaseAndChapterAfterCompare(adjustServerPhaseAndChapter[0], adjustServerPhaseAndChapter[1],
                curLocalPhase, curLocalChapter);
        return finalPhaseAndChapter;
    }

    private int[] getPhaseAndChapterAfterCompare(int serverPhase, int serverChapter, int localPhase, int localChapter) {
        // Takes whichever progress point is further along. Server (2, 3) and local (1, 7) give (2,
        // 3), because the later phase wins and keeps its own chapter. Server (2, 3) and local (2,
        // 5) give (2, 5).
        int[] finalPhaseAndChapter = new int[2];
        int finalPhase = Math.max(serverPhase, localPhase);
        finalPhaseAndChapter[0] = finalPhase;
        if(serverPhase != localPhase){
            // 阶段不同时取阶段较大一方的章节
            finalPhaseAndChapter[1] = serverPhase > localPhase ? serverChapter : localChapter;
        }else{
            finalPhaseAndChapter[1] = Math.max(serverChapter, localChapter);
        }
        return finalPhaseAndChapter;
    }

    /**
     * One int array per phase from QuestionDao.getSubjectCounts, with index 0 for phase 1. Its
     * size is the upper bound of the server phase clamp.
     */
    private LinkedList<int[]> mCountArrayList = new LinkedList<int[]>();
    /**
     * Completion-rate strings per phase. Each array's length is used as that phase's chapter count
     * when the finished rate is computed.
     */
    private LinkedList<String[]> mStrPercentArrayList = new LinkedList<String[]>();

    /**
     * 获得并设置完成率，考试平均分和考过的次数
     */
    final void getData() {

        // Cleared first because getData can run more than once. Otherwise entries from an earlier
        // run would stay at the front and the lists would grow beyond five phases.
        mStrPercentArrayList.clear();
        mCountArrayList.clear();
        int sumOfChapterCount = 0;
        // 获得本地各个阶段的完成率、每一个阶段每一章节的完成题数，每一个阶段每一章节的总题数
        for (int i = 1; i <= 5; i++) {
            // Phases are queried as 1 to 5 and stored at indices 0 to 4.
            String[] phaseArray = QuestionDao.getCompletionRates(mContext,i, carType, kemuType);
            mStrPercentArrayList.add(phaseArray);
            int[] countArray = QuestionDao.getSubjectCounts(mContext,i, carType, kemuType);
            mCountArrayList.add(countArray);
            // The total chapter count over all five phases is the denominator of the finished
            // rate.
            sumOfChapterCount += phaseArray.length;
        }
        int[] finalPhaseAndChapter = getFinalPhaseAndChapterData();
        int sumOfFinishedChapterCount = 0;

        // Every phase before the merged current phase counts as fully finished.
        for (int i = 0; i < finalPhaseAndChapter[0]; i++) {
            sumOfFinishedChapterCount += mStrPercentArrayList.get(i).length;
        }

        // Phase index 5 means all five phases are done, so no partial chapter is added. Otherwise
        // the current chapter number counts as the chapters finished in the current phase.
        if(finalPhaseAndChapter[0] != 5){
            sumOfFinishedChapterCount += finalPhaseAndChapter[1];
        }
        // Example: five phases of 4 chapters give a total of 20. Merged progress (2, 3) gives 4 +
        // 4 + 3 = 11 finished, so the rate is 55. Progress (5, x) gives 20 / 20 = 100.
        mExerciseFinishedRate = sumOfFinishedChapterCount * 100f / sumOfChapterCount;

        //获取通过考试的次数
        mExamPassedTimes = QuestionDao.countPassingScores(mContext, carType, kemuType);

        // Used unchanged as the pb_exam progress value in updateView.
        mExamAverScore = QuestionDao.getAverageScore(mContext, carType, kemuType);

        // The pass rate is shown once completion is above 20% or at least two exams were passed.
        // At exactly 20% with fewer than two passes, neither branch runs and mIsShowPassRate keeps
        // its previous value.
        if (mExerciseFinishedRate < 20f && mExamPassedTimes < 2) {
            mIsShowPassRate = false;
        } else if(mExerciseFinishedRate > 20f || mExamPassedTimes >= 2){
            mIsShowPassRate = true;
            // 学员A 在完成率为30% 考试通过2次时候的 预测通过率为 63% （50 + 30*0.3 + 2*2）
            mEvaluatePassRate = (int) (50 + mExerciseFinishedRate * 0.3 + mExamPassedTimes * 2);
            // The int cast truncates: 55% and one pass give 50 + 16.5 + 2 = 68.5, stored as 68.
            // The cap only takes effect with many passes; for example, 100% and ten passes reach
            // 50 + 30 + 20 = 100.
            if (mEvaluatePassRate >= 100) {
                mEvaluatePassRate = 100;
            }
        }
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.title_of_vip);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_vip;
    }

    @Override
    protected void afterOnCreate() {

        // initView must run first, because syncFromServer uses mLoading and mLLContainer, which
        // initView binds.
        initView();

        syncFromServer();
    }

    /** 初始化评估通过率view */
    private void initEvaluatePassRateView() {
        mIVPassRateBg = (ImageView) findViewById(R.id.iv_pass_rate_bg);
        mIVCannotEvaluate = (ImageView) findViewById(R.id.iv_cannot_evaluate);
        mIVPassRateShape = (ImageView) findViewById(R.id.iv_pass_rate_shape);
        mRPBPassRate = (RoundProgressBar) findViewById(R.id.rpb_pass_rate);
        mLLPassRate = (LinearLayout) findViewById(R.id.ll_pass_rate);
        mTVPassRate = (TextView) findViewById(R.id.tv_pass_rate);
    }

    private void initView() {
        //初始化评估通过率view
        initEvaluatePassRateView();
        
        mLLContainer = (LinearLayout)findViewById(R.id.ll_container);
        // 完成率、考试成绩布局控件
        mTVCheckValidTime = (TextView) findViewById(R.id.tv_check_valid_time);
        mPBExercise = (ProgressBar) findViewById(R.id.pb_exercise);
        mTVExerciseProgress = (TextView) findViewById(R.id.tv_exercixe_progress);
        mLLVipExpertCourse = (LinearLayout) findViewById(R.id.vip_expert_course);
        mLLVipClassifyExercise = (LinearLayout) findViewById(R.id.vip_classify_exercise);
        mPBExam = (ProgressBar) findViewById(R.id.pb_exam);
        mTVExamAverScore = (TextView) findViewById(R.id.tv_exam_average_score);
        mTVExamFinishedTimes = (TextView) findViewById(R.id.tv_exam_finished_times);
        mLLVipIntelligentExam = (LinearLayout) findViewById(R.id.vip_intelligent_exam);
        mLLVipExpertDifficulty = (LinearLayout) findViewById(R.id.vip_expert_difficulty);

        // 分享布局控件
        mLLShareWeixin = (LinearLayout) findViewById(R.id.ll_btn_share_wx);
        mLLSharePengyouquan = (LinearLayout) findViewById(R.id.ll_btn_share_pengyouquan);
        mLLShareQQ = (LinearLayout) findViewById(R.id.ll_btn_share_qq);
        mLLShareQQZone = (LinearLayout) findViewById(R.id.ll_btn_share_qzone);

        // 控件点击事件
        mTVCheckValidTime.setOnClickListener(this);
        mLLVipExpertCourse.setOnClickListener(this);
        mLLVipClassifyExercise.setOnClickListener(this);
        mLLVipIntelligentExam.setOnClickListener(this);
        mLLVipExpertDifficulty.setOnClickListener(this);
        mLLShareWeixin.setOnClickListener(this);
        mLLSharePengyouquan.setOnClickListener(this);
        mLLShareQQ.setOnClickListener(this);
        mLLShareQQZone.setOnClickListener(this);
        
        // 加载动画设置
        mLoading = (SimpleDraweeView) findViewById(R.id.vLoading);
        
        // The controller auto-plays the animated loading drawable as soon as it is attached to
        // mLoading.
        DraweeController build = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(AppUtils.buildResourceUri(mContext, R.drawable.loading)).build();
        mLoading.setController(build);
        
        // 此时数据没有加载显示动画
        mLLContainer.setVisibility(View.GONE);
    }

    /**
     * 分享至各平台
     */
    private void share(View v) {

        // Checked before any share call, so an offline tap only shows a toast.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.baoguo_network_error);
            return;
        }
        
        String sharedContent = getResources().getString(R.string.vip_succ_get_share_content);
        String sharedTitle = getResources().getString(R.string.vip_succ_get_share_title);
        // All four targets get the same title, text and link to the vipshare API page.
        String sharedUrl = AppUtils.buildApiUrl("vip/web/vipshare",mContext);
        switch (v.getId()) {
            case R.id.ll_btn_share_wx:
                ShareUtils.shareToWeixinDefault(mContext,sharedContent,sharedUrl,sharedTitle,R.drawable.baoguo_share);
                break;
            case R.id.ll_btn_share_pengyouquan:
                // The WeChat Moments call gets title and content joined with a full-width comma,
                // and an empty title argument.
                ShareUtils.shareToWeixinCircleDefault(mContext, sharedTitle + "，" + sharedContent, sharedUrl, "", R.drawable.baoguo_share);
                break;
            case R.id.ll_btn_share_qq:
                ShareUtils.shareToQQDefault(mContext, sharedContent, sharedUrl, sharedTitle, R.drawable.baoguo_share);
                break;
            case R.id.ll_btn_share_qzone:
                ShareUtils.shareToQzoneDefault(mContext,sharedContent,sharedUrl,sharedTitle,R.drawable.baoguo_share);
                break;
            default:
                break;

        }
    }

    /**
     * Server-side progress values, starting at 0. getFinalPhaseAndChapterData reads them as the
     * server side of the merge, and onClick passes them unmerged to VIPExpertCourseActivity.
     */
    int mSyncCurrentPhaseId = 0;
    int mSyncCurrentChapterId = 0;

    /**
     * 从服务器上同步断点数据page和position
     */
    private void syncFromServer(){
        // The content is hidden and the loading animation shown before the request is sent.
        mLoading.setVisibility(View.VISIBLE);
        mLLContainer.setVisibility(View.GONE);
        PhraseRecordRequest.submitPhraseRecord(mContext, 1, 0, carType, kemuType, new SyncResultCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, where syncFromServer has already started loading, so
        // it is skipped. Every later resume reloads through LoadDataTask, so progress and exam
        // results are read again.
        if(!mBIsFirstUpdateFromServer){
            new LoadDataTask(this).execute();
        }
        mBIsFirstUpdateFromServer = false;
    }

    /***
     * 更新UI显示
     */
    final void updateView() {
        // 设置完成率、考试平均分
        mPBExercise.setProgress((int) mExerciseFinishedRate);
        // The rate is truncated to an int for both the bar and the text, so 55.9 shows as 55.
        mTVExerciseProgress.setText(getResources().getString(R.string.vip_finished_rate, (int) mExerciseFinishedRate));
        mPBExam.setProgress(mExamAverScore);
        mTVExamAverScore.setText(getResources().getString(R.string.vip_average_score, mExamAverScore));
        mTVExamFinishedTimes.setText(getResources().getString(R.string.vip_finished_exam_num, mExamPassedTimes));
        // The flag comes from getData's threshold check; the ring is animated only when it is set.
        if (mIsShowPassRate) {
            updateEvaluatePassRateVisibleState(EvaluateStatus.CAN_EVALUATE);
            updateEvaluatePassRate();
        } else {
            updateEvaluatePassRateVisibleState(EvaluateStatus.CANNOT_EVALUATE);
        }
    }

    /**
     * 更新评估通过率view的可见性
     */
    private void updateEvaluatePassRateVisibleState(EvaluateStatus status) {
        // The two states are exact complements. CANNOT_EVALUATE shows only the placeholder image,
        // while CAN_EVALUATE shows the background, shape, ring and text and hides the placeholder.
        switch (status) {
            case CANNOT_EVALUATE:
                mIVPassRateBg.setVisibility(View.GONE);
                mIVCannotEvaluate.setVisibility(View.VISIBLE);
                mIVPassRateShape.setVisibility(View.GONE);
                mRPBPassRate.setVisibility(View.GONE);
                mLLPassRate.setVisibility(View.GONE);
                break;
            case CAN_EVALUATE:
                mIVPassRateBg.setVisibility(View.VISIBLE);
                mIVCannotEvaluate.setVisibility(View.GONE);
                mIVPassRateShape.setVisibility(View.VISIBLE);
                mRPBPassRate.setVisibility(View.VISIBLE);
                mLLPassRate.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 更新评估通过率的view上显示的数据
     */
    private void updateEvaluatePassRate() {
        if (mEvaluatePassRate > 0) {
            //0 ~ mEvaluatePassRate 动画显示
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mEvaluatePassRate);
            valueAnimator.setTarget(mTVPassRate);
            valueAnimator.setDuration(1200).start();
            valueAnimator.addUpdateListener(new PassRateAnimatorListener(this));
            valueAnimator.addListener(new PassRateAnimationListener(this));
        } else {
            // A rate of 0 skips the animation and writes the final ring and text state directly.
            mTVPassRate.setText("0%");
            mRPBPassRate.setProgress(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_btn_share_wx:
            case R.id.ll_btn_share_pengyouquan:
            case R.id.ll_btn_share_qq:
            case R.id.ll_btn_share_qzone:
                // All four share buttons go through share, which picks the platform by view id.
                share(view);
                break;
            // 进去查看套餐有效的页面的点击事件
            case R.id.tv_check_valid_time:
                Intent notOpenVipIntent = new Intent(this, VIPValidInfoActivity.class);
                startActivity(notOpenVipIntent);
                break;
            // 点击专家课程
            case R.id.vip_expert_course:
                StatisticsHelper.logEventFor(mContext, "VIP_zhuanjiakecheng", false);
                Intent courseIntent = new Intent(this, VIPExpertCourseActivity.class);
                // Sends the raw server progress, not the merged value; the course screen performs
                // the same merge with local progress itself.
                courseIntent.putExtra(VIPExpertCourseActivity.VIP_SERVER_PHASE, mSyncCurrentPhaseId);
                courseIntent.putExtra(VIPExpertCourseActivity.VIP_SERVER_CHAPTER, mSyncCurrentChapterId);
                startActivity(courseIntent);
                break;
            // 点击分类训练
            case R.id.vip_classify_exercise:
                StatisticsHelper.logEventFor(mContext, "VIP_fenlei", false);
                Intent exerciseIntent = new Intent(this, ClassificationExerciseActivity.class);
                startActivity(exerciseIntent);
                break;
            // 点击智能考试
            case R.id.vip_intelligent_exam:
                StatisticsHelper.logEventFor(mContext, "VIP_zhineng", false);
                Intent examIntent = new Intent(this, ReadyToTestActivity.class);
                // vip_test_type 1 selects the intelligent exam; the expert exam below opens the
                // same ReadyToTestActivity with 2.
                examIntent.putExtra("vip_test_type", 1);
                startActivity(examIntent);
                break;
            // 点击专家考试
            case R.id.vip_expert_difficulty:
                StatisticsHelper.logEventFor(mContext, "VIP_zhuanjiakaoshi", false);
                Intent expertIntent = new Intent(this, ReadyToTestActivity.class);
                expertIntent.putExtra("vip_test_type", 2);
                startActivity(expertIntent);
                break;

            default:
                break;
        }
        // Runs after the switch for every click, so BaseActivity's handler also receives clicks on
        // these views.
        super.onClick(view);
    }

}
