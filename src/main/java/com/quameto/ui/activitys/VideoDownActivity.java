package com.quameto.ui.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.SuperBaseActivity;
import com.quameto.kmer.R;
import com.quameto.business.StatisticsHelper;
import com.quameto.ui.fragment.VideoDownFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Download screen with one pager page per kemu tab. The indicator taps switch pages.
 */
public class VideoDownActivity extends SuperBaseActivity implements View.OnClickListener{
    public static final int POSITION_KEMU_2 = 0;
    public static final int POSITION_KEMU_3 = 1;
    private ViewPager mViewPager;
    private SlidePagerAdapter mPagerAdapter;
    /**
     * This is the pager index to open, not the kemu number. POSITION_KEMU_2 is 0 and maps to kemu
     * 2.
     */
    private int positionKemu =POSITION_KEMU_2;
    private int mKemuType = 2;
    List<TextView> mIndicators = new ArrayList<TextView>();

    private void initView() {
        mIndicators.add((TextView) findViewById(R.id.indicator_kemu_2));
        mIndicators.add((TextView) findViewById(R.id.indicator_kemu_3));
        findViewById(R.id.rl_btn_back).setOnClickListener(this);

        for (View v : mIndicators) {
            v.setOnClickListener(this);
        }

        mViewPager = (ViewPager) findViewById(R.id.video_down_viewpager);
        mPagerAdapter = new SlidePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new VideoDownPageListener(this));
        mViewPager.setCurrentItem(positionKemu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_video_down_fragment_parent);
        initView();
        this.writeToStatistical("HomeActivity_download", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The app's current activity is set here, on pause, not on resume.
        App.getInstance().setCurrentActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.indicator_kemu_2:
                mViewPager.setCurrentItem(POSITION_KEMU_2, true);
                break;

            case R.id.indicator_kemu_3:
                // Index 1 is the kemu 3 page.
                mViewPager.setCurrentItem(POSITION_KEMU_3, true);
                break;
            case R.id.rl_btn_back :
                onBackPressed();
                break;
        }
    }

    public void writeToStatistical(String eventName, boolean withLog) {
        StatisticsHelper.logEventFor(this, eventName, withLog);
    }

    public class SlidePagerAdapter extends FragmentPagerAdapter {

        public SlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // One page per kemu tab.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            VideoDownFragment fragment = new VideoDownFragment();
            Bundle args = new Bundle();
            // Each page is built with the kemu_type of its tab.
            args.putInt("kemu_type", position == POSITION_KEMU_3 ? 3 : 2);
            fragment.setArguments(args);

            return fragment;
        }

    }
}
