/*
 * On a click, sets QUERY_TYPE to 0 on the held Intent and starts it from the owning adapter's
 * context.
 */
package com.quameto.ui.adatpers.dealer;

import android.content.Intent;
import android.view.View;

class ZeroQueryClickListener implements View.OnClickListener {

    final ChexingDetailAdapter owner;
    final Intent intent;

    ZeroQueryClickListener(ChexingDetailAdapter owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // The same Intent object is reused on every click, so the extra is simply overwritten.
        intent.putExtra("QUERY_TYPE", 0);
        owner.context.startActivity(intent);
    }
}
