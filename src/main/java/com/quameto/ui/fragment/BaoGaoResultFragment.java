/*
 * Asks whether the exam was passed and reports the answer to the server. The pass button checks
 * the network and then asks for confirmation in a dialog. The fail button checks the network,
 * sends false through notifyExamStatusToServer and logs a statistics event whose name depends on
 * mKemuType.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.quameto.bean.BaoGuoRenList;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.kmer.R;
import com.quameto.ui.views.dialog.CommonDialog;
import com.dortefen.android.lib.commons.ToastUtil;
import com.dortefen.android.lib.network.NetworkUtils;

public class BaoGaoResultFragment extends AbsBaoGuoBaseFragment{
	private BaseRequest mSimpleNetParams;
	private BaseNetworkModel<BaoGuoRenList, BaseRequest> mSimpleNetWrokModel;

	private String TAG = "BaoGaoResultFragment";

	@Override
	protected int getChildType() {
		return 4;
	}

	@Override
	protected void initChildView(View view) {
		view.findViewById(R.id.btn_pass_exam).setOnClickListener(this);
		view.findViewById(R.id.btn_not_pass_exam).setOnClickListener(
				this);

		String pingyin = null;
		if (mKemuType == 1) {
			pingyin = getResources().getString(
					R.string.baoguo_result_kemu1_peifu_tip);
		} else {
			pingyin = getResources().getString(
					R.string.baoguo_result_kemu4_peifu_tip);
		}

		TextView tv_baoguo_ka_down = (TextView) view
				.findViewById(R.id.tv_baoguo_ka_down);
		tv_baoguo_ka_down.setText(pingyin);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_pass_exam:
			if(!NetworkUtils.isNetworkAvailable(mContext)){
				ToastUtil.show(mContext, R.string.baoguo_network_error);
				return;
			}
			showConfirmPassExamDialog();
			break;
		case R.id.btn_not_pass_exam:
			if(!NetworkUtils.isNetworkAvailable(mContext)){
				ToastUtil.show(mContext, R.string.baoguo_network_error);
				return;
			}
			notifyExamStatusToServer(false);
			
			// Kemu type 1 logs under the One prefix, and every other value logs under the Four
			// prefix.
			if(mKemuType == 1){
			    writeToStatistical("OneAdapter_baoguo_peifu", false);
			} else {
			    writeToStatistical("FourAdapter_baoguo_peifu", false);
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks the network again, so callers outside onClick get the same guard; the method is
	 * visible to other classes in this package. It sends isPass with method 0 to
	 * updatesurepassstatus and reports the reply to BaoGuoSubmitCallback.
	 */
	final void notifyExamStatusToServer(boolean isPass) {
		if(!NetworkUtils.isNetworkAvailable(mContext)){
			ToastUtil.show(mContext, R.string.baoguo_network_error);
		} else {
			mSimpleNetParams = new BaoGaoResultParams(this, isPass);
			mSimpleNetParams.setTailUrl("/baoguo/updatesurepassstatus");
			mSimpleNetParams.setMethod(0);
			mSimpleNetWrokModel = new BaoGaoResultListRequest(this, mContext);
			mSimpleNetWrokModel.request(mSimpleNetParams,
					new BaoGuoSubmitCallback(this));
		}
	}
	
	/**
	 * Confirm goes to BaoGaoResultPassClickListener and cancel to BaoGaoResultEmptyClickListener,
	 * and both hold this fragment. A new dialog is built on every tap.
	 */
	private void showConfirmPassExamDialog() {
		CommonDialog dialog = new CommonDialog(getActivity());
		dialog.setTitle(R.string.alart_title);
		dialog.setConfirmText(R.string.baoguo_exam_sure);
		dialog.setCancelText(R.string.baoguo_exam_cancel);
		dialog.setSubtitle(R.string.baoguo_exam_pass_exam);
		dialog.setConfirmListener(new BaoGaoResultPassClickListener(this));
		dialog.setCancelListener(new BaoGaoResultEmptyClickListener(this));
		dialog.show();
	}
    
}
