// Stand-in for the Xiaomi push SDK (not served by any registry): no push service sends anything,
// but an Intent handed to this receiver is passed on as in the SDK: a MiPushMessage in the extra
// "key_message" goes to onReceiveMessage, a MiPushCommandMessage in "key_command" to
// onCommandResult.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra("key_message");
        if (message instanceof MiPushMessage) {
            onReceiveMessage(context, (MiPushMessage) message);
        }
        Serializable command = intent.getSerializableExtra("key_command");
        if (command instanceof MiPushCommandMessage) {
            onCommandResult(context, (MiPushCommandMessage) command);
        }
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
