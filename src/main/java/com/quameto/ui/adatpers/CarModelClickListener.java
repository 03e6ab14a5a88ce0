/*
 * Handles a tap on one car-model row. If the entry has non-empty content text, the listener gets a
 * content object from the entry and copies the entry's title into its detail field. It then asks
 * the adapter to open the detail screen. Empty content text or a null content object does nothing.
 */
package com.quameto.ui.adatpers;

import android.text.TextUtils;
import android.view.View;

import com.quameto.bean.CarModelContent;
import com.quameto.bean.CarModelContent$Content;
import com.quameto.bean.CarModelContent$CarModeItemEntity;

class CarModelClickListener implements View.OnClickListener {

    final CarModelAdapter              adapter;
    final CarModelContent$CarModeItemEntity entity;

    CarModelClickListener(CarModelAdapter adapter, CarModelContent$CarModeItemEntity entity){

        super();
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(entity.content)){
            CarModelContent$Content content = entity.getRealContent();
            if (content != null) {
                // Overwrites the content's detail field with the entry's title before it is sent.
                content.detail = entity.title;
                adapter.openDetail(content);
            }
        }
    }
}
