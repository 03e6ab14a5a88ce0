/*
 * Shows the outcome of a finished exam: the score, elapsed time, name, avatar and a score-based
 * medal, with actions to review mistakes, retake, share or close. afterOnCreate first loads values
 * from the app singleton, preferences and the launching intent. It then builds the views and
 * chooses between a VIP guide panel, a fetched simulation banner or nothing. For intents with
 * vip_test_type 0 and a passing score, it records phase progress in UserPrefs and submits it.
 * Statistics events get a subject prefix before being written.
 */
package com.quameto.ui.activitys.exam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request.VipUtils;
import com.quameto.util.AppConfig;
import com.quameto.util.AppUtils;
import com.quameto.util.AvatarLoader;
import com.quameto.util.ShareUtils;
import com.quameto.util.StageTitles;
import com.quameto.util.TextHelper;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.banner.BannerDataList;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.remote.PhraseRecordRequest;
import com.quameto.kmer.R;
import com.quameto.ui.views.RingDraweeView;
import com.umeng.socialize.sso.UMSsoHandler;
import com.dortefen.android.lib.commons.StringUtil;

import java.util.List;

public class ResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Outcomes chosen by handleAdAndVipGuide; only its switch reads them.
     */
    private static final int SHOW_VIP_GUIDE = 0;
    private static final int SHOW_AD = 1;
    private static final int NOT_SHOW_ANYTHING = 2;
    /**
     * Elapsed exam time in seconds, read from App.getActivityState() and split by getMinutes and
     * getSecond.
     */
    private int time;
    private String name;
    private String userFace;
    /**
     * Score from App.getPageCount(). It is compared with AppConfig.getPassScore(carType) to choose
     * the share wording, the VIP guide and phase progress.
     */
    private int totalScore;
    private static final String TAG = "ResoultActivity";
    private TextView mTextViewLookError;
    private TextView mTextViewResit;
    private TextView mTextViewName;
    private TextView mTextVIewScore;
    private TextView mTextViewTime;
    private RingDraweeView mSdFace;
    private ImageView mImageViewMedal;
    private Button mBtnClose;
    private Button mBtnShare;
    private String title;
    /**
     * One panel serves both the VIP guide and the simulation banner; the path taken in
     * handleAdAndVipGuide sets its visibility and click listener.
     */
    LinearLayout mLLVIPGuideContainer;
    private SimpleDraweeView mVIPGuideIcon;
    private TextView mVIPGuideTitle;
    private TextView mVIPGuideContent;

    /**
     * Must run after handData because it displays name, totalScore and time. A missing name falls
     * back to the normal_name string, and every clickable view routes to onClick.
     */
    private void initView() {
        mTextViewLookError = (TextView) this.findViewById(R.id.tv_result_look_error);
        mTextViewResit = (TextView) this.findViewById(R.id.tv_result_resit);
        mTextViewName = (TextView) this.findViewById(R.id.tv_result_user_name);
        mTextVIewScore = (TextView) this.findViewById(R.id.tv_result_info_score);
        mTextViewTime = (TextView) this.findViewById(R.id.tv_result_user_time);
        mTVPassPhaseExam = (TextView) this.findViewById(R.id.tv_pass_phase_exam);

        mSdFace = (RingDraweeView)this.findViewById(R.id.iv_result_user_face);
        VipUtils.applyVipRing(mSdFace);
        mImageViewMedal = (ImageView) this.findViewById(R.id.iv_result_medal_image);
        mBtnClose = (Button) this.findViewById(R.id.btn_close_result);
        mBtnShare = (Button) this.findViewById(R.id.btn_share_result);
        mTextViewLookError.setOnClickListener(this);
        mTextViewName.setOnClickListener(this);
        mTextViewResit.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);

        mLLVIPGuideContainer = (LinearLayout) findViewById(R.id.PannelResultAd);
        mVIPGuideIcon = (SimpleDraweeView) findViewById(R.id.sdv_pic);
        mVIPGuideTitle = (TextView) findViewById(R.id.tv_vip_guide_title);
        mVIPGuideContent = (TextView) findViewById(R.id.tv_vip_guide_content);

        AvatarLoader.loadUserAvatar(mContext, mSdFace);
        mImageViewMedal.setImageResource(AppUtils.getScoreBackground(totalScore));
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.normal_name);
        }
        mTextViewName.setText(name);
        mTextVIewScore.setText(String.format(getString(R.string.score_result), totalScore));
        String minute = getMinutes();
        String second = getSecond();
        mTextViewTime.setText(String.format(getString(R.string.time_result), minute, second));
    }

    /**
     * Opens the review screen in model display mode for the launching intent's examId (0 if
     * absent), then finishes this screen.
     */
    private void lookError() {
        Intent intent = new Intent(this, ExamReviewActivity.class);
        intent.putExtra("isModelShow", true);
        int examId = this.getIntent().getIntExtra("examId", 0);
        intent.putExtra("examId", examId);
        startActivity(intent);
        this.finish();
    }

    /**
     * Loads the subject type into the inherited kemuType field and the title from UserPrefs.
     */
    private void getTye() {
        kemuType = UserPrefs.getKemuType(mContext);
        title = UserPrefs.getTitle(mContext);
    }

    /**
     * The name comes from the "user_info" preferences and is null if unset.
     * processVIPPhaseExamData runs last because it needs totalScore.
     */
    private void handData() {
        final App mApp = App.getInstance();
        final SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        name = sp.getString("name", null);
        totalScore = mApp.getPageCount();
        time = mApp.getActivityState();
        userFace = UserPrefs.getUserFace(mContext);
        processVIPPhaseExamData();
    }

    /**
     * Whole minutes, zero-padded to two digits: time 125 gives 125 / 60 = 2, shown as "02". Values
     * of 100 minutes or more keep all their digits.
     */
    private String getMinutes() {
        String minute = time / 60 + "";
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        return minute;
    }

    /**
     * Leftover seconds, padded to two digits: time 125 gives 125 % 60 = 5, shown as "05".
     */
    private String getSecond() {
        String ss = time % 60 + "";
        if (ss.length() == 1) {
            ss = "0" + ss;
        }
        return ss;
    }

    /**
     * Order matters. Data loads first so initView can show it, and handleAdAndVipGuide runs last
     * because it uses panel views found in initView.
     */
    @Override
    protected void afterOnCreate() {
        handData();
        getTye();
        initView();
        handleAdAndVipGuide();
    }

    /**
     * The default is the simulation banner, and logged-in users at login level 1 see nothing.
     * Otherwise, a score below the pass score shows the VIP guide, unless the user is advanced or
     * logged in at level 3. For example, a logged-out, non-advanced user scoring 80 against a pass
     * score of 90 gets SHOW_VIP_GUIDE, while scoring 90 keeps SHOW_AD.
     */
    private void handleAdAndVipGuide() {
        int display = SHOW_AD;
        boolean isSpeedman = AppUtils.isAdvancedUser(mContext);
        boolean isfourLogin = AccountManager.getInstance(mContext).checkLogin();
        int loginType = AccountManager.getInstance(mContext).getLoginLevel();
        if (isfourLogin && 1 == loginType) {
            display = NOT_SHOW_ANYTHING;
        } else if ((!isfourLogin || 3 != loginType) && !isSpeedman
                && totalScore < AppConfig.getPassScore(carType)) {
            display = SHOW_VIP_GUIDE;
        }

        switch (display){
            case SHOW_VIP_GUIDE:
                showVIPGuide();
                break;
            case SHOW_AD:
                showMoniTestAd();
                break;
            case NOT_SHOW_ANYTHING:

                break;
        }
    }

    /**
     * Hides the panel, then requests the simulation banner with a callback that holds this
     * activity.
     */
    public void showMoniTestAd() {
        mLLVIPGuideContainer.setVisibility(View.GONE);
        ApiClientHolder.getInstance(mContext).fetchSimulationBanner(new VipBannerCallback(this));
    }

    private void showVIPGuide() {
        mLLVIPGuideContainer.setVisibility(View.VISIBLE);
        Uri defultIcon = Uri.parse("res://" + mContext.getPackageName() + "/2130839033");
        mVIPGuideIcon.setImageURI(defultIcon);
        mLLVIPGuideContainer.setOnClickListener(new VipNotOpenClickListener(this));
    }

    /**
     * Only the first banner is used. The panel is hidden when the list is null or empty, when the
     * first entry is null, or when its imageurl is blank.
     */
    final void processBannerData(final BannerDataList response) {
        List<BannerData> data = response.data;
        if (data == null || data.size() == 0 || data.get(0) == null) {
            mLLVIPGuideContainer.setVisibility(View.GONE);
            return;
        }
        final BannerData model = data.get(0);
        if (TextHelper.isBlank(model.imageurl)) {
            mLLVIPGuideContainer.setVisibility(View.GONE);
        } else {
            if (model != null) {
                // Any notice URLs are prefetched before the panel is filled and shown.
                if (model.notice_url != null && model.notice_url.length != 0) {
                    String[] prefetchUrl = model.notice_url;
                    AppUtils.prefetchUrls(mContext, prefetchUrl);
                }
                // An empty icon, title or content leaves that view as it was. Any exception while
                // filling the views hides the panel instead of propagating.
                try{
                    if (!StringUtil.isEmpty(model.iconurl)) {
                        mVIPGuideIcon.setImageURI(Uri.parse(model.iconurl));
                    }
                    if (!StringUtil.isEmpty(model.title)) {
                        mVIPGuideTitle.setText(model.title);
                    }
                    if (!StringUtil.isEmpty(model.content)) {
                        mVIPGuideContent.setText(model.content);
                    }
                    mLLVIPGuideContainer.setVisibility(View.VISIBLE);
                    // The click listener receives both the chosen banner and the whole response.
                    mLLVIPGuideContainer.setOnClickListener(new SimulationBannerClickListener(this, model, response));
                }catch (Exception e){
                    mLLVIPGuideContainer.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_resoult;
    }

    /**
     * Builds the share query. It starts with ?userid= when logged in; otherwise it uses ?nickname=
     * with the stored user name, or a fixed default when that is empty. The score, the time in
     * seconds and the score's level tag follow. For example, a logged-out user with a score of 92
     * and a time of 125 gets "?nickname=…&score=92&time=125&level=…".
     */
    public String getParam() {
        StringBuilder builder = new StringBuilder();
        if (AccountManager.getInstance(App.getInstance()).checkLogin()) {
            builder.append("?userid=" + AccountManager.getInstance(mContext).getUserId());
        } else {
            // fall back to the user name when no nickname is stored
            String nickname = UserPrefs.getUserName(this);
            if (TextHelper.isBlank(nickname)) {
                nickname = UserPrefs.getUserName(this);
            }
            builder.append("?nickname=").append(TextUtils.isEmpty(nickname) ? "驾校一点通学员" : nickname);
        }
        return builder.append("&score=" + String.valueOf(totalScore)).append("&time=" + String.valueOf(time))
                .append("&level=" + AppUtils.getScoreLevelTag(totalScore)).toString();
    }

    /**
     * Goes back to the ready screen with CLEAR_TOP, passing on vip_test_type (-1 if absent). Only
     * type 0 also carries the phase and chapter extras, which default to 0.
     */
    private void reTryAgain() {
        Intent intent = new Intent(mContext, ReadyToTestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(getIntent() != null){
            int mExamType = getIntent().getIntExtra("vip_test_type", -1);
            intent.putExtra("vip_test_type", mExamType);
            if(mExamType == 0){
                intent.putExtra("vip_intent_phase", getIntent().getIntExtra("vip_intent_phase", 0));
                intent.putExtra("vip_intent_chapter", getIntent().getIntExtra("vip_intent_chapter", 0));
            }
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_result_look_error:
                writeToStatistical("ResoultActivity_error", false);
                lookError();
                break;
            case R.id.tv_result_resit:
                writeToStatistical("ResoultActivity_re_test", false);
                reTryAgain();
                break;
            // The share link is the second server host followed by getParam().
            case R.id.btn_share_result:
                StringBuilder url = new StringBuilder(AppUtils.getServerHosts(mContext)[1] + getParam());
                String minute = getMinutes();
                String ss;
                String title;
                String content;
                // A time under one minute drops the minute part, while "03" becomes "03" plus the
                // minute suffix ahead of the seconds.
                if (minute.equals("00")) {
                    minute = "";
                } else {
                    minute = minute + "分钟";
                }
                ss = getString(R.string.time_result_share, minute, getSecond());
                // A score at or above the pass score uses the pass wording; a lower score uses the
                // abort wording. Both use the score's salutation and share image.
                if (AppConfig.getPassScore(carType)<=totalScore) {
                    content = getString(R.string.share_exercise_desc, AppUtils.getScoreSalutation(totalScore));
                    title = getString(R.string.share_exercise_title, ss , totalScore);
                } else {
                    content = getString(R.string.share_exercise_desc_abort, AppUtils.getScoreSalutation(totalScore));
                    title = getString(R.string.share_exercise_title_abort, ss , totalScore);
                }
                ShareUtils.showShareMenu(this, title, AppUtils.getScoreBackground(totalScore), content, url.toString());
                break;
            case R.id.btn_close_result:
                writeToStatistical("ResoultActivity_finish", false);
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * Passes the result to the social SDK's SSO handler registered for this request code, if there
     * is one, so the share login flow gets its callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.umeng.socialize.sso.UMSsoHandler ssoHandler = ShareUtils.shareService
                .getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Adds a subject prefix to the event: type 4 gives "Four" and type 1 gives "One". Otherwise
     * advanced users get "ZGZ", and any other case drops the event. For example, subject 1 turns
     * ResoultActivity_error into OneResoultActivity_error.
     */
    @Override
    public void writeToStatistical(String event, boolean z) {
        String prefixedEvent = null;
        if (UserPrefs.getKemuType(mContext) == 4) {
            prefixedEvent = "Four" + event;
        } else if (UserPrefs.getKemuType(mContext) == 1) {
            prefixedEvent = "One" + event;
        } else if (AppUtils.isAdvancedUser(mContext)) {
            prefixedEvent = "ZGZ" + event;
        }
        if (!TextUtils.isEmpty(prefixedEvent)) {
            super.writeToStatistical(prefixedEvent, z);
        }
    }

    /**
     * Label for a passed phase. It is found in initView, while processVIPPhaseExamData looks the
     * same view up by id directly.
     */
    private TextView mTVPassPhaseExam;

    /**
     * Runs only when the intent's vip_test_type is 0. The zero-based phase extra becomes phase
     * 1-5, and the method stops when the score is below the pass score.
     */
    private void processVIPPhaseExamData(){
        if(getIntent() == null || getIntent().getIntExtra("vip_test_type", -1) != 0){
            return;
        }
        int phase = getIntent().getIntExtra("vip_intent_phase", 0);
        int chapter = getIntent().getIntExtra("vip_intent_chapter", 0);
        phase += 1;// 阶段1-5

        if(AppConfig.getPassScore(carType) > totalScore){
            return;
        }

        ((TextView) findViewById(R.id.tv_pass_phase_exam))
                .setText(getResources().getString(R.string.vip_pass_phase_exam, StageTitles.PHASE_NAMES[phase - 1]));
        findViewById(R.id.tv_pass_phase_exam).setVisibility(View.VISIBLE);
        // The phase is capped at 5 before it is compared or saved.
        phase = phase >5?5:phase;
        //update progress to view and to api
        String userId = AccountManager.getInstance(mContext).getUserId();
        int vipCurrentPhase = UserPrefs.getVipCurrentPhase(mContext, userId, kemuType, carType);
        // Progress is saved only when it does not go backwards. For example, intent phase 2 gives
        // phase 3. If the stored phase is 3 or less, phase 3 and the chapter are saved and phase +
        // 1 = 4 is submitted. If the stored phase is 4, nothing is saved or sent.
        if(phase >= vipCurrentPhase){
            UserPrefs.setVipCurrentPhase(mContext, userId, kemuType, carType, phase);
            UserPrefs.setVipCurrentChapter(mContext, userId, kemuType, carType, chapter);
            PhraseRecordRequest.submitPhraseRecord(mContext, phase + 1, 0, carType, kemuType, new UploadSyncCallback(this));
        }
    }
}
