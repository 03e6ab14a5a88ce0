/*
 * Handles messages for NewHomeActivity. What 0 clears the activity's exit flag, and what 2 shows a
 * toast with the prompt text carried in msg.obj.
 */
package com.quameto.ui.activitys;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quameto.bean.SystemPrompts;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * Handler：处理线程消息
 */
class NewHomeMessageHandler extends Handler {

    final NewHomeActivity activity;

    NewHomeMessageHandler(NewHomeActivity newHomeActivity) {
        // The no-argument Handler constructor binds to the current thread's looper, so this must
        // be created on a looper thread such as the main thread.
        super();
        this.activity = newHomeActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.mExit = false;
                break;
            case 2:
                // Missing objects and empty content are ignored rather than shown as blank toasts.
                if (null != msg.obj) {
                    SystemPrompts prompts = (SystemPrompts) msg.obj;
                    if (!TextUtils.isEmpty(prompts.content)) {
                        ToastUtil.show(activity.mContext, prompts.content);
                    }
                }
                break;
            default:
                break;
        }
    }
}
