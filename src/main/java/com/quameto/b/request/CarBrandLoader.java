/*
 * Loads the car brand list, preferring the saved file new_car_brand.json and reading the bundled
 * asset newcar/car_brand_list.json only when the saved file yields null.
 */
package com.quameto.b.request;

import android.content.Context;

import com.quameto.bean.newcar.CarBrand;
import com.quameto.util.FileUtil;

import java.io.IOException;
import java.io.InputStream;

public class CarBrandLoader {
    /**
     * Loads the car brand list, falling back to the bundled asset.
     */
    public static CarBrand loadCarBrand(Context context) {
        CarBrand carBrand = null;
        carBrand = FileUtil.readFileObject(context, "new_car_brand.json", CarBrand.class);

        if (carBrand == null) {
            try {
                InputStream is = context.getResources().getAssets()
                        .open("newcar/car_brand_list.json");
                carBrand = FileUtil.readObject(context, is, CarBrand.class);
            } catch (IOException e) {
                // A failure to open the asset is only logged, so the method returns null and
                // callers must handle that.
                e.printStackTrace();
            }
        }
        return carBrand;
    }
}
