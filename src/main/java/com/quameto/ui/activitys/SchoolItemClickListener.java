/*
 * Handles a tap on the school list: looks up the tapped entry in the activity's currschools list,
 * stores its id and name, and closes the screen.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.School;
import com.quameto.dao.database.UserPrefs;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    private final SetSchoolActivity activity;

    SchoolItemClickListener(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String id = activity.currschools.get(i).getId();
        String name = activity.currschools.get(i).getName();
        // id "0" is the placeholder entry for "no school chosen"
        if ("0".compareTo(id) == 0) {
            // Picking that entry also resets the exam tab preference to 0 before the school is
            // stored.
            UserPrefs.setExamTab(activity.mContext, 0);
        }
        activity.storeSchool(id, name);
        activity.doFinish();
    }
}
