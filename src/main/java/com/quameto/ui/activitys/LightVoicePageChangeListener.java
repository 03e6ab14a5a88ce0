/*
 * Handles each page switch between the two fragments of LightVoiceActivity. It stops any playing
 * audio in both fragments, logs which way the user swiped, and recolors the two tab indicators so
 * only the selected one uses the highlight color.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quameto.kmer.R;

class LightVoicePageChangeListener
		implements ViewPager.OnPageChangeListener {

	 @Override
	 public void onPageScrollStateChanged(int i) {
	 }

	 @Override
	 public void onPageScrolled(int i, float f, int j) {
	 }

	 @Override
	 public void onPageSelected(int i) {
		 if (activity.mVoiceVoiceFragment.mCurrMP != null){ //停止播放
        	 // The player is released and the fragment reloaded, so audio started on one page does
        	 // not keep playing after the switch.
        	 activity.mVoiceVoiceFragment.mCurrMP.release();
        	 activity.mVoiceVoiceFragment.reload();
		 }
		 if (activity.mLightVoiceFragment.mCurrMP != null){ //停止播放
        	 activity.mLightVoiceFragment.mCurrMP.release();
        	 activity.mLightVoiceFragment.reload();
		 }
		 // Per the existing comments, page 0 is the light page and any other index is the voice
		 // page.
		 if (i == 0){//滑动到亮灯
			 activity.writeToStatistical("Yuyin_change_dengguang", false);
		 } else {//滑动到语音
			 activity.writeToStatistical("Dengguang_change_yuyin", false);
		 }
		 
		 //置顶显示区域改
		 for(int j=0; j< 2; j++){
			 ((TextView) activity.mIndicators.get(j)).setTextColor(activity.getResources().getColor(R.color.top_text));
		 }
		 ((TextView) activity.mIndicators.get(i)).setTextColor(activity.getResources().getColor(R.color.top_text_on));
	 }
	 
	final LightVoiceActivity activity;

	LightVoicePageChangeListener(LightVoiceActivity lightvoiceactivity) {
		activity = lightvoiceactivity;
	}
}
