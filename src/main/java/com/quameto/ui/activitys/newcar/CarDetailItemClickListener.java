/*
 * Turns a tap on a row of the car list into a visit to ChexiDetailActivity. It copies the tapped
 * ClistEntity's icon, name and cid, plus the list activity's brandName, into a new CarBrand2 that
 * travels as the "INTENT_ENTITY" extra.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.quameto.bean.newcar.HotCarType;
import com.quameto.api.pic.CarBrand2;

class CarDetailItemClickListener implements OnItemClickListener{

    final CarDetailListActivity activity;

    CarDetailItemClickListener(CarDetailListActivity listActivity) {
        activity = listActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        CarBrand2 entity = new CarBrand2();
        // Subtracts one from the adapter position to get the mClist index, so pos 3 reads
        // mClist.get(2).
        HotCarType.ClistEntity clistEntity = activity.mClist.get(pos - 1);
        entity.setIcon(clistEntity.getIcon());
        entity.setName(clistEntity.getName());
        // The cid becomes the CarBrand2 id, which ChexiDetailActivity turns into the "line/<id>"
        // request path.
        entity.setId(clistEntity.getCid());
        entity.setBrandName(activity.brandName);
        Intent i = new Intent(activity, ChexiDetailActivity.class);
        i.putExtra("INTENT_ENTITY", entity);
        activity.startActivity(i);
    }

}
