/*
 * Personal-center screen showing the user's name, city, school, car type, avatar, coin count and
 * entry rows to notes, scores, messages, collections and exam progress. afterOnCreate sets
 * mContext, reads stored profile values and the intent flag in initData, then builds views from
 * those fields in initView. It then registers with MessageReceiver as an Observer (removed in
 * onDestroy) and requests the coin total through a callback. onResume reloads avatar and name,
 * update shows an unread dot, and onClick routes each row to its screen.
 */
package com.quameto.ui.activitys;

import com.dortefen.android.lib.commons.DensityUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exam.ExamOfStatisticsActivity;
import com.quameto.ui.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.activitys.examgroup.message.BadgeView;
import com.quameto.ui.activitys.examgroup.message.MessageActivity;
import com.quameto.ui.activitys.examgroup.message.MessageReceiver;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.AppUtils;
import com.quameto.util.AvatarLoader;
import com.quameto.util.Logger;
import com.quameto.util.TextHelper;
import com.quameto.b.request.VipUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.business.StatisticsHelper;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;

import java.util.Observable;
import java.util.Observer;

public class ProgressActivity extends BaseActivity implements View.OnClickListener, Observer{

    private String TAG = "ProgressActivity";

    private RelativeLayout mRlMyNote;
    private RelativeLayout mRlKemu1Chenji;
    private RelativeLayout mRlKemu4Chenji;
    private RelativeLayout mRlExamProgress;
    private RingDraweeView mRoundedImageViewFace;
    private RingDraweeView mImageViewFace;
    private RelativeLayout mRlMyMessage;
    private RelativeLayout mRlArticleCollect;

    /**
     * Set to this in afterOnCreate before any helper runs; every UserPrefs and AccountManager call
     * here reads it.
     */
    Context mContext;

    private TextView mTextViewUsername;
    private TextView mTextViewUserinfo;

    private String mName;
    private String mCityName;
    private String mSchoolName;
    private int mCarType;
    private int mKemuType;
    private BadgeView mBadgeView;
    /**
     * Read from the SAIBO_USER boolean extra; stays false when the extra or the intent is absent.
     */
    private boolean mIsSaibo = false;

    /**
     * Intent extra key under which callers pass a boolean marking the user for the exam-progress
     * row.
     */
    public static final String SAIBO_USER = "saibo_user";

    /**
     * Must run before initView, which copies these fields into the views.
     */
    private void initData() {
        mName = UserPrefs.getUserName(mContext);
        mCityName = UserPrefs.getCityName(mContext);
        mSchoolName = UserPrefs.getSchoolName(mContext);
        mCarType = UserPrefs.getCarType(mContext);
        mKemuType = UserPrefs.getKemuType(mContext);
        Intent intent = getIntent();
        if (intent != null) {
            mIsSaibo = intent.getBooleanExtra(SAIBO_USER, false);
        }
    }

