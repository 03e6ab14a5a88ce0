/*
 * Builds the brand picker's list from the locally stored brand table. loadBrandList fills two
 * parallel lists through groupBrands and hands both to the view in one call. groupBrands is also
 * used by the car-buying presenter. The constructor registers itself with the view, so the view
 * holds the presenter before any load.
 */
package com.quameto.mvp.activitys.buycar;

import android.content.Context;

import com.quameto.App;
import com.quameto.b.request.CarBrandLoader;
import com.quameto.bean.buycar.CarBrandBean;
import com.quameto.bean.newcar.CarBrand;
import com.quameto.bean.newcar.CarBrandAllListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌来自本地的品牌表(下载过的或随包的), 按首字母分组
 */
public class AddrListPresenter implements BrandContract.AddrListPresenterContract {
    private final BrandContract.AddrListView mView;

    public AddrListPresenter(BrandContract.AddrListView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadBrandList() {
        List<List<CarBrandBean>> groups = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        groupBrands(App.getInstance(), groups, letters);
        mView.showBrandList(groups, letters);
    }

    /**
     * 品牌表已按首字母排好, 相邻同字母的归一组
     */
    static void groupBrands(Context context, List<List<CarBrandBean>> groups, List<String> letters) {
        CarBrand carBrand = CarBrandLoader.loadCarBrand(context);
        // A missing table or list leaves both output lists empty, and loadBrandList still shows
        // that empty result.
        if (carBrand == null || carBrand.getAllList() == null) {
            return;
        }
        for (CarBrandAllListEntity entity : carBrand.getAllList()) {
            String letter = entity.getSortLetter();
            // Compares only with the previous letter, which keeps letters[i] as the label of
            // groups[i]. For example, letters A, A, B give groups of 2 and 1 brands with letters
            // [A, B].
            if (letters.isEmpty() || !letters.get(letters.size() - 1).equals(letter)) {
                letters.add(letter);
                groups.add(new ArrayList<CarBrandBean>());
            }
            groups.get(groups.size() - 1).add(toBrandBean(entity));
        }
    }

    static CarBrandBean toBrandBean(CarBrandAllListEntity entity) {
        CarBrandBean bean = new CarBrandBean();
        bean.setBrandId(entity.getPid());
        bean.setBrandName(entity.getName());
        bean.setBrandPicUrl(entity.getIcon());
        bean.setFirstLetter(entity.getSortLetter());
        return bean;
    }
}
