package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request.SettingsToggle;
import com.quameto.data.repo.impl.UserSettingsStore;

/**
 * Lazily created user settings store bound to the first caller's context.
 */
public class UpdateProvider {
    private static SettingsToggle instance;

    public static SettingsToggle getInstance(Context context) {
        if (instance == null) {
            instance = new UserSettingsStore(context);
        }
        return instance;
    }
}
