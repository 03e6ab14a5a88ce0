/*
 * Handles a tap on a picture group's header or "more" view and opens CarPicListActivity for that
 * group. A PicType is built from the group screen's picListParams plus the group's id, name and
 * count. The listener forwards the source flag, the car entity and the series entity from the
 * group screen's launch intent.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;

import com.quameto.api.pic.PicType;

import java.io.Serializable;

final class CarPicGroupOnClickListener implements View.OnClickListener {
    final CarPicGroupActivity activity;
    private PicType params;

    /**
     * The shared fields are copied from picListParams once, at construction. Concatenating id with
     * an empty string stores it as a String for setPicTypeId.
     */
    public CarPicGroupOnClickListener(CarPicGroupActivity activity, String id,
            String name, int count) {
        this.activity = activity;
        this.params = new PicType();
        this.params.setType(activity.picListParams.getType());
        this.params.setProductId(activity.picListParams.getProductId());
        this.params.setLineid(activity.picListParams.getLineid());
        this.params.setPicTypeId("" + id);
        this.params.setPicTypeName(name);
        this.params.setPicCount(count);
    }

    @Override
    public void onClick(View view) {
        // Unlike the grid listener, no page or picture list is sent, so the list screen loads its
        // pictures itself.
        Intent intent = new Intent(activity.mContext, CarPicListActivity.class);
        intent.putExtra("INTENT_ENTITY", this.params);
        intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING",
                activity.mIntent.getIntExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 0));
        // The value read under CHEXING_INTENT_ENTITY is passed on under INTENT_CARINFO, which is
        // the key CarPicListItemClickListener reads.
        intent.putExtra("INTENT_CARINFO",
                (Serializable) activity.mIntent.getSerializableExtra("CHEXING_INTENT_ENTITY"));
        intent.putExtra("CHEXI_INTENT_ENTITY",
                (Serializable) activity.mIntent.getSerializableExtra("CHEXI_INTENT_ENTITY"));
        activity.startActivity(intent);
    }
}
