/*
 * Click handler that expands a collapsed ModelView header or collapses an expanded one, based on
 * its expanded field.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final ModelView owner;

    ToggleClickListener(ModelView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleHeader(!owner.expanded);
    }
}
