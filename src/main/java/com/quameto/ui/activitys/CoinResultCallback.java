/*
 * On a successful coin response, caches the user's coin total in preferences and shows it with the
 * number coloured. A null reply, a non-zero code, a missing result or a network error changes
 * nothing.
 */
package com.quameto.ui.activitys;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiGetCoin;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.network.ResponseCallback;

class CoinResultCallback implements ResponseCallback<ApiGetCoin> {

    final ProgressActivity activity;

    CoinResultCallback(ProgressActivity progressactivity)
    {
        activity = progressactivity;
    }

    @Override
    public void onSuccess(ApiGetCoin apigetcoin)
    {
        if(apigetcoin != null && apigetcoin.getCode() == 0 && apigetcoin.getResult() != null)
        {
            int i = apigetcoin.getResult().getTotal();
            UserPrefs.setUserCoin(activity.mContext, AccountManager.getInstance(activity.mContext).getUserId(), i);
            // Example: a total of 25 builds "25 " followed by the escaped text. indexOf finds that
            // text's first character at 3, so the span 0..3 colours "25 ", space included.
            String s = i + " \u91D1\u5E01";
            SpannableString spannablestring = new SpannableString(s);
            int j = s.indexOf("\u91D1");
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE (0x21), so text inserted at either edge
            // of the span is not coloured.
            spannablestring.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.icon_color)), 0, j, 33);
            activity.mTextViewCoinNum.setText(spannablestring);
        }
    }

    @Override
    public void onError(VolleyError error)
    {
    }
}
