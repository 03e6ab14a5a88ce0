/*
 * Runs ScollBanner's auto-scroll loop. Message 1 advances the pager and schedules itself again
 * 4500 ms later. Message 2 stops the loop and hides the pager, and also the close button when
 * showClose is set.
 */
package com.quameto.ui.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BannerHandler extends Handler {

    final ScollBanner banner;

    BannerHandler(ScollBanner banner) {
        this.banner = banner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                banner.scrollToNext();
                // Clearing any pending 1 first keeps at most one scroll queued, so repeated
                // triggers don't shorten the cycle.
                banner.autoScrollHandler.removeMessages(1);
                banner.autoScrollHandler.sendEmptyMessageDelayed(1, 4500);
                break;
            case 2:
                banner.autoScrollHandler.removeMessages(1);
                banner.pager.setVisibility(View.GONE);
                if (banner.showClose && banner.closeButton != null) {
                    banner.closeButton.setVisibility(View.GONE);
                }
                break;
        }
    }
}
