/*
 * Volley error listener that ignores every error it receives.
 */
package com.quameto.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {

    }

}
