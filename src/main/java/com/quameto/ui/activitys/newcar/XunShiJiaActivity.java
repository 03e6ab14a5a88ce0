/*
 * Collects a name and phone number for a price inquiry or a test drive on a car. afterOnCreate
 * reads the query type and the origin flag from the intent before initView runs. initView shows
 * the car from "INTENT_ENTITY", takes the city from UserPrefs and prefills the fields.
 * postInformation checks the fields, POSTs them to "newcar/third" and starts a
 * XunShiJiaSubmitThread. The city can be changed in SetCityActivity, whose result comes back
 * through onActivityResult.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.bean.City;
import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.bean.newcar.HotCarType.ClistEntity;
import com.quameto.util.TextHelper;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.ParamSignedRequest;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.SetCityActivity;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 询试驾
 * */
public class XunShiJiaActivity extends BaseActivity {
	/**
	 * Created in initView, together with mNetParams.
	 */
	private BaseNetworkModel<Object, BaseRequest> mNetWork;
	/** 城市 */
	City mCity = null;
	/** 询价或试驾 */
	int mQueryType = INTENT_TYPE_XUNJIA;
	/** 标示ID */
	private String mCid = null;
	/** 手机号 */
	private EditText mEditPhone;
	/** 姓名 */
	private EditText mEditName;
	private TextView mCityName;
	/** intent */
	private Intent mIntent = null;
	/** 车型进入 */
	private int mFromCarType = 0;
	/** 车系名称 */
	String brandName = null;
	/**
	 * Key read in afterOnCreate; ShiJiaClickListener sets it to INTENT_TYPE_SHIJIA.
	 */
	public final static String QUERY_TYPE = "QUERY_TYPE";
	/** 询底价 */
	public final static int INTENT_TYPE_XUNJIA = 0;
	/** 免费试驾 */
	public final static int INTENT_TYPE_SHIJIA = 1;
	/** intent 传过来的数据 */
	public final static String INTENT_CARINFO = "INTENT_CARINFO";
	/** intent 传递车型数据 */
	public final static int INTENT_CHEXI = 1;
	/** intent 传递车型数据 */
	public final static int INTENT_CHEXING = 2;
	/** 网络参数 */
	private ParamSignedRequest mNetParams;

	/** 初始化视图 */
	private void initView() {
		// The submit, location and two clear buttons all go through onClick.
		findViewById(R.id.btn_submit).setOnClickListener(this);
		findViewById(R.id.btn_location).setOnClickListener(this);
		findViewById(R.id.btn_delete_name).setOnClickListener(this);
		findViewById(R.id.btn_delete_phone).setOnClickListener(this);
		mCityName = ((TextView) findViewById(R.id.ulocation));
		mEditName = (EditText) findViewById(R.id.uname);
		mEditPhone = (EditText) findViewById(R.id.uphone);
		mNetWork = new XunShiJiaRequest(this, this);
		mNetParams = new XunShiJiaSignedRequest(this);
		// The city starts from the saved preference; a choice made in SetCityActivity replaces it.
		mCity = new City();
		mCity.setName(UserPrefs.getCityName(this));
		mCity.setId(UserPrefs.getCityId(this));
		mCityName.setText(mCity.getName());
		if (mQueryType == INTENT_TYPE_SHIJIA) {
			setTitle("免费试驾");
		}
		// Must be present. Its cid becomes the posted "zid" and its brand name is kept in
		// brandName.
		ClistEntity entity = (ClistEntity) mIntent.getSerializableExtra("INTENT_ENTITY");
		mCid = entity.getCid();
		brandName = entity.getBrandName();
		((SimpleDraweeView) findViewById(R.id.car_icon)).setImageURI(Uri.parse(entity.getIcon()));
		// INTENT_CHEXI (1) shows the series name alone and hides car_type. Any other value,
		// including the default 0 when the extra is missing, reads INTENT_CARINFO and shows the
		// series name above the model name.
		if (mFromCarType == INTENT_CHEXI) {
			((TextView) findViewById(R.id.car_name)).setText(entity.getName());
			findViewById(R.id.car_type).setVisibility(View.GONE);
		} else {
			ChexiDetailList.CarInfo mCarInfo = (ChexiDetailList.CarInfo) mIntent.getSerializableExtra(INTENT_CARINFO);
			((TextView) findViewById(R.id.car_name)).setText(mCarInfo.getName());
			((TextView) findViewById(R.id.car_type)).setText(entity.getName());
		}
		/** 获取到用户信息的手机号码和关键字 */
		final String phoneString = UserPrefs.getXundijiaPhoneNum(this);
		/** 询价成功的名称 */
		final String userName = UserPrefs.getXundijiaCommitUser(this);
		// A phone number saved from an earlier submission wins. Only when it is null does a
		// logged-in user's mobile fill in; a logged-out user gets an empty field.
		if (phoneString != null) {
			mEditPhone.setText(phoneString);
		} else {
			/** log true 状态下 匹配手机号 */
			if (AccountManager.getInstance(XunShiJiaActivity.this).checkLogin()) {
				final String useNumString = UserPrefs.getMobile(this);
				mEditPhone.setText(useNumString);
			}
		}
		// The name follows the same order: saved submitter first, then the account name when
		// logged in.
		if (userName != null) {
			mEditName.setText(userName);
		} else {
			/** log true 状态下 匹配用户名 */
			if (AccountManager.getInstance(XunShiJiaActivity.this).checkLogin()) {
				final String userNumString = UserPrefs.getUserName(this);
				mEditName.setText(userNumString);
			}
		}
	}

