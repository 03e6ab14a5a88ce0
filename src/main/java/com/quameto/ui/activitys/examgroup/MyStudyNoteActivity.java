/*
 * Shows a user's driving-study diary in a MyStudyFragment and, for the signed-in user, runs a
 * two-dialog flow that posts an enrolment topic. afterOnCreate works out whose diary it is from
 * the intent extras, with an "extparam" CircleInfo2 overriding the string extras, and falls back
 * to the signed-in user. showWhatTimeDialog collects a start date into pick_time, then
 * showHowMuchDialog optionally collects how_much. When that dialog is dismissed, postFirstPaper
 * builds the message and sends it, and its callback refreshes the fragment. The builder field
 * holds whichever dialog was created last, and the helper listeners reach it through the activity.
 */
package com.quameto.ui.activitys.examgroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.bean.ApiBase;
import com.quameto.util.AppUtils;
import com.quameto.util.TextHelper;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.network.RequestManager;
import com.quameto.ui.fragment.examgroup.MyStudyFragment;
import com.quameto.ui.views.dialog.CommonDialog;
import com.dortefen.android.lib.commons.DensityUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的学车日记
 */
public class MyStudyNoteActivity extends BaseActivity {
	/**
	 * Id of the diary's owner, read by ShareClickListener. afterOnCreate replaces an empty value
	 * with the signed-in user's id.
	 */
	String mUserID;
	private String mUserName;
	private String mMyID;

	/**
	 * Read by ShowFragmentRunnable and PostFirstPaperResultCallback, so it must be set before
	 * either of them runs.
	 */
	MyStudyFragment mFragment;
	private CircleInfo2 mParam;
	/**
	 * Shared by both dialogs and reassigned by each show method, so the listeners dismiss
	 * whichever dialog is current.
	 */
	CommonDialog builder;
	/**
	 * Set by DateSureListener as year-month-day with no zero padding, such as month 3 rather than
	 * 03.
	 */
	String pick_time = null;
	String how_much;

	/**
	 * Set only by MoneySureListener after a valid amount; it selects the templates in
	 * postFirstPaper that mention the amount.
	 */
	boolean isInputMoney;

	@Override
	protected int getContentResId() {
		return R.layout.activity_stydy_note_circlegroupdetail;
	}

	/**
	 * Shows the share button only when the diary belongs to the signed-in user and the caller
	 * reports success; in every other case the button is hidden.
	 */
	public void checkShareable(boolean acticitySuccess) {
		if (TextUtils.isEmpty(mUserID) || !mUserID.equals(mMyID) || !acticitySuccess) {
			hideRight();
			return;
		}

		setRightImage(R.drawable.selector_car_model_share);
		showRight();

		setRightOnClick(new ShareClickListener(this));
	}

	@Override
	protected void getIntentData() {
		mMyID = AccountManager.getInstance(this).getUserId();
		mUserID = getIntent().getStringExtra("STUDY_USER_ID");
		mUserName = getIntent().getStringExtra("INTENT_KEY_USERNICKNAME");
	}

	@Override
	protected void afterOnCreate() {
		// A CircleInfo2 passed as "extparam" takes precedence over the id and nickname read in
		// getIntentData.
		if (getIntent() != null) {
			Serializable ext = getIntent().getSerializableExtra("extparam");
			if (ext instanceof CircleInfo2) {
				mUserID = ((CircleInfo2) ext).getInfoid();
				mUserName = ((CircleInfo2) ext).getTitle();
			}
		}
		// An empty id, or the user's own id, shows the own-diary title and normalises mUserID to
		// the signed-in user's id.
		if (TextUtils.isEmpty(mUserID) || mMyID.equals(mUserID)) {
            setTitle("我的学车日记");
            mUserID = mMyID;
		} else {
            setTitle(mUserName+"的学车日记");
		}

		// The fragment receives the resolved name and id as arguments, so it must be created after
		// the id is resolved above.
		mFragment = new MyStudyFragment();
		Bundle b = new Bundle();
		b.putString("username", mUserName);
		b.putString("userid", mUserID);
		mFragment.setArguments(b);
		getSupportFragmentManager().beginTransaction().add(R.id.refresh_layout, mFragment).commit();
		// 延迟500毫秒后将片段标记为可见
		new Handler().postDelayed(new ShowFragmentRunnable(this), 500L);

	}

