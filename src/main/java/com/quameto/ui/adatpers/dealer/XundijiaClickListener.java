package com.quameto.ui.adatpers.dealer;

import android.view.View;

import com.quameto.kmer.R;

/**
 * Forwards a row button's click to the btn_xundijia view found inside the adapter's parentView, so
 * every row runs that one button's handler.
 */
class XundijiaClickListener implements View.OnClickListener {

    final FranchiserAdapter owner;

    XundijiaClickListener(FranchiserAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.parentView.findViewById(R.id.btn_xundijia).performClick();
    }
}
