/*
 * Shows a paged grid of activity entries under three tabs: current, ranking and past seasons. Each
 * tab's pages are cached in the inherited mCircleInfo map, keyed by request type. setListData
 * either replaces the cached pages for the current type or appends to them. It then gives the
 * single grid adapter that type's article list and tells it whether to show numbers and flowers.
 * setHeadData fills the header image, text and two counts. Posting requires login and a complete
 * profile, onPostBack confirms a sign-up with a dialog, and writeListPv logs page views per tab.
 */
package com.quameto.mvp.activitys.examgroup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quameto.analytics.Analytics;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.CircleItemInfoWrapper;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.GodNessPostActivity;
import com.quameto.ui.activitys.examgroup.ModifyInfoActivity;
import com.quameto.ui.adatpers.examgroup.CircleGridAdapter;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;
import com.quameto.ui.views.dialog.OnCancelClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 学车女神的fragment
 */
public class GodNessFragment extends GroupListFragment {

    /**
     * Created on the first setListData call and reused after that; later responses only swap its
     * item list.
     */
    private CircleGridAdapter adapter;

    @Override
    protected String getTailUrl() {
        // Relative endpoint path for the list request.
        return "showgirl/girls";
    }

    @Override
    public void initViews() {
        super.initViews();
        // Replaces the post button's background with this screen's own selector.
        getTv_post().setBackgroundResource(R.drawable.godness_post_selector);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Map<String, Integer> getTabInfo() {
        // A LinkedHashMap keeps insertion order, so the tabs appear as current, ranking, past. The
        // values 1, 2 and 3 match the request types tested in setListData and writeListPv.
        return new LinkedHashMap<String, Integer>() {
            {
                put("当期", 1);
                put("排行榜", 2);
                put("往季女神", 3);
            }
        };
    }

    @Override
    protected void addExtraGetParam(Map<String, String> params) {
        // Adds the category id and current tab type to the GET request; mRequestType is turned
        // into a string by concatenation.
        params.put("cateid", mCateID);
        params.put("type", mRequestType + "");
    }

    /**
     * 刷新列表的数据
     *
     * @param info 网络封装bean
     */
    @Override
    public void setListData(NewCircleInfo info) {
        if (info != null) {
            // The post button is usable only while the activity is open and the status is 0; any
            // other status disables it.
            getTv_post().setEnabled(info.isActivityopen() && 0 == info.getStatus());
            if (null != info.getGirls()) {
                // The entries arrive under girls and are moved into articles, so the rest of the
                // method and the adapter read a single list.
                info.setArticles(info.getGirls());
                info.setGirls(null);
            }
            if (!TextUtils.isEmpty(info.getActivitytitle())) {
                // Keeps only the text after the last "·" as the first tab's label, so "A·B"
                // becomes "B". With no "·", lastIndexOf gives -1 and the whole title is used.
                setTabButtonText(0, info.getActivitytitle().substring(info.getActivitytitle().lastIndexOf("·") + 1));
            }

            if (info.getArticles() == null) {
                // An empty list stands in for a missing one, so the append and adapter calls below
                // never get null.
                info.setArticles(new ArrayList<CircleItemInfo>());
            }
            // A first page, or no cached data yet for this tab, replaces the cache entry. Pulling
            // to refresh therefore discards earlier pages.
            if (getCircleInfo(getRequestType()) == null || 1 == info.getPageindex()) {
                mCircleInfo.put(getRequestType(), info);
            } else {
                // For later pages, the new articles are appended to the cached list, and the
                // cached info takes this response's paging fields.
                List<CircleItemInfo> articles = getArticles(mRequestType);
                NewCircleInfo circleInfo = getCircleInfo(mRequestType);
                articles.addAll(info.getArticles());
                circleInfo.setLastpage(info.isLastpage());
                circleInfo.setPageindex(info.getPageindex());
                circleInfo.setPagesize(info.getPagesize());
            }
            if (adapter == null) {
                // On creation the adapter gets this response's own article list.
                adapter = new CircleGridAdapter(getContext(), info.getArticles(), false, false);
                setAdapter(adapter);
            } else {

                // After that, the adapter always reads the cached list for the current tab, which
                // holds every page loaded so far.
                adapter.setItems(getArticles(getRequestType()));
            }
            // Numbers show on the ranking tab (type 2). Flowers show only while the activity is
            // open and the tab is not past seasons (type 3).
            adapter.setShowNumber(getRequestType() == 2);
            adapter.setShowFlower(info.isActivityopen() && getRequestType() != 3);
        }
    }

    /**
     * 重新加载数据
     *
     * @param detail 网络封装bean
     */
    @Override
    public void reloadData(NewCircleInfo detail) {
        // Refreshes the header first, then the paging flag and items. isLastPage's result is
        // passed directly as the "has more" value.
        setHeadData(detail);
        //设置是否能够上拉加载的属性
        listView.getPullableView().setHasMore(isLastPage());
        //重新设置adapterData 更新界面
        adapter.setItems(getArticles(getRequestType()));
    }

    /**
     * 设置头布局的数据
     *
     * @param info 网络封装bean
     */
    @Override
    public void setHeadData(NewCircleInfo info) {
        if (info.getBackimg() != null) {
            iv_logo.setImageURI(Uri.parse(info.getBackimg()));
        }

        if (info.getBackcontent() != null) {
            tv_content.setText(info.getBackcontent());
            tv_content.setVisibility(View.VISIBLE);
        }

        // One formatter is created lazily and shared by both counts below, so it is built at most
        // once per call.
        DecimalFormat df = null;
        // 1. 数据小于1w时直接显示
        if (info.getNowgirlnum() < 10000) {
            tv_huati.setText("本季女神：" + info.getNowgirlnum());
        } else {
            // 2. 数据不小于1w时，按如"10.4万"形式展示，保留1位小数
            if (null == df) {
                df = new DecimalFormat("#0.0");
            }
            // Counts of 10000 or more are divided by 10000 and printed with one decimal, e.g.
            // 104000 gives "10.4万" and 10000 gives "1.0万". A count of 9999 is printed as is.
            tv_huati.setText("本季女神：" + df.format(Double.valueOf(info.getNowgirlnum()) / 10000.0) + "万");
        }

        if (info.getGirlnum() < 10000) {
            tv_jiayou.setText("往季女神：" + info.getGirlnum());
        } else {
            if (null == df) {
                df = new DecimalFormat("#0.0");
            }
            tv_jiayou.setText("往季女神：" + df.format(Double.valueOf(info.getGirlnum()) / 10000.0) + "万");
        }
    }

    @Override
    protected void jumpToPostActivity() {
        // When not logged in, only the login page opens; no post or profile screen is started.
        if (!AccountManager.getInstance(getContext()).checkLogin()) {
            AccountManager.getInstance(getContext()).openLoginPage();
        } else {
            String nickName = UserPrefs.getUserName(getActivity());
            String realName = UserPrefs.getRealName(getActivity());
            String phone = UserPrefs.getMobile(getActivity());
            String cityId = UserPrefs.getCityId(getActivity());

            // If any of nickname, real name or phone is empty, or no city is set, the
            // profile must be completed first. Otherwise the user goes straight to the post
            // screen. Both screens receive the same category extras.
            if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(realName) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(cityId)) {
                Intent intent = new Intent(getActivity(), ModifyInfoActivity.class);
                intent.putExtra("cateid", mCateID);
                intent.putExtra("catename", mCateName);
                intent.putExtra("catetype", mCateType);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), GodNessPostActivity.class);
                intent.putExtra("cateid", mCateID);
                intent.putExtra("catename", mCateName);
                intent.putExtra("catetype", mCateType);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPostBack(CircleItemInfoWrapper wrapper) {
        // The dialog appears only for a post flagged as a goddess sign-up; other posts are
        // ignored.
        if (wrapper != null && wrapper.isDriveGodNess()) {
            // Declared final so the two listeners can dismiss it; both buttons only close the
            // dialog.
            final CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setTitle(getString(R.string.alart_title));
            dialog.setSubtitle("你已报名成为学车女神候选，待我们审核通过后会展示在活动区，请耐心等待！");
            dialog.setConfirmText(getString(android.R.string.ok));
            dialog.setCancelListener(new OnCancelClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setConfirmListener(new OnConfirmClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void writeListPv(int type) {
        // Type 1 (current tab) logs only the three Community events below; types 2 and 3 add one
        // tab-specific Goddess event each.
        if (type == 2) {
            Analytics.onEvent("Goddess", "paihangPV");
        } else if (type == 3) {
            Analytics.onEvent("Goddess", "wangjiPV");
        }
        Analytics.onEvent("Community", "Nvshen");
        Analytics.onEvent("Community", "ListPagePV");
        Analytics.onEvent("Community", "totalPV");
    }
}
