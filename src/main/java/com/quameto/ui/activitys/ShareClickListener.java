package com.quameto.ui.activitys;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ShareButtonSetup setup;

    ShareClickListener(ShareButtonSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        this.setup.thread.jsInterface.activity.share();
    }
}
