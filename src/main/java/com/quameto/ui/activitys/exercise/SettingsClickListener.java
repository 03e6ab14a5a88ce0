/*
 * Handles clicks on QuestionBaseActivity's settings controls by editing the shared mSettingModel
 * and then refreshing the settings UI. Each toggle image flips one boolean, and the explain toggle
 * also shows or hides the explanation on the current question fragment. The three text-size
 * buttons each log a statistics event chosen by kemuType and store a tab index. Every click,
 * including an unmatched view id, ends with a general statistics event and updateSettingUIs.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.kmer.R;

class SettingsClickListener implements View.OnClickListener {

    final QuestionBaseActivity mActivity;

    SettingsClickListener(QuestionBaseActivity mActivity) {
        super();
        this.mActivity = mActivity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        // 下一题
            case R.id.ImageViewNext :
                // The next-question toggle keeps its state in the model's showInput flag.
                mActivity.mSettingModel.setShowInput(!mActivity.mSettingModel.isShowInput());
                break;
            // 显示讲解
            case R.id.ImageViewExplain :
                // The explain state is kept in the model's homeEnter flag. After the flag is
                // flipped, the current fragment is updated to match.
                boolean explainstatus = mActivity.mSettingModel.isHomeEnter();
                mActivity.mSettingModel.setHomeEnter(!explainstatus);
                if (mActivity.mSettingModel.isHomeEnter()) {
                    mActivity.getCurQuestionFragment().showExplain();
                } else {
                    mActivity.getCurQuestionFragment().hideExplain();
                }
                break;
            // 声音
            case R.id.ImageViewSound :
                mActivity.mSettingModel.setShowRing(!mActivity.mSettingModel.isShowRing());
                break;
            // 昼夜模式
            case R.id.ImageViewNight :
                // The night-mode toggle is backed by the model's vip flag.
                mActivity.mSettingModel.setVip(!mActivity.mSettingModel.isVip());
                break;
            // 大字号
            case R.id.set_text_size_big :
                // A kemuType of 1 selects the OneChoiceQuestion event names; any other value uses
                // the FourChoiceQuestion names.
                if (mActivity.kemuType == 1) {
                    mActivity.writeToStatistical(
                            "OneChoiceQuestion_set_dazi",
                            false);
                } else {
                    mActivity.writeToStatistical(
                            "FourChoiceQuestion_set_dazi",
                            false);
                }
                // The text-size tab indexes are 0 for small, 1 for normal and 2 for big.
                mActivity.mSettingModel.setSelectedTab(2);
                break;
            // 标准字号
            case R.id.set_text_size_normal :
                if (mActivity.kemuType == 1) {
                    mActivity.writeToStatistical(
                            "OneChoiceQuestion_set_biaozhunzi",
                            false);
                } else {
                    mActivity.writeToStatistical(
                            "FourChoiceQuestion_set_biaozhunzi",
                            false);
                }
                mActivity.mSettingModel.setSelectedTab(1);
                break;
            // 小字号
            case R.id.set_text_size_small :
                if (mActivity.kemuType == 1) {
                    mActivity.writeToStatistical(
                            "OneChoiceQuestion_set_xiaozi",
                            false);
                } else {
                    mActivity.writeToStatistical(
                            "FourChoiceQuestion_set_xiaozi",
                            false);
                }
                mActivity.mSettingModel.setSelectedTab(0);
                break;
        }
        // Runs after the switch for every click, so a text-size click logs two events.
        mActivity.writeToStatistical("OneChoiceQuestion_set ", false);
        // Redraws the controls from mSettingModel after any change.
        mActivity.updateSettingUIs();
    }
}
