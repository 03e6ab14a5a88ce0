/*
 * Hosts a CircleHomeView built in code and tells it which circle type to show. The type comes from
 * the subject passed to the constructor, unless advanced-user mode overrides it.
 */
package com.quameto.mvp.activitys.home.exam.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.ui.views.examgroup.CircleHomeView;
import com.quameto.util.AppUtils;

/**
 * 首页考友圈模块, 显示该科目的圈子
 */
public class ExamCircleBasePage extends HomeBasePage {
    private int kemuType;

    public ExamCircleBasePage(int kemuType) {
        this.kemuType = kemuType;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is created directly rather than inflated, which is why onViewCreated can cast
        // it back to CircleHomeView.
        return new CircleHomeView(getContext(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((CircleHomeView) view).setHomeType(getHomeType());
    }

    /**
     * 圈子类型: 科目一到四为 0 到 3, 拿本 4, 资格证 6
     */
    private int getHomeType() {
        // Advanced-user mode takes priority over kemuType, whatever subject was passed.
        if (AppUtils.isAdvancedUser(getContext())) {
            return 6;
        }
        return kemuType == 5 ? 4 : kemuType - 1;
    }
}
