/*
 * Grid item click handler for ModelView. It selects the tapped question and collapses the header
 * if the header is expanded.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;
import android.widget.AdapterView;

class ModelItemClickListener implements AdapterView.OnItemClickListener {
    final ModelView owner;

    ModelItemClickListener(ModelView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.selectQuestion(position);
        if (owner.isExpanded()) {
            owner.toggleHeader(false);
        }
    }
}
