/*
 * Shows the screen a learner sees just before a mock or VIP test. It fills in their profile (name,
 * school, avatar, sex) and the exam details for the stored car and kemu type, then starts the exam
 * activity chosen by the "vip_test_type" intent extra. afterOnCreate loads carType and kemuType
 * from UserPrefs before initView, because initView and the dialogs use them. Name, sex and avatar
 * edits are written to the "user_info" SharedPreferences, and sex and face changes are then sent
 * through ApiClientHolder. Neither start button launches anything until a user name is stored;
 * instead the name dialog reopens.
 */
package com.quameto.ui.activitys.exam;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.bean.ApiServerInfo;
import com.quameto.bean.UserInfoBean;
import com.quameto.business.StatisticsHelper;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.util.AppConfig;
import com.quameto.util.AppUtils;
import com.quameto.util.AvatarLoader;
import com.quameto.util.StageTitles;
import com.quameto.util.TextHelper;
import com.quameto.b.request.VipUtils;
import com.quameto.b.request2.ParamsFactory;
import com.quameto.api.user.SaveUserRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ReadyToTestActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "ReadyToTestActivity";

    private App application;
    private int carType;
    private int age;
    private SharedPreferences userInfo;
    String name;
    String userId;
    RadioButton rbMan;
    RadioButton rbWoman;
    ImageView ivSex;
    /**
     * -1 (the default when the extra is absent) means a plain mock test; 0, 1 and 2 pick the
     * phase, intelligent and expert-difficulty variants in startMoniExercise, startSimulExercise,
     * getSubTitle and updateText.
     */
    int mVIPTestType = -1;
    /**
     * Zero-based indexes read only when mVIPTestType is 0, and passed on to VIPPhaseExamActivity
     * under the same extra names.
     */
    int mPhaseIndexStartFormZero = 0;
    int mChapterIndexStartFromZero = 0;
    private TextView tvName;
    private LinearLayout linearInfos;
    private TextView tvKemuInfo;
    private TextView tvCarType;
    private TextView tvKemuCount;
    private TextView tvStandardInfo;
    private TextView tvSchool;
    private RingDraweeView ivHead;
    private TextView tvTrueStandardInfo;
    /**
     * Cached copy of the "user_sex" preference, where 0 means man and anything else woman, as in
     * initView and showSelectSexDialog.
     */
    private int userSex;
    private String mobile;
    private String realName;
    private int kemuType;
    /**
     * Widens linearInfos to 35px side margins only when the system UI mode type bits equal 0x0e;
     * any other mode keeps the layout margins.
     */
    private void MIUIFontMode() {
        if ((Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == 0x0e) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearInfos.getLayoutParams();
            layoutParams.leftMargin = 35;
            layoutParams.rightMargin = 35;
            linearInfos.setLayoutParams(layoutParams);
        }
    }

    /**
     * Reads the saved name into the name field, which uploadUserInfo later reuses; an empty name
     * leaves the TextView text unchanged.
     */
    private void initName() {
        name = UserPrefs.getUserName(mContext);
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
    }

    private void initView() {

        tvName = (TextView) findViewById(R.id.tvName);
        linearInfos = (LinearLayout) findViewById(R.id.infos);
        tvKemuInfo = (TextView) findViewById(R.id.tvKemuInfo);
        tvCarType = (TextView) findViewById(R.id.tvCarTypeInfo);
        tvStandardInfo = (TextView) findViewById(R.id.tvStandardInfo);
        tvKemuCount = (TextView) findViewById(R.id.tvKemuCount);
        ivHead = (RingDraweeView) findViewById(R.id.ivHead);
        ivSex = (ImageView) findViewById(R.id.ivSex);
        tvSchool = (TextView) findViewById(R.id.tvSchool);
        tvTrueStandardInfo = (TextView) findViewById(R.id.tvTrueStandardInfo);
        // The pass-score text depends on carType, so afterOnCreate must have set it before this
        // call.
        tvTrueStandardInfo.setText(getString(R.string.exam_hege_biaozhun_default, AppConfig.getPassScore(carType)));
        VipUtils.applyVipRing(ivHead);

        String schoolName = UserPrefs.getSchoolName(mContext);
        if (!TextUtils.isEmpty(schoolName)) {
            tvSchool.setText("(" + schoolName + ")");
        }

        findViewById(R.id.btn_fanzhen).setOnClickListener(this);
        findViewById(R.id.ivHead).setOnClickListener(this);
        ivSex.setOnClickListener(this);
        tvName.setOnClickListener(this);

        String kemuInfoText = TextHelper.getSimuTitle(mContext, kemuType, carType);
        String kemuCountText = TextHelper.getSimuCountTitle(mContext, kemuType, carType);
        String carTypeText = TextHelper.getTypeTitle(mContext, carType);
        String standardText = TextHelper.getSimuInfo(mContext, kemuType, carType);

        tvKemuInfo.setText(kemuInfoText);
        tvKemuCount.setText(kemuCountText);
        tvCarType.setText(carTypeText);
        tvStandardInfo.setText(standardText);

        initName();

        // Age is read once here and kept for every later upload; the sex icon below also comes
        // from this file, defaulting to man when unset.
        userInfo = getSharedPreferences("user_info", MODE_PRIVATE);
        age = userInfo.getInt("user_age", 0);
        AvatarLoader.loadUserAvatar(mContext, ivHead);
        if (userInfo.getInt("user_sex", 0) == 0) {
            ivSex.setBackgroundResource(R.drawable.sex_man);
        } else {
            ivSex.setBackgroundResource(R.drawable.sex_woman);
        }
        // With no saved name the name dialog opens right away, before the user can press either
        // start button.
        if (TextUtils.isEmpty(name)) {
            showInputNameDialog();

        }
        // For car types above 3 the button that shows the note dialog is hidden and btn_monikaoshi
        // is shown instead. For example, carType 4 goes straight to startMoniExercise with no
        // warning.
        if (carType > 3) {
            findViewById(R.id.btn_fanzhen).setVisibility(View.GONE);
            findViewById(R.id.btn_monikaoshi).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_monikaoshi).setOnClickListener(this);
        updateText();
    }

    /**
     * Builds the warning shown before a simulated test. For carType 3 both subjects use the
     * dialog_simulate_warming_4 format, with the label picked by kemuType. For other car types,
     * kemu 1 and 4 each get their own format, and any other kemu leaves the subtitle unset.
     */
    private void showNoteDialog() {
        CommonDialog dialog = new CommonDialog(this);
        int kemuType = UserPrefs.getKemuType(this);
        if (carType == 3) {
            dialog.setSubtitle(getString(R.string.dialog_simulate_warming_4, kemuType == 1 ? "科目一" : "科目四"));
        } else {
            switch (kemuType) {
                case 1:
                    dialog.setSubtitle(getString(R.string.dialog_simulate_warming_1, "科目一"));
                    break;
                case 4:
                    dialog.setSubtitle(getString(R.string.dialog_simulate_warming_4, "科目四"));
                    break;

                default:
                    break;
            }

        }
        dialog.setSubtitleGravity(Gravity.LEFT);
        dialog.setConfirmText(android.R.string.ok);
        // The test starts only from the confirm listener, so dismissing the dialog starts nothing.
        dialog.setConfirmListener(new ExamTypeClickListener(this));
        dialog.show();
    }

    /**
     * Stores the title text through UserPrefs, then launches the exam activity for mVIPTestType.
     * Only the phase variant (0) carries extras. An unknown type stores no title and starts
     * nothing.
     */
    private void startMoniExercise() {
        switch (mVIPTestType) {
            case -1:
                UserPrefs.setTitleText(this, getString(R.string.action_title_test));
                Intent intent = new Intent(this, ExamActivity.class);
                startActivity(intent);
                break;
            case 0:
                UserPrefs.setTitleText(this, getString(R.string.title_test_chapter));
                Intent intent1 = new Intent(this, VIPPhaseExamActivity.class);
                intent1.putExtra("vip_intent_phase", mPhaseIndexStartFormZero);
                intent1.putExtra("vip_intent_chapter", mChapterIndexStartFromZero);
                startActivity(intent1);
                break;
            case 1:
                UserPrefs.setTitleText(this, getString(R.string.title_test_intelligent_moni));
                Intent intent2 = new Intent(this, VIPIntelligentMoniExamActivity.class);
                startActivity(intent2);
                break;
            case 2:
                UserPrefs.setTitleText(this, getString(R.string.title_test_expert_difficulty));
                Intent intent3 = new Intent(this, VIPExpertDifficultyExamActiivty.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * Only stores the title for the current type; the exam itself starts later from the note
     * dialog's confirm listener. For -1 the title is the simulate-test string, not the plain test
     * string used in startMoniExercise.
     */
    private void startSimulExercise() {
        switch (mVIPTestType) {
            case -1:
                UserPrefs.setTitleText(this, getString(R.string.action_title_test_simulate));
                break;
            case 0:
                UserPrefs.setTitleText(this, getString(R.string.title_test_chapter));
                break;
            case 1:
                UserPrefs.setTitleText(this, getString(R.string.title_test_intelligent_moni));
                break;
            case 2:
                UserPrefs.setTitleText(this, getString(R.string.title_test_expert_difficulty));
                break;
            default:
                break;
        }
        showNoteDialog();
    }

    /**
     * A null face is ignored; otherwise the path is committed before uploadUserInfo runs, because
     * the upload reads "user_face" back from the same preferences.
     */
    private void storeFace(String face) {
        if (face != null) {
            userInfo.edit().putString("user_face", face).commit();
            uploadUserInfo();
        }
    }

    /**
     * Empty names are ignored. A valid name is committed under both "name" and "user_nick_name"
     * and shown at once; nothing is uploaded here.
     */
    final void storeName(String name) {
        if (!TextUtils.isEmpty(name)) {
            userInfo.edit().putString("name", name).commit();
            userInfo.edit().putString("user_nick_name", name).commit();
            tvName.setText(name);
        }
    }

    /**
     * Commits synchronously before uploading, so uploadUserInfo reads the new "user_sex" value.
     */
    final void storeSex(int sex) {
        userSex = sex;
        userInfo.edit().putInt("user_sex", sex).commit();
        uploadUserInfo();
    }

    @Override
    protected void getIntentData() {

        Intent intent = getIntent();
        if (intent != null) {
            mVIPTestType = intent.getIntExtra("vip_test_type", -1);
            // Only type 0 reads the phase and chapter extras; the other types keep both indexes at
            // 0.
            switch (mVIPTestType) {
                case 0:
                    mPhaseIndexStartFormZero = intent.getIntExtra("vip_intent_phase", 0);
                    mChapterIndexStartFromZero = intent.getIntExtra("vip_intent_chapter", 0);
                    break;
                default:
            }
        }

    }

    @Override
    protected String getSubTitle() {
        // Maps the test type to the subtitle: 0, 1 and 2 get their string resources, while -1 or
        // any other value falls back to the literal text.
        return (mVIPTestType == 0 ? getString(R.string.title_test_chapter)
                : (1 == mVIPTestType ? getString(R.string.title_test_intelligent_moni)
                        : (2 == mVIPTestType ? getString(R.string.title_test_expert_difficulty) : "模拟考试")));
    }

    /**
     * Relabels both start buttons and the tip for VIP types; for -1 the layout's own texts stay.
     */
    private void updateText() {
        switch (mVIPTestType) {

            case 0:
                ((Button) findViewById(R.id.btn_fanzhen)).setText("阶段测试");
                ((Button) findViewById(R.id.btn_monikaoshi)).setText("阶段测试");
                // Guards the StageTitles lookup. For example, phase index 5 with four titles skips
                // the tip update but still relabels the buttons.
                if (mPhaseIndexStartFormZero >= 0 && mPhaseIndexStartFormZero < StageTitles.TITLES.length) {
                    ((TextView) findViewById(R.id.tv_test_tip)).setText(getResources().getString(R.string.title_stage_one, StageTitles.TITLES[mPhaseIndexStartFormZero]));
                }
                break;
            case 1:
                ((Button) findViewById(R.id.btn_fanzhen)).setText("智能模拟考试");
                ((Button) findViewById(R.id.btn_monikaoshi)).setText("智能模拟考试");
                ((TextView) findViewById(R.id.tv_test_tip)).setText("（订制个人易错题目）");
                break;
            case 2:
                ((Button) findViewById(R.id.btn_fanzhen)).setText("专家级难度考试");
                ((Button) findViewById(R.id.btn_monikaoshi)).setText("专家级难度考试");
                ((TextView) findViewById(R.id.tv_test_tip)).setText("（精选专家级难度题目）");
                break;
            default:
                break;
        }
    }

    @Override
    protected void afterOnCreate() {
        // The stored preferences are read first because initView and its helpers depend on carType
        // and kemuType.
        application = (App) getApplicationContext();
        carType = UserPrefs.getCarType(mContext);
        kemuType = UserPrefs.getKemuType(mContext);
        mobile = UserPrefs.getMobile(mContext);
        realName = UserPrefs.getRealName(mContext);
        initView();
        MIUIFontMode();

    }

    @Override
    protected int getContentResId() {

        return R.layout.layout_ready_to_test;
    }

    /**
     * Handles the avatar crop result. On RESULT_OK a non-empty "key_crop_pic_uri" path is saved as
     * the user face and shown in ivHead; other result codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            Log.e(TAG, "requestCode:" + requestCode + " resultCode:" + resultCode);
            Log.e(TAG, "data:" + data.toString());
            Log.e(TAG, "URI:" + data.getStringExtra("key_crop_pic_uri"));
            Log.e(TAG, "bitmap:" + data.getParcelableExtra("data"));

            String imgPath = data.getStringExtra("key_crop_pic_uri");
            if (!TextUtils.isEmpty(imgPath)) {
                UserPrefs.setUserFace(mContext, imgPath);
                AvatarLoader.loadLocalImage(mContext, ivHead, imgPath);
            }

        }
    }

    /**
     * Avatar, name and sex taps open their editors. Both start buttons check the saved name in
     * UserPrefs, not the name field, and reopen the name dialog while it is empty.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ivHead:
                writeToStatistical("ReadyToTestActivity_face_do", false);
                AvatarLoader.showRingIconPicker(this, ivHead);
                break;
            case R.id.tvName:
                showInputNameDialog();
                break;
            case R.id.ivSex:
                StatisticsHelper.onEventWithLog(this, "ReadyToTestActivity", "showSelectSex");
                showSelectSexDialog();
                break;
            case R.id.btn_monikaoshi:
                if (!TextUtils.isEmpty(UserPrefs.getUserName(mContext))) {
                    StatisticsHelper.onEventWithLog(this, "ReadyToTestActivity", "moniExam");
                    startMoniExercise();
                } else {
                    showInputNameDialog();
                }
                break;
            // This path goes through startSimulExercise and the note dialog rather than launching
            // directly.
            case R.id.btn_fanzhen:
                if (!TextUtils.isEmpty(UserPrefs.getUserName(mContext))) {
                    writeToStatistical("ReadyToTestActivity_startMoniExercise", false);
                    startSimulExercise();
                } else {
                    showInputNameDialog();
                }
        }
    }

    /**
     * Opens the name editor, which is used on first entry, on tapping the name and when a start is
     * blocked. Confirm, cancel and dismiss each go to their own listener class, and the EditText
     * input passes through NameTextWatcher.
     */
    protected void showInputNameDialog() {
        writeToStatistical("ReadyToTestActivity_name_do", false);
        final CommonDialog dialog = new CommonDialog(this, false);
        View container = View.inflate(this, R.layout.dialog_content_exam_login, null);
        EditText et_account = (EditText) container.findViewById(R.id.et_realname);
        et_account.addTextChangedListener(new NameTextWatcher(this, et_account));
        dialog.setContent(container);
        dialog.setTitle(R.string.dialog_edit_name_title);
        dialog.setConfirmText(android.R.string.ok);
        dialog.setCancelText(android.R.string.cancel);
        dialog.setConfirmListener(new ReadyToTestNameConfirmListener(this, et_account, dialog));
        dialog.setCancelListener(new ReadyToTestNameCancelListener(this, dialog));
        dialog.setDismissListener(new ReadyToTestNameCloseListener(this));
        dialog.show();
    }

    /**
     * Uses a translucent full-screen dialog whose radio buttons start from the stored sex, so a
     * missing value preselects man.
     */
    protected void showSelectSexDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_style_user_sex);
        userSex = userInfo.getInt("user_sex", 0);
        rbMan = (RadioButton) dialog.findViewById(R.id.rbman);
        rbWoman = (RadioButton) dialog.findViewById(R.id.rbwoman);
        if (userSex == 0) {
            rbMan.setChecked(true);
            rbWoman.setChecked(false);
        } else {
            rbMan.setChecked(false);
            rbWoman.setChecked(true);
        }

        rbMan.setOnClickListener(new ReadyToTestSexManListener(this, dialog));

        rbWoman.setOnClickListener(new SexWomanClickListener(this, dialog));

        dialog.findViewById(R.id.tvBack).setOnClickListener(new SexDialogCloseListener(this, dialog));
        // The dialog is shown only while the activity is not finishing, because showing a window
        // for a finishing activity can fail.
        if (!isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Gathers profile fields from "user_info", UserPrefs and the name field into a UserInfoBean,
     * then sends a SaveUserRequest built by ParamsFactory. ReadyToTestUserInfoCallback handles the
     * ApiServerInfo response.
     */
    final void uploadUserInfo() {
        userId = UserPrefs.getUserId(mContext);
        String face = userInfo.getString("user_face", "");
        String proid = userInfo.getString("pro_id", "");
        String cityid = UserPrefs.getCityId(mContext);
        String schoolid = userInfo.getString("school_id", "");
        mobile = UserPrefs.getMobile(mContext);
        realName = UserPrefs.getRealName(mContext);
        String nickname = name;

        // The nickname is URL-encoded as UTF-8 and stays null when no name was loaded. If encoding
        // fails, the raw name is kept.
        if (name != null) {
            try {
                nickname = URLEncoder.encode(name, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        int gender = userInfo.getInt("user_sex", 0);

        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setRealName(realName);
        userInfoBean.setMobile(mobile);
        userInfoBean.setName(nickname);
        userInfoBean.setProid(proid);
        userInfoBean.setCityid(cityid);
        userInfoBean.setJxid(schoolid);
        userInfoBean.setFace(face);
        userInfoBean.setSex(gender);
        userInfoBean.setAge(age);
        userInfoBean.setUserid(userId + "");

        SaveUserRequest saveUserRequest = ParamsFactory.createDataManager(mContext);
        ApiClientHolder.getInstance(mContext).sendRequest(saveUserRequest, ApiServerInfo.class, new ReadyToTestUserInfoCallback(this));

    }

    /**
     * Prefixes the event id by subject: kemu 1 gives "One", kemu 4 gives "Four", and otherwise
     * "ZGZ" is used only for advanced users.
     */
    @Override
    public void writeToStatistical(String eventid, boolean ifOpenStatistical) {
        String eventId = null;
        if (UserPrefs.getKemuType(mContext) == 1) {
            eventId = "One" + eventid;
        } else if (UserPrefs.getKemuType(mContext) == 4) {
            eventId = "Four" + eventid;
        } else if (AppUtils.isAdvancedUser(mContext)) {
            eventId = "ZGZ" + eventid;
        }
        // When no prefix applies, for example kemu 2 for a non-advanced user, the event is not
        // recorded at all.
        if (!TextUtils.isEmpty(eventId)) {
            super.writeToStatistical(eventid, ifOpenStatistical);
        }
    }
}
