/*
 * Clickable text span that opens the group action it was built with, routed through the item
 * view's host context.
 */
package com.quameto.ui.views.examgroup;

import android.text.style.ClickableSpan;
import android.view.View;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;

class GroupActionSpan extends ClickableSpan {
    final CircleItemView itemView;
    final Action action;
    GroupActionSpan(CircleItemView itemView, Action action) {
      this.itemView = itemView;
      this.action = action;
    }
    
    @Override
    public void onClick(View widget) {
      ActionRouter.openAction(itemView.hostContext, action);
    }
}
