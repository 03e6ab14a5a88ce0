/*
 * ResponseCallback bound to a DetailCommentItem. All three callbacks, the two onError variants and
 * finishUpdate, have empty bodies, so every response is ignored.
 */
package com.quameto.ui.views;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;

class DetailCommentItemCallback implements ResponseCallback {

    final DetailCommentItem item;

    DetailCommentItemCallback(DetailCommentItem item) {
        this.item = item;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void finishUpdate(Object obj) {

    }

    @Override
    public void onError(VolleyError error) {

    }

}
