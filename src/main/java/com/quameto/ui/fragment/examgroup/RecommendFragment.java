/*
 * Group list variant for recommended articles. It uses its own endpoint, returns true from
 * isShowGroup, supplies no tab map and hides the group info panel after every data load.
 */
package com.quameto.ui.fragment.examgroup;

import com.quameto.bean.examgroup.NewCircleInfo;

import java.util.Map;

public class RecommendFragment extends GroupListFragment{

    @Override
    protected String getTailUrl() {
        return "jkq/list/recomarticles";
    }

    @Override
    protected boolean isShowGroup() {
        return true;
    }

    @Override
    public void onReceiveData(NewCircleInfo info) {
        super.onReceiveData(info);
        // Runs after the base call, so it has the last word on the panel for each load.
        setGroupInfoPanelVisibility(false);
    }

    @Override
    protected Map<String, Integer> getTabInfo() {
        return null;
    }
}
