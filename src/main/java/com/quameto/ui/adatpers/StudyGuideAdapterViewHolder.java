/*
 * Wraps a RecyclerView row view and remembers the StudyGuideAdapter that created it; it looks up
 * no child views.
 */
package com.quameto.ui.adatpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class StudyGuideAdapterViewHolder extends RecyclerView.ViewHolder {
    final StudyGuideAdapter adapter;

    StudyGuideAdapterViewHolder(StudyGuideAdapter studyGuideAdapter, View itemView) {
        super(itemView);
        adapter=studyGuideAdapter;
    }
}
