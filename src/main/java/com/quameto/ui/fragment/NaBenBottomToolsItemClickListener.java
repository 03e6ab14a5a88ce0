/*
 * Passes a tapped bottom-tool row to the fragment's handleAction, together with
 * mBottomToolsAdapter and the position; what the tool does is decided there.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class NaBenBottomToolsItemClickListener implements AdapterView.OnItemClickListener {

    final NaBenFragment fragment;

    NaBenBottomToolsItemClickListener(NaBenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.handleAction(fragment.mBottomToolsAdapter, position);
    }
}
