/*
 * Callback fired when the user closes an AdBannerView with its close button.
 */
package com.quameto.ui.views;

public interface BannerClosedListener {
    void onClosed();
}
