/*
 * Forwards a tap on the share_qq item to ShareListener.onQqClick through the owner chain; nothing
 * happens when no listener is set.
 */
package com.quameto.ui.views;

import android.view.View;

class ShareQqClickListener implements View.OnClickListener {
    final ShareAnimationRunnable owner;

    ShareQqClickListener(ShareAnimationRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.owner.owner.listener) {
            owner.owner.owner.listener.onQqClick();
        }
    }
}
