/*
 * Shows a finished exam's result, received as an ExamResoult under "RESULT": user name, score,
 * elapsed time and medal, plus actions to review errors, retry, see score history and share.
 * afterOnCreate works out the subject and creates a ResultActivityPresenter, which it asks to load
 * results. handData then copies the score and time and records phase-test progress, initIsSprint
 * stores the sprint flag, and initView fills in the views. The presenter reports back through
 * showMaxScore and showBuyCar. showMaxScore uses handleAdAndVipGuide to decide between asking for
 * a car offer and showing the VIP entry. Leaving through back posts a FinishEvent so the
 * preparation screen closes as well.
 */
package com.quameto.mvp.activitys.exam;

import com.quameto.util.AppConfig;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.bean.ExamResoult;
import com.quameto.bean.ResultBuyCar;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.util.AvatarLoader;
import com.quameto.util.ShareUtils;
import com.quameto.b.request.VipUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.analytics.Analytics;
import com.quameto.kmer.R;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.ui.activitys.exam.ExamReviewActivity;
import com.quameto.ui.activitys.vip.VIPNotOpenActivity;
import com.quameto.ui.views.ExamResultItemView;
import com.quameto.ui.views.RingDraweeView;

import de.greenrobot.event.EventBus;

public class ResultActivity extends BaseActivity implements View.OnClickListener, FeedBackScenceContract.DetailViewApi {
    private static final String TAG = "ResoultActivity";
    public static final String INTENT_EXAM_RESULT = "RESULT";
    public static final String INTENT_KEMU_TYPE = "KEMUTYPE";

    private ExamResultItemView mItemLookError = null;
    private ExamResultItemView mItemRetry = null;
    private ExamResultItemView mItemMyScore = null;
    private ExamResultItemView mItemVIP = null;

    private RingDraweeView mSdFace;
    private ImageView mImageViewMedal;
    private TextView mTextViewName;
    private TextView mTextViewTime;
    private TextView mTextVIewScore;

    private ResultActivityPresenter mResultActivityPresenter = null;
    private ExamResoult mBean = null;
    private String name;
    private int time;
    private int totalScore;
    @Override
    protected String getSubTitle() {
        return "考试成绩";
    }

    @Override
    protected void afterOnCreate() {
        // Every later step reads fields of mBean, so the starting intent must carry the result
        // under this key.
        mBean = (ExamResoult) getIntent().getSerializableExtra(INTENT_EXAM_RESULT);
        if(getIntent().hasExtra(INTENT_KEMU_TYPE)){
            kemuType=getIntent().getIntExtra(INTENT_KEMU_TYPE, -1);
            // An explicit -1 falls back to the saved subject. If the extra is absent, the
            // inherited kemuType is left unchanged.
            if(kemuType==-1){
                kemuType=UserPrefs.getKemuType(mContext);
            }
        }

        mResultActivityPresenter = new ResultActivityPresenter(this, this);
        mResultActivityPresenter.loadResult(carType,kemuType);
        // Order matters: handData fills totalScore, time and name, and both initIsSprint and
        // initView read them.
        handData();
        initIsSprint();
        initView();

    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_resoult;
    }

