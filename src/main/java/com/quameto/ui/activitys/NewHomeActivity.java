/*
 * Runs the main home screen: four bottom tabs, each backed by one fragment kept for the activity's
 * life, plus a left drawer with the user centre, school, car type, night mode and shortcuts.
 * onCreate builds the views, shows the exam tab, and starts the ad, rating, version and prompt
 * requests, whose callbacks hold this activity. onResume reloads the stored preferences into the
 * drawer and refreshes the coach data. Tab switching hides the visible fragment and shows or adds
 * the next one, and only the exam tab lets the drawer open. A back press is consumed by overlays
 * and drawers in a fixed order before a two-step exit runs.
 */
package com.quameto.ui.activitys;

import com.quameto.business.WebViewLauncher;
import com.dortefen.android.lib.commons.DensityUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.bean.AdDownToolList;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.ApiAppVersion;
import com.quameto.bean.ApiEvaluate;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.bean.supercoach.CoachIndex;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.message.BadgeView;
import com.quameto.ui.fragment.BaseFragmentActivity;
import com.quameto.ui.fragment.HomeExamFragment;
import com.quameto.ui.fragment.HomeFoundFragment;
import com.quameto.ui.fragment.HomeTabTipsListener;
import com.quameto.ui.fragment.found.HomeFaxianFragment;
import com.quameto.ui.fragment.newcar.HomeNewCarFragment;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.WebViewPopupLayout;
import com.quameto.ui.views.dialog.EvaluateDialog;
import com.quameto.ui.views.dialog.VersionUpdateDialog;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppConfig;
import com.quameto.util.AppUtils;
import com.quameto.util.AvatarLoader;
import com.quameto.util.FlagChangeListener;
import com.quameto.util.GuideOverlayManager;
import com.quameto.util.ShareUtils;
import com.quameto.b.request.AdToolRequest;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.EvaluateRequest;
import com.quameto.b.request.Selectable;
import com.quameto.b.request.VipUtils;
import com.quameto.b.request2.BaseRequest;
import com.quameto.api.vip.VipCheckRequest;
import com.quameto.provider.AdHelper;
import com.quameto.provider.AppConfigProvider;
import com.quameto.provider.CacheProvider;
import com.quameto.provider.NightModeManager;
import com.quameto.provider.ServiceRegistry;
import com.quameto.b.account.AccountListener;
import com.quameto.b.account.AccountManager;
import com.quameto.b.supercoach.SuperCoachApi;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

/**
 * 新版首页
 */
