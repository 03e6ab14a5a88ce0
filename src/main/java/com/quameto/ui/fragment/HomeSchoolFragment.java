/*
 * Hosts three list fragments for school, coach and peilian in a ViewPager, with three title text
 * views used as tabs that jump to pages 0, 1 and 2. The view and the pages are built once in
 * onCreateView and reused; on later calls the view is only detached from its old parent. The
 * "filterparams" argument chooses the first page, and the fragment's arguments are passed on only
 * to the school list. When the fragment is destroyed, the stored city filter id, name and province
 * id are reset to empty strings.
 */
package com.quameto.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

public class HomeSchoolFragment extends BaseFragment implements View.OnClickListener {
    TextView mTvSchool;
    TextView mTvCoach;
    TextView mTvPeilian;
    int mColorLight;
    int mColorDefault;
    private View mSchoolView;
    /**
     * Set only when the view is first built; onDestroy uses it to reach UserPrefs.
     */
    private Context mContext;
    private SchoolPagerAdapter mPagerAdapter;
    private FragmentManager mSchoolFragmentManager;
    private ViewPager mViewPager;
    List<Fragment> mViewContainer;
    private ViewPager.OnPageChangeListener mPageChangeListener = new HomeSchoolPageChangeListener(this);

    private void initView() {
        mTvSchool = (TextView) mSchoolView.findViewById(R.id.tv_school_title_school);
        mTvCoach = (TextView) mSchoolView.findViewById(R.id.tv_school_title_coach);
        mTvPeilian = (TextView) mSchoolView.findViewById(R.id.tv_school_title_peilian);
        mTvSchool.setOnClickListener(this);
        mTvCoach.setOnClickListener(this);
        mTvPeilian.setOnClickListener(this);

        mViewContainer = new ArrayList<>();

        mViewContainer.clear();
        // The order of adds fixes the page indexes: school 0, coach 1, peilian 2. onClick and the
        // "filterparams" switch depend on this order.
        ListSchoolFragment schoolFragment = new ListSchoolFragment();
        schoolFragment.setArguments(getArguments());
        mViewContainer.add(schoolFragment);
        mViewContainer.add(new ListCoachFragment());
        mViewContainer.add(new ListPeilianFragment());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_school_title_school:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_school_title_coach:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_school_title_peilian:
                mViewPager.setCurrentItem(2);
                break;
            // The back button also uses this listener and closes the whole hosting activity, not
            // just this fragment.
            case R.id.iv_btn_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mSchoolView == null) {
            mContext = getActivity();
            mSchoolFragmentManager = getChildFragmentManager();

            mSchoolView = inflater.inflate(R.layout.fragment_home_school, null);
            mViewPager = (ViewPager) mSchoolView.findViewById(R.id.vp_school);

            // initView fills mViewContainer before the adapter is set, because the adapter's
            // getCount reads that list.
            initView();

            mColorLight = mContext.getResources().getColor(R.color.text_school_sort_bar_green);
            mColorDefault = mContext.getResources().getColor(R.color.title_text);

            mPagerAdapter = new SchoolPagerAdapter(mSchoolFragmentManager);
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setOnPageChangeListener(mPageChangeListener);
            mSchoolView.findViewById(R.id.iv_btn_back).setOnClickListener(this);
            // Requires arguments to be set. A missing key gives "", which falls through to page 0.
            // Example: "page_coach" opens page 1.
            String filterparams = getArguments().getString("filterparams", "");
            //选择驾校教练
            switch (filterparams) {
                case "page_coach":
                    mViewPager.setCurrentItem(1);
                    break;
                case "page_peilian":
                    mViewPager.setCurrentItem(2);
                    break;
                default:
                    mViewPager.setCurrentItem(0);
                    break;
            }

        } else {
            // The existing view and pages are reused, and the view is detached from its old parent
            // so it can be added again.
            ViewGroup parent = (ViewGroup) mSchoolView.getParent();
            if (parent != null) {
                parent.removeView(mSchoolView);
            }
        }

        return mSchoolView;
    }

    @Override
    public void onDestroy() {
        // Clears the three stored city filter values before the base class is destroyed.
        UserPrefs.setFilterCityId(mContext, "");
        UserPrefs.setFilterCityName(mContext, "");
        UserPrefs.setFilterCityProId(mContext, "");
        super.onDestroy();
    }

    /**
     * Returns the fragment instances created in initView rather than new ones.
     * FragmentPagerAdapter asks getItem only for pages that are not already in the child fragment
     * manager.
     */
    public class SchoolPagerAdapter extends FragmentPagerAdapter {

        public SchoolPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mViewContainer.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewContainer.get(position);
        }
    }
}
