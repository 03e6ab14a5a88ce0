/*
 * Groups view display toggles, such as selected tab, ring, VIP, input and entry flags, with
 * read-only queries for login, network and Wi-Fi state; CircleInfo2 has matching showInput,
 * homeEnter and wenDaEnter setters.
 */
package com.quameto.b.request;

public interface SettingsToggle {
    void setSelectedTab(int tabIndex);

    void setShowRing(boolean showRing);

    boolean isShowRing();

    void setVip(boolean isVip);

    boolean isVip();

    void setShowInput(boolean isShowInput);

    boolean isShowInput();

    void setHomeEnter(boolean isHomeEnter);

    boolean isHomeEnter();

    void setWenDaEnter(boolean isWenDaEnter);

    boolean isWenDaEnter();

    boolean isLoggedIn();

    boolean isNetworkAvailable();

    boolean isWifi();
}
