/*
 * Click handler that reloads BaseNetWorkFragment's data, passing the fragment's current parameters
 * to updateData.
 */
package com.quameto.ui.fragment;

import android.view.View;

class RefreshClickListener implements  View.OnClickListener{
    final BaseNetWorkFragment fragment;

    RefreshClickListener(BaseNetWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateData(fragment.getParams());
    }
}
