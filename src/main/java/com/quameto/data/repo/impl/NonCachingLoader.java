/*
 * A NightModeModel whose isSelected always reports false, whatever state it inherits.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

public class NonCachingLoader extends NightModeModel {

    public NonCachingLoader(Context context) {
        super(context);
    }

    @Override
    public boolean isSelected() {
        return false;
    }
}
