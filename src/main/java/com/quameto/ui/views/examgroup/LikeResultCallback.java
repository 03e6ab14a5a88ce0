/*
 * Receives the result of the like request sent by CircleItemView2 and keeps that view. Its error
 * and result callbacks leave the view unchanged.
 */
package com.quameto.ui.views.examgroup;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;

class LikeResultCallback implements ResponseCallback<Object> {

    final CircleItemView2 view;

    LikeResultCallback(CircleItemView2 view) {
        this.view = view;
    }

    @Override
    public void onError(String error) {
        
    }

    @Override
    public void finishUpdate(Object t) {
        
    }

    @Override
    public void onError(VolleyError error) {
        
    }

}