    private void initView() {
        mTextViewUsername = (TextView) findViewById(R.id.tv_username);
        mTextViewUsername.setText(mName);
        mTextViewUserinfo = (TextView) findViewById(R.id.tv_uinfo);
        // Fills the learn_info_ucenter format string with city, school and the car-type title.
        String userInfo = getString(R.string.learn_info_ucenter, mCityName, mSchoolName,
                TextHelper.getCarTypeTitle(this, mCarType));
        mTextViewUserinfo.setText(userInfo);
        mImageViewFace = (RingDraweeView) findViewById(R.id.iv_face);
        mRoundedImageViewFace = (RingDraweeView) findViewById(R.id.riv_face);
        mRoundedImageViewFace.setVipIconType(RingDraweeView.SIZE_MEDIUM);
        VipUtils.applyVipRing(mRoundedImageViewFace);

        findViewById(R.id.rl_btn_edit).setOnClickListener(this);
        mRoundedImageViewFace.setOnClickListener(this);

        mRlMyNote = (RelativeLayout) findViewById(R.id.rl_my_note);
        mRlKemu1Chenji = (RelativeLayout) findViewById(R.id.rl_kemu1_chenji);
        mTextViewKemu1 = (TextView) findViewById(R.id.tv_kemu1);
        mRlKemu4Chenji = (RelativeLayout) findViewById(R.id.rl_kemu4_chenji);
        mRlExamProgress = (RelativeLayout) findViewById(R.id.rl_exam_progress);
        mRlMyMessage = (RelativeLayout) findViewById(R.id.rl_my_message);
        mRlArticleCollect = (RelativeLayout) findViewById(R.id.rl_article_collect);

        mRlMyNote.setOnClickListener(this);
        mRlKemu1Chenji.setOnClickListener(this);
        mRlKemu4Chenji.setOnClickListener(this);
        mRlExamProgress.setOnClickListener(this);
        mRlMyMessage.setOnClickListener(this);
        mRlArticleCollect.setOnClickListener(this);

        findViewById(R.id.rl_my_message).setOnClickListener(this);

        View imageMsg = findViewById(R.id.iv_msg);
        // Badge anchored to the message icon, drawn in semi-transparent red and capped at 10dp
        // each way.
        mBadgeView = new BadgeView(this, imageMsg);
        mBadgeView.setTextColor(Color.parseColor("#CCFF0000"));
        mBadgeView.setMaxWidth(DensityUtil.dip2px(this, 10));
        mBadgeView.setMaxHeight(DensityUtil.dip2px(this, 10));
        mBadgeView.setBadgePosition(2);
        mBadgeView.setBadgeMargin(0);

        // Shows a dot when UserPrefs.consumeTempFlag() returns true; update repeats the same check
        // for later notifications.
        if (UserPrefs.consumeTempFlag()) {
            mBadgeView.setText(".");
            mBadgeView.show();
        }

        if (mIsSaibo) {
            mRlExamProgress.setVisibility(View.VISIBLE);
        } else {
            mRlExamProgress.setVisibility(View.GONE);
        }
        findViewById(R.id.ll_coin).setVisibility(View.VISIBLE);
        mTextViewCoinNum = (TextView) findViewById(R.id.tv_coin_num);
        // Placeholder coin text; indexOf("金") is 2, so the colour span covers positions 0 to 2,
        // the "0 " before the unit.
        SpannableString stringSpan = new SpannableString("0 金币");
        int goldCoin = stringSpan.toString().indexOf("金");
        stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.icon_color)), 0, goldCoin,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextViewCoinNum.setText(stringSpan);

        // For car types above 3 (for example 4), the second score row is hidden and the first row
        // is relabelled as the only score entry.
        if (mCarType > 3) {
            mRlKemu4Chenji.setVisibility(View.GONE);
            mTextViewKemu1.setText("我的成绩");
        }

        // This is the visibility that holds: the row shows for flagged users, or for non-advanced
        // users whose stored pro id is "25".
        if ((mIsSaibo || (!AppUtils.isAdvancedUser(mContext) && UserPrefs.getProId(mContext).equals("25")))) {
            findViewById(R.id.rl_exam_progress).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_exam_progress).setVisibility(View.GONE);
        }
    }

    /**
     * Requests the coin total for the current user id; the response goes to a CoinResultCallback
     * holding this activity.
     */
    private void getCoins() {
        String userId = AccountManager.getInstance(mContext).getUserId();
        ApiClientHolder.getInstance(mContext).fetchCoinTotal(userId, new CoinResultCallback(this));
    }

    /**
     * Reloads the avatar into both face views and the name from prefs, so edits made in
     * UcenterActivity appear on return.
     */
    private void updateUserInfo() {
        AvatarLoader.loadUserAvatarWithPreview(this.mContext, mRoundedImageViewFace, mImageViewFace);
        String username = UserPrefs.getUserName(mContext);
        mTextViewUsername.setText(username);
    }

    @Override
    protected void afterOnCreate() {
        // Assigned first because initData, initView and getCoins all use mContext.
        mContext = this;
        initData();
        initView();
        // Registration lets MessageReceiver call update; onDestroy removes it.
        MessageReceiver.getInstance().addObserver(this);
        getCoins();
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_ucenter_fragment;
    }

    @Override
    protected String getSubTitle() {
        return "个人中心";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 10001 returning OK opens the info check screen only when that check is still
        // pending and the user is eligible.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001 && !UserPrefs.isSaiboInfoChecked(mContext)
                    && AppUtils.isEligibleForBonus(mContext)) {
                startActivity(new Intent(this, SaiboCheckInfoActivity.class));
            }
        }
        // Request 1 is the UcenterActivity launch from the face or edit button; an OK result
        // closes this screen.
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish();
        }
    }

    /**
     * Assigned in initView and used for the styled coin text.
     */
    TextView mTextViewCoinNum;

    private TextView mTextViewKemu1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Advanced users, and users whose info is not yet checked, go to the check screen; others
        // see exam progress.
        case R.id.rl_exam_progress:
            if (AppUtils.isAdvancedUser(mContext) || !UserPrefs.isSaiboInfoChecked(mContext)) {
                startActivity(new Intent(mContext, SaiboCheckInfoActivity.class));
            } else {
                startActivity(new Intent(this, SaiboExamProgressActivity.class));
            }
            break;
        case R.id.rl_my_note:
            Intent intentmy = new Intent(this, MyStudyNoteActivity.class);
            // Passes the nickname read in initData, which onResume does not refresh.
            intentmy.putExtra("STUDY_USER_ID", AccountManager.getInstance(mContext).getUserId());
            intentmy.putExtra("INTENT_KEY_USERNICKNAME", mName);
            mContext.startActivity(intentmy);
            break;
        case R.id.rl_kemu1_chenji:
            Intent intent1 = new Intent(this, ExamOfStatisticsActivity.class);
            // Both score rows open the same statistics screen and differ only in the type extra, 1
            // here and 4 below.
            intent1.putExtra(ExamOfStatisticsActivity.Intent_KEMU_TYPE, 1);
            mContext.startActivity(intent1);
            break;
        case R.id.rl_kemu4_chenji:
            Intent intent2 = new Intent(this, ExamOfStatisticsActivity.class);
            intent2.putExtra(ExamOfStatisticsActivity.Intent_KEMU_TYPE, 4);
            mContext.startActivity(intent2);
            break;
        case R.id.rl_my_message:
            // Logged-out users get the login page and return early, so nothing is logged and the
            // badge stays shown.
            if (!AccountManager.getInstance(mContext).checkLogin()) {
                AccountManager.getInstance(mContext).openLoginPage();
                return;
            }
            // The only event here sent with isSever set to true.
            writeToStatistical("Tab_push_msg", true);
            if (mBadgeView.isShown()) {
                mBadgeView.hide();
            }
            Intent intent3 = new Intent(this, MessageActivity.class);
            startActivity(intent3);
            break;
        case R.id.rl_article_collect:
            writeToStatistical("HomeActivity_collection", false);
            Intent intent4 = new Intent(this, MineCollectActivity.class);
            startActivity(intent4);
            break;
        case R.id.riv_face:
            writeToStatistical("Centre_head", false);
            // Request code 1 ties this launch to the finish check in onActivityResult.
            startActivityForResult(new Intent(this, UcenterActivity.class), 1);
            break;
        case R.id.rl_btn_edit:
            startActivityForResult(new Intent(this, UcenterActivity.class), 1);
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageReceiver.getInstance().deleteObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records this activity as the app's current one whenever it pauses.
        App.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        // Refreshes avatar and name each time the screen returns to the foreground.
        updateUserInfo();
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (UserPrefs.consumeTempFlag()) {
            mBadgeView.setText(".");
            mBadgeView.show();
        }
        Logger.logDebug(TAG, "message state is updated");
    }

    @Override
    public void writeToStatistical(String tagName, boolean isSever) {
        StatisticsHelper.logEventFor(this, tagName, isSever);
    }
}
