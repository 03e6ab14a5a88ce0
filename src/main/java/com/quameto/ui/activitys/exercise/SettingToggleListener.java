/*
 * Click handler for one SetActivity toggle image, carrying the state the image showed when this
 * listener was made. A click flips that state and logs a statistics event ending in "_on" or
 * "_off". It then stores the new value in the activity field, redraws the image with a fresh
 * listener via initIvAction, and commits the value to the "user_info" preferences.
 */
package com.quameto.ui.activitys.exercise;

import android.content.SharedPreferences;
import android.view.View;

import com.quameto.business.StatisticsHelper;

class SettingToggleListener implements View.OnClickListener {

    final SetActivity mActivity;
    /**
     * Fixed at construction; the next state is its inverse. initIvAction installs a new listener
     * after each click, so the value matches the image.
     */
    final boolean wasEnabled;
    final int settingId;

    @Override
    public void onClick(View v) {

        // 接下来点击后的状态
        boolean newStatus = !wasEnabled;
        SharedPreferences.Editor editor = mActivity.getSharedPreferences(
                "user_info", 0).edit();
        // The suffix names the new state, so a toggle that was on logs "_off".
        String onXoff = wasEnabled ? "_off" : "_on";

        // Ids match SetActivity's SELECT_ constants: 1 is sound, 2 is move, 3 is next and 4 is
        // explain. Any other id commits an empty edit.
        switch (settingId) {
            case 3 :// 按钮：下一题
                StatisticsHelper.onEventWithLog(mActivity, mActivity.PAGE_NAME,
                        "next" + onXoff);
                mActivity.next = newStatus;
                mActivity.initIvAction(mActivity.ivNext, mActivity.next, 3);
                editor.putBoolean("exercise_next", mActivity.next);
                break;
            case 4 :// 按钮：显示讲解
                StatisticsHelper.onEventWithLog(mActivity, mActivity.PAGE_NAME,
                        "explain" + onXoff);
                mActivity.explain = newStatus;
                mActivity.initIvAction(mActivity.ivExplain, mActivity.explain, 4);
                editor.putBoolean("exercise_explain", mActivity.explain);
                break;
            case 2 :// 按钮：move
                StatisticsHelper.onEventWithLog(mActivity, mActivity.PAGE_NAME,
                        "move" + onXoff);
                mActivity.move = newStatus;
                mActivity.initIvAction(mActivity.ivMove, mActivity.move, 2);
                editor.putBoolean("exercise_move", mActivity.move);
                break;
            case 1 :// 按钮：声音
                StatisticsHelper.onEventWithLog(mActivity, mActivity.PAGE_NAME,
                        "sound" + onXoff);
                mActivity.sound = newStatus;
                mActivity.initIvAction(mActivity.ivSound, mActivity.sound, 1);
                editor.putBoolean("exercise_sound", mActivity.sound);
                break;
        }
        // commit writes synchronously, so the value is stored before the click returns.
        editor.commit();
    }

    SettingToggleListener(SetActivity setActivity, boolean wasEnabled, int settingId) {
        mActivity = setActivity;
        this.wasEnabled = wasEnabled;
        this.settingId = settingId;
    }
}
