/*
 * Pairs the driving-skill view, which receives the list of entries to display, with a presenter
 * that loads them for a given subject.
 */
package com.quameto.mvp.activitys.home.exam.driverskill;

import com.quameto.bean.AdDownloadItem;
import com.quameto.mvp.BaseView;

import java.util.List;

/**
 * 首页驾驶技巧模块
 */
public interface DriverSkillContract {

    interface SkillView extends BaseView<Presenter> {
        void refreshUi(List<AdDownloadItem> adDownloadItems);
    }

    interface Presenter {
        /**
         * @param skillType 科目 2 或 3
         */
        void loadSkillItems(int skillType);
    }
}
