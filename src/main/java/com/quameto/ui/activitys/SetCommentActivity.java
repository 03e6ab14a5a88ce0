package com.quameto.ui.activitys;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.umeng.fb.FeedbackAgent;
import com.dortefen.android.lib.commons.ToastUtil;

public class SetCommentActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void afterOnCreate() {
		ImageView ivBadImg = (ImageView) this.findViewById(R.id.iv_bad_img);
		ImageView ivGoodImg = (ImageView) this.findViewById(R.id.iv_good_img);
		TextView tvBad = (TextView) this.findViewById(R.id.tv_bad);
		TextView tvGood = (TextView) this.findViewById(R.id.tv_good);
		ivBadImg.setOnClickListener(this);
		tvBad.setOnClickListener(this);
		ivGoodImg.setOnClickListener(this);
		tvGood.setOnClickListener(this);

	}

	@Override
	protected int getContentResId() {
		return R.layout.layout_set_comment;
	}

	@Override
	protected String getSubTitle() {
		return "给我评价";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_good_img:
			showMaket();
			break;
		case R.id.tv_good:
			showMaket();
			break;
		case R.id.iv_bad_img:
			goFeedback();
			break;
		case R.id.tv_bad:
			goFeedback();
			break;
		default:
			break;
		}
	}

	FeedbackAgent agent;

	/**
	 * A new FeedbackAgent is built on every tap and kept in the agent field.
	 */
	private void goFeedback() {
		agent = new FeedbackAgent(SetCommentActivity.this);
		agent.startFeedbackActivity();
	}

	private void showMaket() {

		try {
			// Built from the package name, so the link points at the installed app's own listing;
			// FLAG_ACTIVITY_NEW_TASK opens the store in its own task.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
			goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(goMarket);
		} catch (Exception e) {
			ToastUtil.show(mContext, R.string.unknow_error);
		}

	}

}