    private void initView() {
        ((ImageView) findViewById(R.id.iv_btn_back)).setImageResource(R.drawable.btn_back_x_selector);
        setRightImage(R.drawable.selector_car_model_share);
        setRightOnClick(this);
        findViewById(R.id.rl_btn_back).setOnClickListener(this);
        showRight();

        mItemLookError = (ExamResultItemView) findViewById(R.id.exam_result_look_error);
        mItemLookError.setSubtitle(getString(R.string.look_error_subtitle, mBean.error_count));
        mItemRetry = (ExamResultItemView) findViewById(R.id.exam_result_retry);
        mItemMyScore = (ExamResultItemView) findViewById(R.id.exam_result_my_score);
        mItemVIP = (ExamResultItemView) findViewById(R.id.exam_result_vip);

        mTextViewName = (TextView) findViewById(R.id.tv_result_user_name);
        mTextVIewScore = (TextView) findViewById(R.id.tv_result_info_score);
        mTextViewTime = (TextView) findViewById(R.id.tv_result_user_time);
        mSdFace = (RingDraweeView) findViewById(R.id.iv_result_user_face);
        VipUtils.applyVipRing(mSdFace);
        AvatarLoader.loadUserAvatar(mContext, mSdFace);
        mImageViewMedal = (ImageView) findViewById(R.id.iv_result_medal_image);

        mItemLookError.setOnClickListener(this);
        mItemRetry.setOnClickListener(this);
        mItemMyScore.setOnClickListener(this);
        // The VIP item gets this general listener first, but onClick has no case for it. It only
        // does something after showVIPGuide or showBuyCar replace the listener.
        mItemVIP.setOnClickListener(this);
        mItemLookError.setOnClickListener(this);

        // The medal image is chosen from the exam's own score.
        mImageViewMedal.setImageResource(AppUtils.getScoreBackground(totalScore));

        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.normal_name);
        }
        mTextViewName.setText(name);
        mTextVIewScore.setText(String.format(getString(R.string.score_result), totalScore));
        // For example, time 125 seconds gives minutes "02" and seconds "05".
        String minutes = getMinutes();
        String second = getSecond();
        mTextViewTime.setText(String.format(getString(R.string.time_result), minutes, second));
    }

    //处理广告跟VIP引导
    private void handleAdAndVipGuide(int score) {
        // Called from showMaxScore, so score here is the best historical score, not this exam's.
        // VIP users get nothing. For others, a score of 90 or more requests a car offer for the
        // saved paper id. A lower score shows the VIP entry only when the user is not logged in or
        // has login level 0.
        boolean isVip = AppUtils.isVipUser(mContext);
        boolean isLogin = AccountManager.getInstance(mContext).checkLogin();
        int vipType = AccountManager.getInstance(mContext).getLoginLevel();

        if (!isVip) {
            if (score >= 90) {
                mResultActivityPresenter.loadBuyCar(UserPrefs.getPaperId(mContext));
            } else {
                if (!isLogin || vipType == 0) {
                    showVIPGuide();
                }
            }
        }
    }
    private String getSecond() {
        // Pads one-digit seconds: 7 becomes "07", 45 stays "45".
        String second = "" + time % 60;
        if (second.length() == 1) {
            second = "0" + second;
        }
        return second;
    }
    private String getMinutes() {
        // Pads only one-digit minutes, so 6000 seconds gives "100" unpadded.
        String minutes = "" + time / 60;
        if (minutes.length() == 1) {
            minutes = "0" + minutes;
        }
        return minutes;
    }
    private void handData() {
        name = UserPrefs.getUserName(mContext);
        totalScore = mBean.score;
        time = mBean.use_time;
        processVIPPhaseExamData();
    }
    // VIP阶段测试处理
    private void processVIPPhaseExamData(){
        // Runs only for a phase test (type 0). The zero-based phase index becomes a one-based
        // phase, so index 2 gives phase 3.
        if (null != getIntent() && getIntent().getIntExtra("vip_test_type", -1) == 0) {
            int phaseIndex = getIntent().getIntExtra("vip_intent_phase", 0); // 阶段索引值，默认从0开始
            int chapterIndex = getIntent().getIntExtra("vip_intent_chapter", 0); // 章节索引值，默认从0开始
            int phase = phaseIndex + 1; // 阶段值
            // 成绩合格
            if (AppConfig.getPassScore(carType) <= totalScore){
                // 通关
                if ( phase > 5){
                    // Caps the phase at 5, so passing any later index still stores phase 5.
                    phase = 5;
                }
                // Progress is stored per user id, subject and car type.
                String userID = AccountManager.getInstance(mContext).getUserId();
                int phased = UserPrefs.getVipCurrentPhase(mContext, userID, kemuType, carType);
                // Progress never moves back: a phase lower than the stored one is ignored, and
                // only an equal or higher phase saves the chapter and asks the presenter for the
                // next phase's chapter page from 0.
                if (phase >= phased){
                    UserPrefs.setVipCurrentPhase(mContext, userID, kemuType, carType, phase);
                    UserPrefs.setVipCurrentChapter(mContext, userID, kemuType, carType, chapterIndex); // 章节索引值，默认从0开始
                    mResultActivityPresenter.loadChapterPage(mContext, phase + 1, 0, carType, kemuType);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_btn_back:// 关闭
            Analytics.onEvent("Test", "Close");
            // Closing goes through onBackPressed, so it also posts the FinishEvent.
            onBackPressed();
            break;
        case R.id.iv_btn_share:// 分享
            Analytics.onEvent("Test", "Share");

            // The link is the second configured server host followed by the query built by
            // getParam.
            String mShareUrl = AppUtils.getServerHosts(mContext)[1] + getParam();
            // The minutes part is left out when it is "00". For example, 45 seconds gives "" and
            // "45", while 125 seconds gives "02分钟" and "05".
            String timeText = getString(R.string.time_result_share, getMinutes().equals("00") ? "" : getMinutes() + "分钟", getSecond());
            String shareTitle;
            String shareContent;
            // Passing is judged against the car type's pass score, the same test used for phase
            // progress, and it selects the passed or failed wording.
            if (AppConfig.getPassScore(carType) <= totalScore) {
                shareContent = getString(R.string.share_exercise_desc, AppUtils.getScoreSalutation(totalScore));
                shareTitle = getString(R.string.share_exercise_title, timeText, totalScore);
            } else {
                shareContent = getString(R.string.share_exercise_desc_abort, AppUtils.getScoreSalutation(totalScore));
                shareTitle = getString(R.string.share_exercise_title_abort, timeText, totalScore);

            }
            ShareUtils.showShareMenu(this, shareTitle, AppUtils.getScoreBackground(totalScore), shareContent, mShareUrl);
            break;
        case R.id.exam_result_look_error: //查看错题
            Analytics.onEvent("Test", "CheckError");
            lookError();
            break;
        case R.id.exam_result_retry://重新做题
            Analytics.onEvent("Test", "ReTest");
            reTryAgain();
            break;
        case R.id.exam_result_my_score://查看我的成绩
            Analytics.onEvent("Test", "MyScore");
            Intent intentScore = new Intent(this, MyScoreActivity.class);
            intentScore.putExtra("KEMU", kemuType);
            startActivity(intentScore);
            break;
        default:
            break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new CommentEvents.FinishEvent()); // 需要结束掉ReadyToExamActivity页面
    }

    private void reTryAgain() {
        // CLEAR_TOP lets an existing preparation screen in the task be reused, with the activities
        // above it removed. The test type, and for type 0 the phase and chapter, are copied so the
        // retry repeats the same kind of exam.
        Intent intent = new Intent(mContext,ReadyToExamActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (null != getIntent()) {
            int vipType = getIntent().getIntExtra("vip_test_type", -1);
            intent.putExtra("vip_test_type", vipType);
            if (0 == vipType) {
                intent.putExtra("vip_intent_phase", getIntent().getIntExtra("vip_intent_phase", 0));
                intent.putExtra("vip_intent_chapter", getIntent().getIntExtra("vip_intent_chapter", 0));
            }
        }
        startActivity(intent);
        // The result screen finishes itself here without going through onBackPressed, so no
        // FinishEvent is posted and the preparation screen stays open.
        finish();
    }

    private void lookError() {
        Intent intent =new Intent (this,ExamReviewActivity.class);
        intent.putExtra("isModelShow",true);
        // The review screen loads the questions by the exam id taken from the result.
        intent.putExtra("examId",mBean.id);
        startActivity(intent);
    }

    private String getParam() {
        // Logged-in users are identified by user id, others by nickname, with a fixed fallback
        // name. For example, a guest scoring 85 in 600 seconds gives
        // "?nickname=驾考学员&score=85&time=600&level=" plus the level tag. Time is sent in raw
        // seconds.
        StringBuilder param = new StringBuilder();
        if (AccountManager.getInstance(App.getInstance()).checkLogin()) {
            param.append("?userid=" + AccountManager.getInstance(mContext).getUserId());
        } else {
            String userName = UserPrefs.getUserName(this);
            if (TextUtils.isEmpty(userName)) {
                userName = "驾考学员";
            }
            param.append("?nickname=" + userName);
        }
        param.append("&score=" + String.valueOf(totalScore))
                .append("&time=" + String.valueOf(time))
                .append("&level=" + AppUtils.getScoreLevelTag(totalScore));
        return param.toString();
    }

    private void showVIPGuide() {
        // Replaces the general listener set in initView, so a tap now opens the VIP page.
        mItemVIP.setVisibility(View.VISIBLE);
        mItemVIP.setLeftIcon(R.drawable.exam_result_item_vip);
        mItemVIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent("Mocks_VIP");
                Intent intent = new Intent(ResultActivity.this, VIPNotOpenActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initIsSprint() {
        // The flag is keyed by user id and subject, even though the variable is called userName.
        // It is written only while the stored value is empty, so only the first sprint result per
        // key counts. A negative score stores "no"; any other score stores "yes" and asks the
        // presenter for the best score.
        boolean isSprint = getIntent().getBooleanExtra("sprint", false);
        if (isSprint) {
            String userName = AccountManager.getInstance(mContext).getUserId();
            String flag = UserPrefs.getValue(mContext, userName + "_" + kemuType);
            if ("".equals(flag)) {
                if (totalScore < 0) {
                    UserPrefs.setValue(mContext, userName + "_" + kemuType, "no");
                } else {
                    UserPrefs.setValue(mContext, userName + "_" + kemuType, "yes");
                    mResultActivityPresenter.loadMaxScore(kemuType);
                }
            }
        }
    }

    @Override
    public void setPresenter(FeedBackScenceContract.DetailPresenterApi presenterApi) {

    }

    @Override
    public void showMaxScore(final int maxScore) {
        // The same best score shown here then drives the ad and VIP choice.
        mItemMyScore.setSubtitle("历史最好成绩：" + maxScore + "分");

        handleAdAndVipGuide(maxScore);
    }

    @Override
    public void showBuyCar(final ResultBuyCar.BuyCar buyCars) {
        final ResultBuyCar.BuyCar buyCar = buyCars;

        // The analytics event is sent only when the offer includes client log data.
        if (buyCar.getClientlog() != null) {
            Analytics.onEvent(buyCar.getClientlog().getPagetype(), buyCar.getClientlog().getActiontype());
        }

        if (mItemVIP != null) {
            mItemVIP.setTitle(buyCar.getTitle());
            mItemVIP.setSubtitle(buyCar.getDesc());
            mItemVIP.setVisibility(View.VISIBLE);

            // Replaces any earlier listener on the VIP item, so the latest offer decides what a
            // tap opens. Nothing opens if the offer has no action.
            mItemVIP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent("Test", "Car");
                    if (buyCar.getAction() != null) {
                        ActionRouter.openAction(mContext, buyCar.getAction());
                    }
                }
            });
        }
    }
}
