/*
 * Handles a tap on an ad entry in the feed. It logs a statistics event and a click log carrying
 * the ad type, opens the ad's detail action when there is one, then fires the ad's click-tracking
 * URLs. It reads the bound entry and context from the item view's package-visible fields.
 */
package com.quameto.ui.views.examgroup;

import android.view.View;

import com.quameto.bean.Action;
import com.quameto.business.StatisticsHelper;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;

class AdClickListener implements View.OnClickListener {
  final CircleItemView itemView;
  
    AdClickListener(CircleItemView itemView) {
      this.itemView = itemView;
    }
    
    @Override
    public void onClick(View arg0) {

        StatisticsHelper.logEventFor(this, "Community_feedadv", true);

        // 统计点击
        AppUtils.sendLog(itemView.hostContext, "jkqad", itemView.info.getAdprops().getType()); 

        // A null detail action skips navigation, but the click-tracking URLs below are still sent.
        Action action = itemView.info.getAdprops().getDetailaction();
        if (action != null) {
            ActionRouter.openAction(itemView.hostContext, action);
        }

        String[] strings = itemView.info.getAdprops().getClickurls(); // 点击统计地址

        if (strings != null && strings.length != 0) {
            AppUtils.prefetchUrls(itemView.hostContext, strings);
        }

    }
}
