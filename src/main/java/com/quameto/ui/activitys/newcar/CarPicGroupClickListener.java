/*
 * Opens CarPicGroupActivity to show the pictures of a car model from ChexingDetailActivity's
 * header icon. On click it builds a PicType of type 2 keyed by the activity's series info and
 * model entity. It sends that PicType with the series entity, the car info and the INTENT_CHEXING
 * origin flag. It reads the activity's fields at click time, so it sees values set after it was
 * built, such as the icon stored into mCarInfo when data arrives.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.quameto.bean.newcar.HotCarType.ClistEntity;
import com.quameto.api.pic.PicType;

class CarPicGroupClickListener implements OnClickListener{

    final ChexingDetailActivity activity;
    final ClistEntity entity;
    
    CarPicGroupClickListener(ChexingDetailActivity detailActivity, ClistEntity clistEntity) {
        activity = detailActivity;
        entity = clistEntity;
    }
    
    @Override
    public void onClick(View v) {
        PicType picType = new PicType();
        picType.setType(2);
        // The line id comes from the series CarInfo passed into ChexingDetailActivity, and the
        // product id comes from the model's CarBrand2.
        picType.setLineid(activity.mCarInfo.getCid());
        picType.setProductId(activity.mEntity.getId());
        final Intent intent = new Intent(activity.mContext, CarPicGroupActivity.class);
        intent.putExtra("CHEXI_INTENT_ENTITY", entity);
        intent.putExtra("CHEXING_INTENT_ENTITY", activity.mCarInfo);
        intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", XunShiJiaActivity.INTENT_CHEXING);
        intent.putExtra("INTENT_ENTITY", picType);
        activity.mContext.startActivity(intent);
    }

}
