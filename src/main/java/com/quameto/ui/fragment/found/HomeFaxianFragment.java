/*
 * Pages between six child fragments, a tools page followed by five news pages, with a row of six
 * indicators that mirrors the current page. onCreate builds the fragments into mFragmentContainer,
 * which FaxianPagerAdapter reads for both count and items; onCreateView inflates the layout once
 * and wires the pager and indicators. Page swipes and indicator taps both end in updateIndicator,
 * so the order of the fragment list and of the indicator list must line up, index for index.
 */
package com.quameto.ui.fragment.found;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.kmer.R;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.fragment.HomeToolsFragment;
import com.quameto.ui.fragment.NewsFragment;
import com.quameto.ui.views.ExamViewPager;
import com.quameto.ui.views.KemuIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFaxianFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public static final int INDICATOR_POSITION_1 = 0;
    public static final int INDICATOR_POSITION_2 = 1;
    public static final int INDICATOR_POSITION_3 = 2;
    public static final int INDICATOR_POSITION_4 = 3;
    public static final int INDICATOR_POSITION_5 = 4;
    public static final int INDICATOR_POSITION_6 = 5;
    private static final String TAG = "HomeFaxianFragment";
    private Context mContext;
    private HomeToolsFragment mFragmentExam1;
    private NewsFragment mFragmentExam2;
    private NewsFragment mFragmentExam3;
    private NewsFragment mFragmentExam4;
    private NewsFragment mFragmentExam5;
    private NewsFragment mFragmentExam6;
    /**
     * Shared with FaxianPagerAdapter; its order is the page order.
     */
    List<Fragment> mFragmentContainer = new ArrayList();
    /**
     * Filled in onCreateView in page order, so index i is the indicator for page i.
     */
    private List<KemuIndicator> mIndicators = new ArrayList();
    private View mIndicatorParent;
    /**
     * Kept across view recreation so the same inflated hierarchy is returned again.
     */
    private ViewGroup mRootView;
    private FragmentStatePagerAdapter mPagerAdapter;
    private ExamViewPager mViewPager;

    /**
     * Serves the prebuilt fragments from the outer fragment's list rather than creating new ones
     * in getItem.
     */
    public class FaxianPagerAdapter extends FragmentStatePagerAdapter {
        final HomeFaxianFragment homeFragment;

        public FaxianPagerAdapter(HomeFaxianFragment homeFaxianFragment, FragmentManager fm) {
            super(fm);
            this.homeFragment = homeFaxianFragment;
        }

        @Override
        public int getCount() {
            return this.homeFragment.mFragmentContainer.size();
        }

        /**
         * -2 is PagerAdapter.POSITION_NONE: on notifyDataSetChanged every page is treated as gone
         * and rebuilt.
         */
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) this.homeFragment.mFragmentContainer.get(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated only on the first call; later calls reuse it.
        if (this.mRootView == null) {
            // Inflated with a null parent; the container attaches the returned view.
            this.mRootView = (ViewGroup) inflater.inflate((int) R.layout.fragment_home_faxian, null);
            this.mViewPager = (ExamViewPager) this.mRootView.findViewById(R.id.content_viewpager);
            // The child fragment manager ties the pages' lifecycles to this fragment.
            this.mPagerAdapter = new FaxianPagerAdapter(this, getChildFragmentManager());
            this.mViewPager.setAdapter(this.mPagerAdapter);
            this.mViewPager.setOnPageChangeListener(this);
            this.mViewPager.setCurrentItem(0);
            this.mIndicatorParent = this.mRootView.findViewById(R.id.indicator_parent);
            this.mIndicators.add((KemuIndicator) this.mRootView.findViewById(R.id.indicator_1));
            this.mIndicators.add((KemuIndicator) this.mRootView.findViewById(R.id.indicator_2));
            this.mIndicators.add((KemuIndicator) this.mRootView.findViewById(R.id.indicator_3));
            this.mIndicators.add((KemuIndicator) this.mRootView.findViewById(R.id.indicator_4));
            this.mIndicators.add((KemuIndicator) this.mRootView.findViewById(R.id.indicator_5));
            this.mIndicators.add((KemuIndicator) this.mRootView.findViewById(R.id.indicator_6));
            // Every indicator shares this click handler, which dispatches on view id.
            for (View view : this.mIndicators) {
                view.setOnClickListener(this);
            }
            // Highlights the first indicator to match the initial page.
            updateIndicator(this.mIndicators, this.mViewPager.getCurrentItem());
        } else {
            // A reused root may still be attached to the previous container; detaching it avoids
            // the "child already has a parent" error when it is added again.
            ViewGroup parent = (ViewGroup) this.mRootView.getParent();
            if (parent != null) {
                parent.removeView(this.mRootView);
            }
        }
        return this.mRootView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the indicator row in step with swipes, reading the pager's current item.
     */
    @Override
    public void onPageSelected(int position) {
        updateIndicator(this.mIndicators, this.mViewPager.getCurrentItem());
    }

    /**
     * Clears every indicator, then selects the one at position, so exactly one is selected;
     * position must be within 0 to 5, or get throws.
     */
    private void updateIndicator(List<KemuIndicator> container, int position) {
        for (KemuIndicator indicator : container) {
            indicator.setSelect(false);
        }
        ((KemuIndicator) container.get(position)).setSelect(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
        // Page 0 is the tools fragment; pages 1 to 5 are news fragments, each given a different
        // url argument in its own Bundle.
        this.mFragmentExam1 = new HomeToolsFragment();
        this.mFragmentExam2 = new NewsFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("url", "305");
        this.mFragmentExam2.setArguments(mBundle);
        this.mFragmentExam3 = new NewsFragment();
        mBundle = new Bundle();
        mBundle.putString("url", "301");
        this.mFragmentExam3.setArguments(mBundle);
        this.mFragmentExam4 = new NewsFragment();
        mBundle = new Bundle();
        mBundle.putString("url", "302");
        this.mFragmentExam4.setArguments(mBundle);
        this.mFragmentExam5 = new NewsFragment();
        mBundle = new Bundle();
        mBundle.putString("url", "303");
        this.mFragmentExam5.setArguments(mBundle);
        this.mFragmentExam6 = new NewsFragment();
        mBundle = new Bundle();
        mBundle.putString("url", "304");
        this.mFragmentExam6.setArguments(mBundle);
        // Clearing first keeps a repeated onCreate on this instance from doubling the page list.
        this.mFragmentContainer.clear();
        this.mFragmentContainer.add(this.mFragmentExam1);
        this.mFragmentContainer.add(this.mFragmentExam2);
        this.mFragmentContainer.add(this.mFragmentExam3);
        this.mFragmentContainer.add(this.mFragmentExam4);
        this.mFragmentContainer.add(this.mFragmentExam5);
        this.mFragmentContainer.add(this.mFragmentExam6);
    }

    @Override
    public void onClick(View v) {
        // Maps each indicator id to its page with a smooth scroll.
        switch (v.getId()) {
            case R.id.indicator_1:
                this.mViewPager.setCurrentItem(0, true);
                break;
            case R.id.indicator_2:
                this.mViewPager.setCurrentItem(1, true);
                break;
            case R.id.indicator_3:
                this.mViewPager.setCurrentItem(2, true);
                break;
            case R.id.indicator_4:
                this.mViewPager.setCurrentItem(3, true);
                break;
            case R.id.indicator_5:
                this.mViewPager.setCurrentItem(4, true);
                break;
            case R.id.indicator_6:
                this.mViewPager.setCurrentItem(5, true);
                break;
        }
        // Refreshes the row from the pager's current item; an unknown id leaves the page as it is.
        updateIndicator(this.mIndicators, this.mViewPager.getCurrentItem());
    }
}
