/*
 * Runs a one-second countdown on mBtnMessage. Each message carries the seconds left in arg1, and
 * at zero the button is re-enabled with its default label.
 */
package com.quameto.ui.activitys;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

    final SaiboCheckInfoActivity activity;

    CountdownHandler(SaiboCheckInfoActivity saiboactivity)
    {
        super();
        activity = saiboactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        if(message.arg1 <= 0)
        {
            activity.mBtnMessage.setEnabled(true);
            activity.mBtnMessage.setText("\u77ED\u4FE1\u9A8C\u8BC1\u7801");
        } else
        {
            activity.mBtnMessage.setText((new StringBuilder()).append(message.arg1).append("\u79D2\u540E\u91CD\u65B0\u83B7\u53D6").toString());
            Message message1 = Message.obtain();
            // Example: arg1 = 3 shows 3, then 2 and 1 at one-second steps, and the message holding
            // 0 re-enables the button. The next message goes to activity.mHandler with what = 1,
            // so the count continues only if that handler is this one.
            message1.arg1 = message.arg1 - 1;
            message1.what = 1;
            activity.mHandler.sendMessageDelayed(message1, 1000L);
            return;
        }
    }
}
