/*
 * Handles a tap on a picture in the list screen and opens CarPicDetail at that picture. The
 * listener hands over the list already loaded together with the current paging state, so the
 * detail screen can go on loading further pages. It also forwards the source flag, car info and
 * series entity taken from the list screen's own launch intent.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.api.pic.PicType;

import java.io.Serializable;
import java.util.ArrayList;

final class CarPicListItemClickListener implements AdapterView.OnItemClickListener {
    final CarPicListActivity activity;
    private PicType params;

    /**
     * The PicType is filled once, at construction, from picListParams and the arguments.
     */
    public CarPicListItemClickListener(CarPicListActivity activity, String type,
            String name, int count) {
        this.activity = activity;
        this.params = new PicType();
        this.params.setType(activity.picListParams.getType());
        this.params.setProductId(activity.picListParams.getProductId());
        this.params.setLineid(activity.picListParams.getLineid());
        this.params.setPicTypeId("" + type);
        this.params.setPicTypeName(name);
        this.params.setPicCount(count);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        Intent intent = new Intent(this.activity.mContext, CarPicDetail.class);
        intent.putExtra("INTENT_ENTITY", this.params);
        // The activity's current pageSize and page are sent as they are when tapped, so the detail
        // screen continues from the page the list last reached.
        intent.putExtra("INTENT_PAGE_SIZE", this.activity.pageSize);
        intent.putExtra("INTENT_PAGE", this.activity.page);
        intent.putExtra("INTENT_CURRENT_PAGE", index);
        // mPicList must be an ArrayList for this cast to succeed.
        intent.putStringArrayListExtra("INTENT_LIST",
                (ArrayList<String>) this.activity.mPicList);
        intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING",
                this.activity.mIntent.getIntExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 0));
        // Here the car info is read under INTENT_CARINFO, the key under which
        // CarPicGroupOnClickListener passed it.
        intent.putExtra("INTENT_CARINFO",
                (Serializable) this.activity.mIntent.getSerializableExtra("INTENT_CARINFO"));
        intent.putExtra("CHEXI_INTENT_ENTITY",
                (Serializable) this.activity.mIntent.getSerializableExtra("CHEXI_INTENT_ENTITY"));
        this.activity.startActivity(intent);
    }
}
