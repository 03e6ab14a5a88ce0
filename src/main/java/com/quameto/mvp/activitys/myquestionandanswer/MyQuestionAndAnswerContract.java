/*
 * Declares the callbacks the question-and-answer list page receives: a server message to show, and
 * the growing list of loaded entries together with the latest page number.
 */
package com.quameto.mvp.activitys.myquestionandanswer;

import com.quameto.bean.MyQuestionBean;

import java.util.List;

/**
 * 我的提问/我的回答列表页和它的 presenter(FeedBackScenceContract).
 */
public interface MyQuestionAndAnswerContract {

    interface MyQuestionView {
        /**
         * 服务端的提示, 如加载失败的原因
         */
        void showContent(String success);

        /**
         * results 为至今加载的全部条目(同一个列表), page 为最后加载的页
         */
        void showData(List<MyQuestionBean.AsksEntity> results, int page);
    }
}
