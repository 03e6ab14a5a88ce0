/*
 * Loads the cities where self-study direct exams are open. It saves their ids in user preferences
 * under SelfExamPresenter.KEY_OPENED_CITIES, then hands the list to the view. Any failure,
 * including an unusable reply, only shows a network-error toast and gives the view no callback.
 */
package com.quameto.mvp.activitys.selfexam;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.dao.database.UserPrefs;
import com.quameto.mvp.model.bean.SelfExamCity;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;

import java.util.HashMap;

/**
 * 向服务端要开通自学直考的城市, 并存下它们的 id 给 SelfExamPresenter.isCityOpened
 */
public class CityPresenter implements BrandContract.AddrListPresenterContract {
    private final Context mContext;
    private final BrandContract.AddrListView mView;

    public CityPresenter(Context context, BrandContract.AddrListView view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadCities() {
        RequestManager.getInstance(mContext).sendGetRequest(AppUtils.buildApiUrl("selfexam/city", mContext),
                SelfExamCity.class, new HashMap<String, String>(), new ResponseCallback<SelfExamCity>() {
                    @Override
                    public void onSuccess(SelfExamCity response) {
                        // An unusable reply goes to the same handler as a network error, so it
                        // also ends in the toast.
                        if (response == null || response.getCode() != 0 || response.getResult() == null) {
                            onError(null);
                            return;
                        }
                        // The string starts and ends with a comma so a lookup of ",id," matches
                        // whole ids only. For example, cities 1 and 35 give ",1,35,", where ",3,"
                        // finds nothing.
                        StringBuilder ids = new StringBuilder(",");
                        for (SelfExamCity.City city : response.getResult()) {
                            ids.append(city.id).append(',');
                        }
                        // The ids are saved before the view is told, so an isCityOpened check made
                        // from onSucess already sees them.
                        UserPrefs.setValue(mContext, SelfExamPresenter.KEY_OPENED_CITIES, ids.toString());
                        mView.onSucess(response.getResult());
                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtil.show(mContext, "网络异常，请稍后重试");
                    }
                });
    }
}
