/*
 * Response callback held for one ExamAnalysisItemView, with the three ResponseCallback handlers
 * for a finished result, a Volley error and a string error.
 */
package com.quameto.ui.views;

import com.quameto.b.request.ResponseCallback;

class ExamAnalysisCallback implements ResponseCallback {
    final ExamAnalysisItemView view;

    ExamAnalysisCallback(ExamAnalysisItemView view) {

        this.view = view;
    }

    @Override
    public void finishUpdate(Object result) {

    }

    @Override
    public void onError(com.android.volley.VolleyError error) {

    }

    @Override
    public void onError(String error) {

    }
}
