/*
 * Caches the text views and the two button views of one dealer row, with a reference to the owning
 * FranchiserAdapter.
 */
package com.quameto.ui.adatpers.dealer;

import android.view.View;
import android.widget.TextView;

public final class FranchiserHolder {

    final FranchiserAdapter owner;

    public FranchiserHolder(FranchiserAdapter owner) {
        this.owner = owner;
    }

    TextView nameView;
    TextView priceView;
    TextView addressView;

    View xundijiaButton;
    View shijiaButton;

}
