/*
 * Loads the list of feedback scenes from the server and hands it to the scene view. The presenter
 * registers itself with the view on construction, and loadFeedBackScenes runs one GET whose typed
 * result goes to showView.
 */
package com.quameto.mvp.activitys.feedback;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quameto.App;
import com.quameto.bean.ApiBase;
import com.quameto.mvp.model.bean.FeedBackScene;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 反馈场景和各场景的问题类型来自服务端
 */
public class BrandAdapter implements FeedBackScenceContract.DetailPresenterApi {
    private final FeedBackScenceContract.DetailViewApi mView;

    public BrandAdapter(FeedBackScenceContract.DetailViewApi view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadFeedBackScenes() {
        RequestManager.getInstance(App.getInstance()).sendGetRequest(AppUtils.buildApiUrl("feedback/scenes", App.getInstance()),
                ApiBase.class, new HashMap<String, String>(), new ResponseCallback<ApiBase>() {
                    @Override
                    public void onSuccess(ApiBase response) {
                        // Only code 0 with a non-null result counts as success. Any other reply,
                        // and any network error, leaves the view untouched.
                        if (response != null && response.getCode() == 0 && response.getResult() != null) {
                            Gson gson = new Gson();
                            // The result arrives as an untyped object, so it is written back to a
                            // JSON tree and read again as a List<FeedBackScene> through the
                            // TypeToken.
                            List<FeedBackScene> scenes = gson.fromJson(gson.toJsonTree(response.getResult()),
                                    new TypeToken<List<FeedBackScene>>() {
                                    }.getType());
                            mView.showView(scenes);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
    }
}
