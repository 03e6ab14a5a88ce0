/*
 * Extends the user-centre profile screen with a tip and a confirm button. On confirm, it checks
 * the stored profile fields in a fixed order and shows a toast for the first one missing. When all
 * fields pass, it opens GodNessPostActivity and closes itself.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.UcenterActivity;
import com.dortefen.android.lib.commons.ToastUtil;

public class ModifyInfoActivity extends UcenterActivity {
	@Override
	protected void afterOnCreate() {
		super.afterOnCreate();

		this.findViewById(R.id.txvGodNessTip).setVisibility(View.VISIBLE);
		this.findViewById(R.id.btnGodnessOk).setVisibility(View.VISIBLE);
		this.findViewById(R.id.btnGodnessOk).setOnClickListener(this);
	}

	@Override
	protected String getSubTitle() {
		return "\u7f16\u8f91\u4e2a\u4eba\u8d44\u6599";
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first, so the parent's own buttons keep working.
		super.onClick(v);

		if (v.getId() == R.id.btnGodnessOk) {
			checkUserInfo();
		}

	}

	private void checkUserInfo() {
		// Checks run in order, and only the first failing one sets the message: nickname, real
		// name, mobile, then an age value that must be positive.
		String error = "";
		if (TextUtils.isEmpty(UserPrefs.getUserName(mContext))) {
			error = "\u8fd8\u6ca1\u6709\u586b\u5199\u6635\u79f0\u54e6\uff01";
		} else if (TextUtils.isEmpty(UserPrefs.getRealName(mContext))) {
			error = "\u8fd8\u6ca1\u6709\u586b\u5199\u771f\u5b9e\u59d3\u540d\u54e6\uff01";
		} else if (TextUtils.isEmpty(UserPrefs.getMobile(mContext))) {
			error = "\u8fd8\u6ca1\u6709\u586b\u5199\u624b\u673a\u53f7\u7801\u54e6\uff01";
		} else if (UserPrefs.getUserAge(mContext) <= 0) {
			error = "\u8fd8\u6ca1\u6709\u9009\u62e9\u6027\u522b\u54e6\uff01";
		} else {
			Intent intent = new Intent(this, GodNessPostActivity.class);
			this.startActivity(intent);
			this.finish();
			return;
		}
		ToastUtil.show(this, error);
	}
}
