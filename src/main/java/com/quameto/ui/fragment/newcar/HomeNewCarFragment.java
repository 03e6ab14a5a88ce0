/*
 * Hosts four pages in a ViewPager, selected by four tab TextViews. onCreate builds the page
 * fragments and reads the tab colours. onCreateView inflates the layout once, and initView wires
 * the pager, its HomeNewCarPagerAdapter and the tab clicks. canGoBack and hideDrawer pass the
 * request to the current page when it is a SecondCarFragment or a CarTypeFragment, and return
 * false otherwise.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeNewCarFragment extends BaseFragment implements View.OnClickListener {

    private Context mContext;
    /**
     * Filled in onCreate in the order CarTypeFragment, FindCarFragment, HotSaleFragment,
     * SecondCarFragment.
     */
    List<Fragment> mFragments;
    /**
     * Both colours are read once in onCreate. Like the tab TextViews and mFragments, they are
     * package-visible, so package classes built with this fragment can read them.
     */
    int mColorLight;
    int mColorDefault;

    private ViewPager mViewPager;
    private View mRootView;

    TextView tab_chexing;
    TextView tab_rexiao;
    TextView tab_zhaoche;
    TextView tab_ershouche;

    /**
     * Created when the field is initialised, with this fragment passed in; initView attaches it to
     * the pager.
     */
    private OnPageChangeListener mPageChangeListener = new HomeNewCarPageListener(this);


    public HomeNewCarFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mFragments = new ArrayList<>();
        mFragments.add(new CarTypeFragment());
        mFragments.add(new FindCarFragment());
        mFragments.add(new HotSaleFragment());
        mFragments.add(new SecondCarFragment());
        mColorLight = mContext.getResources().getColor(R.color.text_school_sort_bar_green);
        mColorDefault = mContext.getResources().getColor(R.color.title_text);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and wired only once. Later calls detach the cached root from its
        // parent first; the instanceof check also covers a null parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_newcar, null);
            initView();
        } else {
            ViewParent parent = mRootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }
        return mRootView;
    }

    /**
     * 是否可以返回
     */
    public boolean canGoBack() {
        // Returns true only when the pager's current page is a SecondCarFragment whose canGoBack
        // returns true; that call also steps its web view back. The range check keeps the index
        // passed to getItem below the adapter's count.
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            PagerAdapter pagerAdapter = mViewPager.getAdapter();
            if (pagerAdapter instanceof HomeNewCarPagerAdapter) {
                HomeNewCarPagerAdapter newCarPagerAdapter = (HomeNewCarPagerAdapter) pagerAdapter;
                if (newCarPagerAdapter != null) {
                    int currentIndex = mViewPager.getCurrentItem();
                    if (currentIndex >= 0 && currentIndex < newCarPagerAdapter.getCount()) {
                        Fragment currentFragment = newCarPagerAdapter.getItem(currentIndex);
                        if (currentFragment != null && currentFragment instanceof SecondCarFragment) {
                            return ((SecondCarFragment) currentFragment).canGoBack();
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tab id to page index: tab_chexing 0, tab_zhaoche 1, tab_rexiao 2, tab_ershouche 3. Any
        // other id is left to the base class handling above.
        switch (v.getId()) {
            case R.id.tab_chexing:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tab_zhaoche:
                mViewPager.setCurrentItem(1);

                break;
            case R.id.tab_rexiao:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.tab_ershouche:
                mViewPager.setCurrentItem(3);

                break;
            default:
                break;
        }

    }

    /**
     * 隐藏侧边栏
     */
    public boolean hideDrawer() {
        // Same lookup as canGoBack, but for a CarTypeFragment page. true means that page's drawer
        // was open and has just been closed.
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            PagerAdapter pagerAdapter = mViewPager.getAdapter();
            if (pagerAdapter instanceof HomeNewCarPagerAdapter) {
                HomeNewCarPagerAdapter newCarPagerAdapter = (HomeNewCarPagerAdapter) pagerAdapter;
                if (newCarPagerAdapter != null) {
                    int currentIndex = mViewPager.getCurrentItem();
                    if (currentIndex >= 0 && currentIndex < newCarPagerAdapter.getCount()) {
                        Fragment currentFragment = newCarPagerAdapter.getItem(currentIndex);
                        if (currentFragment != null && currentFragment instanceof CarTypeFragment) {
                            return ((CarTypeFragment) currentFragment).isDrawerOpen();
                        }
                    }
                }
            }
        }
        return false;
    }

    private void initView() {
        mViewPager = (ViewPager) mRootView.findViewById(R.id.fragment_pager);
        mRootView.findViewById(R.id.tab_chexing).setOnClickListener(this);
        // Uses the child fragment manager, because the pages are fragments nested inside this
        // fragment.
        mViewPager.setAdapter(new HomeNewCarPagerAdapter(this, getChildFragmentManager()));
        mViewPager.setOnPageChangeListener(mPageChangeListener);
        tab_chexing = (TextView)mRootView.findViewById(R.id.tab_chexing);
        tab_rexiao = (TextView)mRootView.findViewById(R.id.tab_rexiao);
        tab_zhaoche = (TextView)mRootView.findViewById(R.id.tab_zhaoche);
        tab_ershouche = (TextView)mRootView.findViewById(R.id.tab_ershouche);


        tab_chexing.setOnClickListener(this);
        tab_rexiao.setOnClickListener(this);
        tab_zhaoche.setOnClickListener(this);
        tab_ershouche.setOnClickListener(this);

    }


}
