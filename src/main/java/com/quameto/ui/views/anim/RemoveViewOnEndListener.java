/*
 * Removes one ImageView from its FavoriteAnimLayout when the watched animation ends, so each
 * temporary flying copy disappears after its flight.
 */
package com.quameto.ui.views.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

class RemoveViewOnEndListener extends AnimatorListenerAdapter {
    final FavoriteAnimLayout owner;
    final ImageView view;
    
    RemoveViewOnEndListener(FavoriteAnimLayout owner, ImageView view) {
        super();
        this.owner = owner;
        this.view = view;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // onAnimationEnd also fires after cancel, so a cancelled flight's copy is removed as well.
        owner.removeView(view);
        
    }
    
}
