/*
 * Forwards a tap on the share_qqzone item to ShareListener.onQzoneClick through the owner chain;
 * nothing happens when no listener is set.
 */
package com.quameto.ui.views;

import android.view.View;

class QzoneClickListener implements View.OnClickListener {
    final ShareAnimationRunnable owner;

    QzoneClickListener(ShareAnimationRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.owner.owner.listener) {
            owner.owner.owner.listener.onQzoneClick();
        }
    }
}
