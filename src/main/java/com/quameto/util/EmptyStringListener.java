/*
 * Volley success listener that discards every string response.
 */
package com.quameto.util;

import com.android.volley.Response;

final class EmptyStringListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {

    }

}
