/*
 * Holds a list of Long ids for one ExamAnalysisItemView, empty when constructed.
 */
package com.quameto.ui.views;

import java.util.ArrayList;

class ExamAnalysisState {
    ArrayList<Long> ids;
    final ExamAnalysisItemView view;

    ExamAnalysisState(ExamAnalysisItemView view){
        this.view = view;

        ids = new ArrayList<Long>();
    }
}
