/*
 * Handles a tap on an adorer row: if the entity carries a user action, it writes the nickname as
 * the title into that action's extra parameter when one is present, which must be a CircleInfo2,
 * then routes the action with the adapter's context.
 */
package com.quameto.ui.adatpers.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.AdorersBean;
import com.quameto.util.ActionRouter;
import com.quameto.b.request.CircleInfo2;

class AdorerClickListener implements View.OnClickListener {

	final AdorersAdapter owner;

	final AdorersBean.AdorersEntity entity;

	AdorerClickListener(AdorersAdapter owner,AdorersBean.AdorersEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		if(entity!=null&&entity.getUseraction()!=null) {
			if(entity.getUseraction().getExtparam()!=null){
				((CircleInfo2)entity.getUseraction().getExtparam()).setTitle(entity.getNickname());
			}
			ActionRouter.openAction(owner.context, entity.getUseraction());
		}
	}
}
