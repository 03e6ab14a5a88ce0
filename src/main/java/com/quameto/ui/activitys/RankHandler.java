/*
 * Applies rank results on the handler's thread. Message 100 fills the main list and bottom bar and
 * sets page 0 to status 2. Message 101 fills the country list and sets page 1 to status 2.
 * Messages 102 and 103 set page 0 or page 1 to status 4, and other codes are ignored.
 */
package com.quameto.ui.activitys;

import android.os.Handler;
import android.os.Message;

import com.quameto.bean.RankList;

class RankHandler extends Handler {

    final RankActivity activity;

    RankHandler(RankActivity rankactivity)
    {
        super();
        activity = rankactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 100:
        {
            activity.setLoadingStatus(0, 2);
            RankList ranklist = (RankList)message.obj;
            activity.updateList(ranklist.infolist);
            // mInfo is stored on the activity before updateBottomBar, so the bottom bar and later
            // readers use the same params.
            activity.mInfo = ranklist.params;
            activity.updateBottomBar(activity.mInfo);
            break;
        }
        case 101:
        {
            activity.setLoadingStatus(1, 2);
            RankList ranklist = (RankList)message.obj;
            activity.updateCountryList(ranklist.infolist);
            break;
        }
        case 102:
            activity.setLoadingStatus(0, 4);
            break;
        case 103:
            activity.setLoadingStatus(1, 4);
            break;
        default:
            break;
        }
    }
}
