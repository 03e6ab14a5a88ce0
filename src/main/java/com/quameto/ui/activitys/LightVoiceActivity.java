/*
 * Hosts two LightFragment pages in a ViewPager, switched by swiping or by the two indicator views.
 * onCreate creates both fragments before initView because SlidePagerAdapter returns these fields
 * by position. Fragment type 1 sits at position 0 and type 2 at position 1. The "light_voice"
 * extra picks the starting page, and onPause records this activity in App.
 */
package com.quameto.ui.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.SuperBaseActivity;
import com.quameto.business.StatisticsHelper;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.LightFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *  闪避  语音讲解
 */
public class LightVoiceActivity extends SuperBaseActivity implements View.OnClickListener {

    // 打开闪避语音讲解的类型：0 闪避   1  语音讲解
    private int positionType = 0;
    /**
     * Raw value of the "light_voice" extra: 1 opens position 0 and 2 opens position 1. An absent
     * key reads as 0, and any other value keeps position 0.
     */
    private int mVoiceType = 1;

    /**
     * Both positions must match the cases in SlidePagerAdapter.getItem and stay below
     * FRAGMENT_COUNT.
     */
    public static final int POSITION_LIGHT = 0;
    public static final int POSITION_VOICE = 1;

    private SlidePagerAdapter mPagerAdapter;
    private ViewPager mViewPager;
    LightFragment mLightVoiceFragment;
    LightFragment mVoiceVoiceFragment;
    List<TextView> mIndicators = new ArrayList<TextView>();

    public static final int FRAGMENT_COUNT = 2;

    private void initView() {
        mIndicators.add((TextView) findViewById(R.id.indicator_light));
        mIndicators.add((TextView) findViewById(R.id.indicator_voice));
        findViewById(R.id.rl_btn_back).setOnClickListener(this);
        for (View v : mIndicators)
            v.setOnClickListener(this);

        mViewPager = (ViewPager) findViewById(R.id.light_voice_viewpager);
        mPagerAdapter = new SlidePagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new LightVoicePageChangeListener(this));
        // Opens on the position chosen in onCreate, which has already run by the time initView is
        // called.
        mViewPager.setCurrentItem(positionType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_btn_back:
                onBackPressed();
                break;

            case R.id.indicator_light: //闪避
                // Passing true animates the page change rather than jumping.
                mViewPager.setCurrentItem(POSITION_LIGHT, true);
                break;
            case R.id.indicator_voice: // 语音
                mViewPager.setCurrentItem(POSITION_VOICE, true);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_light_voice_fragment_parent);
        // Both fragments must exist before initView sets the adapter, because getItem returns
        // these fields.
        mVoiceVoiceFragment = new LightFragment();
        Bundle args2 = new Bundle();
        args2.putInt("type", 2);
        mVoiceVoiceFragment.setArguments(args2);
        mLightVoiceFragment = new LightFragment();
        Bundle args1 = new Bundle();
        args1.putInt("type", 1);
        mLightVoiceFragment.setArguments(args1);
        // 打开闪避or语音
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            /*
    	    * mVoiceType: 打开类型：1  闪避
    	    *                   2  语音
    	    */
            mVoiceType = bundle.getInt("light_voice");
            switch (mVoiceType) {
                case 1: //闪避
                    positionType = POSITION_LIGHT;
                    break;
                case 2: // 语音
                    positionType = POSITION_VOICE;
                    break;
                default:
                    break;
            }
        }

        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.getInstance().setCurrentActivity(this);
    }

    /**
     * Forwards the event key and update flag to StatisticsHelper with this activity as the
     * context.
     */
    public void writeToStatistical(final String key, final boolean isUpdate) {
        StatisticsHelper.logEventFor(this, key, isUpdate);
    }
}
