/*
 * Shows the payment success screen. getIntentData reads a VIPCheckStatus extra. initView fills in
 * the validity period from that status, colours part of the success text and sets this activity as
 * the click listener for four share entries and a confirm button. onClick first checks the
 * network, then either shares the same title, content and link through ShareUtils, or opens
 * VIPActivity and closes this screen.
 */
package com.quameto.ui.activitys.vip;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.kmer.R;
import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;
import com.dortefen.android.lib.commons.ToastUtil;
import com.dortefen.android.lib.network.NetworkUtils;

/**
 * 
 * Desc: 支付成功界面 
 *
 */
public class SuccessGetVipActivity extends BaseActivity {

	private LinearLayout mLLShareWX, mLLShareWXCircle,mLLShareQQ,mLLShareQZone;

	private TextView mTVValidDay ,mTvSuccessContent;

	private Button mBtnKnow;
	
	/**
	 * This is null when the extra is absent, and the validity text then keeps its layout value.
	 */
	private VIPCheckStatus mVIPStatus;

	@Override
	protected int getContentResId() {
		return R.layout.layout_success_get_vip;
	}
	
	@Override
	protected void getIntentData() {
		if(getIntent() != null){
			mVIPStatus =(VIPCheckStatus)  getIntent().getSerializableExtra("vip_check_status");
		}
	}

	@Override
	protected void afterOnCreate() {
		initView();
	}

	@Override
	protected String getSubTitle() {
		return getString(R.string.title_get_vip);
	}

	private void initView() {
		mTVValidDay = (TextView) findViewById(R.id.tv_valid_day);
		mBtnKnow = (Button) findViewById(R.id.btn_know);
		mLLShareWX = (LinearLayout) findViewById(R.id.ll_btn_share_wx);
		mLLShareWXCircle = (LinearLayout) findViewById(R.id.ll_btn_share_pengyouquan);
		mLLShareQQ = (LinearLayout) findViewById(R.id.ll_btn_share_qq);
		mLLShareQZone = (LinearLayout) findViewById(R.id.ll_btn_share_qzone);
		mTvSuccessContent = (TextView) findViewById(R.id.tv_success_content);
		
		// This runs after mTvSuccessContent is bound; without that, the null check would skip the
		// colouring.
		resetSuccessTextColor(); //重置成功界面颜色
		
		mBtnKnow.setOnClickListener(this);
		mLLShareWX.setOnClickListener(this);
		mLLShareWXCircle.setOnClickListener(this);
		mLLShareQQ.setOnClickListener(this);
		mLLShareQZone.setOnClickListener(this);
		
		if(mVIPStatus != null){
			mTVValidDay.setText("VIP有效期："+ mVIPStatus.getBegintime() +"至" + mVIPStatus.getEndtime());
		}
	}
	
	/** 将成功提示中第9到14个字符设为VIP标识颜色 */
	private void resetSuccessTextColor(){
		if(mTvSuccessContent != null){
			CharSequence strTip = mTvSuccessContent.getText();
            SpannableStringBuilder style = new SpannableStringBuilder(strTip);  
            // The span covers indexes 9 to 13, because the end index is exclusive. The text needs
            // at least 14 characters or setSpan throws. With EXCLUSIVE_INCLUSIVE, text inserted at
            // the span's end would also be coloured.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.vip_success_text_color_vip)),9,14,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
            mTvSuccessContent.setText(style);
		}
	}

	@Override
	public void onClick(View v) {
		// This check covers every click, including btn_know, so offline the confirm button only
		// shows the toast.
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			ToastUtil.show(mContext, R.string.baoguo_network_error);
			return;
		}
		
		String strContent = getResources().getString(R.string.vip_succ_get_share_content);
		String strTitle = getResources().getString(R.string.vip_succ_get_share_title);
		// The share link is built by AppUtils from a relative API path and is used by all four
		// share targets.
		String url = AppUtils.buildApiUrl("vip/web/vipshare", mContext);
		
		switch (v.getId()) {
		case R.id.ll_btn_share_wx:
			ShareUtils.shareToWeixinDefault(mContext,strContent,url,strTitle, R.drawable.baoguo_share);
			break;
		case R.id.ll_btn_share_pengyouquan:
			// The circle share joins the title and content with a full-width comma and passes an
			// empty title.
			ShareUtils.shareToWeixinCircleDefault(mContext,strTitle+"，"+strContent,url,"", R.drawable.baoguo_share);
			break;
		case R.id.ll_btn_share_qq:
			ShareUtils.shareToQQDefault(mContext,strContent,url,strTitle, R.drawable.baoguo_share);
			break;
		case R.id.ll_btn_share_qzone:
			ShareUtils.shareToQzoneDefault(mContext,strContent,url,strTitle, R.drawable.baoguo_share);
			break;
			
		case R.id.btn_know:
			Intent intent = new Intent(this,VIPActivity.class);
			startActivity(intent);
			// finish removes this screen, so going back from VIPActivity does not return to it.
			finish();
			break;
		default:
			break;
		}
	}

}
