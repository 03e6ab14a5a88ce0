/*
 * Opens ExericesSpecialActivity with type 0 for a tapped special-exercise grid item, using the
 * item's title from the adapter. It then stores the special_exercise string as the title text in
 * UserPrefs.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.SpecialExercise;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.SpecialExerciseAdapter;

class SpecialItemClickListener implements AdapterView.OnItemClickListener {

    final SpecialActivity mActivity;
    final SpecialExerciseAdapter mAdapter;

    @Override
    public void onItemClick(AdapterView<?> adaptervire, View view, int position, long itemid) {
        // Grid positions map straight to adapter items; unlike the category list, the grid has no
        // header offset.
        String title = ((SpecialExercise) mAdapter.getItem(position)).title;
        mActivity.gotoshowDiolog(0, title);
        UserPrefs.setTitleText(((SpecialActivity) mActivity).mContext,
                mActivity.getString(R.string.special_exercise));
    }

    SpecialItemClickListener(SpecialActivity activity, SpecialExerciseAdapter adatper) {
        mActivity = activity;
        mAdapter = adatper;
    }
}
