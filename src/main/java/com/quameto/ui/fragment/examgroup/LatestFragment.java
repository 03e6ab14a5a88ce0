/*
 * Latest-posts variant of the category list with its own endpoint, the group shown on items and no
 * tabs, so the request type stays 1; the group info panel is hidden after each response.
 */
package com.quameto.ui.fragment.examgroup;

import com.quameto.bean.examgroup.NewCircleInfo;

import java.util.Map;

public class LatestFragment extends GroupListFragment{

  protected String getTailUrl(){
    return "jkq/list/latestarticles";
  }

  protected boolean isShowGroup(){
    return true;
  }

  protected Map<String,Integer> getTabInfo(){
    return null;
  }


  public void onReceiveData(NewCircleInfo info){
    super.onReceiveData(info);
    //隐藏topic栏
    setGroupInfoPanelVisibility(false);

  }

}
