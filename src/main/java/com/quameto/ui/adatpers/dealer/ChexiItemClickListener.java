/*
 * Opens ChexiDetailActivity for one tapped car series. onClick copies icon, id and name from the
 * series entry, and the brand name from the owning adapter, into a CarBrand2. That object travels
 * as the INTENT_ENTITY extra, and the activity starts from the adapter's context.
 */
package com.quameto.ui.adatpers.dealer;

import android.content.Intent;
import android.view.View;

import com.quameto.api.pic.CarBrand2;
import com.quameto.bean.newcar.CarBrandRight;
import com.quameto.ui.activitys.newcar.ChexiDetailActivity;

class ChexiItemClickListener implements View.OnClickListener {

    final ChexiListAdapter adapter;
    final CarBrandRight.ListEntity.ClistEntity entity;

    ChexiItemClickListener(ChexiListAdapter adapter, CarBrandRight.ListEntity.ClistEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        CarBrand2 entity = new CarBrand2();
        entity.setIcon(this.entity.getIcon());
        entity.setId(this.entity.getCid());
        entity.setName(this.entity.getName());
        entity.setBrandName(adapter.brand.getName());
        Intent intent = new Intent(adapter.context, ChexiDetailActivity.class);
        intent.putExtra("INTENT_ENTITY", entity);
        adapter.context.startActivity(intent);
    }
}
