/*
 * A confirmation screen after a submission. It picks the test-drive or inquiry success text from
 * the INTNET_FROM extra and closes when the continue button is tapped.
 */
package com.quameto.ui.activitys.newcar;

import android.view.View;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;

public class XunShiJiaSuccess extends BaseActivity {
	public static final String INTNET_FROM = "INTNET_FROM";
	@Override
	protected void afterOnCreate() {
		findViewById(R.id.btn_continue).setOnClickListener(this);
		// A missing extra means inquiry. Only INTENT_TYPE_SHIJIA (1) gives the test-drive text;
		// every other value gives the inquiry text.
		final int TYPE = getIntent().getIntExtra(INTNET_FROM, XunShiJiaActivity.INTENT_TYPE_XUNJIA);
		if(TYPE==XunShiJiaActivity.INTENT_TYPE_SHIJIA){
			((TextView)findViewById(R.id.tv_center_text)).setText(R.string.shijia_tv_success);
		}else {
			((TextView)findViewById(R.id.tv_center_text)).setText(R.string.xunjia_tv_success);
		}
	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_newcar_submit_success;
	}

	@Override
	protected String getSubTitle() {
		return "提交成功";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_continue:
			// Closing returns to whatever screen is below this one on the back stack.
			finish();
			break;
		default:
			break;
		}
	}

}
