/*
 * Handles a tap on an affordable gift row by opening a flower dialog showing that gift's unit
 * count, whose OK button is wired to SendFlowersConfirmListener carrying this row's position.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.FlowerDialog;

class GiftItemClickListener implements View.OnClickListener {

    final GiftAdapter adapter;

    final int position;

    GiftItemClickListener(GiftAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FlowerDialog flowerDialog = new FlowerDialog(adapter.activity.mContext, adapter.flowerList.get(position).getUnit());
        flowerDialog.setOkListener(new SendFlowersConfirmListener(this));
        flowerDialog.show();
    }

}
