/*
 * Click handler for the banner's default image. It builds a loadpage action for the bbs page type,
 * using the forum home list URL from AppUtils, and passes it to ActionRouter with the banner's
 * context.
 */
package com.quameto.ui.views;

import android.view.View;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;

class BbsEntryClickListener implements View.OnClickListener {

    final AdBannerView banner;

    BbsEntryClickListener(AdBannerView adBannerView) {
        this.banner = adBannerView;
    }

    @Override
    public void onClick(View v) {
        Action action = new Action();
        action.setActiontype("loadpage");
        action.setPagetype("bbs");
        action.setTitle("驾考社区");
        action.setUrl(AppUtils.buildForumApiUrl("list/home", banner.context));
        ActionRouter.openAction(banner.context, action);
    }

}
