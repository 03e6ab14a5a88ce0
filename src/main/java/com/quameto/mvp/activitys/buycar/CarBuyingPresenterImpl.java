/*
 * Drives the car-buying page. start shows the locally grouped brands and their index letters, then
 * loads the banner and the header data; reload repeats only those last two steps. The header
 * response is converted through Gson into quick picks, tags and hot brands, and each part that is
 * not null goes to the view. The first hot brand carries a red dot until clearHotBrand stores its
 * id in shared preferences, and later responses compare against that stored id. destroy drops the
 * view so that late responses are ignored.
 */
package com.quameto.mvp.activitys.buycar;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quameto.App;
import com.quameto.bean.ApiBase;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.buycar.CarBrandBean;
import com.quameto.bean.buycar.CarBuyHeaderBean;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.provider.ChannelServiceProvider;
import com.quameto.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 品牌来自本地品牌表; 快速选车、标签和热门品牌向服务端要; 广告用新车广告位(8).
 * 第一个热门品牌带红点, 点过后记下它的 id, 以后不再显示.
 */
public class CarBuyingPresenterImpl implements CarBuyingContract.CarBuyingPresenter {
    private static final int BANNER_NEWCAR = 8;
    private static final String PREFS = "car_buying";
    private static final String KEY_CLEARED_BRAND = "cleared_hot_brand";

    private CarBuyingContract.CarBuyingView mView;
    /**
     * Id of the brand that currently shows the red dot, or null when none does. clearHotBrand
     * persists this value.
     */
    private String mRedPointBrandId;

    public CarBuyingPresenterImpl(CarBuyingContract.CarBuyingView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        List<List<CarBrandBean>> groups = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        AddrListPresenter.groupBrands(App.getInstance(), groups, letters);
        mView.showBrandList(groups, letters);
        // The side bar gets the same letters, in the same order, as the group headers.
        mView.showSideBar(letters.toArray(new String[letters.size()]));
        loadBanner();
        loadHeader();
    }

    @Override
    public void reload() {
        loadBanner();
        loadHeader();
    }

    private void loadBanner() {
        // Banners come straight from the channel provider. A null or empty list hides the banner
        // area.
        List<BannerData> banners = ChannelServiceProvider.getInstance(App.getInstance()).getBanners(BANNER_NEWCAR);
        if (banners == null || banners.isEmpty()) {
            mView.hideBanner();
        } else {
            mView.showBanner(banners);
        }
    }

    private void loadHeader() {
        // The request sends no parameters, and the reply is checked and parsed in the callback.
        RequestManager.getInstance(App.getInstance()).sendGetRequest(AppUtils.buildApiUrl("buycar/header", App.getInstance()),
                ApiBase.class, new HashMap<String, String>(), new ResponseCallback<ApiBase>() {
                    @Override
                    public void onSuccess(ApiBase response) {
                        // Drops the reply when the page is destroyed or closed, when the code is
                        // non-zero, or when the result is null. In each case the current sections
                        // stay unchanged.
                        if (mView == null || mView.isFinish() || response == null || response.getCode() != 0
                                || response.getResult() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        // The result arrives as a generic object. Converting it to a JSON tree and
                        // back maps it onto the header bean's fields.
                        CarBuyHeaderBean header = gson.fromJson(gson.toJsonTree(response.getResult()), CarBuyHeaderBean.class);
                        if (header.getQuickFinds() != null) {
                            mView.showQuickFind(header.getQuickFinds());
                        }
                        if (header.getTagFinds() != null) {
                            mView.showSelectTag(header.getTagFinds());
                        }
                        if (header.getHotBrands() != null) {
                            showHotBrands(header.getHotBrands());
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
    }

    private void showHotBrands(List<CarBrandBean> hotBrands) {
        int redPoint = -1;
        // Reset first, so a reply with no marked brand leaves nothing for clearHotBrand to save.
        mRedPointBrandId = null;
        String firstId = hotBrands.isEmpty() ? null : hotBrands.get(0).getBrandId();
        // For example, if the stored id is 12 and the first hot brand is 12, no dot is shown
        // (index -1). If the first brand is 15 instead, index 0 gets the dot and 15 is remembered.
        if (firstId != null && !firstId.equals(prefs().getString(KEY_CLEARED_BRAND, null))) {
            redPoint = 0;
            mRedPointBrandId = firstId;
        }
        mView.showHotCar(hotBrands, redPoint);
    }

    @Override
    public void clearHotBrand() {
        // Does nothing when no dot is showing. Clearing also forgets the id, so a second call
        // writes nothing.
        if (mRedPointBrandId != null) {
            prefs().edit().putString(KEY_CLEARED_BRAND, mRedPointBrandId).apply();
            mRedPointBrandId = null;
        }
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void destroy() {
        // Callbacks that arrive later see the null view and return without doing anything.
        mView = null;
    }
}
