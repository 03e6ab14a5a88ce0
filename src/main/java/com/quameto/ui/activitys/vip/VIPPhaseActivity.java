/*
 * Shows one VIP study phase and its test button. getIntentData reads the phase index and current
 * chapter from the "vip_phase_info" extra and clamps the phase, and getSubTitle uses that phase
 * for the title. onResume starts a LoadPhaseDataTask each time the screen resumes, including the
 * first time. updateView decides whether the test button shows, and onClick opens
 * ReadyToTestActivity for the phase.
 */
package com.quameto.ui.activitys.vip;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.bean.vip.VIPPhaseBean;
import com.quameto.bean.vip.VIPPhaseLockInfoBean;
import com.quameto.util.StageTitles;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.adatpers.vip.VipPhaseAdapter;
import com.quameto.ui.views.NoScrollListView;

import java.util.LinkedList;
import java.util.List;

public class VIPPhaseActivity extends BaseActivity {
	/**
	 * Starts as an empty list, not null; its size is sent as the chapter when the test starts.
	 */
	private List<VIPPhaseBean> mData = new LinkedList<>();
	private VIPPhaseLockInfoBean intentInfo;
	private TextView mTVButton;
	SimpleDraweeView mLoading;
	ScrollView mSVPhaseContainer;
	NoScrollListView listView;
	int mPhaseStartFromZero = 0;
	int mDoWhatChapter = 0;
	boolean mIsAllPassed = false;
	/**
	 * These arrays are package-private like the fields above, so other classes in this package can
	 * read and set them.
	 */
	String[] doPercentArray;
	int[] numOfQuestionArray;

	final void updateView() {
		// Without phase info from the intent, the button stays hidden and disabled.
		if (intentInfo == null || mData == null) {
			mTVButton.setEnabled(false);
			mTVButton.setVisibility(View.GONE);
			return;
		}
		// The button is offered only when the current chapter equals the number of entries in
		// doPercentArray; for example, chapter 4 with 4 entries shows it and chapter 3 hides it.
		if (mDoWhatChapter == doPercentArray.length) {
			mTVButton.setEnabled(true);
			mTVButton.setOnClickListener(this);
			mTVButton.setVisibility(View.VISIBLE);
		} else {
			mTVButton.setEnabled(false);
			mTVButton.setVisibility(View.GONE);
		}
		// Checked last, so an all-passed phase shows the passed label and a selected, enabled,
		// visible button whatever the chapter check chose.
		if (mIsAllPassed) {
			mTVButton.setText(getResources().getString(R.string.vip_jieduan_test_passed));
			mTVButton.setEnabled(true);
			mTVButton.setSelected(true);
			mTVButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void afterOnCreate() {
		mTVButton = (TextView) findViewById(R.id.tv_button);
		mSVPhaseContainer = (ScrollView) findViewById(R.id.sv_vip_phase);
		mLoading = (SimpleDraweeView) findViewById(R.id.vLoading);
		listView = (NoScrollListView) findViewById(R.id.lv_vip_stage);
		VipPhaseAdapter adapter = new VipPhaseAdapter(mContext);
		listView.setAdapter(adapter);
	}

	@Override
	protected int getContentResId() {
		return R.layout.layout_vip_phase;
	}

	@Override
	protected void getIntentData() {
		if (getIntent() != null) {
			intentInfo = (VIPPhaseLockInfoBean) getIntent().getSerializableExtra("vip_phase_info");
			if (intentInfo == null) {
				return;
			}
			mPhaseStartFromZero = intentInfo.getPhaseIndex();
			mDoWhatChapter = intentInfo.getCurrentChapter();
			// Clamps the phase index to 0..5 before it indexes StageTitles.TITLES: -1 becomes 0
			// and 7 becomes 5.
			mPhaseStartFromZero = Math.max(mPhaseStartFromZero, 0);
			mPhaseStartFromZero = Math.min(mPhaseStartFromZero, 5);
		}
	}

	@Override
	protected String getSubTitle() {
		return getString(R.string.title_stage_one, StageTitles.TITLES[mPhaseStartFromZero]);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_button:// 进入测试
			Intent intent = new Intent(this, ReadyToTestActivity.class);
			intent.putExtra("vip_test_type", 0);
			intent.putExtra("vip_intent_phase", mPhaseStartFromZero);
			intent.putExtra("vip_intent_chapter", mData.size());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		new LoadPhaseDataTask(this).execute();
	}
}
