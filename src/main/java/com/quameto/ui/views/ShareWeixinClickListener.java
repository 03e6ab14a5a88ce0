/*
 * Forwards a tap on the share_weixin item to ShareListener.onWeixinClick through the owner chain;
 * nothing happens when no listener is set.
 */
package com.quameto.ui.views;

import android.view.View;

class ShareWeixinClickListener implements View.OnClickListener {
    final ShareAnimationRunnable owner;

    ShareWeixinClickListener(ShareAnimationRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.owner.owner.listener) {
            owner.owner.owner.listener.onWeixinClick();
        }
    }
}
