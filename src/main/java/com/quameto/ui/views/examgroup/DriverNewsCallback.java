/*
 * Receives the driving-news response for the home view and decides whether the news container is
 * shown. With valid data, the first three article titles go into the scrolling text view and the
 * container becomes visible. Invalid data and both error callbacks hide the container instead.
 */
package com.quameto.ui.views.examgroup;

import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.quameto.bean.DriverNewsContent;
import com.quameto.bean.DriverNewsContent$ListEntity;
import com.quameto.bean.DriverNewsContent$ListEntity$ArticlesEntity;
import com.dortefen.android.lib.commons.StringUtil;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class DriverNewsCallback implements ResponseCallback {
  final CircleHomeView homeView;
  DriverNewsCallback(CircleHomeView homeView) {
    this.homeView = homeView;
  }
  
  public void showArticles(DriverNewsContent data) {
    boolean isValid = false;
    if (data != null) {
      DriverNewsContent$ListEntity entity = data.getList();
      if (entity != null) {
        List<DriverNewsContent$ListEntity$ArticlesEntity> list = entity.getArticles();
        // Needs at least three non-null articles with non-empty titles. Anything less, including a
        // null list, leaves isValid false, so the container is hidden below.
        if (list != null && list.size() >= 3 && list.get(0) != null && list.get(1) != null && list.get(2) != null && !StringUtil.isEmpty(list.get(0).title) && !StringUtil.isEmpty(list.get(1).title) && !StringUtil.isEmpty(list.get(2).title)) {
          // A LinkedHashSet keeps title order but drops repeats, so three identical titles give a
          // one-entry set.
          Set<String> set = new LinkedHashSet<String>();
          set.add(list.get(0).title);
          set.add(list.get(1).title);
          set.add(list.get(2).title);
          homeView.scrollText.setTextSet(set);
          // Starts the scroller on the new titles right after they are set.
          homeView.scrollText.showNextText();
          isValid = true;
          homeView.jiakaoContainer.setVisibility(View.VISIBLE);
        }
      }
    }
    if (!isValid) {
      homeView.jiakaoContainer.setVisibility(View.GONE);
    }
  }
  
  @Override
  public void finishUpdate(Object data) {
    showArticles((DriverNewsContent) data);
  }

  @Override
  public void onError(VolleyError error) {
    homeView.jiakaoContainer.setVisibility(View.GONE);
  }

  @Override
  public void onError(String msg) {
    homeView.jiakaoContainer.setVisibility(View.GONE);
  }
}
