/*
 * Stores a received coach index on the home activity's mCoachIndex. Errors leave the previous
 * value unchanged.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.supercoach.CoachIndex;
import com.quameto.b.request.ResponseCallback;

class CoachIndexCallback implements ResponseCallback {

    final NewHomeActivity activity;

    CoachIndexCallback(NewHomeActivity newhomeactivity)
    {
        activity = newhomeactivity;
    }

    public void onCoachIndexReceived(CoachIndex coachindex)
    {
        // This only stores the value and refreshes nothing, so the new index is seen the next time
        // code reads mCoachIndex.
        activity.mCoachIndex = coachindex;
    }

    @Override
    public void finishUpdate(Object obj)
    {
        onCoachIndexReceived((CoachIndex)obj);
    }

    @Override
    public void onError(String s)
    {
    }

    @Override
    public void onError(VolleyError error)
    {
    }
}
