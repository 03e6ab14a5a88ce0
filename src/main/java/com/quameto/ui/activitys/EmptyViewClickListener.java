/*
 * Cancel-button handler for a dialog on the city screen whose click body is empty, so cancelling
 * performs no action.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.ui.views.dialog.OnCancelClickListener;

class EmptyViewClickListener implements OnCancelClickListener {
    private final SetCityActivity activity;

    EmptyViewClickListener(SetCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
