/*
 * Callback contract for showing and hiding the tips on the home tab.
 */
package com.quameto.ui.fragment;

public interface HomeTabTipsListener {
    public void showHomeTabTips();
    public void hideHomeTabTips();
}
