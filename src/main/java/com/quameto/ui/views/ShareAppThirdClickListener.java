/*
 * Shares the app when clicked. The ShareUtils helper it calls is the only difference from the
 * other three share listeners, which pass the same content, title, link and drawable.
 */
package com.quameto.ui.views;

import android.view.View;

import com.quameto.kmer.R;
import com.quameto.util.ShareUtils;

class ShareAppThirdClickListener implements View.OnClickListener {

    final FooterView footerView;

    ShareAppThirdClickListener(FooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.shareToWeixinDefault(this.footerView.getContext(),
                this.footerView.getContext().getString(R.string.share_app_content),
                "http://api.app.example/d/appshow/239/",
                this.footerView.getContext().getString(R.string.share_app_title),
                R.drawable.baoguo_share);
    }


}
