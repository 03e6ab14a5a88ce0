/*
 * Opens ChexingDetailActivity for one car model row. onClick builds a CarBrand2 from the model's
 * name and id, the car info's icon and the adapter's brand name. It sends that as INTENT_ENTITY
 * alongside the car info as INTENT_CARINFO, starting the activity from the adapter's context.
 */
package com.quameto.ui.adatpers.dealer;

import android.content.Intent;
import android.view.View;

import com.quameto.api.pic.CarBrand2;
import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.ui.activitys.newcar.ChexingDetailActivity;

class ChexingClickListener implements View.OnClickListener {

    final ChexingDetailAdapter adapter;
    final ChexiDetailList.CarItem item;
    final ChexiDetailList.CarInfo info;

    ChexingClickListener(ChexingDetailAdapter adapter, ChexiDetailList.CarItem item, ChexiDetailList.CarInfo info) {
        this.adapter = adapter;
        this.item = item;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        CarBrand2 entity = new CarBrand2();
        entity.setBrandName(adapter.brandName);
        entity.setName(item.getName());
        entity.setId(item.getId());
        entity.setIcon(info.getIcon());
        Intent intent = new Intent(adapter.context, ChexingDetailActivity.class);
        intent.putExtra("INTENT_CARINFO", info);
        intent.putExtra("INTENT_ENTITY", entity);
        adapter.context.startActivity(intent);
    }
}
