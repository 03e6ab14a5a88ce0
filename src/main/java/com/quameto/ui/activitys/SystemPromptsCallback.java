/*
 * Decides whether a received system prompt reaches the home screen. Type 0 is always posted to the
 * activity's handler as message 2. Type 1 is posted only if its version is not yet recorded as
 * shown in preferences. Any other type is dropped, and errors are ignored.
 */
package com.quameto.ui.activitys;

import android.os.Message;

import com.android.volley.VolleyError;
import com.quameto.bean.SystemPrompts;
import com.quameto.b.request.ResponseCallback;
import com.quameto.dao.database.UserPrefs;

class SystemPromptsCallback implements ResponseCallback {

    final NewHomeActivity activity;

    SystemPromptsCallback(NewHomeActivity newhomeactivity)
    {
        activity = newhomeactivity;
    }

    public void onPromptsReceived(SystemPrompts systemprompts)
    {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = systemprompts;
        if(systemprompts.type == 0)
        {
            activity.mHandler.sendMessage(message);
        } else
        if(systemprompts.type == 1 && !UserPrefs.isSystemPromptShown(activity.mContext, systemprompts.version))
        {
            // each prompt version is shown only once
            activity.mHandler.sendMessage(message);
            // The version is recorded right after posting, so a later prompt with the same version
            // stops at the check above while a new version gets through once.
            UserPrefs.markSystemPromptShown(activity.mContext, systemprompts.version);
        }
    }

    @Override
    public void finishUpdate(Object obj)
    {
        onPromptsReceived((SystemPrompts)obj);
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
