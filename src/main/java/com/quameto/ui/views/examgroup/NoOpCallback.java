/*
 * Response callback that ignores the result and both kinds of error. The like toggle passes it, so
 * the server's reply never changes the screen.
 */
package com.quameto.ui.views.examgroup;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;

class NoOpCallback implements ResponseCallback<Object> {
  final CircleItemView itemView;
  
    NoOpCallback(CircleItemView itemView) {
      this.itemView = itemView;
    }

    @Override
    public void finishUpdate(Object data) {
    }

    @Override
    public void onError(VolleyError error) {
        
    }

    @Override
    public void onError(String msg) {
    }
}
