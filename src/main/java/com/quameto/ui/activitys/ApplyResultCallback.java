/*
 * Handles the result of submitting the apply form. On success it records a statistics event chosen
 * by detail type and apply type, logs the raw result, shows a success toast and closes the
 * activity. On failure it toasts and logs but leaves the activity open.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.util.Logger;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class ApplyResultCallback implements ResponseCallback {

    final ApplyActivity activity;

    ApplyResultCallback(ApplyActivity applyactivity)
    {
        activity = applyactivity;
    }

    @Override
    public void finishUpdate(Object obj)
    {
        // Detail type selects the event family. "jx", "jl" and "pl" each have two event names, and
        // any other type records no event. A null detailType would throw NullPointerException in
        // this string switch.
        switch(activity.detailParams.detailType)
        {
        case "jx":
            // An apply type equal to the escaped literal picks the first event name, and any other
            // value picks the second. The same literal also picks the success toast below.
            if(activity.getChoiceApplyType().equals("\u62A5\u540D"))
                activity.writeToStatistical("SchoolDetial_baoming_baomingtijiao ", true);
            else
                activity.writeToStatistical("SchoolDetial_baoming_zixuntijiao", true);
            break;
        case "jl":
            if(activity.getChoiceApplyType().equals("\u62A5\u540D"))
                activity.writeToStatistical("JiaolianDetial_baoming_baomingtijiao ", true);
            else
                activity.writeToStatistical("JiaolianDetial_baoming_zixuntijiao ", true);
            break;
        case "pl":
            if(activity.getChoiceApplyType().equals("\u62A5\u540D"))
                activity.writeToStatistical("PeilianDetial_baoming_baomingtijiao", true);
            else
                activity.writeToStatistical("PeilianDetial_baoming_zixuntijiao ", true);
            break;
        default:
            break;
        }
        Logger.logInfo(ApplyActivity.TAG, (new StringBuilder()).append("result:").append(obj.toString()).toString());
        if(activity.getChoiceApplyType().equals("\u62A5\u540D"))
            ToastUtil.show(activity, "\u62A5\u540D\u6210\u529F");
        else
            ToastUtil.show(activity, "\u54A8\u8BE2\u6210\u529F");
        // Finishing happens only here, so after an error the form stays open for another try.
        activity.finish();
    }

    @Override
    public void onError(String s)
    {
        ToastUtil.show(activity, s);
        Logger.logInfo(ApplyActivity.TAG, (new StringBuilder()).append("error:").append(s).toString());
    }

    @Override
    public void onError(VolleyError error)
    {
        // A VolleyError with a null message, or with the message "0x01", gets the fixed toast.
        // Every other message is only logged, with no toast.
        if(error.getMessage() == null || error.getMessage().equals("0x01"))
            ToastUtil.show(activity, "\u5F53\u524D\u7F51\u7EDC\u4E0D\u53EF\u7528\uFF0C\u8BF7\u60A8\u8BBE\u7F6E\u7F51\u7EDC\u8FDE\u63A5");
        Logger.logInfo(ApplyActivity.TAG, (new StringBuilder()).append("errorMsg:").append(error.getMessage()).toString());
    }
}
