/*
 * Item handler for the jiaolian list: it logs a detail statistic, then opens the action for the
 * tapped entry of jlList.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;

class JiaolianItemClickListener implements  AdapterView.OnItemClickListener{
    final BaseListFragment fragment;

    JiaolianItemClickListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.writeToStatistical("JiaolianDetial_PV", true);
        // Subtracting mBannerPosition skips the banner rows above the list; with it at 1, tapped
        // position 3 maps to list index 2.
        Action action = fragment.getParamedAction(fragment.jlList, position - fragment.mBannerPosition);
        ActionRouter.openAction(fragment.mContext, action);
    }
}
