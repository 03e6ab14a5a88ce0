/*
 * Shares a kemu-specific title and text through ShareUtils.shareToWeixinCircleDefault and listens
 * for the share result. A broadcast receiver registered in onCreate and removed in onDestroy hands
 * results to ShareResultReceiver. notifyGetBaoGuoKaServer posts to savesurepass and loads the list
 * through BaoGuoRenListLoader.
 */
package com.quameto.ui.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.quameto.bean.BaoGuoRenList;
import com.quameto.util.ShareUtils;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;
import com.dortefen.android.lib.network.NetworkUtils;

public class BaoGaoShareFragment extends AbsBaoGuoBaseListFragment {

	@Override
	protected int getChildType() {
		return 3;
	}

	private BaseRequest mSimpleNetParams;
	private BaseNetworkModel<BaoGuoRenList, BaseRequest> mSimpleNetWrokModel;

	String TAG = "BaoGaoShareFragment";

	@Override
	protected void initChildView(View view) {
		view.findViewById(R.id.btn_share).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
	    super.onClick(view);
	    switch (view.getId()) {
	    case R.id.btn_share:
	        // Without a network the share is not started and no statistic is logged.
	        if (!NetworkUtils.isNetworkAvailable(mContext)) {
	            ToastUtil.show(mContext, R.string.baoguo_network_error);
	            return;
	        }
	        String title = null;
	        String content = null;
	        if(mKemuType == 1){
	            title = getResources().getString(R.string.share_baoguo_zige_kemu1_title);
	            content = getResources().getString(R.string.share_baoguo_zige_kemu1);
	        } else {
                title = getResources().getString(R.string.share_baoguo_zige_kemu4_title);
                content = getResources().getString(R.string.share_baoguo_zige_kemu4);
            }
	        
	        // Title and content are chosen by mKemuType, type 1 versus any other value. The event
	        // is logged as soon as the share call returns, whatever result the broadcast later
	        // delivers.
	        ShareUtils.shareToWeixinCircleDefault(mContext, content, "http://api.driving.example/d/appshow/239/", title, R.drawable.baoguo_ka_share);
	        
	        if(mKemuType == 1){
	            writeToStatistical("OneAdapter_baoguo_share", false);
	        } else {
	            writeToStatistical("FourAdapter_baoguo_share", false);
	        }
	        
	        break;
	    default:
	        break;
	    }
	}

	/**
	 * Sends method 0 to /baoguo/savesurepass; the params and the model stay in fields while the
	 * request runs.
	 */
	final void notifyGetBaoGuoKaServer() {
		mSimpleNetParams = new ShareRequest(this);
		mSimpleNetParams.setTailUrl("/baoguo/savesurepass");
		mSimpleNetParams.setMethod(0);
		mSimpleNetWrokModel = new BaoGuoRenListLoader(this, mContext);
		mSimpleNetWrokModel.request(mSimpleNetParams,
				new BaoGuoRenListCallback(this));
	}
	
	private ShareResultReceiver mShareBroadcastReceive = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		IntentFilter mShareIntentFilter = new IntentFilter();
		mShareIntentFilter.addAction("com.quameto.action.notify.baoguo.share.result");
		mShareBroadcastReceive = new ShareResultReceiver(this);
		// Registered against mContext, which must already be set when onCreate runs. onDestroy
		// unregisters it on the same context, and the two calls must stay matched so the receiver
		// is not leaked.
		mContext.registerReceiver(mShareBroadcastReceive, mShareIntentFilter);
	}
	
	@Override
	public void onDestroy() {
	    if(mShareBroadcastReceive != null){
	        mContext.unregisterReceiver(mShareBroadcastReceive);
	    }
	    
		super.onDestroy();
	}
}
