/*
 * Shows one fetched class-type detail record with a header, two swipeable pages and share, phone
 * and apply actions. afterOnCreate sets up the views, then asks a ClassTypeDetailPresenter to load
 * a request built from the DetailParams in the launching intent; the result comes back through
 * onSuccess. onSuccess stores it in detail and pushes it into the header binding and both page
 * fragments. It styles the price by activity type, starts a countdown for type 1 that onDestroy
 * cancels, and copies fields into detailParams, which the apply screen later receives.
 */
package com.quameto.mvp.activitys.classtype;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.analytics.Analytics;
import com.quameto.util.ActionRouter;
import com.quameto.common.DialUtils;
import com.quameto.util.ShareUtils;
import com.quameto.util.TextHelper;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.DetailParams;
import com.quameto.kmer.R;
import com.quameto.kmer.databinding.ActivityClassTypeDetailBinding;
import com.quameto.mvp.activitys.BaseMvpFragment;
import com.quameto.mvp.activitys.BaseNetActivity.BaseNetActivity;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.mvp.model.bean.ApiClassTypeDetail;
import com.quameto.mvp.model.bean.TimeShow;
import com.quameto.ui.views.ExamViewPager;
import com.quameto.ui.views.KemuIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own page-change listener and detail view. initView registers this activity as the
 * click listener for the indicators, the phone row and the apply button, so onClick must handle
 * all of their ids.
 */
public class ClassTypeDetailActivity extends BaseNetActivity implements ViewPager.OnPageChangeListener, BaseMvpFragment.FragmentInteractionListener, FeedBackScenceContract.DetailViewApi {

    private ClassTypeDetailPresenter presenter;
    ActivityClassTypeDetailBinding binding;
    /**
     * Stays null until onSuccess delivers a result; share and the phone and apply handlers check
     * it before reading it.
     */
    ApiClassTypeDetail.ClassTypeDetail detail;
    /**
     * Assigned in getDetailRequest from the intent extra, filled further in onSuccess, then
     * forwarded to the apply screen.
     */
    DetailParams detailParams;

    private ExamViewPager mViewPager;
    private FragmentStatePagerAdapter mPagerAdapter;
    /**
     * Indexed by page position, matching mFragmentContainer: indicator 0 belongs to fragment 0.
     */
    private List<KemuIndicator> mIndicators = new ArrayList<>();
    private List<Fragment> mFragmentContainer = new ArrayList<>();
    private Fragment mFragment1;
    private Fragment mFragment2;
    /**
     * Bound to the layout's countdown fields; timer exists only when the activity type is 1 and
     * the remaining time is positive.
     */
    TimeShow show;
    CountDownTimer timer;

    /**
     * Binds the inflated view here, so binding is ready before afterOnCreate calls initView.
     */
    @Override
    protected View getChildView(int layoutId) {
        View view = super.getChildView(layoutId);
        binding = ActivityClassTypeDetailBinding.bind(view);
        return view;
    }

    /**
     * initView must run before the load starts, because onSuccess casts and feeds mFragment1 and
     * mFragment2, which initView creates.
     */
    @Override
    protected void afterOnCreate() {
        rightButton();
        initView();
        presenter = new ClassTypeDetailPresenter(this, this.getStateView(), this);
        presenter.loadDetail(getDetailRequest());
    }

    /**
     * Reads DetailParams from the intent as a side effect. type and classid become request
     * parameters, and jxid goes into the URL path, so jxid "12" gives the tail "detail/12".
     */
    private BaseRequest getDetailRequest() {
        detailParams = (DetailParams) ActionRouter.getExtraSerializable(this.getIntent());
        final String type = detailParams.detailType;
        final String classid = detailParams.infoid;
        final String jxid = detailParams.jxid;
        // The locals are final so the anonymous request can capture them when it builds its
        // parameter map.
        BaseRequest request = new BaseRequest() {
            @Override
            protected Map<String, String> getModelClass() {
                HashMap<String, String> params = new HashMap<>();
                params.put("type", type);
                params.put("classid", classid);
                return params;
            }
        };
        request.setTailUrl("detail/" + jxid);
        return request;
    }

