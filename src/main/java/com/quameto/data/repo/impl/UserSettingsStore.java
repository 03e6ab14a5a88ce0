/*
 * Exposes user settings backed by UserPrefs, with a night mode manager holding the VIP flag and a
 * share provider receiving the selected tab. Most setters store the value and then call onRetry on
 * each listener still alive. The listener list holds weak references, so collected listeners are
 * skipped but stay in the list. The last three checks all read the same stored exercise text size
 * and compare it to 2, 1 or 0.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.dao.database.UserPrefs;
import com.quameto.b.request.FontSizeController;
import com.quameto.b.request.RetryListener;
import com.quameto.b.request.Selectable;
import com.quameto.b.request.SettingsToggle;
import com.quameto.provider.NightModeManager;
import com.quameto.provider.ShareProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UserSettingsStore implements SettingsToggle {

    private Context context;
    private Selectable selectable;
    private FontSizeController fontSizeController;

    /**
     * Weak references, so registered listeners are not kept alive by this store.
     */
    private List<WeakReference<RetryListener>> listeners = new ArrayList<>();

    public UserSettingsStore(Context context) {
        this.context = context;
        this.selectable = NightModeManager.getInstance(this.context);
        fontSizeController = ShareProvider.getInstance(this.context);
    }

    /**
     * Walks the list in insertion order, skipping references whose listener has been collected.
     */
    private void notifyListeners() {
        for (WeakReference<RetryListener> retryListenerWeakReference : listeners) {
            RetryListener retryListener = retryListenerWeakReference.get();
            if (retryListener != null) {
                retryListener.onRetry();
            }
        }
    }

    @Override
    public void setSelectedTab(int tab) {
        // The tab value is passed on as a font size.
        fontSizeController.setFontSize(tab);
        notifyListeners();
    }

    @Override
    public void setShowRing(boolean b) {
        UserPrefs.setExerciseSound(context, b);
        notifyListeners();
    }

    @Override
    public boolean isShowRing() {
        return UserPrefs.isExerciseSound(context);
    }

    @Override
    public void setVip(boolean isVip) {
        this.selectable.setSelected(isVip);
        notifyListeners();
    }

    @Override
    public boolean isVip() {
        return selectable.isSelected();
    }

    @Override
    public void setShowInput(boolean inputDisplay) {
        UserPrefs.setExerciseNext(context, inputDisplay);
        notifyListeners();
    }

    @Override
    public boolean isShowInput() {
        return UserPrefs.isExerciseNext(context);
    }

    @Override
    public void setHomeEnter(boolean homeEnter) {
        UserPrefs.setExerciseExplain(context, homeEnter);
        notifyListeners();
    }

    @Override
    public boolean isHomeEnter() {
        return UserPrefs.isExerciseExplain(context);
    }

    @Override
    public void setWenDaEnter(boolean wenDaEnter) {
        // Unlike the other setters, this one notifies no listeners.
        UserPrefs.setExerciseAnalysis(context, wenDaEnter);
    }

    @Override
    public boolean isWenDaEnter() {
        return UserPrefs.isExerciseAnalysis(context);
    }

    @Override
    public boolean isLoggedIn() {
        // For example, a stored value of 2 makes this true while isNetworkAvailable and isWifi are
        // false; at most one of the three is true.
        return UserPrefs.getExerciseTextSize(context) == 2;
    }

    @Override
    public boolean isNetworkAvailable() {
        return UserPrefs.getExerciseTextSize(context) == 1;
    }

    @Override
    public boolean isWifi() {
        return UserPrefs.getExerciseTextSize(context) == 0;
    }
}
