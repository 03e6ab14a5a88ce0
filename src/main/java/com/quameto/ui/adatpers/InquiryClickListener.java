/*
 * Opens XunShiJiaActivity for one car entity using the adapter's context. It passes a query type
 * of 0, a source flag of 1 and the entity itself as intent extras. The entity carries the brand
 * name written by HotSaleAdapter during binding.
 */
package com.quameto.ui.adatpers;

import android.content.Intent;
import android.view.View;

import com.quameto.bean.newcar.HotCarType;
import com.quameto.ui.activitys.newcar.XunShiJiaActivity;

class InquiryClickListener implements View.OnClickListener {

    final HotCarType.ClistEntity entity;

    final HotSaleAdapter adapter;

    InquiryClickListener(HotSaleAdapter adapter, HotCarType.ClistEntity entity){
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, XunShiJiaActivity.class);
        intent.putExtra("QUERY_TYPE", 0);
        intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 1);
        intent.putExtra("INTENT_ENTITY", entity);
        adapter.context.startActivity(intent);
    }
}
