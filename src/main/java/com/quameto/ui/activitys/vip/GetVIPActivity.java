/*
 * Shows the VIP purchase screen with the user's avatar, name and price. On create it binds the
 * views, shows the no-discount price layout and asks the price service for the current price using
 * the user id and IMEI. The buy button opens a pay-choice dialog. getPayChannelInfo checks the
 * preconditions, builds a signed request and sends it to the pay channel service. The callback and
 * listener objects each receive this activity, and they share its package-visible fields: the
 * voucher code, prices, order id and the mIsPaying flag.
 */
package com.quameto.ui.activitys.vip;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.business.StatisticsHelper;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.dialog.PayChoiceDialog;
import com.quameto.ui.views.dialog.VoucherInputDialog;
import com.quameto.util.AvatarLoader;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.util.SignHelper;
import com.quameto.provider.ServiceRegistry;
import com.quameto.b.account.AccountManager;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.StringUtil;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.HashMap;

public class GetVIPActivity extends BaseActivity {
	private RingDraweeView mFaceVip, mFaceNotVip; // 用户头像
	private TextView mVipNick, mNotVipNick; // 用户名

	RelativeLayout mRLFinalPrice;// 最终价格布局
	TextView mFinalPrice; // 最终价格
	TextView mOriginalPrice; // 原价
	TextView mVoucherDesc; // 优惠券描述
	/**
	 * An empty string means no voucher. When it is non-empty, getPayChannelInfo sends it as
	 * couponid.
	 */
	String mVoucherCode = "";// 优惠券代码
	VoucherInputDialog mInputDialog = null;

	int mIntOriginalPrice = 39; // 原价
	/**
	 * Both prices start at 39. gotoState shows mIntFinalPrice as the final price and formats
	 * mIntOriginalPrice into the vip_price string.
	 */
	int mIntFinalPrice = 39; // 优惠价
	String mStrVoucherDesc = "";// 优惠券描述

	private TextView mBtnBuy;

	private int mIsSupportWXPay = 0;
	int mIsVoucherEnabled = 0;
	int mVoucherCodeStatus = 0;

	String mStrBeginTime = "";
	String mStrEndTime = "";
	TextView mVIPValidTime;

	TextView mUseDiscount;

	/**
	 * cancelPay returns without a request while this is empty.
	 */
	String mStrOrderId = "";
	/**
	 * While this is true, getPayChannelInfo returns at once, so a second tap cannot start a second
	 * channel request.
	 */
	boolean mIsPaying = false;

	@Override
	protected int getContentResId() {
		return R.layout.layout_get_vip;
	}

	@Override
	protected void afterOnCreate() {
		initView();
		// The base price is shown right away, before the price reply arrives.
		gotoState(DiscountMode.NO_DISCOUNT);

		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("userid", AccountManager.getInstance(mContext).getUserId());
		dataMap.put("imei", DensityUtil.getImei(mContext));

		// A null button is passed because no button started this request.
		getVoucherPrice(dataMap, null);
	}

	@Override
	protected String getSubTitle() {
		return this.getString(R.string.title_get_vip);
	}

	private void showInputDialog() {
		// The old dialog is hidden before it is replaced, so only one voucher dialog is visible at
		// a time.
		if (mInputDialog != null) {
			mInputDialog.hide();
		}

		mInputDialog = new VoucherInputDialog(mContext);
		mInputDialog.setCallback(new VoucherConfirmListener(this));

		mInputDialog.show();

	}

	private void initView() {
		mFaceNotVip = (RingDraweeView) findViewById(R.id.iv_face_not_vip);

		mFaceVip = (RingDraweeView) findViewById(R.id.iv_face_vip);

		mFaceNotVip.setShowRing(false);
		mFaceNotVip.setIsVip(false);

		mFaceVip.setVipIconType(RingDraweeView.SIZE_BIG);
		mFaceVip.setShowRing(false);
		mFaceVip.setIsVip(true);

		updateUserFace();

		// 设置用户名
		mNotVipNick = (TextView) findViewById(R.id.tv_not_vip_nick);
		mVipNick = (TextView) findViewById(R.id.tv_vip_nick);
		mNotVipNick.setText(UserPrefs.getUserName(mContext));
		mVipNick.setText(UserPrefs.getUserName(mContext));

		mRLFinalPrice = (RelativeLayout) findViewById(R.id.rl_final_price);

		// 最终价格是IntFinalPrice的值。
		mFinalPrice = (TextView) findViewById(R.id.tv_final_price);

		// 原价
		mOriginalPrice = (TextView) findViewById(R.id.tv_original_price);
		// The paint flag strikes through whatever text the view shows, and gotoState also sets a
		// StrikethroughSpan on its text.
		mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// 优惠券描述
		mVoucherDesc = (TextView) findViewById(R.id.tv_voucher_desc);

		mBtnBuy = (TextView) findViewById(R.id.btn_buy);
		mBtnBuy.setOnClickListener(this);

		mVIPValidTime = (TextView) findViewById(R.id.tv_vip_valid_time);
		mUseDiscount = (TextView) findViewById(R.id.tv_use_discount);
	}

