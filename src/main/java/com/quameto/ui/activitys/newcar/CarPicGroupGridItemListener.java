/*
 * Handles a tap on a thumbnail in one picture group and opens CarPicDetail at that picture. The
 * picture-type description is built once, when the listener is created. On a tap, the listener
 * copies the car and series entities from the group screen's launch intent and passes the group's
 * picture list along.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.api.pic.PicType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final class CarPicGroupGridItemListener implements AdapterView.OnItemClickListener {
    final CarPicGroupActivity activity;
    private PicType params;
    private List<String> pics;

    /**
     * The type, product id and line id are copied from the activity's picListParams when the
     * listener is built, so later changes to picListParams do not reach it. The pics list must
     * really be an ArrayList, because onItemClick casts it to one.
     */
    public CarPicGroupGridItemListener(CarPicGroupActivity activity, String id,
            String name, int count, List pics) {
        this.activity = activity;
        this.params = new PicType();
        this.params.setType(activity.picListParams.getType());
        this.params.setProductId(activity.picListParams.getProductId());
        this.params.setLineid(activity.picListParams.getLineid());
        this.params.setPicTypeId("" + id);
        this.params.setPicTypeName(name);
        this.params.setPicCount(count);
        this.pics = pics;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        Intent intent = new Intent(activity.mContext, CarPicDetail.class);
        // getIntExtra falls back to 0 when the launching intent has no such extra.
        intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING",
                activity.mIntent.getIntExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 0));
        // The value read under CHEXING_INTENT_ENTITY is passed on under the key INTENT_CARINFO.
        intent.putExtra("INTENT_CARINFO",
                (Serializable) activity.mIntent
                        .getSerializableExtra("CHEXING_INTENT_ENTITY"));
        intent.putExtra("CHEXI_INTENT_ENTITY",
                (Serializable) activity.mIntent
                        .getSerializableExtra("CHEXI_INTENT_ENTITY"));
        intent.putExtra("INTENT_ENTITY", this.params);
        // The paging values are fixed here rather than taken from the grid: page size 6 and page
        // 2.
        intent.putExtra("INTENT_PAGE_SIZE", 6);
        intent.putExtra("INTENT_PAGE", 2);
        // The tapped grid position becomes the starting page in the detail screen, so position 3
        // opens the fourth picture of INTENT_LIST.
        intent.putExtra("INTENT_CURRENT_PAGE", position);
        intent.putStringArrayListExtra("INTENT_LIST",
                (ArrayList<String>) this.pics);
        activity.startActivity(intent);
    }
}
