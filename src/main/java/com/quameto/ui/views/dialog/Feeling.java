package com.quameto.ui.views.dialog;

import java.io.Serializable;

/**
 * One feeling entry from the JSON; ficon is the image URI shown in the grid.
 */
public final class Feeling implements Serializable {

    public String fcontent;

    public String ficon;

    public String ftitle;

    // transient: Gson reads the list into this class and must not walk into the dialog.
    transient FeelingDialog owner;

}