	/** 数据准备成功验证 */
	private void postInformation() {
		// Checks run in order (blank name, blank phone, phone format), and only the first failure
		// shows a toast.
		final String name2 = mEditName.getText().toString();
		final String phone = mEditPhone.getText().toString();
		if (TextHelper.isBlank(name2)) {
			ToastUtil.show(XunShiJiaActivity.this, "请输入您的姓名");
		} else if (TextHelper.isBlank(phone)) {
			ToastUtil.show(XunShiJiaActivity.this, "请填写手机号码");
		} else if (!TextHelper.isPhoneNumber(phone)) {
			ToastUtil.show(XunShiJiaActivity.this, "请检查手机号码是否有误");
		} else {
			final Map<String, String> post = new HashMap<String, String>();
			// A submit from the model page in test-drive mode posts type "0" and orderType "2". A
			// series-page inquiry posts type "1" and orderType "1".
			post.put("type", mFromCarType == INTENT_CHEXI ? "1" : "0");
			post.put("zid", mCid);
			post.put("userName", name2);
			post.put("phone", phone);
			post.put("cityName", mCity.getName());
			post.put("orderType", mQueryType == INTENT_TYPE_SHIJIA ? "2" : "1");
			post.put("from", "2");
			mNetParams.setTailUrl("newcar/third");
			mNetParams.setMethod(1);
			mNetParams.setPostParams(post);
			// Each valid submit starts both the request and a new XunShiJiaSubmitThread, given the
			// same name and phone.
			mNetWork.request(mNetParams, new XunShiJiaSubmitCallback(this, phone, name2));
			final XunShiJiaSubmitThread thread = new XunShiJiaSubmitThread(this, name2, phone);
			thread.start();
		}
	}

	@Override
	protected void afterOnCreate() {
		// Must run before initView, which reads mIntent, mQueryType and mFromCarType.
		mIntent = getIntent();
		/** 询价还是试驾 */
		mQueryType = mIntent.getIntExtra(QUERY_TYPE, INTENT_TYPE_XUNJIA);
		/** 火爆车型 和 车型详情 */
		mFromCarType = mIntent.getIntExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 0);
		initView();
	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_newcar_xunjia;
	}

	@Override
	protected String getSubTitle() {
		return "询底价";
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Only RESULT_OK is handled, so cancelling the city picker keeps the current city. The
		// request code is not checked, and data must carry a City under "INTENT_ENTITY".
		if (resultCode == RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
			/** 城市 */
			mCity = (City) data.getSerializableExtra("INTENT_ENTITY");
			mCityName.setText(mCity.getName());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_submit:
			postInformation();
			break;
		case R.id.btn_delete_name:
			mEditName.setText("");
			break;
		case R.id.btn_delete_phone:
			mEditPhone.setText("");
			break;
		case R.id.btn_location:
			/** 进入城市选择 */
			final Intent i = new Intent(XunShiJiaActivity.this, SetCityActivity.class);
			i.putExtra("INTENT_FROM", 1);
			// Request code 1; onActivityResult accepts any code with RESULT_OK.
			startActivityForResult(i, 1);
			break;
		default:
			break;
		}
	}

}
