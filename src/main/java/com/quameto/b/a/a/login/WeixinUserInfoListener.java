/*
 * Receives the Weixin user profile fetched after authorization and copies sex, nickname and
 * headimgurl into the owning login model before saving it. Any other status or a null map is
 * reported to the model's login listener, if one is set.
 */
package com.quameto.b.a.a.login;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class WeixinUserInfoListener implements SocializeListeners.UMDataListener {
	final WeixinAuthListener parent;

	WeixinUserInfoListener(WeixinAuthListener parent) {
		this.parent = parent;
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		// Only status 200 with a map counts as success. Every other case goes to the error branch.
		if (status == 200 && info != null) {
			StringBuilder sb = new StringBuilder();
			Set<String> keys = info.keySet();
			for (String key : keys) {
				// Every key is appended to the debug text, including keys that are not copied into
				// the model.
				sb.append(key + "=" + info.get(key).toString() + "\r\n");
				if (key.equals("sex")) {
					// The cast requires the sex value to be an Integer, or a ClassCastException is
					// thrown.
					parent.owner.setGender((Integer) info.get(key));
				} else if (key.equals("nickname")) {
					parent.owner.setNickname(info.get(key).toString());
				} else if (key.equals("headimgurl")) {
					parent.owner.setAvatar(info.get(key).toString());
				}
			}
			
			// Runs once after the loop, so the model saves whatever subset of the three fields was
			// present.
			parent.owner.saveUserInfo();
			
			Log.d("TestData", sb.toString());
		} else {
			if (parent.owner.loginListener != null) {
				// Reports code 3 with an empty message. The listener may be unset, so it is
				// checked for null first.
				parent.owner.loginListener.loginCompleted(3, "");
			}
			Log.d("TestData", "发生错误：" + status);
		}
	}

	@Override
	public void onStart() {
		Toast.makeText(parent.owner.context, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
	}
}