	/**
	 * 加载用户头像。
	 */
	private void updateUserFace() {
			AvatarLoader.loadUserAvatar((Context) this, (SimpleDraweeView) mFaceNotVip);
			AvatarLoader.loadUserAvatar((Context) this, (SimpleDraweeView) mFaceVip);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_buy:
			StatisticsHelper.logEventFor(mContext, "VIP_querenkaitongC", false);
			// false is passed as the isWX flag to PayChoiceDialog.
			showSelectPayDialog(false);
			break;
		case R.id.tv_use_discount:
			StatisticsHelper.logEventFor(mContext, "VIP_youhui", false);
			showInputDialog();
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	final void getPayChannelInfo() {
		if (mIsPaying) {
			return;
		}
			
		// The login and network checks run before mIsPaying is set, so a failed check shows a
		// toast but does not block later attempts.
		if (!AccountManager.getInstance(mContext).checkLogin()) {
			ToastUtil.show(mContext, "请先登录，再进行支付操作");
			return;
		}

		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			ToastUtil.show(mContext, R.string.baoguo_network_error);
			return;
		}

		mIsPaying = true;

		String phoneNumber = UserPrefs.getMobile(mContext);
		// A fixed suffix is appended to the user id, and this string is signed by SignHelper to
		// form the request's token value.
		String uid = AccountManager.getInstance(mContext).getUserId()
				+ "<PAY_TOKEN_SALT>";

		HashMap<String, String> map = new HashMap<String, String>();
		// The payment type is always "ali" and tradetype is always "1". couponid and phonenum are
		// added only when they are non-empty.
		map.put("type", "ali");
		
		map.put("userid",AccountManager.getInstance(mContext).getUserId());
		if (!StringUtil.isEmpty(mVoucherCode)) {
			map.put("couponid", mVoucherCode);
		}

		map.put("imei",DensityUtil.getImei(mContext));
		map.put("tradetype", "1");
		if (!StringUtil.isEmpty(phoneNumber)) {
			map.put("phonenum", phoneNumber);
		}
		// kemuType is turned into a string by concatenating it with an empty string.
		map.put("kemu", kemuType + "");

		String signData = SignHelper.sign(uid);
		map.put("token", signData);

		ServiceRegistry.getInstance(getApplication()).getVipChannelService()
				.request(map, new PayChannelCallback(this));
	}

	final void getVoucherPrice(HashMap<String, String> dataMap, View button) {
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			ToastUtil.show(mContext, R.string.baoguo_network_error);

			// Going offline drops the voucher code, so a later payment request carries no
			// couponid.
			mVoucherCode = "";
			return;
		}
		ServiceRegistry.getInstance(getApplication()).getVipPriceService()
				.request(dataMap, new VoucherPriceCallback(this, button));
	}

	private void gotoState(DiscountMode discountMode) {
		// The original price is formatted into the vip_price string, and a strikethrough span
		// covers the whole text.
		SpannableString mSsStr = new SpannableString(getResources().getString(
				R.string.vip_price, mIntOriginalPrice));
		mSsStr.setSpan(new StrikethroughSpan(), 0, mSsStr.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// Only NO_DISCOUNT changes any view; every other mode leaves the screen as it is.
		switch (discountMode) {
		case NO_DISCOUNT:
			mFinalPrice.setText("" + mIntFinalPrice);
			mOriginalPrice.setText(mSsStr);
			// The struck original price, the voucher description and the use-discount entry are
			// all hidden, so only the final price remains.
			mOriginalPrice.setVisibility(View.GONE);
			mVoucherDesc.setVisibility(View.GONE);
			mUseDiscount.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	final void cancelPay() {
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			ToastUtil.show(mContext, R.string.baoguo_network_error);
			return;
		}
		
		// The network check comes first, so an offline user sees the toast even when there is no
		// order to cancel.
		if(StringUtil.isEmpty(mStrOrderId)){
			return;
		}

		ServiceRegistry.getInstance(getApplication()).getVipCancelPayService()
				.request(mStrOrderId, new CancelPayCallback(this));
	}

	/**
	 * Created when the activity is constructed and bound to this instance.
	 */
	Handler payHandler = new PayResultHandler(this);

	private void showSelectPayDialog(boolean isWX) {
		PayChoiceDialog dialog = new PayChoiceDialog(mContext,
				isWX);
		dialog.setPayListener(new PayWayClickListener(this));
		dialog.show();
	}

}
