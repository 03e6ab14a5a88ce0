/*
 * Reacts to tab changes on the video download pager by logging a statistics event and highlighting
 * the indicator of the chosen tab.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quameto.kmer.R;

class VideoDownPageListener implements ViewPager.OnPageChangeListener {
    final VideoDownActivity activity;

    VideoDownPageListener(VideoDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 logs the kemu2 event and every other page the kemu3 event.
        if (position == 0) {
            this.activity.writeToStatistical("VideoDownload_kemu2", true);
        } else {
            this.activity.writeToStatistical("VideoDownload_kemu3", true);
        }
        // All indicators are reset to the normal color before the selected one turns green, so
        // only one stays highlighted; mIndicators needs an entry for every page position.
        for (int i = 0; i < this.activity.mIndicators.size(); i++) {
            ((TextView) this.activity.mIndicators.get(i)).setTextColor(this.activity.getResources().getColor(R.color.title_text));
        }
        ((TextView) this.activity.mIndicators.get(position)).setTextColor(this.activity.getResources().getColor(R.color.text_school_sort_bar_green));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
