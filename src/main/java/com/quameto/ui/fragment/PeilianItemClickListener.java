/*
 * Item handler for the peilian list: it logs a detail statistic, then opens the action for the
 * tapped entry of plList.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;

class PeilianItemClickListener implements  AdapterView.OnItemClickListener{
    final BaseListFragment fragment;

    PeilianItemClickListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.writeToStatistical("PeilianDetial_PV ", true);
        // Subtracting mBannerPosition skips the banner rows; with it at 1, tapped position 1 maps
        // to list index 0.
        Action action = fragment.getParamedAction(fragment.plList, position - fragment.mBannerPosition);
        ActionRouter.openAction(fragment.mContext, action);
    }
}
