/*
 * Callback pair for reacting when a city window is shown and when it is dismissed.
 */
package com.quameto.ui.views;

public interface CityWindowListener {
    void onCityWindownShow();
    void onCityWindownDismiss();
}
