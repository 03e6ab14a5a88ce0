/*
 * Captures a row's position and item when it is created and, on click, passes both to the
 * adapter's onItemClickListener, so the values sent are the ones captured at creation.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.bean.StudyGuideItem;

class StudyGuideClickListener implements View.OnClickListener {
    final StudyGuideAdapter adapter;
    final int position;
    final StudyGuideItem item;

    StudyGuideClickListener(StudyGuideAdapter studyGuideAdapter, int i, StudyGuideItem item) {
        adapter=studyGuideAdapter;
        position = i;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClickListener.onItemClick(position,item);
    }
}
