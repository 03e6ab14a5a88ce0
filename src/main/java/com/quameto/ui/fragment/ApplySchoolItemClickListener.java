/*
 * Handles taps on the school list. It records the SchoolDetial_PV statistic, builds an Action for
 * the tapped position from the fragment's schoolList, and opens it with ActionRouter using the
 * fragment's context.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;

class ApplySchoolItemClickListener implements AdapterView.OnItemClickListener {
    final ApplySchoolFragment fragment;

    ApplySchoolItemClickListener(ApplySchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.writeToStatistical("SchoolDetial_PV", true);
        Action action = fragment.getParamedAction(fragment.schoolList, position);
        ActionRouter.openAction(fragment.mContext, action);
    }
}
