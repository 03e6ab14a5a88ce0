/*
 * Opens the car list screen in mode 1 for one brand, looking the brand up by id in the local brand
 * table.
 */
package com.quameto.mvp.activitys.buycar;

import android.content.Context;
import android.content.Intent;

import com.quameto.b.request.CarBrandLoader;
import com.quameto.bean.newcar.CarBrand;
import com.quameto.bean.newcar.CarBrandAllListEntity;
import com.quameto.ui.activitys.newcar.CarDetailListActivity;

/**
 * 一个品牌的车系列表(新车车型列表的按品牌查找)
 */
public class CarSeriesListActivity extends CarDetailListActivity {

    public static void startMyself(Context context, String brandId) {
        CarBrandAllListEntity brand = null;
        CarBrand carBrand = CarBrandLoader.loadCarBrand(context);
        if (carBrand != null && carBrand.getAllList() != null) {
            // The loop has no break, so when several entries share the id, the last one is used.
            for (CarBrandAllListEntity entity : carBrand.getAllList()) {
                if (entity.getPid() != null && entity.getPid().equals(brandId)) {
                    brand = entity;
                }
            }
        }
        if (brand == null) {
            // When the id is not in the table, or the table is null, a new entry holding just this
            // id is sent instead.
            brand = new CarBrandAllListEntity(carBrand);
            brand.setPid(brandId);
        }
        Intent intent = new Intent(context, CarSeriesListActivity.class);
        intent.putExtra("INTENT_FIND_PARAM", 1);
        intent.putExtra("INTENT_ENTITY", brand);
        context.startActivity(intent);
    }
}
