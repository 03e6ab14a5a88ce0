/*
 * Holds the avatar view of one icon row so GoddessIconAdapter can rebind recycled rows cheaply.
 */
package com.quameto.ui.activitys.examgroup;

import com.facebook.drawee.view.SimpleDraweeView;

class GoddessIconViewHolder {

    final GoddessIconAdapter adapter;
    /**
     * 头像
     */
    SimpleDraweeView iconView;

    GoddessIconViewHolder(GoddessIconAdapter adapter) {
        this.adapter = adapter;
    }
}
