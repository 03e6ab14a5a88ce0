/*
 * Fills the school-setting screen once the school list arrives. Every outcome hides the loading
 * view; a list response builds the list, while a null response or a network error shows the
 * network-error view.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.bean.School;
import com.quameto.bean.SchoolList;
import com.quameto.network.ResponseCallback;

class SchoolListCallback implements ResponseCallback<SchoolList> {
    private final SetSchoolActivity activity;

    SchoolListCallback(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SchoolList schoolList) {
        activity.rlLoading.setVisibility(View.GONE);
        if (schoolList != null) {
            activity.llNetworkError.setVisibility(View.GONE);
            // A placeholder with id "0" and sort letter "#" is added to schools ahead of the
            // server's entries, then initListView builds the list from them.
            School school = new School();
            school.setId("0");
            school.setName("<未报名驾校>");
            school.setPinyin("#");
            activity.schools.add(school);
            activity.schools.addAll(schoolList.school);
            activity.initListView();
        } else {
            activity.llNetworkError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.rlLoading.setVisibility(View.GONE);
        activity.llNetworkError.setVisibility(View.VISIBLE);
    }
}
