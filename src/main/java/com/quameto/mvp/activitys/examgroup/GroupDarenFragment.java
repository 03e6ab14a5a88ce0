/*
 * Lists experts page by page from DarenApi and lets the user apply to become one. getMap builds
 * each request from the account, the stored school and city, and the paging fields of the last
 * response. showData hands each response to setListData, which replaces or extends mDarenData, and
 * the adapter is then rebuilt from the whole accumulated list with a first-of-group flag for the
 * user's city and for all other cities. The apply button checks login and the stored expert
 * status, and a result code of 100 from the apply screen marks the status locally.
 */
package com.quameto.mvp.activitys.examgroup;

import android.content.Intent;

import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.bean.DarenData;
import com.quameto.bean.DarenItemInfo;
import com.quameto.bean.examgroup.CircleItemInfoWrapper;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.model.DarenApi;
import com.quameto.analytics.Analytics;
import com.quameto.ui.activitys.examgroup.DarenApplyDescActivity;
import com.quameto.ui.adatpers.circle.AdapterItem;
import com.quameto.ui.adatpers.circle.CircleAdapter;
import com.quameto.ui.adatpers.circle.ListItem;
import com.quameto.ui.fragment.examgroup.DarenListItem;
import com.quameto.ui.views.examgroup.CommentActionMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupDarenFragment extends GroupListBaseFragment<DarenData> {

    /**
     * Created on the first data and reused afterwards, with its items rebuilt in place.
     */
    protected CircleAdapter mSimpleMultiTypeAdapter = null;
    /**
     * Holds the accumulated response, and its paging fields feed the next getMap.
     */
    private DarenData mDarenData;
    /**
     * Scratch state for the city grouping, reset at the start of every getAdapter or setDatas
     * pass.
     */
    int preCityId = -1;
    boolean isFirst;
    int firstAll = 0;

    /**
     * A tap on a row root logs the detail-page analytics; any exception is printed and swallowed.
     */
    CommentActionMenu.OnRootListener onRootListener = new CommentActionMenu.OnRootListener() {

        @Override
        public void onRootClick(CommentActionMenu.OnMenuItemSelectListener listener, Object data) {
            try {
                writeClient(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void initViews() {
        super.initViews();
        // Logs the list-page analytics once the base views are built.
        writeClient(0);
        getTv_post().setBackgroundResource(R.drawable.icon_apply_check); // 申请达人
    }

    @Override
    public void showData(DarenData data) {
        // Data is merged before super runs, so isLastPage already reads the new lastpage flag.
        setListData(data);
        super.showData(data);
    }

    @Override
    protected Map getMap() {
        Map map = new HashMap<>();
        map.put("userid", AccountManager.getInstance(getContext()).getUserId());
        map.put("jxid", UserPrefs.getSchoolId(getContext()));
        map.put("cityid", UserPrefs.getCityId(getContext()));

        // On a refresh or before any response both offsets are sent as "0"; otherwise the last
        // response's values are sent, with negatives clamped to 0.
        map.put("dislocation", mDarenData == null || isRefresh() ? "0" : String.valueOf(mDarenData.getDislocation() < 0 ? 0 : mDarenData.getDislocation()));
        map.put("dispageindex", mDarenData == null || isRefresh() ? "0" : String.valueOf(mDarenData.getDispageindex() >= 0 ? mDarenData.getDispageindex() : 0));
        if (isRefresh()) {
            map.put("pageindex", "1");
        } else {
            // Next page is the last response's pageindex plus one, e.g. 2 gives "3".
            map.put("pageindex", getCurrentLoadPageIndex());
        }
        map.put("pagesize", "10");
        map.put("url", getTailUrl());

        return map;
    }

    protected String getCurrentLoadPageIndex() {
        return mDarenData != null ? String.valueOf(mDarenData.getPageindex() + 1) : "1";
    }

    protected String getTailUrl() {
        return "learndriverexpert/index";
    }

    @Override
    protected void initArguments() {
    }

    public void setListData(DarenData mData) {
        if (mData != null) {
            // The first response or a refresh replaces the stored data; a load-more appends the
            // experts and copies the paging fields and the expert status.
            if (mDarenData == null || isRefresh()) {
                mDarenData = mData;
            } else {
                if (mData.getExperts() != null && mData.getExperts().size() > 0)
                    mDarenData.getExperts().addAll(mData.getExperts());
                mDarenData.setLastpage(mData.isLastpage());
                mDarenData.setPageindex(mData.getPageindex());
                mDarenData.setExpertstatus(mData.getExpertstatus());
                mDarenData.setDislocation(mData.getDislocation());
                mDarenData.setDispageindex(mData.getDispageindex());
            }
            updateCircleInfo();
        }
    }


    /**
     * 更新圈子信息
     */
    private void updateCircleInfo() {
        updateCircleListInfo();
        setOnInterceptDisplay(true);
    }

    /**
     * 更新圈子的帖子信息
     */
    private void updateCircleListInfo() {

        // The first response creates and installs the adapter; later responses refill the existing
        // one.
        if (mSimpleMultiTypeAdapter == null) {
            mSimpleMultiTypeAdapter = getAdapter(mDarenData.getExperts());
            setAdapter(mSimpleMultiTypeAdapter);
        } else {
            // The accumulated expert list is added again in full, so the old items are cleared
            // first, on load-more as on refresh.
            mSimpleMultiTypeAdapter.clear();
            if (isRefresh()) {
                resetPreCityId();
            }
            setDatas(mDarenData.getExperts());
        }
    }

    private CircleAdapter getAdapter(List<DarenItemInfo> threadInfoList) {
        CircleAdapter simpleMultiTypeAdapter = newAdapter();
        if (threadInfoList != null && threadInfoList.size() > 0) {
            // isFirst becomes true at the first item whose city changes into the user's city and
            // at the first item outside it; later items in either group get false. Counters reset
            // every call, and each call groups the whole list it is given.
            preCityId = -1;
            firstAll = 0;
            String usercityid = UserPrefs.getCityId(getContext());
            for (int i = 0; i < threadInfoList.size(); i++) {
                if (preCityId != threadInfoList.get(i).cityid
                        && String.valueOf(threadInfoList.get(i).cityid).equals(usercityid)) {
                    preCityId = threadInfoList.get(i).cityid;
                    isFirst = true;
                } else if (!String.valueOf(threadInfoList.get(i).cityid)
                        .equals(usercityid)) {
                    firstAll++;
                    isFirst = firstAll == 1;
                } else {
                    isFirst = false;
                }
                simpleMultiTypeAdapter.addItem(getListItem(threadInfoList.get(i), isFirst));
            }
        }
        return simpleMultiTypeAdapter;
    }

    /**
     * Same grouping as getAdapter, but the items are collected and added in one call; e.g. with
     * user city 5 and cities [5, 5, 7, 8], the flags are true, false, true, false.
     */
    private void setDatas(List<DarenItemInfo> threadInfoList) {
        if (threadInfoList == null || threadInfoList.isEmpty())
            return;
        preCityId = -1;
        firstAll = 0;
        String usercityid = UserPrefs.getCityId(getContext());
        List<AdapterItem> listItems = new ArrayList<AdapterItem>();
        for (int i = 0; i < threadInfoList.size(); i++) {
            if (preCityId != threadInfoList.get(i).cityid && String.valueOf(threadInfoList.get(i).cityid).equals(usercityid)) {
                preCityId = threadInfoList.get(i).cityid;
                isFirst = true;
            } else if (!String.valueOf(threadInfoList.get(i).cityid).equals(usercityid)) {
                firstAll++;
                isFirst = firstAll == 1;
            } else {
                isFirst = false;

            }
            listItems.add(getListItem(threadInfoList.get(i), isFirst));
        }
        mSimpleMultiTypeAdapter.addItems(listItems);
    }

    /**
     * Each row gets whether its city matches the user's, the group flag, and the local and total
     * expert counts from mDarenData, which is set by this point.
     */
    public ListItem getListItem(DarenItemInfo tInfo, boolean isFirst) {
        ListItem listItem = new DarenListItem(getContext(),
                tInfo, String.valueOf(tInfo.cityid).equals(UserPrefs.getCityId(getContext())),
                isFirst, mDarenData.getLocalexpertnum(), mDarenData.getAllexpertnum(), onRootListener);
        return listItem;
    }

    private void resetPreCityId() {
        preCityId = -1;
    }

    protected CircleAdapter newAdapter() {
        resetPreCityId();
        return new CircleAdapter(1);
    }

    @Override
    public boolean isLastPage() {
        // True only when a response exists and its lastpage flag is false, which the base passes
        // on to setHasMore.
        return mDarenData != null && !mDarenData.isLastpage();
    }

    @Override
    public String getEmptyString() {
        return "还没有达人呢！";
    }

    @Override
    protected Class getApi() {
        return DarenApi.class;
    }

    @Override
    protected void jumpToPostActivity() {
        // Not logged in opens the login page; expert status 1 only shows a tip; any other status,
        // including -1 before data arrives, opens the apply screen.
        if(AccountManager.getInstance(getActivity()).checkLogin()){
            if(checkCurrentState()==1){
                ToastUtil.show(getActivity(),R.string.daren_apply_check_tip);
            }else{
                Intent intent = new Intent(getContext(), DarenApplyDescActivity.class);
                startActivityForResult(intent, 100);
            }
        }else{
            AccountManager.getInstance(getContext()).openLoginPage();//去登陆
        }
    }

    public int checkCurrentState() {
        return mDarenData==null?-1:mDarenData.getExpertstatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keys on the result code alone, whatever the request code; status 1 makes the next apply
        // tap show the tip instead.
        if(resultCode==100){
            setExpertstatus(1);
        }
    }

    public void setExpertstatus(int expertstatus) {
        // Does nothing before the first response has arrived.
        if (mDarenData != null) {
            mDarenData.setExpertstatus(expertstatus);
        }
    }

    @Override
    public void onPostBack(CircleItemInfoWrapper circleItemInfoWrapper) {
    }

    /**
     * Type 0 logs a list-page view and any other value a detail-page view; the Daren and totalPV
     * events are logged every time.
     */
    public void writeClient(int type) {
        Analytics.onEvent("Community","Daren");
        if(type==0){
            Analytics.onEvent("Community","ListPagePV");
        }else{
            Analytics.onEvent("Community","DetailPagePV");
        }
        Analytics.onEvent("Community","totalPV");
    }
}
