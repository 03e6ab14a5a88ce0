package com.quameto.ui.activitys.exercise;

import com.a.a.a_2;
import com.a.a.b_2;

/**
 * Animation listener that shrinks the view back to header height when collapsing.
 */
class CollapseAnimatorListener implements b_2 {
    final ModelView owner;

    CollapseAnimatorListener(ModelView owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 animation) {

    }

    @Override
    public void b(a_2 animation) {
        owner.getLayoutParams().height = owner.headerHeight;
        owner.setLayoutParams(owner.getLayoutParams());
        // Refreshes only after the height is reset.
        owner.refresh();
    }

    @Override
    public void c(a_2 animation) {

    }
}
