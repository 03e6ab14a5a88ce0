/*
 * Item handler for the school list: it logs a detail statistic, then opens the action for the
 * tapped entry of schoolList.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;

class SchoolItemClickListener implements  AdapterView.OnItemClickListener{
    final BaseListFragment fragment;

    SchoolItemClickListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.writeToStatistical("SchoolDetial_PV", true);
        // Subtracting mBannerPosition skips the banner rows; with it at 2, tapped position 5 maps
        // to list index 3.
        Action action = fragment.getParamedAction(fragment.schoolList, position - fragment.mBannerPosition);
        ActionRouter.openAction(fragment.mContext, action);
    }
}
