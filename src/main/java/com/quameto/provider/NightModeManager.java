/*
 * Owns the single NightModeModel and attaches a toast listener to it when the model is created.
 * resolveDayNightStyle maps a style value through the model's display value, creating the model on
 * first use.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.App;
import com.quameto.b.request.Selectable;
import com.quameto.b.request.SwitchListener;
import com.quameto.data.repo.impl.NightModeModel;

public class NightModeManager {
    private static Selectable manager;
    private static SwitchListener listener;

    public static int resolveDayNightStyle(int style) {
        if (manager == null) {
            // Goes through getInstance so that the toast listener is registered even when this is
            // the first call.
            manager = NightModeManager.getInstance(App.getInstance());
        }
        return manager.getDisplayValue(style);
    }

    public static Selectable getInstance(Context context) {
        if (manager == null) {
            // The model is always built on the App instance. Only the listener uses the passed
            // context.
            manager = new NightModeModel(App.getInstance());
            // Must run after manager is assigned, because registerNightListener calls
            // setChangeListener on it.
            registerNightListener(context);
        }
        return manager;
    }

    private static void registerNightListener(Context context) {
        listener = new NightModeListener(context);
        manager.setChangeListener(listener);
    }
}
