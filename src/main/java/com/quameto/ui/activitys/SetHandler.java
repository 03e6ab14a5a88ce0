/*
 * Shows the update dialog when it receives message 3 carrying an ApiAppVersion. A null payload and
 * any other message code are ignored.
 */
package com.quameto.ui.activitys;

import android.os.Handler;
import android.os.Message;

import com.quameto.bean.ApiAppVersion;

class SetHandler extends Handler {

    final SetActivity activity;

    SetHandler(SetActivity setactivity)
    {
        super();
        activity = setactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 3:
            if(message.obj != null)
                activity.showUpdateDialog((ApiAppVersion)message.obj);
            break;
        default:
            break;
        }
    }
}
