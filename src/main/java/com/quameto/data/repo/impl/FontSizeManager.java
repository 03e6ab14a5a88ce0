/*
 * Scales exercise text by a stored size level and tells weakly held listeners when the level
 * changes. The level lives in UserPrefs. sizeLevel caches it only to decide whether setFontSize
 * should notify, while scaleTextSize reads the preference on every call.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.dao.database.UserPrefs;
import com.quameto.b.request.FontSizeController;
import com.quameto.b.request.FontSizeListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FontSizeManager implements FontSizeController {
    private final int SIZE_LARGE = 2;
    private final int SIZE_MEDIUM = 1;
    private final int SIZE_SMALL = 0;

    private final Context context;
    /**
     * Weak references let listeners be collected without being removed; cleared entries stay in
     * the list and are skipped. Duplicates are found by identity.
     */
    private List<WeakReference<FontSizeListener>> listeners = new ArrayList<WeakReference<FontSizeListener>>();
    private int sizeLevel;

    public FontSizeManager(Context context) {
        this.context = context;
        sizeLevel = UserPrefs.getExerciseTextSize(this.context);
    }

    /**
     * Level 0 gives 86% of size, 1 the size itself and 2 gives 120%, and pxToSp then converts the
     * result: 28 at level 0 is 24.08, which becomes 12 with scaledDensity 2. Any other level
     * leaves scale at 0 and returns 0.
     */
    @Override
    public int scaleTextSize(float size) {
        float scale = 0;
        switch (UserPrefs.getExerciseTextSize(context)) {
            case SIZE_SMALL:
                scale = 0.86f * size;
                break;
            case SIZE_MEDIUM:
                scale = size;
                break;
            case SIZE_LARGE:
                scale = 1.2f * size;
                break;
        }
        return pxToSp(context, scale);
    }

    public static int pxToSp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / scale + 0.5f);
    }

    @Override
    public void setFontSize(int fontSize) {
        UserPrefs.setExerciseTextSize(context, fontSize);
        // The preference is always written, but listeners are told only when the level differs
        // from the cached one.
        if (sizeLevel != fontSize) {
            sizeLevel = fontSize;
            notifyListeners();
        }
    }

    private void notifyListeners() {
        for (WeakReference<FontSizeListener> listenerRef: listeners) {
            FontSizeListener fontSizeListener = listenerRef.get();
            if (fontSizeListener != null) {
                fontSizeListener.onSizeChange();
            }
        }
    }

    @Override
    public void addSizeListener(FontSizeListener listener) {
        for (WeakReference<FontSizeListener> listenerRef: listeners) {
            if (listenerRef.get() == listener) {
                return;
            }
        }
        listeners.add(new WeakReference<FontSizeListener>(listener));
    }
}
