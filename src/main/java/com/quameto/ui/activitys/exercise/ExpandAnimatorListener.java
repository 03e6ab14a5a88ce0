package com.quameto.ui.activitys.exercise;

import com.a.a.a_2;
import com.a.a.b_2;
import com.quameto.util.AppUtils;

/**
 * Animation listener that grows the view when expanding.
 */
class ExpandAnimatorListener implements b_2 {
    final ModelView owner;

    ExpandAnimatorListener(ModelView owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 animation) {
        // Full height minus 100dp. For example, 1800px at density 3 gives 1500px.
        owner.getLayoutParams().height = owner.fullHeight - AppUtils.dpToPx(owner.context, 100);
        owner.setLayoutParams(owner.getLayoutParams());
    }

    @Override
    public void b(a_2 animation) {

    }

    @Override
    public void c(a_2 animation) {

    }
}
