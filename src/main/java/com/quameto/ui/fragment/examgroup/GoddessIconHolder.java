/*
 * Per-cell holder kept in a grid item's tag so GoddessIconAdapter can reuse the image view without
 * another findViewById.
 */
package com.quameto.ui.fragment.examgroup;

import com.facebook.drawee.view.SimpleDraweeView;

class GoddessIconHolder
{
    GoddessIconHolder(GoddessIconAdapter goddessiconadapter)
    {
        super();
        adapter = goddessiconadapter;
    }
    
    SimpleDraweeView icon;
    final GoddessIconAdapter adapter;
}
