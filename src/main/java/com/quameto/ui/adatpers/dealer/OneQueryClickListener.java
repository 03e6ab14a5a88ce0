/*
 * On a click, sets QUERY_TYPE to 1 on the held Intent and starts it from the owning adapter's
 * context.
 */
package com.quameto.ui.adatpers.dealer;

import android.content.Intent;
import android.view.View;

class OneQueryClickListener implements View.OnClickListener {

    final ChexingDetailAdapter owner;
    final Intent intent;

    OneQueryClickListener(ChexingDetailAdapter owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // The same Intent object is reused on every click, so the extra is simply overwritten.
        intent.putExtra("QUERY_TYPE", 1);
        owner.context.startActivity(intent);
    }
}
