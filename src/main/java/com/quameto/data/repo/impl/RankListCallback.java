/*
 * Turns the rank reply into the RankList the caller expects, reporting non-zero codes and network
 * errors as strings.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.RankAll;
import com.quameto.bean.RankApi;
import com.quameto.bean.RankList;
import com.quameto.b.request.ResponseCallback;

class RankListCallback implements com.quameto.network.ResponseCallback<RankApi> {
    final RankListLoader loader;
    final ResponseCallback callback;

    RankListCallback(RankListLoader rankListLoader, ResponseCallback responseCallback) {
        this.loader = rankListLoader;
        this.callback = responseCallback;
    }

    /**
     * Network errors are reported to the caller as a string.
     */
    @Override
    public void onError(VolleyError error) {
        this.callback.onError(String.valueOf(error));
    }

    @Override
    public void onSuccess(RankApi o) {
        if (o.getCode() == 0) {
            // The result is cast to RankAll and its rank field is taken.
            RankList rankList = ((RankAll) o.getResult()).rank;
            // A successful reply without a rank list produces no callback.
            if (rankList != null) {
                this.callback.finishUpdate(rankList);
            }
        } else {
            this.callback.onError(o.getCode() + "");
        }
    }
}