public class NewHomeActivity extends BaseFragmentActivity implements DrawerListener, View.OnClickListener,
        FlagChangeListener, HomeTabTipsListener {

    /**
     * Message code posted to mHandler 2000 ms after the first back press that arms exit.
     */
    private static final int APP_EXIT_TIMEOUT = 0;

    private static final int MESSAGE_SHOW_PROMPTS = 2;

    // 四个tab
    private View mBtnExam; // 考试

    private View mBtnFound; // 发现

    private View mBtnTools; // 工具

    private View mBtnNewcar; // 选车

    private RelativeLayout mItemUCenter;

    private RelativeLayout mRlTool;

    // 学校，车型
    private TextView mTextViewSchool, mTextViewCarType;

    RingDraweeView mImageViewAvatar;

    private Selectable mNightModeModel;

    private TextView mNightSwitch;

    private String mName;

    private int mKemuType;

    private TextView mTextViewUserName, mTextViewUserInfo;

    private LinearLayout mLlytBottomBar;

    private DrawerLayout mDrawerLayout;

    private BadgeView mFoundTips;

    private BadgeView mToolsTips;

    /**
     * The four tab fragments are created once with the activity and reused. showFragment and
     * onBackPressed compare against these exact instances and types.
     */
    Fragment mFragmentExam = new HomeExamFragment();

    Fragment mFragmentFound = new HomeFoundFragment();

    Fragment mFragmentTools = new HomeFaxianFragment();

    Fragment mFragmentNewCar = new HomeNewCarFragment();

    CoachIndex mCoachIndex;

    /**
     * The fragment now visible in fragment_container. It is null until the first showFragment
     * call, which therefore adds the fragment without hiding anything.
     */
    Fragment mCurrentFragment = null;

    private String mSchoolName;

    private String mCityId;

    private String mCityName;

    private String mProName;

    private String mProId;

    private int mCarType;

    boolean mIsCitySelected;

    boolean mIsSchoolSelected;

    /**
     * Set by the first back press that reaches the exit branch. While it is true, the next such
     * press ends the app.
     */
    boolean mExit;

    Context mContext = this;

    String TAG = NewHomeActivity.class.getSimpleName();

    /**
     * A full-screen ad overlay while one is attached. A back press removes it before doing
     * anything else and clears this field.
     */
    WebViewPopupLayout mFullScreenADView;

    @SuppressLint("HandlerLeak")
    final Handler mHandler = new NewHomeMessageHandler(this);

    private FeedbackAgent agent;

    private com.tencent.connect.a_2 mInfo;

    /**
     * Created in onCreate and registered with AccountManager whenever a drawer item opens the
     * login page. It is removed in onDestroy.
     */
    private AccountListener mLoginStateListener = null;

    /**
     * Clears the selected state of all four tab buttons, then selects v, so only one tab appears
     * selected.
     */
    private void buttonSelected(View v) {
        mBtnExam.setSelected(false);
        mBtnFound.setSelected(false);
        mBtnTools.setSelected(false);
        mBtnNewcar.setSelected(false);
        v.setSelected(true);
    }

    private void checkAppVersion() {
        AppConfigProvider.getVersionProvider(mContext).request(null, new AppVersionCallback(this));
    }

    private void checkEvaluate() {
        // 是否要参与评分
        if (!UserPrefs.isDiscussClosed(mContext)) {
            EvaluateRequest primaryConfig = AppConfigProvider.getPrimaryProvider(mContext);
            primaryConfig.request(null, null);
            showEvaluateDialog(primaryConfig.getEvaluate());
        }
    }

    private void checkFoundTabTips() {
        // Only ads in the "top" category count. Each item overwrites the badge state, so the last
        // item's red-point flag decides it, and an empty list leaves the badge as it was.
        List<AdDownloadItem> items = AdHelper.getInstance(this).getAdsByCategory("top");
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTips().isRedpoint()) {
                mFoundTips.show();
            } else {
                mFoundTips.hide();
            }
        }
    }

    private void checkQuametoAD() {
        AppConfigProvider.getHomeAdProvider(mContext).request(null, new NewHomeAdListener(this));
    }

    private void checkPrompts() {
        AppConfigProvider.getPromptsProvider(mContext).request(null, new SystemPromptsCallback(this));
    }

    private void checkToolsTabTips() {
        ApiClientHolder.getInstance(mContext).fetchBusyboxDownload(new NewHomeToolDownloadListener(this));
    }

    private void initFoundPageTabTips() {
        // The badge is attached to the Found tab button with empty text, so it appears as a small
        // dot no larger than 10 dp square, in position 2 with no margin.
        mFoundTips = new BadgeView(this, mBtnFound);
        mFoundTips.setTextColor(Color.parseColor("#CCFF0000"));
        mFoundTips.setMaxWidth(DensityUtil.dip2px(this, 10));
        mFoundTips.setMaxHeight(DensityUtil.dip2px(this, 10));
        mFoundTips.setBadgePosition(2);
        mFoundTips.setBadgeMargin(0);
        mFoundTips.setText("");
    }

    private void initToolsPageTabTips() {
        mToolsTips = new BadgeView(this, mBtnTools);
        mToolsTips.setTextColor(Color.parseColor("#CCFF0000"));
        mToolsTips.setMaxWidth(DensityUtil.dip2px(this, 10));
        mToolsTips.setMaxHeight(DensityUtil.dip2px(this, 10));
        mToolsTips.setBadgePosition(2);
        // The same dot as the Found badge, but with a 3 dp horizontal margin.
        mToolsTips.setBadgeMargin(DensityUtil.dip2px(this, 3), 0);
        mToolsTips.setText("");
    }

    private void initView() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        mLlytBottomBar = (LinearLayout) findViewById(R.id.bottom_bar);

        mBtnExam = findViewById(R.id.btn_exam);
        mBtnFound = findViewById(R.id.btn_found);
        mBtnTools = findViewById(R.id.btn_tools);
        mBtnNewcar = findViewById(R.id.btn_newcar);

        mItemUCenter = (RelativeLayout) findViewById(R.id.rl_ucenter);
        mTextViewUserName = (TextView) findViewById(R.id.tv_user_name);
        mTextViewUserInfo = (TextView) findViewById(R.id.tv_welcome);
        mImageViewAvatar = (RingDraweeView) findViewById(R.id.iv_ucenter_face);

        mTextViewSchool = (TextView) findViewById(R.id.tvSchool);
        mTextViewCarType = (TextView) findViewById(R.id.tvCarType);

        findViewById(R.id.rl_exam_progress).setOnClickListener(this);
        // 选择驾校，显示当前己选择的驾校
        findViewById(R.id.rlSchool).setOnClickListener(this);

        findViewById(R.id.rlCarType).setOnClickListener(this);
        findViewById(R.id.rlfeedbackonline).setOnClickListener(this);
        findViewById(R.id.rlGood).setOnClickListener(this);
        findViewById(R.id.rlShareApp).setOnClickListener(this);
        findViewById(R.id.rlCoachCenter).setOnClickListener(this);
        findViewById(R.id.rl_my_coach).setOnClickListener(this);

        findViewById(R.id.tv_setting).setOnClickListener(this);

        mNightSwitch = (TextView) findViewById(R.id.tv_switch_night);
        mNightSwitch.setOnClickListener(this);

        // 用户中心
        mItemUCenter.setOnClickListener(this);

        mBtnExam.setOnClickListener(this);
        mBtnFound.setOnClickListener(this);
        mBtnTools.setOnClickListener(this);
        mBtnNewcar.setOnClickListener(this);

        // Marks the exam tab as selected before any fragment is shown. Each badge is created
        // before its check method runs, because those methods call show or hide on it.
        buttonSelected(mBtnExam);
        mDrawerLayout.setDrawerListener(this);
        initFoundPageTabTips();
        checkFoundTabTips();
        initToolsPageTabTips();
        checkToolsTabTips();
    }

    private void refreshData() {
        // Runs on every resume, so changes made in the school, city or car-type screens appear
        // when the user returns here.
        mCarType = UserPrefs.getCarType(mContext);
        mIsSchoolSelected = UserPrefs.isSchoolSelected(mContext);
        mIsCitySelected = UserPrefs.isCitySelected(mContext);

        if (mIsSchoolSelected) {
            mSchoolName = UserPrefs.getSchoolName(mContext);
            mTextViewSchool.setText(mSchoolName);
        } else {
            mTextViewSchool.setText(R.string.car_city_select_school_default_text);
        }

        // The city and province fields are refreshed only when a city is selected; otherwise they
        // keep their earlier values.
        if (mIsCitySelected) {
            mCityName = UserPrefs.getCityName(mContext);
            mProId = UserPrefs.getProId(mContext);
            mProName = UserPrefs.getProName(mContext);
        }
        // mCarType is used directly as an index into categoryTitleIds, so the stored car type must
        // lie within that array's range.
        mTextViewCarType.setText(AppConfig.categoryTitleIds[mCarType]);
        mCityId = UserPrefs.getCityId(mContext);
        UserPrefs.setFirstHomeInt(mContext);
    }

    /**
     * 显示评价弹框
     * 
     * @param evaluate
     */
    private void showEvaluateDialog(ApiEvaluate evaluate) {
        if (evaluate == null || evaluate.getResult() == null) {
            return;
        }
        if (evaluate.getResult().getNewdiscuss() != null) {
            // r is a whole number from 0 to 99, and the dialog shows when percent >= r. For
            // example, percent 30 shows for r from 0 to 30, which is 31 chances in 100. Percent
            // 100 or more always shows, and a negative percent never does.
            int r = (int) (Math.random() * 100);
            if (evaluate.getResult().getNewdiscuss().getData().getPercent() >= r) {
                new EvaluateDialog(mContext, evaluate).show();
            } else {
                return;
            }
        }
    }

    private void showFragment(Fragment fragment) {
        // Tapping the tab that is already visible commits no transaction.
        if (fragment == mCurrentFragment) {
            return;
        }

        // Only the exam tab leaves the drawer swipeable; every other tab locks it closed.
        if (fragment == mFragmentExam) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The first call only adds. Later calls hide the current fragment and either add a
        // fragment that is not yet attached or show one that is. Tab fragments are therefore never
        // recreated and keep their state.
        if (mCurrentFragment == null) {
            transaction.add(R.id.fragment_container, fragment).disallowAddToBackStack().commit();
        } else if (!fragment.isAdded()) {
            transaction.hide(mCurrentFragment).add(R.id.fragment_container, fragment).commit();
        } else {
            transaction.hide(mCurrentFragment).show(fragment).commit();
        }

        // Recorded after the commit so that the next call hides the fragment shown here.
        mCurrentFragment = fragment;
    }

    final void showUpdateDialog(ApiAppVersion version) {
        // A null version is ignored; showIfNewer receives everything else.
        if (version != null) {
            new VersionUpdateDialog(mContext, version).showIfNewer();
        }
    }

    private BaseRequest mSimpleNetParams;

    private BaseNetworkModel<BaoGuoRenList, BaseRequest> mSimpleNetWrokModel;

    final void updateBaoGuoZiGeStatus() {
        // Sends the user-id parameters to the baoguo/getsurepassstatus path through
        // BaoGuoRenListRequest, and NewHomeBaoGuoListener receives the reply. Each call replaces
        // both stored objects.
        mSimpleNetParams = new UserIdParams(NewHomeActivity.this);
        mSimpleNetParams.setTailUrl("baoguo/getsurepassstatus");
        mSimpleNetParams.setMethod(0);

        mSimpleNetWrokModel = new BaoGuoRenListRequest(NewHomeActivity.this, mContext);
        mSimpleNetWrokModel.request(mSimpleNetParams, new NewHomeBaoGuoListener(this));
    }

    // 更新陪练的数据
    private void updateCoachIndex() {
        CoachIndexCallback callback = new CoachIndexCallback(this);
        SuperCoachApi.fetchIndex(mContext, callback);
    }

    private void updateExamProgress() {
        if (AppUtils.isAdvancedUser(mContext)) {
            findViewById(R.id.rl_exam_progress).setVisibility(View.GONE);
            findViewById(R.id.rl_exam_progress_divider).setVisibility(View.GONE);
        } else if (UserPrefs.getProId(mContext).equals("25")) {
            findViewById(R.id.rl_exam_progress).setVisibility(View.GONE);
            findViewById(R.id.rl_exam_progress_divider).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_exam_progress).setVisibility(View.GONE);
            findViewById(R.id.rl_exam_progress_divider).setVisibility(View.GONE);
        }
    };

    private void updateNightState() {
        // The switch shows the mode a tap would move to. With night mode on it shows the day icon
        // and day text; with it off it shows the night ones.
        boolean isOn = mNightModeModel.isSelected();
        mNightSwitch.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                isOn ? R.drawable.home_left_day : R.drawable.home_left_night), null, null, null);
        mNightSwitch.setText(isOn ? R.string.day : R.string.night);
    }

    /**
     * 获取vip状态，后续逻辑在请求完成后回调操作。
     */
    final void updateVipHead() {
        String userId = AccountManager.getInstance(mContext).getUserId();
        // The VIP check sends the account's user id together with the device id from
        // DensityUtil.getImei.
        String iecs = com.dortefen.android.lib.commons.DensityUtil.getImei(mContext);
        VipCheckRequest param = new VipCheckRequest(mContext, userId, iecs);
        ServiceRegistry.getInstance(getApplication()).getVipPayService()
                .request(param, new NewHomeVipStatusListener(this));
    }

    @Override
    public void hideHomeTabTips() {
        mFoundTips.hide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share-SDK sign-in results arrive here first. If a single-sign-on handler is registered
        // for this request code, it receives the result before the app's own request codes are
        // checked.
        UMSsoHandler handler = ShareUtils.shareService.getConfig().getSsoHandler(requestCode);
        if (handler != null) {
            handler.authorizeCallBack(requestCode, resultCode, data);
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 10001 is the request code used when opening the school and city picker. After
                // that returns OK, the info-check screen opens only if the info has not been
                // checked yet and the user qualifies.
                case 10001:
                    if (!UserPrefs.isSaiboInfoChecked(mContext) && AppUtils.isEligibleForBonus(mContext)) {
                        startActivity(new Intent(this, SaiboCheckInfoActivity.class));
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The branches consume the press in this order: remove the full-screen ad, let the new-car
        // tab close its drawer, let that tab go back, dismiss a guide overlay, then close the exam
        // tab's drawer. Exit handling runs only if none of these applies.
        if (mFullScreenADView != null) {
            ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
            // The ad sits under the content root's first child, so it is removed from that view.
            root = (ViewGroup) root.getChildAt(0);
            root.removeView(mFullScreenADView);
            mFullScreenADView = null;
        } else if ((mCurrentFragment instanceof HomeNewCarFragment) && ((HomeNewCarFragment) mCurrentFragment).hideDrawer()) {
            // do nothing;
        } else if ((mCurrentFragment instanceof HomeNewCarFragment) && ((HomeNewCarFragment) mCurrentFragment).canGoBack()) {
            // do nothing;
        } else if (GuideOverlayManager.getInstance((Context) this).dismiss(this)) {
            // do nothing;
        } else if (mCurrentFragment instanceof HomeExamFragment && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            // The first press shows a toast, arms mExit and posts APP_EXIT_TIMEOUT after 2000 ms.
            // A press while mExit is set logs an event, stores the first-in-main flag, finishes
            // the activity and ends the process with System.exit(0).
            if (mExit) {
                writeToStatistical("HomeActivity_exit_confirm", false);
                // 第一次进入主页标记
                UserPrefs.setFirstInMain(mContext);
                super.onBackPressed();
                System.exit(0);
            } else {
                com.dortefen.android.lib.commons.ToastUtil.show(mContext, "再按一次退出应用程序");
                mHandler.sendEmptyMessageDelayed(APP_EXIT_TIMEOUT, 2000);
                mExit = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exam:
                // Each tab button logs a statistic (the new-car tab logs none), marks itself
                // selected and swaps in its fragment.
                writeToStatistical("Tab_home_test", true);
                buttonSelected(v);
                showFragment(mFragmentExam);
                break;
            case R.id.btn_found:
                writeToStatistical("Tab_learning", false);
                buttonSelected(v);
                showFragment(mFragmentFound);
                break;
            case R.id.btn_tools:
                writeToStatistical("Tab_discovery", true);
                buttonSelected(v);
                showFragment(mFragmentTools);
                break;
            case R.id.btn_newcar:
                buttonSelected(v);
                showFragment(mFragmentNewCar);
                break;
            case R.id.tv_setting:
                writeToStatistical("HomeActivity_set_click", false);
                startActivity(new Intent(this, SetActivity.class));
                overridePendingTransition(R.anim.in_to_buttom, R.anim.fade_out);
                break;
            case R.id.tv_switch_night:
                writeToStatistical("HomeActivity_night", true);
                // Flips the stored night mode, then redraws the switch to match the new value.
                boolean isOn = mNightModeModel.isSelected();
                mNightModeModel.setSelected(!isOn);
                updateNightState();
                break;
            case R.id.rl_ucenter:
                // Users who are not advanced and have checked their info go to the progress
                // screen. Otherwise, a logged-out user is sent to login with mLoginStateListener
                // registered, and a logged-in user goes to progress.
                if (!AppUtils.isAdvancedUser(mContext) && UserPrefs.isSaiboInfoChecked(mContext)) {
                    Intent saiboIntent = new Intent(mContext, ProgressActivity.class);
                    saiboIntent.putExtra("saibo_user", true);
                    startActivity(new Intent(this, ProgressActivity.class));
                } else {
                    if (!AccountManager.getInstance(mContext).checkLogin()) {
                        AccountManager.getInstance(mContext).addListener(mLoginStateListener);
                        AccountManager.getInstance(mContext).openLoginPage();
                    } else {
                        startActivity(new Intent(this, ProgressActivity.class));
                    }
                }

                break;
            case R.id.rlSchool:
                // 点击选择驾校
                writeToStatistical("HomeActivity_my_diqu", false);
                // Started for result with 10001 so that onActivityResult can follow up after the
                // picker closes.
                startActivityForResult(new Intent(this, SetCityActivity.class), 10001);
                break;
            case R.id.rlCarType:
                writeToStatistical("HomeActivity_my_tiku", false);
                startActivity(new Intent(this, SetCarTypeActivity.class));
                break;
            case R.id.rl_exam_progress:
                if (!AppUtils.isAdvancedUser(mContext) && UserPrefs.isSaiboInfoChecked(mContext)) {
                    writeToStatistical("Saibo_home_jindu", true);
                    UserPrefs.setTitleText(mContext, getString(R.string.action_title_progress));
                    Intent saiboIntent = new Intent(mContext, ProgressActivity.class);
                    saiboIntent.putExtra("saibo_user", true);
                    startActivity(saiboIntent);
                } else {
                    startActivity(new Intent(mContext, SaiboCheckInfoActivity.class));
                }
                break;
            case R.id.rlCoachCenter:
                writeToStatistical("HomeActivity_jiaoyuan", false);
                WebViewLauncher.openWebViewSimple(this, getString(R.string.coach_login),
                        "http://user.coachsite.example/wap/login/?mobile=android");
                break;
            case R.id.rl_my_coach:
                writeToStatistical("HomeActivity_jiaolian", false);
                AccountManager accountManager = AccountManager.getInstance(mContext);
                // A logged-out user is sent to the login page, and this tap ends there without
                // opening any coach page.
                if (!accountManager.checkLogin()) {
                    accountManager.addListener(mLoginStateListener);
                    accountManager.openLoginPage();
                    break;
                }

                // If there is no coach index data, or it has no action, the generic coach list
                // opens; otherwise the action from the coach index is routed.
                if (mCoachIndex == null || mCoachIndex.coachaction == null) {
                    AppUtils.openCoachList(mContext);
                } else {
                    ActionRouter.openAction(mContext, mCoachIndex.coachaction);
                }
                break;
            case R.id.rlfeedbackonline:
                agent = new FeedbackAgent(this);
                agent.startFeedbackActivity();
                break;
            case R.id.rlGood:
                writeToStatistical("HomeActivity_haoping", true);
                AppUtils.openAppStore(mContext);
                break;
            case R.id.rlShareApp:
                ShareUtils.shareApp(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_home);

        // initView must run before showFragment, which uses mDrawerLayout, and before
        // updateNightState, which uses mNightSwitch.
        initView();

        showFragment(mFragmentExam);

        checkQuametoAD();
        checkEvaluate();
        checkAppVersion();
        checkPrompts();

        // mNightModeModel is assigned only here; the night switch and updateNightState both read
        // it.
        mNightModeModel = NightModeManager.getInstance(this);
        updateNightState();

        // The listener is created before any drawer click can register it. A logged-in user gets a
        // VIP status request, and everyone else gets the VIP ring applied straight away.
        mLoginStateListener = new NewHomeUpdateListener(this);
        if (AccountManager.getInstance(mContext).checkLogin()) {
            updateVipHead();
        } else {
            VipUtils.applyVipRing(mImageViewAvatar);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the login listener that drawer clicks may have added to AccountManager.
        AccountManager.getInstance(mContext).removeListener(mLoginStateListener);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        writeToStatistical("HomeActivity_ScrollViewClose", false);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        writeToStatistical("HomeActivity_ScrollViewOpen", false);
        // Redraws the night switch every time the drawer opens, so it matches the stored mode.
        updateNightState();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onNewFlagChange(boolean showNewFlag) {
        if (mFoundTips != null) {
            if (showNewFlag) {
                mToolsTips.show();
            } else {
                mToolsTips.hide();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshData must run before refreshUserInfoView, which reads mCityName and mSchoolName
        // as refreshData leaves them.
        refreshData();
        refreshUserInfoView();
        // 更新考试进度
        updateExamProgress();
        // 更新陪练数据
        updateCoachIndex();
    }

    public void openUserCenter() {
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    public void refreshUserInfoView() {

        mName = UserPrefs.getRealName(mContext);

        // The real name is preferred and the user name is the fallback. If both are empty, the
        // label keeps its previous text.
        if (TextUtils.isEmpty(mName)) {
            mName = UserPrefs.getUserName(mContext);
        }

        if (!TextUtils.isEmpty(mName)) {
            mTextViewUserName.setText(mName);
        }

        // Empty strings replace null city and school names, so later users of these fields get no
        // null.
        if (mCityName == null)
            mCityName = "";

        if (mSchoolName == null)
            mSchoolName = "";

        mKemuType = UserPrefs.getKemuType(mContext);

        // Subjects 2 and 3 are both mapped to 1.
        if (mKemuType == 2 || mKemuType == 3) {
            mKemuType = 1;
        }

        // A logged-out user who is advanced, or who has not checked their info, sees the login
        // prompt in place of a name and welcome text.
        if (!AccountManager.getInstance(mContext).checkLogin()
                && (AppUtils.isAdvancedUser(mContext) || !UserPrefs.isSaiboInfoChecked(mContext))) {
            mTextViewUserInfo.setText(getString(R.string.qq_login_subtitle));
            mTextViewUserName.setText(getString(R.string.qq_login));
        }

        AvatarLoader.loadUserAvatar(mContext, mImageViewAvatar);

        // Also refreshes the avatar shown inside the exam fragment.
        if (mFragmentExam != null) {
            ((HomeExamFragment) mFragmentExam).refreshUserFace();
        }

        VipUtils.applyVipRing(mImageViewAvatar);
    }

    @Override
    public void showHomeTabTips() {
        mFoundTips.show();
    }

    public void showToolsTips(AdDownToolList result) {
        // A fresh result with new tips shows the badge and returns at once. A fresh result without
        // new tips hides the badge, but the cached tool list is checked afterwards and can show it
        // again. A null result goes straight to the cache, and if there is no cache the badge
        // keeps its current state.
        if (result != null) {
            if (!AppUtils.hasNoNewTips(result)) {
                mToolsTips.show();
                return;
            } else {
                mToolsTips.hide();
            }
        }
        AdToolRequest data = CacheProvider.getInstance(mContext);
        if (data != null) {
            if (AppUtils.hasNoNewTips(data.getAdTools())) {
                mToolsTips.hide();
            } else {
                mToolsTips.show();
            }
        }
    }
}
