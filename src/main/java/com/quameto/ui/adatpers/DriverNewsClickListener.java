/*
 * Click handler for one driver-news row: it opens that row's useraction through ActionRouter with
 * the adapter's context.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.bean.DriverNewsContent;
import com.quameto.bean.DriverNewsContent$ListEntity$ArticlesEntity;
import com.quameto.util.ActionRouter;

class DriverNewsClickListener implements View.OnClickListener {

    final DriverNewsAdapter adapter;
    final DriverNewsContent$ListEntity$ArticlesEntity entity;

    DriverNewsClickListener(DriverNewsAdapter adapter, DriverNewsContent$ListEntity$ArticlesEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    public void onClick(View v) {
        // Uses the entity captured when the row was bound.
        ActionRouter.openAction( adapter.context, entity.useraction );
    }
}