    /**
     * Puts a share icon on the title bar; tapping it does nothing until detail has loaded.
     */
    private void rightButton() {
        setRightImage(R.drawable.selector_car_model_share);
        setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }



    private void initView() {
        binding.btnApply.setOnClickListener(this);
        binding.rlPhoneConsult.setOnClickListener(this);
        binding.tvNormalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

        mFragment1 = new BasicInfoFragment();
        mFragment2 = new FeeDetailFragment();
        // Clearing first keeps the list at exactly two fragments even if initView runs again.
        mFragmentContainer.clear();
        mFragmentContainer.add(mFragment1);
        mFragmentContainer.add(mFragment2);

        mViewPager = (ExamViewPager) this.findViewById(R.id.content_viewpager);
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Swipes reach onPageSelected, which keeps the indicator highlight in step with the
        // visible page.
        mViewPager.setOnPageChangeListener(this);

        mViewPager.setCurrentItem(0);

        // The add order fixes the mapping: indicator_1 is page 0 (basic info) and indicator_2 is
        // page 1 (fees).
        mIndicators.add((KemuIndicator) this.findViewById(R.id.indicator_1));
        mIndicators.add((KemuIndicator) this.findViewById(R.id.indicator_2));

        for (View v : mIndicators) {
            v.setOnClickListener(this);
        }

        // Highlights the indicator for the starting page, which is 0 after setCurrentItem(0).
        int position = mViewPager.getCurrentItem();
        updateIndicator(mIndicators, position);
    }

    /**
     * Clears every indicator, then selects the one at position, which must be a valid index into
     * indicators. Any page other than 0 also logs the fee-page analytics event.
     */
    private void updateIndicator(List<KemuIndicator> indicators, int position) {

        if(position != 0){
            Analytics.onEvent("BanXingDetail", "FeiYong");
        }

        for (KemuIndicator v : indicators) {
            v.setSelect(false);
        }

        indicators.get(position).setSelect(true);
    }

