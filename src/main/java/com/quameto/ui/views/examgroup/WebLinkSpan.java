/*
 * Clickable span that, when tapped, builds a link action from the item's web link URL at that
 * moment and opens it through the router.
 */
package com.quameto.ui.views.examgroup;

import android.text.style.ClickableSpan;
import android.view.View;

import com.quameto.business.ActionFactory;
import com.quameto.util.ActionRouter;

class WebLinkSpan extends ClickableSpan {

  final CircleItemView itemView;
  
    WebLinkSpan(CircleItemView itemView) {
      this.itemView = itemView;
    }
    
    @Override
    public void onClick(View widget) {
      ActionRouter.openAction(itemView.hostContext, ActionFactory.createLinkAction("详情", itemView.info.getWeblinkurl()));
    }
}
