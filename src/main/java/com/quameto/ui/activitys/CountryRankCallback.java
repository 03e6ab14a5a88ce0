/*
 * Forwards the country rank response to RankActivity's handler as message 101 with the RankList
 * attached, and any error as empty message 103. RankHandler then updates the screen on its own
 * looper thread.
 */
package com.quameto.ui.activitys;

import android.os.Message;

import com.android.volley.VolleyError;
import com.quameto.bean.RankList;
import com.quameto.b.request.ResponseCallback;

class CountryRankCallback implements ResponseCallback {

    final RankActivity activity;

    CountryRankCallback(RankActivity rankactivity)
    {
        activity = rankactivity;
    }

    public void onCountryRankReceived(RankList ranklist)
    {
        Message message = new Message();
        message.what = 101;
        message.obj = ranklist;
        activity.mHandler.sendMessage(message);
    }

    @Override
    public void finishUpdate(Object obj)
    {
        // The cast assumes a RankList payload; RankHandler case 101 reads its infolist.
        onCountryRankReceived((RankList)obj);
    }

    @Override
    public void onError(String s)
    {
        activity.mHandler.sendEmptyMessage(103);
    }

    @Override
    public void onError(VolleyError error)
    {
        activity.mHandler.sendEmptyMessage(103);
    }
}