    /**
     * Serves the same two fragment instances held in mFragmentContainer, so setData calls in
     * onSuccess reach the fragments the pager shows.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentContainer.get(position);
        }

        // Always rebuild pages when the adapter is notified of changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mFragmentContainer.size();
        }
    }

    /**
     * The indicators switch pages with animation; the other two cases handle phone consult and
     * apply.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.indicator_1:
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.indicator_2:
                mViewPager.setCurrentItem(1, true);
                break;
            case R.id.rl_phone_consult: {
                Analytics.onEvent("BanXingDetail", "Phone");
                // Dials only a non-empty, digits-only number. A value such as "010-1234" fails
                // isDigitsOnly and shows the toast instead.
                if (detail == null
                        || TextUtils.isEmpty(detail.info.jxinfo.phone)
                        || !TextUtils.isDigitsOnly(detail.info.jxinfo.phone)) {
                    ToastUtil.show(mContext, "暂无咨询电话");
                } else {
                    DialUtils.dial(mContext, detail.info.jxinfo.phone);
                }
                break;
            }
            case R.id.btn_apply:
                Analytics.onEvent("BanXingDetail", "BaoMing");
                // Logs the activity-specific event only when an activity with a nonzero type is
                // attached.
                if (detail != null && detail.info.activity != null && detail.info.activity.type != 0) {
                    buriedPoint(detail.info.activity.type);
                }
                // Opens the apply screen with the detailParams that onSuccess may have enriched,
                // passed as the "extparam" extra.
                if (detailParams != null) {
                    Intent intent = new Intent(this, ClassTypeApplyActivity.class);
                    intent.putExtra("extparam", detailParams);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps activity types 1, 2 and 3 to their analytics events; any other value logs nothing.
     */
    private void buriedPoint(int type) {
        switch (type) {
            case 1:
                Analytics.onEvent("SchoolActivity_Tehui");
                break;
            case 2:
                Analytics.onEvent("SchoolActivity_Tuangou");
                break;
            case 3:
                Analytics.onEvent("SchoolActivity_Prize");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    /**
     * Reads the pager's current item instead of the argument, and returns early while no
     * indicators are registered.
     */
    @Override
    public void onPageSelected(int i) {
        int position = mViewPager.getCurrentItem();
        if (this.mIndicators == null || this.mIndicators.size() == 0) return;
        updateIndicator(this.mIndicators, position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    protected String getSubTitle() {
        return "班型详情";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_class_type_detail;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void setPresenter(FeedBackScenceContract.DetailPresenterApi presenterApi) {

    }

    /**
     * A null result is ignored, so whatever the screen showed before stays.
     */
    @Override
    public void onSuccess(ApiClassTypeDetail.ClassTypeDetail classTypeDetail) {
        if (classTypeDetail != null) {
            detail = classTypeDetail;
            showRight();
            // Clears any compound drawables on the tags view before setting the formatted tag
            // text.
            binding.tvTags.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.tvTags.setText(TextHelper.formatTags(detail.info.tags));
            handleTypeShow(detail.info.activity);
            ((BasicInfoFragment) mFragment1).setData(detail.info);
            ((FeeDetailFragment) mFragment2).setData(detail.info);
            binding.setDetail(detail);
            // With no activity (null or type 0), an entry from a banner posts BannerRefreshEvent
            // and disables apply. Otherwise the activity's type, prize name and price difference
            // are copied for the apply screen.
            if (detailParams != null) {
                if (detail.info.activity == null || detail.info.activity.type == 0) {
                    if (detailParams.isFromBanner) {
                        EventBus.getDefault().post(new CommentEvents.BannerRefreshEvent());
                        binding.btnApply.setEnabled(false);
                    }
                } else {
                    detailParams.type = detail.info.activity.type;
                    detailParams.prizename = detail.info.activity.prizename;
                    detailParams.diffprice = detail.info.activity.diffprice;
                }
                // Fills the display fields only when the caller gave no classType, so values
                // supplied by the caller are kept.
                if (TextUtils.isEmpty(detailParams.classType)) {
                    detailParams.classType = detail.info.name;
                    detailParams.isyouhui = detail.info.isyouhui;
                    detailParams.carType = detail.info.licensetype;
                    detailParams.nomalprice = detail.info.normalprice;
                    detailParams.yhuiprice = detail.info.youhuiprice;
                    detailParams.jxname = detail.info.jxinfo.name;
                }
            }
        }
    }

    /**
     * Picks the price shown by activity type. None or 0 shows the normal price; 1 adds a
     * limited-time countdown; 2 is a group buy; 3 is a prize. Types 1 and 2 show the activity
     * price with the store price struck through; 3 shows the normal price alone. Other types leave
     * the views unchanged.
     */
    private void handleTypeShow(ApiClassTypeDetail.ClassTypeDetail.InfoEntity.ActivityInfoEntity info) {
        if (info == null || info.type == 0) {
            // Every character but the last is sized 18dp and the last 13dp. For a five-character
            // string, characters 0–3 get 18dp and character 4 gets 13dp.
            SpannableString spannableString = new SpannableString(detail.info.normalprice);
            spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, detail.info.normalprice.length() - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), detail.info.normalprice.length() - 1,
                    detail.info.normalprice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvPrice.setText(spannableString);
            binding.tvNormalPrice.setVisibility(View.GONE);
        } else {
            switch (info.type) {
                case 1:
                    binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.detail_restrict, 0);
                    startTimeShow(info.showtime);
                    SpannableString spannableString = new SpannableString(info.activityprice);
                    spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, info.activityprice.length() - 1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(13, true), info.activityprice.length() - 1,
                            info.activityprice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.tvPrice.setText(spannableString);
                    binding.tvNormalPrice.setText("门店价：" + info.normalprice);
                    binding.tvNormalPrice.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.detail_group_buy, 0);
                    // Apply stays enabled only while the counts differ; totalcount 10 with
                    // currentcount 10 disables it.
                    binding.btnApply.setEnabled(info.totalcount != info.currentcount);
                    SpannableString spannableString1 = new SpannableString(info.activityprice);
                    spannableString1.setSpan(new AbsoluteSizeSpan(18, true), 0, info.activityprice.length() - 1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(new AbsoluteSizeSpan(13, true), info.activityprice.length() - 1,
                            info.activityprice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.tvPrice.setText(spannableString1);
                    binding.tvNormalPrice.setText("门店价：" + info.normalprice);
                    binding.tvNormalPrice.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    SpannableString spannableString2 = new SpannableString(info.normalprice);
                    spannableString2.setSpan(new AbsoluteSizeSpan(18, true), 0, info.normalprice.length() - 1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString2.setSpan(new AbsoluteSizeSpan(13, true), info.normalprice.length() - 1,
                            info.normalprice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.tvPrice.setText(spannableString2);
                    binding.tvNormalPrice.setVisibility(View.GONE);
                    binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.detail_prize, 0);
                    break;
            }
        }
    }

    /**
     * Milliseconds per day, hour and minute, used to split the countdown. The products are
     * computed in int, and 86,400,000 fits below 2^31.
     */
    public static final long MILDAY = 24 * 60 * 60 * 1000;
    public static final long MILHOUR = 60 * 60 * 1000;
    public static final long MILMINUTE = 60 * 1000;

    /**
     * showtime is a count of seconds. An unparsable value leaves height at 0, so apply is disabled
     * and no timer starts. show is reset to zeros and bound before any tick.
     */
    private void startTimeShow(String showtime) {
        long height = 0;
        try {
            height = Long.valueOf(showtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        show = new TimeShow();
        show.setDay("00");
        show.setHour("00");
        show.setMinute("00");
        show.setSecond("00");
        binding.setShow(show);
        if (height <= 0) {
            binding.btnApply.setEnabled(false);
        } else {
            // Runs for height seconds and ticks once per second.
            timer = new CountDownTimer(height * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into days, hours, minutes and seconds, zero-padded
                    // to two digits, with days capped at "99". Example: 90,061,000 ms gives day 1,
                    // then 3,661,000 / 3,600,000 = 1 hour, 61,000 / 60,000 = 1 minute and 1
                    // second, shown as 01 01 01 01.
                    long day = millisUntilFinished / MILDAY;
                    if (day >= 99) {
                        show.setDay("99");
                    } else if (day > 9 && day <= 99) {
                        show.setDay(String.valueOf(day));
                    } else if (day <= 9) {
                        show.setDay("0" + String.valueOf(day));
                    }
                    long hour = (millisUntilFinished - day * MILDAY) / MILHOUR;
                    if (hour > 9) {
                        show.setHour(String.valueOf(hour));
                    } else {
                        show.setHour("0" + String.valueOf(hour));
                    }
                    long minute = (millisUntilFinished - day * MILDAY - hour * MILHOUR) / MILMINUTE;
                    if (minute > 9) {
                        show.setMinute(String.valueOf(minute));
                    } else {
                        show.setMinute("0" + String.valueOf(minute));
                    }
                    long second = (millisUntilFinished - day * MILDAY - hour * MILHOUR - minute * MILMINUTE) / 1000;
                    if (second > 9) {
                        show.setSecond(String.valueOf(second));
                    } else {
                        show.setSecond("0" + String.valueOf(second));
                    }
                }

                @Override
                public void onFinish() {
                    show.setDay("00");
                    show.setHour("00");
                    show.setMinute("00");
                    show.setSecond("00");
                    binding.btnApply.setEnabled(false);
                }
            };
            timer.start();
        }
    }

    /**
     * Shares the server-supplied title, text and URL, and only after detail has loaded.
     */
    private void share() {
        if (detail != null) {
            Analytics.onEvent("BanXingDetail", "Share");
            ShareUtils.showShareMenu(this, detail.info.shareinfo.sharetitle,
                    null,
                    detail.info.shareinfo.sharetxt,
                    detail.info.shareinfo.shareurl);
        }
    }

    /**
     * Cancelling stops ticks from updating show and binding after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
