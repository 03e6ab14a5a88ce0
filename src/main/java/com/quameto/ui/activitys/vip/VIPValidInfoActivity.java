/*
 * Shows the user's VIP validity. initViews fills the avatar, nickname and registered mobile.
 * getData then sends a VipCheckRequest with the user id and device IMEI through
 * setParamsAndUpdateData. getNetWorkModel supplies a ValidInfoRequestTask as the request model,
 * and onReceiveData handles a returned VIPCheckStatus. onReceiveData saves the status, refreshes
 * the avatar's VIP ring, and switches between showing the validity dates and the expired notice.
 */
package com.quameto.ui.activitys.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.util.AvatarLoader;
import com.quameto.b.request.Request;
import com.quameto.b.request.VipUtils;
import com.quameto.api.vip.VipCheckRequest;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.views.RingDraweeView;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.StringUtil;

public class VIPValidInfoActivity extends BaseNetWorkActivity<VIPCheckStatus, VipCheckRequest> {

	private RingDraweeView mSDVHeader;
	private TextView mTVNick;
	private TextView mTVRegisterContent;
	private LinearLayout mLLRegisterInfo;
	private TextView mTVValidContent;
	private LinearLayout mLLRegisterContainer;
	private TextView mTVExceedLimit;
	private View mLineRegisterInfo;

	private void getData() {
		String uid = AccountManager.getInstance(mContext).getUserId();
		String imei = DensityUtil.getImei(mContext);
		VipCheckRequest request = new VipCheckRequest(mContext, uid, imei);
		setParamsAndUpdateData(request);
	}

	@Override
	protected int getContentResId() {
		return R.layout.layout_vip_valid_info;
	}

	@Override
	protected Request<VIPCheckStatus, VipCheckRequest> getNetWorkModel() {
		return new ValidInfoRequestTask(this, mContext);
	}

	@Override
	protected String getSubTitle() {
		return getString(R.string.title_vip_valid_info);
	}

	@Override
	protected void initViews() {
		mSDVHeader = (RingDraweeView) findViewById(R.id.sdv_header);
		AvatarLoader.loadUserAvatar(this, mSDVHeader);
		mSDVHeader.setVipIconType(RingDraweeView.SIZE_BIG);
		mTVNick = (TextView) findViewById(R.id.tv_nick);
		mTVNick.setText(UserPrefs.getUserName(mContext));
		mTVRegisterContent = (TextView) findViewById(R.id.tv_register_content);
		mLLRegisterInfo = (LinearLayout) findViewById(R.id.ll_register_info);
		mTVValidContent = (TextView) findViewById(R.id.tv_valid_content);
		mLLRegisterContainer = (LinearLayout) findViewById(R.id.ll_register_container);
		mTVExceedLimit = (TextView) findViewById(R.id.tv_exceed_limit);
		mLineRegisterInfo = findViewById(R.id.v_line_register_info);

		// With no stored mobile, the register row and its divider are hidden; otherwise the number
		// is shown and the register container and divider are made visible.
		String mobile = UserPrefs.getMobile(mContext);
		if (StringUtil.isEmpty(mobile)) {
			mLLRegisterInfo.setVisibility(View.GONE);
			mLineRegisterInfo.setVisibility(View.GONE);
		} else {
			mTVRegisterContent.setText(mobile);
			mLLRegisterContainer.setVisibility(View.VISIBLE);
			mLineRegisterInfo.setVisibility(View.VISIBLE);
		}
		// The request is sent last, after every view that onReceiveData later updates has been
		// looked up.
		getData();
	}

	@Override
	public void onReceiveData(VIPCheckStatus detailData) {
		if (detailData != null) {
			int vipstatus = detailData.getVipstatus();
			String begintime = detailData.getBegintime();
			String endtime = detailData.getEndtime();

			// Every returned status is saved to preferences and the ring is refreshed, including
			// values other than 1 and 3 that neither branch below handles.
			UserPrefs.setVipValidStatus(mContext, vipstatus);
			VipUtils.applyVipRing(mSDVHeader);
			if (1 == vipstatus) {// 有效期内
				// Status 1 changes the layout only when both dates are present; if either is
				// missing, the views keep their current state.
				if (!StringUtil.isEmpty(begintime) && !StringUtil.isEmpty(endtime)) {
					String durationDesc = getResources().getString(R.string.vip_valid_duration, begintime, endtime);
					mTVValidContent.setText(durationDesc);
					mLLRegisterContainer.setVisibility(View.VISIBLE);
					mTVExceedLimit.setVisibility(View.GONE);
				}
			} else if (3 == vipstatus) {// 超出有效期
				mTVExceedLimit.setVisibility(View.VISIBLE);
				mLLRegisterContainer.setVisibility(View.GONE);
			}
		}
	}
}
