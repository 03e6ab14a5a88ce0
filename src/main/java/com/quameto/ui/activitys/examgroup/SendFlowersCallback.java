/*
 * Receives the send-flowers response: on success it shows the user's remaining coins with the
 * number coloured, reloads the activity's data and toasts success, while either error path toasts
 * failure.
 */
package com.quameto.ui.activitys.examgroup;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.quameto.bean.examgroup.SendFlowersBean;
import com.quameto.kmer.R;

class SendFlowersCallback implements ResponseCallback {

    final GetFlowersActivity activity;

    SendFlowersCallback(GetFlowersActivity activity) {
        this.activity = activity;
    }

    public void showSendResult(SendFlowersBean sendFlowersBean) {

        // A null result updates nothing and shows no toast.
        if (sendFlowersBean != null) {

            String reminderMsg = activity.getString(R.string.reminder_coins, sendFlowersBean.getCoins());
            Log.i("alex", "getCoins = " + sendFlowersBean.getCoins());

            SpannableString msp = new SpannableString(reminderMsg);
            // The coloured span runs from just after the first full-width colon up to, but not
            // including, the first 金, so in text of the form "X：120金" only 120 is coloured.
            int startColorIndex = reminderMsg.indexOf("：");
            int endColorIndex = reminderMsg.indexOf("金");

            msp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.icon_color)),
                    startColorIndex + 1, endColorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            activity.mTVReminderCoins.setText(msp);

            // Reloads the activity's data with its stored mSimpleNetParams after a successful
            // send.
            activity.setParamsAndUpdateData(activity.mSimpleNetParams);

            Toast.makeText(activity.mContext, "送花成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void finishUpdate(Object result) {
        showSendResult((SendFlowersBean) result);
    }

    @Override
    public void onError(VolleyError err) {
        Toast.makeText(activity.mContext, "送花失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(activity.mContext, "送花失败", Toast.LENGTH_LONG).show();
    }

}
