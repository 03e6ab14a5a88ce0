/*
 * Fills the home view's avatar panel once layout has run. A one-shot global layout listener builds
 * avatar views into the panel through the home view's static helper, then loads each user's image
 * URL into them.
 */
package com.quameto.ui.views.examgroup;

import android.net.Uri;
import android.view.ViewTreeObserver;

import com.dortefen.android.lib.commons.DensityUtil;

class CircleHomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CircleHomeView homeView;
    CircleHomeLayoutListener(CircleHomeView homeView) {
      this.homeView = homeView;
    }
    
    @Override
    public void onGlobalLayout() {
      // Unregistered first so that later layout passes don't rebuild the avatars.
      homeView.imagePanel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      homeView.avatarViews = CircleHomeView.layoutAvatars(
          homeView.getContext(), 
          homeView.info.getLstusers().size(), 
          7, 
          DensityUtil.dip2px(homeView.getContext(), 5), 1f, 
          homeView.imagePanel);
      for (int i = 0; i < homeView.avatarViews.size(); i++) {
        // Avatar view i gets the URL at index i of the user list.
        homeView.avatarViews.get(i).setImageURI(Uri.parse(homeView.info.getLstusers().get(i)));
      }
    }
}
