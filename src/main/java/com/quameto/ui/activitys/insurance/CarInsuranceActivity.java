/*
 * Two-tab insurance screen: a pager holding TouBaoFragment and PolicyInquiryFragment, with two
 * KemuIndicator tabs kept in step with it. The starting tab comes from the "extparam" extra of the
 * launching intent or of a later one passed to onNewIntent. Tab taps, page selection and new
 * intents all end in updateIndicator, which selects the tab matching the pager's current item and
 * hides the soft keyboard. The title bar also has a share button.
 */
package com.quameto.ui.activitys.insurance;

import com.quameto.business.StatisticsHelper;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quameto.BaseActivity;
import com.quameto.common.ShareContent;
import com.quameto.util.ShareUtils;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.insurance.PolicyInquiryFragment;
import com.quameto.ui.fragment.insurance.TouBaoFragment;
import com.quameto.ui.views.ExamViewPager;
import com.quameto.ui.views.KemuIndicator;

import java.util.ArrayList;
import java.util.List;

public class CarInsuranceActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = "CarInsuranceActivity";

    public static final int INDICATOR_POSITION_1 = 0;
    public static final int INDICATOR_POSITION_2 = 1;

    private int mDefaultPosition = INDICATOR_POSITION_1;
    private Context mContext;
    /**
     * Entry i is the tab for pager page i, so the add order in afterOnCreate must match the
     * fragment order.
     */
    private List<KemuIndicator> mIndicators = new ArrayList<KemuIndicator>();
    private View mIndicatorParent;

    private ExamViewPager mViewPager;
    private FragmentStatePagerAdapter mPagerAdapter;

    /**
     * Backs the adapter; list order is the page order.
     */
    private List<Fragment> mFragmentContainer = new ArrayList<Fragment>();

    private Fragment mFragment1;
    private Fragment mFragment2;


    protected int getDefaultPosition() {
        // With no intent or no extras, the first tab is used.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return INDICATOR_POSITION_1;
        } else {
            int index = getItemIndex(getIntent());
            return index;
        }
    }

    /**
     * 若没有指定默认的栏目，则默认是INDICATOR_POSITION_1.
     */
    private int getItemIndex(Intent intent) {
        int index = INDICATOR_POSITION_1;
        if (intent != null && intent.getExtras() != null) {
            // Only a String is recognised: "baoxian_query" gives 1, while "baoxian_index", an
            // empty string or any other value gives 0.
            Object obj = intent.getExtras().getSerializable("extparam");
            if (obj instanceof String) {
                String indicator = (String) obj;
                if (!TextUtils.isEmpty(indicator)) {
                    if ("baoxian_index".equals(indicator)) {
                        index = INDICATOR_POSITION_1;
                    } else if ("baoxian_query".equals(indicator)) {
                        index = INDICATOR_POSITION_2;
                    }
                }
            }
        }
        return index;
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            this.mDefaultPosition = getItemIndex(intent);
            // Skipped until afterOnCreate has created the pager.
            if (null != mViewPager && null != mIndicators) {
                mViewPager.setCurrentItem(mDefaultPosition);
                // The pager is read back, so the tabs follow the page it actually shows.
                int position = mViewPager.getCurrentItem();
                updateIndicator(mIndicators, position);
            }
        }
    }

    @Override protected String getSubTitle() {
        return "学车保险";
    }

    @Override protected void afterOnCreate() {
        mDefaultPosition = getDefaultPosition();
        mContext = this;
        mFragment1 = new TouBaoFragment();
        mFragment2 = new PolicyInquiryFragment();
        // Clearing first leaves exactly the two fragments, in page order.
        mFragmentContainer.clear();
        mFragmentContainer.add(mFragment1);
        mFragmentContainer.add(mFragment2);
        mViewPager = (ExamViewPager) findViewById(R.id.content_viewpager);

        mPagerAdapter = new InsurancePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(CarInsuranceActivity.this);
        // This can fire onPageSelected before any indicator is added; the size check in
        // onPageSelected covers that.
        mViewPager.setCurrentItem(mDefaultPosition);

        mIndicatorParent = findViewById(R.id.indicator_parent);
        // Added as indicator_1 then indicator_2, matching pages 0 and 1.
        mIndicators.add((KemuIndicator) findViewById(R.id.indicator_1));
        mIndicators.add((KemuIndicator) findViewById(R.id.indicator_2));

        for (View view : mIndicators) {
            view.setOnClickListener(this);
        }
        int position = mViewPager.getCurrentItem();
        updateIndicator(mIndicators, position);
        getIvBtnBack().setOnClickListener(this);
        setRightImage(R.drawable.selector_car_model_share);
        showRight();
        setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void share() {
        // Title and content are trimmed before sharing; the second argument is passed as null.
        ShareUtils.showShareMenu(this, ShareContent.baoxian.getTitle().trim(),
                null, ShareContent.baoxian.getContent().trim(),
                ShareContent.baoxian.getUrl());
        // Records the share under the share content's event name.
        StatisticsHelper.logEventFor(this, ShareContent.baoxian.getEventName(), false);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_car_insurance;
    }

    /**
     * 更新指示器的状态
     */
    private void updateIndicator(List<KemuIndicator> indicators, int position) {
        // Clearing every tab before selecting one leaves exactly one selected; position must be 0
        // or 1.
        for (KemuIndicator indicator : indicators) {
            indicator.setSelect(false);
        }
        hideSoftKeyBoard();
        indicators.get(position).setSelect(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.indicator_1:
                // Smooth scroll; onPageSelected also updates the tabs when the page changes.
                mViewPager.setCurrentItem(0, true);
                hideSoftKeyBoard();
                break;
            case R.id.indicator_2:
                mViewPager.setCurrentItem(1, true);
                hideSoftKeyBoard();
                break;
            case R.id.iv_btn_back:
                hideSoftKeyBoard();
                onBackPressed();
                break;
        }
        // Runs after every click, including back, to resync the tabs with the pager.
        int position = mViewPager.getCurrentItem();
        updateIndicator(mIndicators, position);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

        // Uses the pager's current item, not the argument i.
        int position = mViewPager.getCurrentItem();
        // The list is still empty during the setCurrentItem call in afterOnCreate, so this avoids
        // indexing into it.
        if (null != mIndicators && mIndicators.size() != 0) {
            updateIndicator(mIndicators, position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void hideSoftKeyBoard() {
        // peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    public class InsurancePagerAdapter extends FragmentStatePagerAdapter {

        public InsurancePagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instance held in mFragmentContainer, not a new one.
            return mFragmentContainer.get(i);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as changed, so notifyDataSetChanged rebuilds
            // all pages.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mFragmentContainer.size();
        }
    }


}
