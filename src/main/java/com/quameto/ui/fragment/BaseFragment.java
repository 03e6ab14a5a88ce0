/*
 * Gives fragments a no-op click handler to override and a one-call way to log a statistics event
 * through StatisticsHelper.
 */
package com.quameto.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.quameto.business.StatisticsHelper;

/**
 * fragment 基类: 子类覆写 onClick 即可把自己设为控件的点击监听
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

    /**
     * 以当前 fragment 为事件来源记录统计
     */
    public void writeToStatistical(String event, boolean hasFilterWord) {
        StatisticsHelper.logEventFor(this, event, hasFilterWord);
    }
}
