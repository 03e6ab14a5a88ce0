/*
 * Runs the search through the school list request and passes results or failure straight to the
 * view. The search history is kept in user preferences as one comma-joined string, newest first,
 * with at most MAX_HISTORY entries.
 */
package com.quameto.mvp.activitys.search;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.quameto.bean.school.ApiSchoolListDownload;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.network.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索走驾校列表接口; 搜索历史用逗号连起来存在设置里, 最多 5 条
 */
public class AddrListPresenter implements BrandContract.AddrListPresenterContract {
    private static final int MAX_HISTORY = 5;

    private final Context mContext;
    private final BrandContract.AddrListView mView;

    public AddrListPresenter(Context context, BrandContract.AddrListView view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadSearchResult(Map<String, String> params) {
        // params is copied into a new HashMap, so the request gets its own map rather than the
        // caller's.
        ApiClientHolder.getInstance(mContext).fetchSchoolList(new HashMap<>(params), new ResponseCallback<ApiSchoolListDownload>() {
            @Override
            public void onSuccess(ApiSchoolListDownload response) {
                mView.showContent(response);
            }

            @Override
            public void onError(VolleyError error) {
                mView.showError();
            }
        });
    }

    @Override
    public void updateHistory(String text, boolean delete) {
        // Null or empty text leaves the stored history untouched.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String history = UserPrefs.getSearchHistory(mContext);
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(history)) {
            list.addAll(Arrays.asList(history.split(",")));
        }
        // Removing first moves a repeated term to the front instead of storing it twice. With
        // delete set, the term is only removed.
        list.remove(text);
        if (!delete) {
            list.add(0, text);
        }
        // Trims from the end, dropping the oldest terms. For example, a,b,c,d,e plus a new f
        // becomes f,a,b,c,d.
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        UserPrefs.setSearchHistory(mContext, TextUtils.join(",", list));
    }
}
