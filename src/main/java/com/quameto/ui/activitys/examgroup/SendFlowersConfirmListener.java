/*
 * Runs when the flower dialog's OK is pressed: without a network connection it shows a toast,
 * otherwise it asks the activity to send the gift at the stored row position, passing its gift id
 * and unit count.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.widget.Toast;

import com.dortefen.android.lib.network.NetworkUtils;

class SendFlowersConfirmListener implements View.OnClickListener {

    final GiftItemClickListener listener;

    SendFlowersConfirmListener(GiftItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        if (!NetworkUtils.isNetworkAvailable(listener.adapter.activity.mContext)) {

            Toast.makeText(listener.adapter.activity.mContext, "网络不通，请打开网络后再鲜花", Toast.LENGTH_LONG).show();

        } else {
            listener.adapter.activity.sendFlowers(listener.adapter.flowerList.get(listener.position).getGiftid(),
                    listener.adapter.flowerList.get(listener.position).getUnit());
        }
    }

}
