/*
 * Shows the user's exam scores by hosting one MyScoreFragment in a container inflated from a view
 * stub, under the title 我的成绩. initView gives the fragment subject type 1 unless the KEMU intent
 * extra names another, then adds it with a commit that tolerates state loss. Each time the
 * activity starts, it posts ScoreRefreshEvent(false) on the EventBus half a second later. The
 * title bar's back button goes to onBackPressed.
 */
package com.quameto.mvp.activitys.exam;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quameto.SuperBaseActivity;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.ui.views.ExamViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的成绩的Activity
 */
public class MyScoreActivity extends SuperBaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * Intent extra holding the subject type as an int; when absent the fragment gets 1.
	 */
	public static final String INTENT_DEFAULT_KEMU = "KEMU";
	public final static int INDICATOR_POSITION_1 = 0;
	public final static int INDICATOR_POSITION_2 = 1;

	private int mDefaultPosition = INDICATOR_POSITION_1;

	private Fragment mFragment1;
	private Fragment mFragment2;

	private List<RadioButton> mIndicators = new ArrayList<RadioButton>();
	private ExamViewPager mViewPager;
	private FragmentStatePagerAdapter mPagerAdapter;
	private List<Fragment> mFragmentContainer = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_score);
		initView();
	}

	private void initView() {
		Bundle bundle1 = new Bundle();
		bundle1.putInt(MyScoreFragment.Intent_KEMU_TYPE, 1);
		mFragment1 = new MyScoreFragment();
		mFragment1.setArguments(bundle1);
		// The bundle is changed after setArguments, which works because the fragment holds this
		// same Bundle object, so the extra still replaces the default 1.
		if (getIntent().hasExtra(INTENT_DEFAULT_KEMU)) {
			bundle1.putInt(MyScoreFragment.Intent_KEMU_TYPE, getIntent().getIntExtra(INTENT_DEFAULT_KEMU, 1));
		}
		UserPrefs.getCarType(this);
		ViewStub viewStub = (ViewStub) findViewById(R.id.viewstub_fragment);
		viewStub.inflate();
		((TextView) findViewById(R.id.tvTitle)).setText("我的成绩");
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.container_parent, mFragment1);
		transaction.show(mFragment1);
		// No commit while finishing; commitAllowingStateLoss lets the add go through even if
		// instance state has already been saved.
		if(!isFinishing()) {
			transaction.commitAllowingStateLoss();
		}
		findViewById(R.id.rl_btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_btn_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	public class MyPagerAdapter extends FragmentStatePagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragmentContainer.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and rebuild every page whenever
			// notifyDataSetChanged is called.
			return POSITION_NONE;
		}
		@Override
		public int getCount() {
			return mFragmentContainer.size();
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Guards an empty indicator list; otherwise the radio button at the same index as the page
		// is checked.
		if (mIndicators == null || mIndicators.size() == 0) {
			return;
		}
		mIndicators.get(position).setChecked(true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The Handler is created on the main thread in onStart, so the post runs there 500 ms
		// later, once per start, including returns from other screens.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				EventBus.getDefault().post(new CommentEvents.ScoreRefreshEvent(false));
			}
		}, 500);
	}
}
