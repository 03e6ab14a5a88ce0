package com.quameto.ui.views.dialog;

import java.util.List;

// Type token for parsing the raw feelings JSON into a list
class FeelingListToken extends com.google.gson.reflect.TypeToken<List<Feeling>> {
    /**
     * Created per parse only to capture the generic list type.
     */
    final FeelingDialog owner;

    FeelingListToken(FeelingDialog ownner) {
        super();
        this.owner = ownner;
    }
}
