/*
 * Shows a pre-exam screen for the current subject and vehicle type, then opens the exam activity
 * chosen by the "vip_test_type" extra. getIntentData reads that type, plus the phase and chapter
 * indexes for type 0. afterOnCreate takes the subject from "kemuType", or from "extparam" when
 * present, and initView fills in the name, avatar, subject, vehicle and pass-score text. The test
 * type decides the subtitle, the start button label and the activity startMoniExercise opens. The
 * activity listens on EventBus between afterOnCreate and onDestroy and closes itself when the
 * result screen posts a FinishEvent.
 */
package com.quameto.mvp.activitys.exam;

import com.quameto.util.AppConfig;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AvatarLoader;
import com.quameto.util.TextHelper;
import com.quameto.b.request.VipUtils;
import com.quameto.kmer.R;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.analytics.Analytics;
import com.quameto.ui.activitys.exam.ExamActivity;
import com.quameto.ui.activitys.exam.VIPExpertDifficultyExamActiivty;
import com.quameto.ui.activitys.exam.VIPIntelligentMoniExamActivity;
import com.quameto.ui.activitys.exam.VIPPhaseExamActivity;
import com.quameto.ui.views.RingDraweeView;

import de.greenrobot.event.EventBus;

public class ReadyToExamActivity extends BaseActivity implements View.OnClickListener {
    private RingDraweeView ivHead;
    private TextView tvKemuInfo = null;
    private TextView tvCarType = null;
    private TextView tvStandardInfo = null;
    private TextView tvName = null;
    private TextView tvTrueStandardInfo = null;
    private TextView tvStartExam = null;
    private final String TAG = "ReadyToExamActivity";

    /**
     * startMoniExercise handles the values -1 to 3; with any other value the start button opens
     * nothing.
     */
    private int mVIPTestType = -1; // -1:随机抽题模拟考试
    private int mPhaseIndexStartFormZero = 0; // 阶段索引值，默认从0开始
    private int mChapterIndexStartFromZero = 0; // 章节索引值，默认从0开始

