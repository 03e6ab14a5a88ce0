/*
 * Shows a ranking screen with two pages, the user's province and the whole country, in a
 * ViewPager, plus a bottom bar with the user's avatar, best result and one action button. Each
 * onResume reads the province, subject type, car type and latest local exam result into the shared
 * mParams and fills the bottom bar. initLocalRank and initCountryRank send that same mParams
 * through SearchProvider and differ only in provinceId. Their callback objects hand results back
 * through updateList, updateCountryList and updateBottomBar. Each page's load state lives in
 * pageLoadStatus and is shown by that page's loading view or reload panel. The action button
 * shares a ranking link when mInfo says the user is on the board, and otherwise opens the exam
 * screen.
 */
package com.quameto.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.SuperBaseActivity;
import com.quameto.bean.ExamResoult;
import com.quameto.bean.RankExtra;
import com.quameto.bean.RankItem;
import com.quameto.business.StatisticsHelper;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.RankListAdapter;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.AppUtils;
import com.quameto.util.AvatarLoader;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.util.ShareUtils;
import com.quameto.b.request.VipUtils;
import com.quameto.b.request2.ExtraInfo;
import com.quameto.provider.SearchProvider;
import com.quameto.b.account.AccountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜主界面
 */
public class RankActivity extends SuperBaseActivity implements View.OnClickListener {

    /**
     * Message codes kept distinct, one success and one error code for each page, so that a single
     * handler can tell the four outcomes apart.
     */
    private static final int UPDATE_LOCAL_RANK = 100;
    private static final int UPDATE_COUNTRY_RANK = 101;
    private static final int UPDATE_COUNTRY_RANK_ERROR = 103;
    private static final int UPDATE_LOCAL_RANK_ERROR = 102;

    /**
     * Page indices shared by the ViewPager, pageLoadStatus and the show/hide helpers; those
     * helpers treat 0 as local and any other value as country.
     */
    private static final int POSITION_LOCAL = 0;
    private static final int POSITION_COUNTRY = 1;

    private Context mContext;

    private LinearLayout mLlytBack;

    private RingDraweeView mCivPhoto; // 头像

    /** 显示名词地区的textview */
    TextView mTvLocal;
    TextView mTvCountry;
    /** 页面标题，按科目显示 */
    private TextView mTvLable;

    private TextView mTvResult;
    private TextView mTvResultDetail;
    private Button mBtnAction;

    private ListView mLvLocal;
    private ListView mLvCountry;

    private FrameLayout mFlytReload1;
    private FrameLayout mFlytReload2;

    private SimpleDraweeView mLoadingView1;
    private SimpleDraweeView mLoadingView2;

    private ViewPager mViewPager;
    private RankPagerAdapter mPageAdapter;

    private LinearLayout linearBottom = null;
    private RelativeLayout rlRankBottom = null;

    private View mViewLocal;
    private View mViewCountry;

    private RankListAdapter mLocalRankAdapter;
    private RankListAdapter mAllRankAdapter;

    /**
     * Taken from the "kemutype" intent extra, falling back to the stored subject type; it picks
     * the title, the local result lookup and mParams.kemuType.
     */
    private int mKemuType;

    private String mProId;
    private String mProName;

    /**
     * Values stored in pageLoadStatus. setLoadingStatus shows the spinner for IDLE and START, the
     * reload panel for FAIL and ERROR, and hides both for FINISH.
     */
    private static final int LOAD_IDLE = 0;
    private static final int LOAD_START = 1;
    private static final int LOAD_FINISH = 2;
    private static final int LOAD_FAIL = 3;
    private static final int LOAD_ERROR = 4;

    /**
     * Both stay null when there is no local exam result, which initBottomBar treats as never
     * examined.
     */
    private String mBestScore;
    private String mBestTime;

    /**
     * One object serves both rank requests. Each request overwrites provinceId just before
     * sending, so the value at call time decides which list is fetched.
     */
    private ExtraInfo mParams = new ExtraInfo(); // 用于请求需要的参数

    private ExamResoult mExamLocalResult;

    /** viewpage容器 */
    List<View> mViewContainer;
    
    /**
     * Read in onClick to choose between sharing and starting an exam; while it is null the button
     * always opens the exam screen.
     */
    RankExtra mInfo;  // 我的排名拓展信息
    
    int mColorGray;

    int mColorLight;

    
    /**
     * Adjusts bottom bar padding, in pixels, from the masked system UI mode type. For 13, the
     * bottom layout gets 30 on both sides. For 14, linearBottom gets 5 on the left and the bottom
     * layout 10 on both sides. Other values leave the padding alone. It needs initView to have run
     * first.
     */
    private void MIUIFontMode() {
        Configuration cfg = Resources.getSystem().getConfiguration();
        if ((cfg.uiMode & Configuration.UI_MODE_TYPE_MASK) == 13) {
            rlRankBottom.setPadding(30, 0, 30, 0);
        }
        if ((cfg.uiMode & Configuration.UI_MODE_TYPE_MASK) == 14) {
            linearBottom.setPadding(5, 0, 0, 0);
            rlRankBottom.setPadding(10, 0, 10, 0);
        }
    }


