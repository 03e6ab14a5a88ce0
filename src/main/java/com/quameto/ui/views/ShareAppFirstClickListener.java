/*
 * On click, shares the app through a ShareUtils helper, passing the share content and title
 * strings, a fixed app page link and the share drawable, all resolved from the footer view's
 * context.
 */
package com.quameto.ui.views;

import android.view.View;

import com.quameto.kmer.R;
import com.quameto.util.ShareUtils;

class ShareAppFirstClickListener implements View.OnClickListener {

    final FooterView footerView;

    ShareAppFirstClickListener(FooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.shareToQzoneDefault(this.footerView.getContext(),
                this.footerView.getContext().getString(R.string.share_app_content),
                "http://api.app.example/d/appshow/239/",
                this.footerView.getContext().getString(R.string.share_app_title),
                R.drawable.baoguo_share);
    }


}
