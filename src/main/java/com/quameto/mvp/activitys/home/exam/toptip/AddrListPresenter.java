package com.quameto.mvp.activitys.home.exam.toptip;

import com.quameto.mvp.BaseView;

/**
 * 首页顶部的一行提示
 */
public interface AddrListPresenter {

    interface MyQuestionView extends BaseView<Presenter> {
        void setTipText(String str);
    }

    interface Presenter {
        /**
         * @param today    日期 yyyyMMdd
         * @param tipType  科目(5 为拿本)
         * @param advanced 资格证模式
         */
        void loadTip(int today, int tipType, boolean advanced);

        /**
         * Same request as loadTip, tagged after=feedback.
         */
        void reloadAfterFeedback(int today, int tipType, boolean advanced);

        /**
         * Same request as loadTip, tagged after=notices.
         */
        void reloadAfterNotices(int today, int tipType, boolean advanced);
    }
}
