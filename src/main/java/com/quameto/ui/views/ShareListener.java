/*
 * Callbacks for the four share targets offered in the share dialog.
 */
package com.quameto.ui.views;

public interface ShareListener {
    public void onQqClick();

    public void onWeixinClick();

    public void onFriendsCircleClick();

    public void onQzoneClick();
}