    /**
     * 初始化底部排名信息
     * 
     * @param bestExamScore 成绩
     * @param bestTime 用时
     */
    private void initBottomBar(String bestExamScore, String bestTime) {
        // Without both a score and a time, the bar asks the user to take a first exam.
        if (TextUtils.isEmpty(bestExamScore) || TextUtils.isEmpty(bestTime)) {
            mTvResult.setText(getString(R.string.rank_bottom_no_examed));
            mBtnAction.setText(getString(R.string.rank_btn_new_exam));
        } else {
            mTvResultDetail.setText(getString(R.string.rank_best_score, bestExamScore, bestTime));
            mTvResultDetail.setVisibility(View.VISIBLE);
            // Only replaces the "not examined" headline. Text that updateBottomBar has already
            // set, such as on-board, survives the initParams call made on each resume.
            if (mTvResult.getText().toString().equals(getString(R.string.rank_bottom_no_examed))) {
                mTvResult.setText(R.string.rank_bottom_not_on_board);
                mBtnAction.setText(R.string.rank_btn_continue_exam);
            }
        }
        // The avatar is reloaded on every call, so each resume picks up a changed picture.
        AvatarLoader.loadUserAvatar(mContext, mCivPhoto);
    }

    final void initCountryRank() {
        // When offline, no request is made and the page goes straight to the reload panel.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            setLoadingStatus(POSITION_COUNTRY, LOAD_ERROR);
        } else {
            // A null provinceId asks for the nationwide list.
            mParams.provinceId = null;
            SearchProvider.getInstance(mContext).request(mParams, new CountryRankCallback(this));
        }
    }


    final void initLocalRank() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            setLoadingStatus(POSITION_LOCAL, LOAD_ERROR);
        } else {
            // The stored province id limits the request to the local list.
            mParams.provinceId = mProId;
            SearchProvider.getInstance(mContext).request(mParams, new RankListCallback(this));
        }
    }

    /**
     * 参数初始化
     */
    private void initParams() {
        mProId = UserPrefs.getProId(this);
        mProName = UserPrefs.getProName(this);

        // If either the id or the name is missing, both are replaced together with id "1" and 北京,
        // so the pair stays consistent.
        if (TextUtils.isEmpty(mProName) || TextUtils.isEmpty(mProId)) {
            mProId = "1";
            mProName = "北京";
        }
        mTvLocal.setText(mProName);

        mKemuType = getIntent().getIntExtra("kemutype", UserPrefs.getKemuType(mContext));

        // Advanced users get the qualification title whatever the subject. Subjects other than 1
        // and 4 keep the layout's default title.
        if (AppUtils.isAdvancedUser(this)) {
            mTvLable.setText(R.string.rank_page_title_zige);
        } else if (mKemuType == 1) {
            mTvLable.setText(R.string.rank_page_title_kemu_1);
        } else if (mKemuType == 4) {
            mTvLable.setText(R.string.rank_page_title_kemu_4);
        }

        final int cartype = UserPrefs.getCarType(mContext);

        String time = "";

        // Looks up the latest stored result for this subject and car type; null means no local
        // exam.
        mExamLocalResult = QuestionDao.getLatestExamResult(mContext, mKemuType, cartype);
        if (mExamLocalResult != null) {
            mBestScore = mExamLocalResult.score + "";
            // Splits use_time into two parts for the format string; for example, 125 gives 2 and
            // 5.
            mBestTime = getString(R.string.exam_use_time, mExamLocalResult.use_time / 60, mExamLocalResult.use_time % 60);
            // The request carries the raw use_time, or an empty string when there is no result.
            time = mExamLocalResult.use_time + "";
        }

        initBottomBar(mBestScore, mBestTime);
        // The request fields are refreshed on every resume, so a later request uses the newest
        // local result.
        mParams.kemuType = (mKemuType + "");
        mParams.carType = (cartype + "");
        mParams.examScore = mBestScore;
        mParams.examTime = time;
    }

    private void initView() {
        mLlytBack = (LinearLayout) findViewById(R.id.llyt_rank_bank);
        mLlytBack.setOnClickListener(this);

        mTvLable = (TextView) findViewById(R.id.tv_rank_title_lable);
        mTvCountry = (TextView) findViewById(R.id.tv_rank_country);
        mTvLocal = (TextView) findViewById(R.id.tv_rank_provice);

        mTvCountry.setOnClickListener(this);
        mTvLocal.setOnClickListener(this);

        mCivPhoto = (RingDraweeView) findViewById(R.id.civ_rank_my_photo);

        VipUtils.applyVipRing(mCivPhoto);
        
        linearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        rlRankBottom = (RelativeLayout) findViewById(R.id.rlyt_rank_bottom);

        mTvResult = (TextView) findViewById(R.id.tv_rank_my_result);
        mTvResultDetail = (TextView) findViewById(R.id.tv_rank_my_result_detail);
        mBtnAction = (Button) findViewById(R.id.btn_rank_my_action);
        mBtnAction.setOnClickListener(this);

        mViewPager = (ViewPager) findViewById(R.id.vp_rank);

        // The same layout is inflated twice so that each page owns its list, spinner and reload
        // panel. The lookups below must go through the matching page view, not the activity.
        mViewLocal = LayoutInflater.from(this).inflate(R.layout.list_rank, null);
        mViewCountry = LayoutInflater.from(this).inflate(R.layout.list_rank, null);

        mLvLocal = (ListView) mViewLocal.findViewById(R.id.lv_rank);
        mLvCountry = (ListView) mViewCountry.findViewById(R.id.lv_rank);

        mLoadingView1 = (SimpleDraweeView) mViewLocal.findViewById(R.id.loading_rank);
        // An auto-playing animated loading image; each page's spinner gets its own controller.
        AbstractDraweeController loadingController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(AppUtils.buildResourceUri(mContext, R.drawable.loading)).build();
        mLoadingView1.setController(loadingController);

        mLoadingView2 = (SimpleDraweeView) mViewCountry.findViewById(R.id.loading_rank);
        AbstractDraweeController loadingController2 = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(AppUtils.buildResourceUri(mContext, R.drawable.loading)).build();
        mLoadingView2.setController(loadingController2);

        mFlytReload1 = (FrameLayout) mViewLocal.findViewById(R.id.flyt_rank_reload);
        mFlytReload2 = (FrameLayout) mViewCountry.findViewById(R.id.flyt_rank_reload);

        mFlytReload1.setOnClickListener(this);
        mFlytReload2.setOnClickListener(this);

        // The order must match POSITION_LOCAL and POSITION_COUNTRY, because the index-based
        // helpers assume page 0 is the local list.
        mViewContainer = new ArrayList<View>();
        mViewContainer.add(mViewLocal);
        mViewContainer.add(mViewCountry);
        
        mColorGray = getResources().getColor(R.color.text_city_filter_city);
        mColorLight = getResources().getColor(R.color.text_school_sort_bar_green);
    }

    /** 页加载状态 0 ：未加载 1 ：加载中 2 ：加载完 3：加载错误 */
    int[] pageLoadStatus = new int[] { LOAD_IDLE, LOAD_IDLE };

    /**
     * @param pos
     * @param status
     *            0：未加载 1 ：加载中 2 ：加载完 3：加载错误
     */
    final void setLoadingStatus(int pos, int status) {
        // The status is stored before the views change. An unknown status is still stored but
        // changes no view.
        pageLoadStatus[pos] = status;
        switch (status) {
        case LOAD_IDLE:
        case LOAD_START:
            showLoadingView(pos);
            break;
        case LOAD_FAIL:
        case LOAD_ERROR:
            showError(pos);
            break;
        case LOAD_FINISH:
            hideErrorAndLoading(pos);
            break;
        default:
        }

    }

    private void hideErrorAndLoading(int pos) {
        // Index 0 is the local page; any other index is treated as the country page.
        if (pos == 0) {
            mFlytReload1.setVisibility(View.GONE);
            mLoadingView1.setVisibility(View.GONE);
        } else {
            mFlytReload2.setVisibility(View.GONE);
            mLoadingView2.setVisibility(View.GONE);
        }
    }

    private void showError(int pos) {
        if (pos == 0) {
            mLoadingView1.setVisibility(View.GONE);
            mFlytReload1.setVisibility(View.VISIBLE);
        } else {
            mLoadingView2.setVisibility(View.GONE);
            mFlytReload2.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingView(int pos) {
        if (pos == 0) {
            mFlytReload1.setVisibility(View.GONE);
            mLoadingView1.setVisibility(View.VISIBLE);
        } else {
            mFlytReload2.setVisibility(View.GONE);
            mLoadingView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created with this activity when the instance is constructed, before onCreate runs.
     */
    Handler mHandler = new RankHandler(this);

    /** 本地和全国 listview 的滑动事件 */
    private ViewPager.OnPageChangeListener myViewPageChangeListener = new RankPageChangeListener(this);

    final void updateBottomBar(RankExtra rankExtra) {
        // The detail line is shown if either the server reports an exam or a local result exists.
        if (rankExtra.hasexamed || mExamLocalResult != null) {
            if (rankExtra.onboard) {
                mTvResult.setText(R.string.rank_bottom_on_board);
                mBtnAction.setText(R.string.rank_btn_share);
            } else {
                mTvResult.setText(R.string.rank_bottom_not_on_board);
                mBtnAction.setText(R.string.rank_btn_continue_exam);
            }
            // Server values win when the server sent a time; otherwise the local mBestScore and
            // mBestTime from initParams are shown.
            if (!TextUtils.isEmpty(rankExtra.time)) {
                mTvResultDetail.setText(getString(R.string.rank_best_score, rankExtra.bestscore, rankExtra.time));
            } else {
                mTvResultDetail.setText(getString(R.string.rank_best_score, mBestScore, mBestTime));
            }
            mTvResultDetail.setVisibility(View.VISIBLE);
        } else {
            mTvResultDetail.setVisibility(View.GONE);
            mTvResult.setText(R.string.rank_bottom_no_examed);
            mBtnAction.setText(R.string.rank_btn_new_exam);
        }
    }

    final void updateCountryList(List<RankItem> list) {
        // A null or empty list keeps the current adapter, so the list shown before stays on
        // screen.
        if (list != null && list.size() > 0) {
            mAllRankAdapter = new RankListAdapter(mContext, list);
            mLvCountry.setAdapter(mAllRankAdapter);
        }
    }

    final void updateList(List<RankItem> list) {
        if (list != null && list.size() > 0) {
            mLocalRankAdapter = new RankListAdapter(mContext, list);
            mLvLocal.setAdapter(mLocalRankAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.llyt_rank_bank:
            finish();
            break;
        case R.id.tv_rank_provice:
            mViewPager.setCurrentItem(POSITION_LOCAL);
            break;
        case R.id.tv_rank_country:
            mViewPager.setCurrentItem(POSITION_COUNTRY);
            break;
        case R.id.btn_rank_my_action:
            // Matches the button text from updateBottomBar: it shares when on the board, and
            // otherwise starts an exam.
            if(mInfo != null && mInfo.onboard) {
                writeToStatistical("Paihang_fenxiang", false);
                // The share link carries the car type, the subject and the user id as query
                // parameters.
                StringBuilder url = new StringBuilder("http://share.example/ranking?mobile=android&from=appshare");
                url.append("&cartyper=").append(UserPrefs.getCarType(mContext));
                url.append("&kemu=").append(mKemuType);
                url.append("&uid=").append(AccountManager.getInstance(mContext).getUserId());
                ShareUtils.captureAndShare(this, true, false, getString(R.string.rank_share_content), url.toString(), getString(R.string.rank_share_title), false);
            } else {
                writeToStatistical("Paihang_test", false);
                Intent localIntent = new Intent(this, ReadyToTestActivity.class);
                startActivity(localIntent);
            }
            
            break;
        case R.id.flyt_rank_reload:
            // Reloads only the visible page. Setting START first shows the spinner, and an offline
            // check inside the init call switches straight to the reload panel.
            if (mViewPager.getCurrentItem() == POSITION_LOCAL) {
                setLoadingStatus(POSITION_LOCAL, LOAD_START);
                initLocalRank();
            } else {
                setLoadingStatus(POSITION_COUNTRY, LOAD_START);
                initCountryRank();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initView, which builds the loading image URIs from mContext.
        mContext = this;
        setContentView(R.layout.activity_rank);
        initView();
        // Runs after initView because it pads views that initView looks up.
        MIUIFontMode();
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so preferences and the latest exam result are read again, for
        // example after returning from an exam.
        initParams();
        // The adapter and page listener are attached only once; later resumes just refresh the
        // parameters and the bottom bar.
        if (mPageAdapter == null) {
            mPageAdapter = new RankPagerAdapter(this);
            mViewPager.setAdapter(mPageAdapter);
            mViewPager.setOnPageChangeListener(myViewPageChangeListener);
        }
        
        writeToStatistical("ResoultActivity_paihang", false);
    }
    
    /**
     * Logs event s only when the stored subject type is 4 or 1 or the user is advanced. miniKemu
     * serves only as that check, and it reads the stored subject type, not mKemuType.
     */
    public void writeToStatistical(String s, boolean isStart) {
        String miniKemu=null;
        
        if(UserPrefs.getKemuType(mContext)==4) {
            miniKemu = "Four";
        } else if(UserPrefs.getKemuType(mContext)==1) {
            miniKemu = "One";
        } else if(AppUtils.isAdvancedUser(mContext)) {
            miniKemu = "ZGZ";
        }
        
        if(!TextUtils.isEmpty(miniKemu)) {
            StatisticsHelper.logEventFor(this, s, isStart);
        }
    }
    
}