    @Override
    protected String getSubTitle() {
        // Only types 0, 1 and 2 get titles from resources; type 3 and every other value fall back
        // to the same literal title.
        return mVIPTestType == 0 ? getString(R.string.title_test_chapter) :
               1 == mVIPTestType ? getString(R.string.title_test_intelligent_moni) :
               2 == mVIPTestType ? getString(R.string.title_test_expert_difficulty) :
               3 == mVIPTestType ? "模拟考试" : "模拟考试";
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            mVIPTestType = intent.getIntExtra("vip_test_type", -1); // -1:随机抽题模拟考试，0:阶段测试, 1:智能模拟考试, 2:专家级难度考试
            // Only the phase test (type 0) reads phase and chapter indexes, and only that type
            // passes them on. Other types keep the defaults of 0.
            switch (mVIPTestType) {
            case 0:
                mPhaseIndexStartFormZero = intent.getIntExtra("vip_intent_phase", 0);
                mChapterIndexStartFromZero = intent.getIntExtra("vip_intent_chapter", 0);
                break;
            }
        }
    }

    @Override
    protected void afterOnCreate() {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // kemuType is inherited from BaseActivity and keeps its earlier value when the extra
            // is absent.
            kemuType = intent.getIntExtra("kemuType", kemuType);
        }
        // When both extras are present, "extparam" wins over "kemuType". The cast requires that
        // extra to hold an Integer.
        if (intent != null && intent.hasExtra("extparam")) {
            kemuType = (Integer) intent.getSerializableExtra("extparam");
        }
        initView();
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_ready_to_exam;
    }

    private void initView() {
        setRightText(getString(R.string.exam_right_btn_text));
        showRight();
        setRightOnClick(this);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvKemuInfo = (TextView) findViewById(R.id.tv_kemu_info);
        tvCarType = (TextView) findViewById(R.id.tv_car_type_info);
        tvStandardInfo = (TextView) findViewById(R.id.tv_standard_info);
        ivHead = (RingDraweeView) findViewById(R.id.ivHead);
        tvTrueStandardInfo = (TextView) findViewById(R.id.tv_true_standard_info);
        // The pass score is looked up by carType alone, not by subject.
        tvTrueStandardInfo.setText(getString(R.string.exam_hege_biaozhun_default, AppConfig.getPassScore(carType)));
        VipUtils.applyVipRing(ivHead);
        findViewById(R.id.tv_start_exam).setOnClickListener(this);
        String name = UserPrefs.getUserName(mContext);
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        } else {
            tvName.setText("驾考学员");
        }
        tvKemuInfo.setText(TextHelper.getSimuTitle(mContext, kemuType, carType));
        tvCarType.setText(TextHelper.getCarTypeTitle(mContext, carType));
        tvStandardInfo.setText(TextHelper.getSimuInfo(mContext, kemuType, carType));
        AvatarLoader.loadUserAvatar(mContext, ivHead);
        // The start view is kept in a field so updateText can relabel it, so this must run before
        // updateText.
        tvStartExam = (TextView) findViewById(R.id.tv_start_exam);
        tvStartExam.setOnClickListener(this);
        updateText();
    }

    private void updateText() {
        // Types -1 and 3 keep the label that the layout gives the button.
        switch (mVIPTestType) {
        case 0:
            tvStartExam.setText("阶段测试");
            break;
        case 1:
            tvStartExam.setText("智能模拟考试");
            break;
        case 2:
            tvStartExam.setText("专家级难度考试");
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Opens the score history for the current subject, passed under the key "KEMU" rather than
        // "kemuType".
        case R.id.iv_btn_share:
            Intent intentScore = new Intent(this, MyScoreActivity.class);
            intentScore.putExtra("KEMU", kemuType);
            startActivity(intentScore);
            Analytics.onEvent("Test", "ScoreList");
            break;
        case R.id.tv_start_exam:
            startMoniExercise();
            Analytics.onEvent("Test", "Start");
            break;
        }
    }

    private void startMoniExercise() {
        // Every branch passes kemuType. The phase test also passes its phase and chapter indexes
        // so the exam resumes the same place. Type 3 opens the same ExamActivity as -1, but with
        // "baoguo" set to true.
        switch (mVIPTestType) {
        case -1: // 普通抽题模拟考试
            Intent intent = new Intent(this, ExamActivity.class);
            intent.putExtra("kemuType", kemuType);
            startActivity(intent);
            break;
        case 0: // VIP阶段测试
            Intent intent_vip_phase = new Intent(this, VIPPhaseExamActivity.class);
            intent_vip_phase.putExtra("kemuType", kemuType);
            intent_vip_phase.putExtra("vip_intent_phase", mPhaseIndexStartFormZero);
            intent_vip_phase.putExtra("vip_intent_chapter", mChapterIndexStartFromZero);
            startActivity(intent_vip_phase);
            break;
        case 1: // 智能模拟考试
            Intent intent_2 = new Intent(this, VIPIntelligentMoniExamActivity.class);
            intent_2.putExtra("kemuType", kemuType);
            startActivity(intent_2);
            break;
        case 2: // 专家级难度考试
            Intent intent_3 = new Intent(this, VIPExpertDifficultyExamActiivty.class);
            intent_3.putExtra("kemuType", kemuType);
            startActivity(intent_3);
            break;
        case 3:
            Intent intent_etnal = new Intent(this, ExamActivity.class);
            intent_etnal.putExtra("kemuType", kemuType);
            intent_etnal.putExtra("baoguo", true);
            startActivity(intent_etnal);
            break;

        default:
            break;
        }
    }

    // 考试结果结束后回传此事件来关闭当前页面(考试准备页面)
    public void onEventMainThread(CommentEvents.FinishEvent events) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in afterOnCreate, so the bus stops delivering FinishEvent
        // to an activity that has been destroyed.
        EventBus.getDefault().unregister(this);
    }
}
