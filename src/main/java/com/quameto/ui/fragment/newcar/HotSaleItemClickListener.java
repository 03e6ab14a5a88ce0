/*
 * Opens ChexiDetailActivity for a tapped hot-sale row, copying the row's icon, name and cid into a
 * new CarBrand2 that is passed as INTENT_ENTITY.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.api.pic.CarBrand2;
import com.quameto.bean.newcar.HotCarType.ClistEntity;
import com.quameto.ui.activitys.newcar.ChexiDetailActivity;

class HotSaleItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HotSaleFragment fragment;

    HotSaleItemClickListener(HotSaleFragment hotSaleFragment) {
        this.fragment = hotSaleFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mClist directly, so the list adapter must be backed by that same list.
        ClistEntity clistEntity = fragment.mClist.get(position);
        CarBrand2 carBrand2 = new CarBrand2();
        carBrand2.setIcon(clistEntity.getIcon());
        carBrand2.setName(clistEntity.getName());
        carBrand2.setId(clistEntity.getCid());
        Intent intent = new Intent(fragment.getActivity(), ChexiDetailActivity.class);
        intent.putExtra("INTENT_ENTITY", carBrand2);
        fragment.startActivity(intent);
    }
}
