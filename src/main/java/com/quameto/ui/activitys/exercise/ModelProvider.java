/*
 * Contract a ModelView uses to get the question list, the current index and the sticky-header
 * setting, and to report a newly chosen index.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;

import java.util.List;

public interface ModelProvider {

    List<Question> getModelQuestions();

    int getModelIndex();

    boolean isShowStickyHeader();

    void onModelSelected(int newIndex);

}
