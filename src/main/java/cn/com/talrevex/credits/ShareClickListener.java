/*
 * Forwards a share tap to the static CreditActivity.creditsListener, when one is set, with the
 * WebView and the share fields stored by setShareInfo.
 */
package cn.com.talrevex.credits;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final CreditActivity activity;

    ShareClickListener(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (CreditActivity.creditsListener != null) {
            CreditActivity.creditsListener.onCreditRequest(activity.mCommonWebView.getWebView(), activity.shareUrl, activity.shareThumbnail, activity.shareTitle,
                    activity.shareSubtitle);
        }
    }
}
