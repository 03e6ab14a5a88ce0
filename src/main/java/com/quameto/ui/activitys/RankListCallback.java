/*
 * Forwards the rank list response to RankActivity's handler as message 100 with the RankList
 * attached, and either error as empty message 102. RankHandler turns these into page 0 updates.
 */
package com.quameto.ui.activitys;

import android.os.Message;

import com.android.volley.VolleyError;
import com.quameto.bean.RankList;
import com.quameto.b.request.ResponseCallback;

class RankListCallback implements ResponseCallback {

    final RankActivity activity;

    RankListCallback(RankActivity rankactivity)
    {
        activity = rankactivity;
    }

    public void onRankListReceived(RankList ranklist)
    {
        // Case 100 in RankHandler reads both infolist and params from the attached list.
        Message message = new Message();
        message.what = 100;
        message.obj = ranklist;
        activity.mHandler.sendMessage(message);
    }

    @Override
    public void finishUpdate(Object obj)
    {
        onRankListReceived((RankList)obj);
    }

    @Override
    public void onError(String s)
    {
        activity.mHandler.sendEmptyMessage(102);
    }

    @Override
    public void onError(VolleyError error)
    {
        activity.mHandler.sendEmptyMessage(102);
    }
}
