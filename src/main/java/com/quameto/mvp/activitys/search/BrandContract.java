package com.quameto.mvp.activitys.search;

import com.quameto.bean.school.ApiSchoolListDownload;
import com.quameto.mvp.BaseView;

import java.util.Map;

/**
 * 搜索驾校、教练页和它的 presenter.
 */
public interface BrandContract {

    interface AddrListView extends BaseView<AddrListPresenterContract> {
        void showContent(ApiSchoolListDownload result);

        /**
         * Called only on a network error. Any response, even null, goes to showContent as it came.
         */
        void showError();
    }

    interface AddrListPresenterContract {
        /**
         * @param params 关键字(key)、类型(jx 驾校 / jl 教练)、页码和位置
         */
        void loadSearchResult(Map<String, String> params);

        /**
         * 把搜索词记到搜索历史最前面, delete 为 true 时从历史中删掉
         */
        void updateHistory(String text, boolean delete);
    }
}