	@Override
	protected String getSubTitle() {
		return null;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnTopic:
				startActivity(new Intent(mContext, GroupPostActivity.class));
				break;
		}
	}

	/**
	 * Opens the start-date dialog with the picker set to today, and a label that mirrors the
	 * picker.
	 */
	public void showWhatTimeDialog() {
		builder = new CommonDialog(mContext);
		View view = View.inflate(mContext,
				R.layout.dialog_study_guid_timepicker, null);
		builder.setContent(view);
		builder.getContentView().findViewById(R.id.bottom_button).setVisibility(View.GONE);
		DatePicker picker = (DatePicker) builder.getContentView()
				.findViewById(R.id.time_picker);
		TextView t = (TextView) builder.getContentView().findViewById(
				R.id.study_time);
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		picker.init(mYear, mMonth, mDay, new DateChangedListener(this, t, picker));
		// Sets the first label by hand, because the listener passed to init runs only when the
		// date changes.
		t.setText(picker.getYear() + "-" + (picker.getMonth() + 1) + "-"
				+ picker.getDayOfMonth());
		builder.getContentView().findViewById(R.id.later).setOnClickListener(new DateCancelListener(this));
		builder.getContentView().findViewById(R.id.sure).setOnClickListener(new DateSureListener(this, picker));
		builder.show();

	}

	/**
	 * Opens the amount dialog. Its sure and later buttons both dismiss it, and its dismiss
	 * listener leads on to posting.
	 */
	final void showHowMuchDialog() {
		builder = new CommonDialog(mContext);
		View view = View.inflate(mContext,
				R.layout.dialog_study_guid_how_money, null);
		builder.setContent(view);
		builder.getContentView().findViewById(R.id.rl_content).setMinimumHeight(0);
		builder.getContentView().findViewById(R.id.rl_content).setPadding(0,0,0,0);
		final EditText text = (EditText) builder.getContentView().findViewById(R.id.study_money);
		builder.getContentView().findViewById(R.id.bottom_button).setVisibility(View.GONE);
		builder.getContentView().findViewById(R.id.later).setOnClickListener(new LaterClickListener(this));

		builder.getContentView().findViewById(R.id.sure).setOnClickListener(new MoneySureListener(this, text));

		// Routes the dialog's dismissal to postFirstPaper, whichever button closed it.
		builder.setDismissListener(new FirstPaperCallback(this));
		builder.show();
		// Shows the keyboard for the amount field 100 ms after the dialog is shown.
		text.postDelayed(new ShowKeyboardRunnable(this, text), 100L);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshes only for request code 1 with RESULT_OK, and only once the fragment exists.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && mFragment != null) {
			mFragment.updateData();
		}
	}

	/**
	 * Builds the enrolment message from the school, the amount and the start date, and posts it as
	 * a multipart request with no attachments.
	 */
	final void postFirstPaper() {

		int JsId = 0;
		String jsid = UserPrefs.getSchoolId(this);
		// A blank school id or "0" is sent as "-1" with JsId 0; any other id is sent as it is,
		// with JsId 1.
		if (TextHelper.isBlank(jsid) || "0".equals(jsid)) {
			jsid = "-1";
			JsId = 0;
		} else {
			JsId = 1;
		}

		BaseRequest array = new VersionedRequest();


		Map<String, String> map = new HashMap<>();
		String content = "";
		// Exactly one of the four templates applies. For example, with no amount and no school,
		// the message mentions only pick_time.
		if (!isInputMoney && JsId == 0) {
			content = "我报名了，从" + pick_time + "开始学车！";
		}
		if (!isInputMoney && JsId != 0) {
			content = "我在" + UserPrefs.getSchoolName(mContext) + "报名了，从" + pick_time + "开始学车！";
		}
		if (isInputMoney && JsId == 0) {
			content = "我报名了，花了" + how_much + "元，从" + pick_time + "开始学车！";
		}
		if (isInputMoney && JsId != 0) {
			content = "我在" + UserPrefs.getSchoolName(mContext) + "报名了，花了"
					+ how_much + "元，从" + pick_time + "开始学车！";
		}

		map.put("userid", AccountManager.getInstance(mContext).getUserId());
		map.put("content", content);
		map.put("imei", DensityUtil.getImei(this));
		map.put("group", "60001");
		map.put("jxid", jsid);
		map.put("cityid", UserPrefs.getCityId(mContext));
		// Added last, so any key returned for the content replaces the same key set above.
		map.putAll(AppUtils.getContentParams(content));

		array.setMethod(1);
		array.setTailUrl("post/info/topic");
		array.setPostParams(map);

		RequestManager.getInstance(mContext).sendMultipartRequest(array, Collections.EMPTY_LIST, ApiBase.class,
				new PostFirstPaperResultCallback(this));

	}
}
