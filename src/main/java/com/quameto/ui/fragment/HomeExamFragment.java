/*
 * Hosts the home exam screen: a header with avatar and title above a pager whose single page is an
 * Exam2Fragment, which gets the banner list this fragment loads through its network base class.
 * onCreate picks the first subject on first launch, starts the share fetch, registers a share
 * broadcast receiver that onDestroy removes, and sets the credits listener. The view is inflated
 * once and reused. Each onResume rebuilds the page list and title from the stored car type,
 * restores the tab, and writes the current page back to preferences through updateKemuType.
 */
package com.quameto.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.talrevex.credits.CreditActivity;

import com.quameto.util.AppUtils;
import com.quameto.util.AvatarLoader;
import com.quameto.util.GuideOverlayManager;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.util.TextHelper;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.Request;
import com.quameto.b.request.VipUtils;
import com.quameto.provider.ChannelServiceProvider;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.bean.banner.BannerData;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.views.ExamViewPager;
import com.quameto.ui.views.KemuIndicator;
import com.quameto.ui.views.RingDraweeView;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主页View
 */
public class HomeExamFragment extends BaseNetWorkFragment<List<BannerData>, Integer> implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = "HomeExamFragment";

    /**
     * Pager positions, also stored as the subject type; updateKemuType stores positions 1 to 4 as
     * the subject, and initBoamingPage stores 0 or 1.
     */
    public static final int POSITION_KEMU_APPLY = 0;
    public static final int POSITION_KEMU_1 = 1;
    public static final int POSITION_KEMU_2 = 2;
    public static final int POSITION_KEMU_3 = 3;
    public static final int POSITION_KEMU_4 = 4;
    public static final int POSITION_KEMU_5 = 5;
    private ViewGroup mRootView;

    /**
     * Each indicator gets this fragment as click listener on inflation, and updateKemuType
     * deselects them all.
     */
    private List<KemuIndicator> mIndicators = new ArrayList<KemuIndicator>();

    private View mHead;

    private RingDraweeView mCircleImageViewFace;
    /**
     * 用户中心
     */
    private RingDraweeView mBtnUserCenter;

    private ExamViewPager mViewPager;
    private FragmentStatePagerAdapter mPagerAdapter;

    private TextView mTvTitle;

    /**
     * Package-private so the pager adapter can read it; initSubFragments keeps it at one page and
     * notifies the adapter whenever it replaces the contents.
     */
    List<Fragment> mExamFragments = new ArrayList<Fragment>();

    /**
     * Created once in onCreate and reused as the pager's only page across view rebuilds;
     * onReceiveData passes banners to it.
     */
    private AbsExam2or3Fragment mFragmentExam4;

    private View mIndicatorParent;
    private ImageView mImageViewHot;
    /**
     * Set just before registration in onCreate, so non-null tells onDestroy there is a receiver to
     * unregister.
     */
    private HomeShareResultReceiver mShareBroadcastReceive = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set first, because the first-launch check, the share fetch and the receiver
        // registration below all use mContext.
        mContext = getActivity();
        initBoamingPage();

        getHomeShareData();
        initHomeShareBroadcase();

        mFragmentExam4 = new Exam2Fragment();
        // Static field on CreditActivity, so each new instance of this fragment replaces the
        // listener with one bound to itself.
        CreditActivity.creditsListener = new HomeExamWebViewListener(this);
    }


    // 已登录且今天第一次打开时记录当前时间
    private void checkCoinAlarm() {
        if(AccountManager.getInstance(mContext).checkLogin()) {
            if(AppUtils.isFirstOpenToday()) {
                // The value stored through this setter is the current epoch time in milliseconds.
                UserPrefs.setCoinCount(System.currentTimeMillis());
            }
        }
    }


    /**
     * Acts only when the open count is exactly 1. Offline it picks subject 1; online, the fixed
     * placeholder school name picks the apply page (0) and any other name picks subject 1.
     */
    private void initBoamingPage(){
        // 只在第一次启动的时候 才判断用户是第几科
        if (UserPrefs.getAppOpenCount(mContext) == 1) {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                UserPrefs.setKemuType(getActivity(), POSITION_KEMU_1);
            } else {
                if (UserPrefs.getSchoolName(mContext).equals("<未报名驾校>")) {
                    UserPrefs.setKemuType(getActivity(), POSITION_KEMU_APPLY);
                } else {
                    UserPrefs.setKemuType(getActivity(), POSITION_KEMU_1);
                }
            }
        }
    }

    @Override
    public View getChildRootView(LayoutInflater inflater) {
        // The tree, pager adapter and listeners are set up only in this branch; later calls return
        // the same view.
        if (null == mRootView) {
            mRootView = (ViewGroup) inflater.inflate(R.layout.layout_exam_fragment_parent, null);
            mHead = mRootView.findViewById(R.id.fl_home_head);
            mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
            mViewPager = (ExamViewPager) mRootView.findViewById(R.id.exam_viewpager);

            mIndicatorParent = mRootView.findViewById(R.id.indicator_parent);
            // Starts hidden, and initSubFragments hides it again for car types 4 and above.
            mIndicatorParent.setVisibility(View.GONE);
            mRootView.findViewById(R.id.btn_down_quameto).setOnClickListener(this);
            for (View view : mIndicators) {
                view.setOnClickListener(this);
            }

            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            mPagerAdapter = new HomeExamFragment$ExamPagerAdapter(this, getChildFragmentManager());

            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setOnPageChangeListener(this);

            mBtnUserCenter = (RingDraweeView) mRootView.findViewById(R.id.btn_user_center);
            mBtnUserCenter.setOnClickListener(this);

            updateData();
            // Looks up the same btn_user_center view as mBtnUserCenter, so the avatar and VIP ring
            // are drawn on the user-center button.
            mCircleImageViewFace = (RingDraweeView) mRootView.findViewById(R.id.btn_user_center);
            mCircleImageViewFace.setVipIconType(RingDraweeView.SIZE_SMALL);

            mImageViewHot = (ImageView) mRootView.findViewById(R.id.iv_hot);
            // The hot badge shows while the first-home flag is set; clicking the user-center
            // button hides it.
            if(UserPrefs.isFirstHomeInt(getActivity())){
                mImageViewHot.setVisibility(View.VISIBLE);
            }else {
                mImageViewHot.setVisibility(View.GONE);
            }

            refreshUserFace();

        } else {
            // 解决: Exception:The specified child already has a parent. You must call removeView() on the child's parent first.
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        // Runs on every call, reuse included, so the ad config is requested again each time the
        // view is handed out.
        checkTaoBaShou();
        return mRootView;
    }


    @Override
    protected Integer getParams() {
        return 1;
    }

    @Override
    protected Request<List<BannerData>, Integer> getNetWorkModel(Context context) {
        return ChannelServiceProvider.getInstance(context);
    }

    @Override
    public void onReceiveData(List<BannerData> array) {
        // The banner list goes straight to the single exam page; this fragment keeps no copy.
        mFragmentExam4.updateBannerData(array);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding here lets a car type changed on another screen take effect when the user
        // comes back.
        initSubFragments();

        showHeadHint();

        VipUtils.applyVipRing(mCircleImageViewFace);

        checkCoinAlarm();

        CreditActivity.releaseStack();
    }

    private void showHeadHint(){
        // Shown at most once: the flag is set right after the highlight, so later resumes skip it;
        // 15 and 10 are dp offsets turned into pixels for this screen.
        if (!UserPrefs.hasShown(getActivity(), "hint_home_head")) {
            GuideOverlayManager.getInstance(getActivity()).showHighlight(getActivity(),
                    mHead,
                    R.drawable.hint_home_left, DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 10), 10);
            UserPrefs.setFlagTrue(getActivity(), "hint_home_head");
        }
    }

    private void initHomeShareBroadcase(){
        IntentFilter intentFilter = new IntentFilter();
        // The receiver handles only this one action; it is registered on mContext, and onDestroy
        // unregisters it from the same context.
        intentFilter.addAction("com.quameto.action.notify.homeshare.share.result");
        mShareBroadcastReceive = new HomeShareResultReceiver(this);
        mContext.registerReceiver(mShareBroadcastReceive, intentFilter);
    }

    private void getHomeShareData(){
        // The result comes back later through HomeShareCallback, which holds this fragment.
        ApiClientHolder.getInstance(mContext).fetchHomeShare(new HomeShareCallback(this));
    }

    public void refreshErrorCount() {
    }

    /**
     * 点击 科目一、科目二、科目三、自考驾照、会员中心
     */
    @Override
    public void onClick(View v) {
        // All branches except the download button reach updateKemuType after the switch, which
        // saves the page that was just selected.
        int id = v.getId();
        switch (id) {
            case R.id.btn_user_center:
                // Hides the hot badge, then casts the host to NewHomeActivity, which throws
                // ClassCastException under any other host.
                mImageViewHot.setVisibility(View.GONE);
                ((NewHomeActivity) getActivity()).openUserCenter();
                break;
            case R.id.btn_down_quameto:
                // An implicit VIEW intent; startActivity throws ActivityNotFoundException if no
                // installed app can open it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://api.examapp.example/d/appshow/239/");
                intent.setData(content_url);
                mContext.startActivity(intent);
                // Returns instead of breaking, so updateKemuType is skipped because the pager page
                // did not change.
                return;
            case R.id.indicator_kemu_apply:
                // Smooth-scrolls to the page; if the page changes, onPageSelected also runs
                // updateKemuType.
                mViewPager.setCurrentItem(POSITION_KEMU_APPLY, true);
                break;
            case R.id.indicator_kemu_1:
                writeToStatistical("HomeActivity_kemu1", true);
                mViewPager.setCurrentItem(POSITION_KEMU_1, true);
                break;
            case R.id.indicator_kemu_2:
                writeToStatistical("HomeActivity_kemu2", true);
                mViewPager.setCurrentItem(POSITION_KEMU_2, true);
                break;
            case R.id.indicator_kemu_3:
                writeToStatistical("HomeActivity_kemu3", true);
                mViewPager.setCurrentItem(POSITION_KEMU_3, true);
                break;
            case R.id.indicator_kemu_4:
                writeToStatistical("HomeActivity_kemu4", true);
                mViewPager.setCurrentItem(POSITION_KEMU_4, true);
                break;
            case R.id.indicator_kemu_5:
                writeToStatistical("HomeActivity_licence", true);
                mViewPager.setCurrentItem(POSITION_KEMU_5, true);
                break;

            default:
                break;
        }
        updateKemuType();
    }

    // ---------- 生命周期 ----------
    // ---------- ViewPager PageChangedListener ----------

    @Override
    public void onDestroy() {
        // Skipped when onCreate never got as far as creating the receiver.
        if(mShareBroadcastReceive!=null){
            mContext.unregisterReceiver(mShareBroadcastReceive);
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Saves the page whether it came from a swipe or from setCurrentItem.
        updateKemuType();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    String mLotteryUrl;
    String mLotteryText;

    private void checkTaoBaShou() {
        // Both the loader and the callback hold this fragment. The tail carries screen width,
        // screen height and stored city id, so a 1080 by 1920 screen in city 5 gives
        // api/guanggao/21/1080/1920/5.
        BaseNetworkModel<Map<String, String>, BaseRequest> urlRequest = new HomeExamConfigLoader(this, mContext);
        BaseRequest entity = new EmptyMapParams(this);
        entity.setTailUrl("api/guanggao/21/" + DensityUtil.getScreenWidth(mContext) + "/" + DensityUtil.getScreenHeight(mContext) + "/" + UserPrefs.getCityId(mContext));
        urlRequest.request(entity, new HomeExamConfigCallback(this));

    }

    private void updateKemuType() {
        // Does nothing for car types 4 and above. Otherwise it deselects every indicator and
        // always saves the page as the exam tab, but saves it as subject type only for pages 1 to
        // 4. For example, page 0 saves tab 0 and keeps the old subject type.
        int positon = mViewPager.getCurrentItem();
        if (UserPrefs.getCarType(getActivity()) < 4) {
            updateIndicator(mIndicators, positon);
            if (positon >= POSITION_KEMU_1 && positon <= 4)
                UserPrefs.setKemuType(getActivity(), positon);
            // 保存一个 科目的位置
            UserPrefs.setExamTab(getActivity(), positon);
        }
    }

    private void updateIndicator(List<KemuIndicator> list, int position) {
        for (KemuIndicator indicator : list) {
            indicator.setSelect(false);
        }
    }

    private void initSubFragments() {

        // Both branches keep the same single page and differ only in title, indicator visibility
        // and tab: below 4 the stored tab is restored, and from 4 up the pager goes to page 0.
        int mCarType = UserPrefs.getCarType(getActivity());
        int tab = UserPrefs.getExamTab(getActivity());


        if (mCarType < 4) {
            // The list is replaced and the adapter notified only when the size is not one, so
            // repeated resumes don't rebuild the page.
            if (mExamFragments.size() != 1) {
                mExamFragments.clear();
                mExamFragments.add(mFragmentExam4);
                mPagerAdapter.notifyDataSetChanged();
            }
            if (mTvTitle != null) {
                mTvTitle.setText("科目二");
            }
        } else {
            if (mExamFragments.size() != 1) {
                mExamFragments.clear();
                mExamFragments.add(mFragmentExam4);
                mPagerAdapter.notifyDataSetChanged();
            }
            mIndicatorParent.setVisibility(View.GONE);
            if (mTvTitle != null)
                mTvTitle.setText(getString(R.string.title_zgz, TextHelper.getCarTypeTitle(getActivity(), mCarType)));

            // Page 0, the only page the one-item list has.
            tab = 0;
        }

        // With one page, ViewPager clamps any larger stored tab to 0, and updateKemuType then
        // saves that clamped position.
        if (mViewPager != null)
            mViewPager.setCurrentItem(tab);

        updateKemuType();
    }

    /**
     * 刷新头像
     */
    public void refreshUserFace() {
        // Called on first inflation and is public so the avatar can be reloaded later.
        AvatarLoader.loadUserAvatar(getActivity(), mCircleImageViewFace);
    }

    @Override
    protected void setLoadStatus (int status) {
    }

}
