/*
 * Base for the fragments that show a result screen without the ranking list. onAttach keeps the
 * host activity as a BaoguoRenListener. onCreate copies the serialized BaoGuoRenList, the subject
 * type, order details, car type, user id and IMEI into fields and stores an action flag.
 * onCreateView inflates one layout chosen by the subclass's getChildType and hands it to
 * initChildView, building that root once and reusing it when the view is recreated.
 */
package com.quameto.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.b.request.BaoguoRenListener;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.DensityUtil;

/**
 * 报过保过操作相关的基础fragment (没有排行列表ListView)
 */
public abstract class AbsBaoGuoBaseFragment extends BaseFragment implements
		View.OnClickListener {
	private View mRootView;
	protected Context mContext;

	protected BaoguoRenListener mUpdateFragmentModel;
	
	/**
	 * 报过保过相关信息
	 */
	protected BaoGuoRenList mBaoGuoRenList;
	/**
	 * Subject type read from the "kemuType" argument, 1 when the argument is absent; it is also
	 * passed to saveActionFlag together with the user id.
	 */
	protected int mKemuType = 1;
	/**
	 * 报过保过的状态
	 */
	protected int mPeiFuStatus;
	/**
	 * 订单信息
	 */
	protected String mOrderId = "";// 订单号
	protected String mPhoneNum = "";// 手机号码
	protected String mZFBAccount = "";// 支付宝账号
	protected int mCarType = 1;
	protected String mUserId = "";// 用户id
	protected String mIMEI = "";// IMEI
	protected String mApplyTime = "";// 申请时间

	/**
	 * 由继承了AbsBaoGuoBaseFragemnt的子Fragment初始化气childRootView
	 * 
	 * @param childRootView
	 */
	protected abstract void initChildView(View childRootView);

	/**
	 * 由继承了AbsBaoGuoBaseFragemnt的子Fragment获取自己的类型
	 * 
	 * @return
	 */
	protected abstract int getChildType();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		
		// Requires an arguments bundle holding a BaoGuoRenList under "baoGuoRenList"; without it
		// the getStatus call below throws a NullPointerException.
		mBaoGuoRenList = (BaoGuoRenList) getArguments().getSerializable(
				"baoGuoRenList");
		mKemuType = getArguments().getInt("kemuType",
				1);
		
		mPeiFuStatus = mBaoGuoRenList.getStatus();
		// Without an order, the order id, phone, account and apply-time fields keep their
		// empty-string defaults.
		if (mBaoGuoRenList.getOrder() != null) {
			mOrderId = mBaoGuoRenList.getOrder().getId();
			mPhoneNum = mBaoGuoRenList.getOrder().getPhone();
			mZFBAccount = mBaoGuoRenList.getOrder().getZfb();
			mApplyTime = mBaoGuoRenList.getOrder().getAddtime();
		}
		mCarType = UserPrefs.getCarType(mContext);
		mUserId = AccountManager.getInstance(mContext).getUserId();
		mIMEI = DensityUtil.getImei(mContext);
		
		// A status above 2 saves true for this user and subject, anything else false; for example,
		// status 3 gives true and status 2 gives false.
		if (mPeiFuStatus > 2) {
			UserPrefs.saveActionFlag(mContext, mUserId, mKemuType, true);
		} else {
			UserPrefs.saveActionFlag(mContext, mUserId, mKemuType, false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation happens only on the first call; later calls return the same tree after
		// detaching it from its old parent, because a view can have only one parent.
		if (mRootView == null) {

			// Types 4 to 7 each select one result layout; any other type leaves the root null when
			// initChildView runs.
			switch (getChildType()) {
			case 4:
				mRootView = inflater.inflate(R.layout.fragment_baoguo_result,
						null);
				break;
			case 5:
				mRootView = inflater.inflate(
						R.layout.fragment_baoguo_result_apply, null);
				break;
			case 6:
				mRootView = inflater.inflate(
						R.layout.fragment_baoguo_result_apply_done, null);
				break;
			case 7:
				mRootView = inflater.inflate(
						R.layout.fragment_baoguo_result_pass_exam, null);
				break;
			default:
				break;
			}
			// 调用子类实现的初始化函数
			initChildView(mRootView);
		} else {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		}
		return mRootView;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement BaoguoRenListener, or this cast throws
		// ClassCastException.
		mUpdateFragmentModel = (BaoguoRenListener)activity;
	}

}
