/*
 * Click handler for one car in a series detail list that opens its picture groups in
 * CarPicGroupActivity. It passes the car info, the series entity, a source flag of 1 and a PicType
 * holding type 1 and the car's cid as line id.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;

import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.api.pic.PicType;

class ChexiDetailCarClickListener implements View.OnClickListener {
    final ChexiDetailActivity activity;
    final ChexiDetailList.CarInfo info;
    final HotCarType.ClistEntity entity;

    ChexiDetailCarClickListener(ChexiDetailActivity activity,
            ChexiDetailList.CarInfo info, HotCarType.ClistEntity clist) {
        this.activity = activity;
        this.info = info;
        this.entity = clist;
    }

    @Override
    public void onClick(View view) {
        PicType picType = new PicType();
        // Only type and line id are set; product id and picture-type fields stay at their
        // defaults.
        picType.setType(1);
        picType.setLineid(info.getCid());
        Intent intent = new Intent(activity.mContext, CarPicGroupActivity.class);
        intent.putExtra("INTENT_CARINFO", this.info);
        intent.putExtra("CHEXI_INTENT_ENTITY", this.entity);
        intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 1);
        intent.putExtra("INTENT_ENTITY", picType);
        this.activity.mContext.startActivity(intent);
    }
}
