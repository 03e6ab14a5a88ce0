/*
 * Applies a price reply to GetVIPActivity's price views. A null view with voucher status 0 is
 * treated as the initial price load, which sets the base and final prices, the validity dates and
 * whether the use-discount entry shows. Any other reply is handled as a voucher check keyed by
 * voucher status. Status 1 applies the voucher and hides the input dialog, 0 and 2 shake the view
 * and clear the entered code, and other statuses are only recorded. Both error paths log and clear
 * the entered code.
 */
package com.quameto.ui.activitys.vip;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.bean.vip.VIPGetPrice;
import com.quameto.util.Logger;
import com.quameto.util.ShakeAnimator;
import com.quameto.b.request.ResponseCallback;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.StringUtil;
import com.dortefen.android.lib.commons.ToastUtil;

class VoucherPriceCallback implements ResponseCallback {
	final GetVIPActivity activity;
	/**
	 * The view to shake when a voucher is rejected; a null view marks the initial price request.
	 */
	final View view;

	VoucherPriceCallback(GetVIPActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public void handlePrice(VIPGetPrice resp) {
		// A null reply leaves every field and view unchanged.
		if (resp != null) {
			float originalPrice = resp.getOriprice();
			float discountPrice = resp.getDisvalue();
			float dapPrice = resp.getVouprice();
			int voucherStatus = resp.getVoustatus();
			int voucherAvailable = resp.getIsenable();
			resp.getVipstatus();
			String startTimeStr = resp.getBegintime();
			String endTimeStr = resp.getEndtime();
			String voucherDesc = resp.getDesc();
			// Both conditions must hold; a null view with a non-zero voucher status falls to the
			// voucher branch below.
			if (view == null && voucherStatus == 0) {
				activity.mIntOriginalPrice = (int) originalPrice;
				// The cast truncates: an original price of 98.5 with a discount of 10 gives 88.
				activity.mIntFinalPrice = (int) (originalPrice - discountPrice);
				activity.mIsVoucherEnabled = voucherAvailable;
				activity.mStrBeginTime = startTimeStr;
				activity.mStrEndTime = endTimeStr;
				activity.mFinalPrice.setText("" + activity.mIntFinalPrice);
				// The struck-out original price and the description appear only when there is a
				// positive discount.
				if (discountPrice > 0) {
					SpannableString ss = new SpannableString(
							activity.getResources().getString(R.string.vip_price, activity.mIntOriginalPrice));
					ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					activity.mOriginalPrice.setText(ss);
					activity.mOriginalPrice.setVisibility(View.VISIBLE);
					if (!StringUtil.isEmpty(voucherDesc)) {
						activity.mVoucherDesc.setText(voucherDesc);
						activity.mVoucherDesc.setVisibility(View.VISIBLE);
					} else {
						activity.mVoucherDesc.setVisibility(View.GONE);
					}
				} else {
					activity.mVoucherDesc.setVisibility(View.GONE);
					activity.mOriginalPrice.setVisibility(View.GONE);
				}
				// Value 1 shows the use-discount entry, with the activity handling its clicks.
				if (1 == activity.mIsVoucherEnabled) {
					activity.mUseDiscount.setVisibility(View.VISIBLE);
					activity.mUseDiscount.setOnClickListener(activity);
				} else {
					activity.mUseDiscount.setVisibility(View.GONE);
				}
				activity.mVIPValidTime.setText("VIP有效期： " + resp.getBegintime() + "至" + resp.getEndtime());
				activity.mVIPValidTime.setVisibility(View.VISIBLE);
			} else {
				// Recorded for every voucher reply before the switch, including statuses the
				// switch ignores.
				activity.mVoucherCodeStatus = voucherStatus;
				switch (voucherStatus) {
				// Rejected code: the view shakes, the code is cleared, and prices fall back to the
				// original price less the plain discount.
				case 0:
					view.startAnimation(ShakeAnimator.createShakeAnimation(7));
					ToastUtil.show(activity.mContext, "优惠码错误，请确认后重新输入");
					activity.mIntOriginalPrice = (int) originalPrice;
					activity.mIntFinalPrice = (int) (originalPrice - discountPrice);
					activity.mStrVoucherDesc = voucherDesc;
					if (!StringUtil.isEmpty(voucherDesc)) {
						activity.mVoucherDesc.setText(voucherDesc);
						activity.mVoucherDesc.setVisibility(View.VISIBLE);
					} else {
						activity.mVoucherDesc.setVisibility(View.GONE);
					}
					// Cleared so the rejected code is not kept on the activity.
					activity.mVoucherCode = "";
					activity.mFinalPrice.setText("" + activity.mIntFinalPrice);
					if (discountPrice > 0) {
						SpannableString ss = new SpannableString(
								activity.getResources().getString(R.string.vip_price, activity.mIntOriginalPrice));
						ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						activity.mOriginalPrice.setText(ss);
						activity.mOriginalPrice.setVisibility(View.VISIBLE);
					} else {
						activity.mOriginalPrice.setVisibility(View.GONE);
					}
					if (!StringUtil.isEmpty(voucherDesc)) {
						activity.mVoucherDesc.setText(voucherDesc);
						activity.mVoucherDesc.setVisibility(View.VISIBLE);
					} else {
						activity.mVoucherDesc.setVisibility(View.GONE);
					}
					break;
				case 1:
					activity.mIntOriginalPrice = (int) originalPrice;
					// The voucher amount is also subtracted, and the result is clamped at zero:
					// 99.9 - 10 - 20 = 69.9 gives 69, while 50 - 10 - 60 = -20 gives 0.
					activity.mIntFinalPrice = (int) (originalPrice - discountPrice - dapPrice);
					if (activity.mIntFinalPrice < 0)
						activity.mIntFinalPrice = 0;
					// Unlike the other cases, the original price is struck out here even when
					// discountPrice is zero.
					SpannableString ss = new SpannableString(
							activity.getResources().getString(R.string.vip_price, activity.mIntOriginalPrice));
					ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					activity.mOriginalPrice.setText(ss);
					activity.mOriginalPrice.setVisibility(View.VISIBLE);
					activity.mFinalPrice.setText("" + activity.mIntFinalPrice);
					activity.mRLFinalPrice.setVisibility(View.VISIBLE);
					if (StringUtil.isEmpty(voucherDesc))
						activity.mVoucherDesc.setVisibility(View.GONE);
					else {
						activity.mVoucherDesc.setText(voucherDesc);
						activity.mVoucherDesc.setVisibility(View.VISIBLE);
					}
					activity.mUseDiscount.setVisibility(View.VISIBLE);
					// Only an accepted code closes the input dialog; on a rejected or expired code
					// it stays open.
					if (activity.mInputDialog != null) {
						activity.mInputDialog.hide();
					}
					break;
				// Expired code: this takes the same fallback as a rejected code, but the stored
				// description is cleared instead of replaced.
				case 2:// 过期
					view.startAnimation(ShakeAnimator.createShakeAnimation(7));
					activity.mVoucherCode = "";
					ToastUtil.show(activity.mContext, "您输入的优惠码已过期");
					activity.mIntOriginalPrice = (int) originalPrice;
					activity.mIntFinalPrice = (int) (originalPrice - discountPrice);
					activity.mStrVoucherDesc = "";
					activity.mFinalPrice.setText("" + activity.mIntFinalPrice);
					if (!StringUtil.isEmpty(voucherDesc)) {
						activity.mVoucherDesc.setText(voucherDesc);
						activity.mVoucherDesc.setVisibility(View.VISIBLE);
					} else {
						activity.mVoucherDesc.setVisibility(View.GONE);
					}
					if (discountPrice > 0) {
						SpannableString ss2 = new SpannableString(
								activity.getResources().getString(R.string.vip_price, activity.mIntOriginalPrice));
						ss2.setSpan(new StrikethroughSpan(), 0, ss2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						activity.mOriginalPrice.setText(ss2);
						activity.mOriginalPrice.setVisibility(View.VISIBLE);
					} else {
						activity.mOriginalPrice.setVisibility(View.GONE);
					}
					if (!StringUtil.isEmpty(voucherDesc)) {
						activity.mVoucherDesc.setText(voucherDesc);
						activity.mVoucherDesc.setVisibility(View.VISIBLE);
					} else {
						activity.mVoucherDesc.setVisibility(View.GONE);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void finishUpdate(Object data) {
		handlePrice((VIPGetPrice) data);
	}

	@Override
	public void onError(VolleyError error) {
		Logger.logWarn("hollis", "getVoucherPrice onError VolleyError");
		// Clearing the code on failure keeps a code whose check never completed from being kept on
		// the activity.
		activity.mVoucherCode = "";
	}

	@Override
	public void onError(String msg) {
		Logger.logWarn("hollis", "getVoucherPrice onError");
		activity.mVoucherCode = "";
	}
}
