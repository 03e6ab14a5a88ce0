/*
 * Variant of the group list that loads from showgirl/girls and sends the selected tab's request
 * type as type instead of cateid and listtype. A non-null girls list in a response is moved into
 * articles before the base class caches and pages it. Afterwards the grid adapter's display flags
 * are re-applied and the header is overwritten. The first tab's label and the tab bar's visibility
 * come from the response's activity fields.
 */
package com.quameto.ui.fragment.examgroup;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.ui.adatpers.AbstractViewAdapter;
import com.quameto.ui.adatpers.examgroup.CircleGridAdapter;
import com.quameto.business.StatisticsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GodNessFragment extends GroupListFragment {
  public void onCreate(Bundle savedInstanceState) {
    StatisticsHelper.logEventFor(this, "Goddess_mainPV", false);
    super.onCreate(savedInstanceState);
  }

  public Handler getHandler() {
    return new GodNessSignupHandler(this);
  }

  protected Map<String, Integer> getTabInfo() {
    return new GodNessTabMap(this);
  }

  protected AbstractViewAdapter getNewAdapter(List<CircleItemInfo> pBean) {
    // The number flag is true only for request type 2 and the flower flag is false only for type
    // 3; onReceiveData re-applies both because the base class reuses one adapter across tabs.
    return new CircleGridAdapter(mContext, pBean, (getRequestType() == 2), (getRequestType() != 3));
  }

  protected String getTailUrl() {
    return "showgirl/girls";
  }

  protected void addExtraGetParam(HashMap<String, String> mapPara) {
    mapPara.put("type", "" + getRequestType());
  }

  /**
   * Logs one page-view event for tab types 1, 2 and 3; other values log nothing.
   */
  @Override
  protected void writeClientLogQuameto(int a_iType) {
    switch (a_iType) {
      case 1:
        StatisticsHelper.logEventFor(this, "Goddess_newPV", false);
        break;
      case 2:
        StatisticsHelper.logEventFor(this, "Goddess_paihangPV", false);
        break;
      case 3:
        StatisticsHelper.logEventFor(this, "Goddess_wangjiPV", false);
        break;
    }
  }

  @Override
  public void onReceiveData(NewCircleInfo info) {
    if (info != null) {
      if (info.getGirls() != null) {
        // The base paging and adapter code read getArticles, so the girls list is moved there and
        // then cleared.
        info.setArticles(info.getGirls());
        info.setGirls(null);
      }

      if (!TextUtils.isEmpty(info.getActivitytitle())) {
        String tabName = info.getActivitytitle();
        // Keeps the text after the last "·"; without one, lastIndexOf returns -1 and substring(0)
        // keeps the whole title, e.g. "A·B" gives "B".
        tabName = tabName.substring(tabName.lastIndexOf("·") + 1);

        setTabButtonText(0, tabName);
      }
      setTabPanelVisibility(info.isActivityopen());
    }
    // Runs even when info is null; the header lines below then skip the girl count.
    super.onReceiveData(info);
    // Null until the base class has built the adapter from a non-null response on a live activity.
    if (mCircleAdapter != null) {
      ((CircleGridAdapter) mCircleAdapter).setShowNumber(getRequestType() == 2);
      ((CircleGridAdapter) mCircleAdapter).setShowFlower(getRequestType() != 3);
    }

    //设置界面信息
    txvName.setText("学车女神");
    if (info != null) {
      txvTopicNum.setText("女神：" + info.getGirlnum());
    }

    // The base header's user count is hidden here, and the name and logo are set to fixed values.
    txvUserNum.setVisibility(View.GONE);
    imvLogo.setImageURI(Uri.parse("res://" + mContext.getPackageName() + "/2130838399"));

  }
}
