package com.quameto.ui.activitys;

import com.quameto.kmer.R;

class ShareButtonSetup implements Runnable {
    final JsCallThread thread;

    ShareButtonSetup(JsCallThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        this.thread.jsInterface.activity.mCommonWebView.getWebView().setWebChromeClient(new TitleChromeClient(this));
        this.thread.jsInterface.activity.setRightImage(R.drawable.selector_car_model_share);
        this.thread.jsInterface.activity.showRight();
        this.thread.jsInterface.activity.setRightOnClick(new ShareClickListener(this));
        this.thread.jsInterface.activity.initCollectBtn();
    }
}
