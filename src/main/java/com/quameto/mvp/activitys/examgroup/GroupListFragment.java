/*
 * Shows one community category's article list under a header of category info and a row of
 * list-type tabs, which default to latest, hot and essence. Each loaded page arrives through
 * showData, is merged into a per-type cache in mCircleInfo keyed by the request type, and becomes
 * CircleArticleItem rows in a single CircleAdapter. Two tab groups are built from the same
 * getTabInfo map and keep each other's selection in step: rg_title in the header and rg_top pinned
 * above the list. Switching tab redraws from the cache, or starts the list's auto refresh when
 * that type has no data yet. getMap builds the paged request from the cache and the current type,
 * and analytics events are logged for list views, comment-menu taps and chat clicks.
 */
package com.quameto.mvp.activitys.examgroup;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.util.SparseArrayCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dortefen.android.lib.commons.DensityUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.CircleItemInfoWrapper;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.rongyun.RongImHelper;
import com.quameto.mvp.model.GroupListApi;
import com.quameto.analytics.Analytics;
import com.quameto.ui.activitys.examgroup.GroupPostActivity;
import com.quameto.ui.adatpers.circle.CircleAdapter;
import com.quameto.ui.adatpers.circle.ListItem;
import com.quameto.ui.fragment.examgroup.CircleArticleItem;
import com.quameto.ui.views.MTextView;
import com.quameto.ui.views.examgroup.CommentActionMenu;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupListFragment extends GroupListBaseFragment<NewCircleInfo> {

    /**
     * Category id, type and name come from the fragment arguments in initArguments and are sent
     * with requests and with the post and chat intents.
     */
    protected String mCateID;
    protected String mCateType;
    protected String mCateName;

    protected TextView tv_content;
    protected TextView tv_huati;
    protected TextView tv_jiayou;
    private Button bt_chat;
    protected SimpleDraweeView iv_logo;
    protected RadioGroup rg_title;
    /**
     * Cache of loaded data per tab, keyed by request type (1, 2, 3 for the default tabs); each
     * entry holds that tab's accumulated articles and paging state, and the whole cache is cleared
     * in onDestroy.
     */
    protected SparseArrayCompat<NewCircleInfo> mCircleInfo = new SparseArrayCompat();
    /**
     * One adapter is shared by all tabs; it is created on the first setListData and refilled
     * whenever the tab changes.
     */
    protected CircleAdapter mCircleAdapter = null;
    /**
     * Also read as mRequestType - 1 to pick the tab button to check, which relies on the tab
     * values running 1, 2, 3 in map order.
     */
    protected int mRequestType = 1;  // 默认1 最新


    @Override
    public String getEmptyString() {
        return "此处还没有帖子哦~";
    }

    @Override
    public void addHeaderView(View view) {

        iv_logo = (SimpleDraweeView) view.findViewById(R.id.iv_logo);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_huati = (TextView) view.findViewById(R.id.tv_huati);
        tv_jiayou = (TextView) view.findViewById(R.id.tv_jiayou);
        bt_chat = (Button) view.findViewById(R.id.bt_chat);
        rg_title = (RadioGroup) view.findViewById(R.id.rg_title);
        bt_chat.setOnClickListener(this);
        // rg_title must be bound before the two tab builders run, since both touch it.
        createRadioButton();
        createButton();
    }

    /**
     * Handles taps from comment menus in article rows. A null listener only logs a detail view
     * through writeClient. Otherwise the listener is kept in onTouchListener1 for the comment
     * input, and the tag decides the action: null starts a top-level comment, while an MTextView
     * carries the tapped comment item in its own tag.
     */
    CommentActionMenu.OnRootListener onRootListener = new CommentActionMenu.OnRootListener() {


        @Override
        public void onRootClick(CommentActionMenu.OnMenuItemSelectListener onTouchListener, Object tag) {
            try {
                if (onTouchListener != null) {
                    onTouchListener1 = onTouchListener;
                    if (tag == null) {
                        et_comment.setHint("");
                        tv_comment.setTag(null);

                        // Toggles the input: true when rl_add is currently gone, false otherwise.
                        setInputVisibleAndShowKeybord(rl_add.getVisibility() == View.GONE);
                    } else if (tag instanceof MTextView) {
                        final CircleCommentInfo.CommentareaEntity.CommentItem item =
                                (CircleCommentInfo.CommentareaEntity.CommentItem) ((MTextView) tag).getTag();
                        // Tapping one's own comment offers deletion instead of a reply; replies
                        // need a login and stop after opening the login page.
                        if (item.getUserid().equals(AccountManager.getInstance(getContext()).getUserId())) {
                            showDelete(item.getId());
                        } else {
                            if (!AccountManager.getInstance(getContext()).checkLogin()) {
                                AccountManager.getInstance(getContext()).openLoginPage();
                                return;
                            }
                            et_comment.setHint("回复" + item.getNickname() + ":");
                            // The item on tv_comment's tag marks the reply target, while the null
                            // tag set in the other branch marks a top-level comment.
                            tv_comment.setTag(item);
                            setInputVisibleAndShowKeybord(true);
                        }
                    }
                } else {
                    writeClient();
                }
            } catch (Exception e) {
                // Any failure, such as a tag that is not a comment item, is printed and the tap is
                // ignored.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onPostBack(CircleItemInfoWrapper back) {
        if (back != null) {
            mCircleAdapter.addItem(getListItem(back.getAriticle()), 0);
        }
        // A count of one means the list was empty before the post, so the refresh state is closed
        // and the load-more flag recomputed.
        if (mCircleAdapter.getCount() == 1) {
            listView.refreshFinish(0);
            listView.getPullableView().setHasMore(isLastPage());
        }

        insertExtraData(mCircleAdapter);
    }

    /**
     * 创建头部tab对应的RadioButton控件。
     */
    public void createRadioButton() {
        // Logs one list view when the tabs are built; type 0 adds no hot or essence event.
        writeListPv(0);
        Map<String, Integer> map = getTabInfo();
        // A subclass that returns null from getTabInfo hides the header tabs.
        if (map == null) {
            rg_title.setVisibility(View.GONE);
        } else {
            rg_title.setVisibility(View.VISIBLE);
            // Clears earlier buttons so a rebuild does not duplicate tabs.
            rg_title.removeAllViewsInLayout();
            Iterator<Map.Entry<String, Integer>> iterator = map.entrySet().iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> item = iterator.next();
                RadioButton radioButton = new RadioButton(getContext());
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                int paddingV = DensityUtil.dip2px(getContext(), 8);
                int paddingH = DensityUtil.dip2px(getContext(), 15);
                radioButton.setPadding(paddingH, paddingV, paddingH, paddingV);
                radioButton.setLayoutParams(params);
                radioButton.setText(item.getKey());
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // The tag is the request type and the id is the index in the group; both groups
                // use the same ids, so an id from one group addresses the same tab in the other.
                radioButton.setTag(item.getValue());
                radioButton.setId(index);
                radioButton.setButtonDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                radioButton.setTextColor(getResources().getColorStateList(R.color.btn_grouptab_textcolor));
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setBackgroundResource(R.drawable.item_circle_type);
                rg_title.addView(radioButton);
                index++;
            }
            ((RadioButton) rg_title.getChildAt(mRequestType - 1)).setChecked(true);
            rg_title.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                // Mirrors the choice into rg_top first; checking a button that is already checked
                // raises no change, so the two listeners do not loop. The tab's type then comes
                // from the button tag, a list view is logged, and the tab is either auto-refreshed
                // when nothing is cached or redrawn from the cache.
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    ((RadioButton) rg_top.getChildAt(checkedId)).setChecked(true);
                    mRequestType = (int) group.findViewById(checkedId).getTag();
                    writeListPv(mRequestType);
                    if (getArticles(mRequestType) == null) {
                        listView.autoRefresh();
                    } else {
                        reloadData(getCircleInfo(mRequestType));
                    }
                }
            });
        }
    }

    /**
     * 固钉(Tab)控件创建,列表滚动后显示。
     */

    public void createButton() {
        // Builds the pinned row rg_top the same way as the header row, and shows it only while the
        // list is scrolled past its first position.
        Map<String, Integer> map = getTabInfo();
        if (map == null) {
            rg_title.setVisibility(View.GONE);
        } else {
            rg_top.removeAllViewsInLayout();
            Iterator<Map.Entry<String, Integer>> iterator = map.entrySet().iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> item = iterator.next();
                RadioButton radioButton = new RadioButton(getContext());
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                int paddingV = DensityUtil.dip2px(getContext(), 8);
                int paddingH = DensityUtil.dip2px(getContext(), 15);
                radioButton.setPadding(paddingH, paddingV, paddingH, paddingV);
                radioButton.setLayoutParams(params);
                radioButton.setText(item.getKey());
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                radioButton.setTag(item.getValue());
                radioButton.setId(index);
                radioButton.setButtonDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                radioButton.setTextColor(getResources().getColorStateList(R.color.btn_grouptab_textcolor));
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setBackgroundResource(R.drawable.item_circle_type);
                rg_top.addView(radioButton);
                index++;
            }
            ((RadioButton) rg_top.getChildAt(mRequestType - 1)).setChecked(true);
            rg_top.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                // The type is read before the header row is mirrored; the choice between refresh
                // and cached redraw then follows the same rule as the header tabs.
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    mRequestType = (int) group.findViewById(checkedId).getTag();
                    ((RadioButton) rg_title.getChildAt(checkedId)).setChecked(true);
                    if (getArticles(mRequestType) == null) {
                        listView.autoRefresh();
                    } else {
                        // Like the header tabs, a cached tab is redrawn from memory; this path
                        // does not record a list view.
                        reloadData(getCircleInfo(mRequestType));
                    }
                }
            });
            // Setting this listener replaces any scroll listener already on the pullable view.
            listView.getPullableView().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    // Once a position after 0 is first on screen, the pinned tabs appear;
                    // scrolling back to position 0 hides them.
                    if (firstVisibleItem >= 1) {
                        rg_top.setVisibility(View.VISIBLE);
                    } else {

                        rg_top.setVisibility(View.GONE);
                    }
                }
            });

        }

    }

    /**
     * Renames the tab at index id in both groups so the header and pinned rows stay identical.
     */
    public void setTabButtonText(int id, String text) {
        ((RadioButton) rg_title.getChildAt(id)).setText(text);
        ((RadioButton) rg_top.getChildAt(id)).setText(text);
    }

    protected int getRequestType() {
        return mRequestType;
    }

    protected Map<String, Integer> getTabInfo() {
        // A LinkedHashMap keeps insertion order, so button indexes 0, 1, 2 map to types 1, 2, 3,
        // as mRequestType - 1 expects; subclasses can override this with other tabs or with null.
        Map<String, Integer> map = new LinkedHashMap<String, Integer>() {
            {
                put("最新", 1);
                put("热门", 2);
                put("精华", 3);
            }
        };

        return map;
    }

    @Override
    public int resHeaderLayoutId() {
        return R.layout.fragment_grouplist_header;
    }

    @Override
    public void showData(NewCircleInfo object) {
        // Merges the page into the cache and adapter, then fills the header from the same response
        // before the base class handles it.
        setListData(object);
        setHeadData(object);
        super.showData(object);
    }


    @Override
    protected Map getMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", AccountManager.getInstance(getContext()).getUserId());
        map.put("jxid", UserPrefs.getSchoolId(getContext()));
        map.put("cityid", UserPrefs.getCityId(getContext()));
        map.put("catetype", mCateType);
        if (isRefresh()) {
            map.put("pageindex", 1 + "");
        } else {
            if (getCircleInfo(mRequestType) != null) {
                map.put("pageindex", (getCircleInfo(mRequestType).getPageindex() + 1) + "");
            } else {
                map.put("pageindex", 1 + "");
            }

        }
        map.put("pagesize", "10");
        // Subclass hook for category-specific parameters, added before the url entry.
        addExtraGetParam(map);
        // The "url" entry carries the path tail from getTailUrl, which subclasses can override.
        map.put("url", getTailUrl());
        return map;
    }

    protected void addExtraGetParam(Map<String, String> map) {
        map.put("cateid", mCateID);
        map.put("listtype", mRequestType + "");
    }

    protected String getTailUrl() {
        return "jkq/list/catearticles";
    }


    @Override
    protected void initArguments() {
        mCateName = getArguments().getString("catename");
        mCateID = getArguments().getString("cateid");
        // catetype is read as an int and kept as a string; a missing key gives 0 and so "0", which
        // matches neither catetype branch in the analytics methods.
        mCateType = getArguments().getInt("catetype") + "";
    }


    /**
     * Merges one response page into the current tab's cache and the adapter. Page 1, or a tab with
     * nothing cached, replaces the cache entry; later pages append their articles to the cached
     * list and copy over the paging fields. A null article list is first replaced by an empty one,
     * so the later addAll and size calls do not fail.
     */
    public void setListData(NewCircleInfo tempInfo) {
        if (tempInfo != null) {
            if (tempInfo.getArticles() == null) {
                tempInfo.setArticles(new ArrayList<CircleItemInfo>());
            }
            if (getCircleInfo(mRequestType) == null || tempInfo.getPageindex() == 1) {
                //如果是第一次请求直接赋值即可
                if (getCircleInfo(mRequestType) != null) {
                    mCircleInfo.remove(mRequestType);
                }
                mCircleInfo.append(mRequestType, tempInfo);
            } else {
                getArticles(mRequestType).addAll(tempInfo.getArticles());
                mCircleInfo.get(mRequestType).setLastpage(tempInfo.isLastpage());
                mCircleInfo.get(mRequestType).setPageindex(tempInfo.getPageindex());
                mCircleInfo.get(mRequestType).setPagesize(tempInfo.getPagesize());
            }
            // The first page builds the adapter from the cached list; later calls reuse it.
            if (mCircleAdapter == null) {
                mCircleAdapter = getAdapter(getArticles(mRequestType));
                setAdapter(mCircleAdapter);
            } else {
                if (isRefresh()) {
                    // Adapter rows are cleared only on refresh. Otherwise only the new page's
                    // rows are appended.
                    mCircleAdapter.clear();
                    setDatas(getArticles(mRequestType));
                } else {
                    setDatas(tempInfo.getArticles());
                }
            }
            // The hook runs after every merge, so extra rows can be placed among the current
            // contents.
            insertExtraData(mCircleAdapter);
        }
    }

    /**
     * Redraws a tab from its cache without a request: header, load-more flag and all cached rows.
     * tempInfo must be non-null, since setHeadData dereferences it.
     */
    public void reloadData(NewCircleInfo tempInfo) {
        setHeadData(tempInfo);
        listView.getPullableView().setHasMore(isLastPage());
        mCircleAdapter.clear();
        setDatas(getArticles(mRequestType));
    }

    private void setDatas(List<CircleItemInfo> articles) {
        // An empty page adds nothing to the adapter.
        if (articles.size() > 0) {
            List<ListItem> listItems = new ArrayList<>();
            for (int i = 0; i < articles.size(); i++) {
                listItems.add(getListItem(articles.get(i)));
            }
            mCircleAdapter.addItems(listItems);
        }
    }

    /**
     * Builds a fresh adapter from newAdapter with one row per article, in list order.
     */
    private CircleAdapter getAdapter(List<CircleItemInfo> articles) {
        CircleAdapter adapter = newAdapter();
        for (int i = 0; i < articles.size(); i++) {
            adapter.addItem(getListItem(articles.get(i)));
        }
        return adapter;
    }

    @Override
    public boolean isLastPage() {
        return getCircleInfo(mRequestType) == null || !getCircleInfo(mRequestType).isLastpage();
    }

    public ListItem getListItem(CircleItemInfo info) {
        // Each row takes the essence flag of the current tab when it is created and keeps it until
        // rows are rebuilt.
        return new CircleArticleItem(getContext(), false, isJingxuan(), onRootListener, info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With every cached tab dropped, a recreated fragment starts with nothing cached.
        mCircleInfo.clear();
    }

    /**
     * Subclasses override this to supply another adapter; it is used only when the adapter is
     * first built.
     */
    protected CircleAdapter newAdapter() {
        return new CircleAdapter(5);
    }

    /**
     * Null when the type has no cached data; the tab listeners use that null to choose between a
     * refresh and a redraw.
     */
    public List<CircleItemInfo> getArticles(int type) {
        return getCircleInfo(type) == null ? null : getCircleInfo(type).getArticles();
    }

    protected List<CircleItemInfo> getArticles() {
        return getCircleInfo(mRequestType) == null ? null : getCircleInfo(mRequestType).getArticles();
    }

    public NewCircleInfo getCircleInfo(int type) {
        return mCircleInfo == null || mCircleInfo.get(type) == null ? null : mCircleInfo.get(type);
    }


    public NewCircleInfo getCircleInfo() {
        return mCircleInfo == null || mCircleInfo.get(mRequestType) == null ? null : mCircleInfo.get(mRequestType);
    }

    /**
     * Fills the header from the response's category info. Counts below 10000 show as they are;
     * larger ones are divided by 10000 and shown with one decimal and a 万 suffix, e.g. 12345
     * becomes "1.2万" while 9999 stays "9999". info itself must be non-null.
     */
    public void setHeadData(NewCircleInfo info) {
        // getCateinfo() may be null; the image, text and counts are each skipped when it is.
        if (null != info.getCateinfo() && null != info.getCateinfo().getBackimg()) {
            iv_logo.setImageURI(Uri.parse(info.getCateinfo().getBackimg()));
        }
        if (null != info.getCateinfo() && null != info.getCateinfo().getBackcontent()) {
            tv_content.setText(info.getCateinfo().getBackcontent());
            tv_content.setVisibility(View.VISIBLE);
        }
        if (null == info.getCateinfo()) {
            return;
        }
        // One formatter is created lazily and shared by both counts.
        DecimalFormat df = null;
        if (info.getCateinfo().getTotalinfocount() < 10000) {
            tv_huati.setText("话题：" + info.getCateinfo().getTotalinfocount());
        } else {
            if (df == null) {
                df = new DecimalFormat("#0.0");
            }
            tv_huati.setText("话题：" + df.format(Double.valueOf(info.getCateinfo().getTotalinfocount()) / 10000) + "万");
        }

        if (info.getCateinfo().getTotalusercount() < 10000) {
            tv_jiayou.setText("驾友：" + info.getCateinfo().getTotalusercount());
        } else {
            if (df == null) {
                df = new DecimalFormat("#0.0");
            }
            tv_jiayou.setText("驾友：" + df.format(Double.valueOf(info.getCateinfo().getTotalusercount()) / 10000) + "万");
        }

    }

    /**
     * Empty hook, called after each adapter change, for subclasses that add their own rows.
     */
    public void insertExtraData(CircleAdapter adapter) {

    }

    @Override
    protected Class getApi() {
        return GroupListApi.class;
    }


    @Override
    protected void jumpToPostActivity() {
        if (!AccountManager.getInstance(getContext()).checkLogin()) {
            AccountManager.getInstance(getContext()).openLoginPage();
            return;
        }
        Intent intent = new Intent(getContext(), GroupPostActivity.class);
        intent.putExtra("cateid", mCateID);
        intent.putExtra("catename", mCateName);
        intent.putExtra("catetype", mCateType);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_chat:
                // Both chat events are logged before the login check, so they also count taps by
                // logged-out users.
                Analytics.onEvent("Community", "TalkClick");
                Analytics.onEvent("Community", "totalPV");
                if (!AccountManager.getInstance(getContext()).checkLogin()) {
                    AccountManager.getInstance(getContext()).openLoginPage();
                    return;
                }
                RongImHelper.startGroupChat(getActivity(), String.valueOf(mCateID), mCateName);
                break;
        }
    }

    public boolean isJingxuan() {
        // Type 3 is the essence tab among the default tabs; the flag is passed into each new
        // article row.
        return mRequestType == 3;
    }

    /**
     * Logs one category event, chosen first by catetype, then by category id, and otherwise Local
     * when the category name equals the saved city name. It then logs a hot or essence event for
     * types 2 or 3, and always the list and total page views. For example, writeListPv(2) with
     * catetype "2" logs School, hotlistPV, ListPagePV and totalPV.
     */
    public void writeListPv(int type) {
        if (mCateType.equals("2")) {
//教练群
            Analytics.onEvent("Community", "School");
        } else if (mCateType.equals("1")) {
//本地群
            Analytics.onEvent("Community", "Local");
        } else if (mCateID.equals("225")) {
//刚刚即时
            Analytics.onEvent("Community", "Say");
        } else if (mCateID.equals("224")) {
// 照片秀
            Analytics.onEvent("Community", "Photo");
        } else if (mCateID.equals("201")) {
//科目
            Analytics.onEvent("Community", "OneAdapter");
        } else if (mCateID.equals("202")) {
//科目
            Analytics.onEvent("Community", "TwoAdapter");
        } else if (mCateID.equals("203")) {
//科目
            Analytics.onEvent("Community", "ThreeAdapter");
        } else if (mCateID.equals("204")) {
//科目
            Analytics.onEvent("Community", "FourAdapter");
        } else if (mCateID.equals("209")) {
//科目
            Analytics.onEvent("Community", "Licence");
        } else if (mCateID.equals("100")) {
// 许愿墙
            Analytics.onEvent("Community", "Wish");
        } else {
            if (mCateName.equals(UserPrefs.getCityName(mContext))) {
                Analytics.onEvent("Community", "Local");
            }
        }
        if (type == 2) {
            Analytics.onEvent("Community", "hotlistPV");
        } else if (type == 3) {
            Analytics.onEvent("Community", "essentialPV");
        }
        Analytics.onEvent("Community", "ListPagePV");
        Analytics.onEvent("Community", "totalPV");
    }

    /**
     * Logs the same category event as writeListPv, then the detail page and total page views;
     * onRootListener calls it when no menu listener is given.
     */
    public void writeClient() {
        if (mCateType.equals("2")) {
//教练群
            Analytics.onEvent("Community", "School");
        } else if (mCateType.equals("1")) {
//本地群
            Analytics.onEvent("Community", "Local");
        } else if (mCateID.equals("225")) {
//刚刚即时
            Analytics.onEvent("Community", "Say");
        } else if (mCateID.equals("224")) {
// 照片秀
            Analytics.onEvent("Community", "Photo");
        } else if (mCateID.equals("201")) {
//科目一
            Analytics.onEvent("Community", "OneAdapter");
        } else if (mCateID.equals("202")) {
//科目二
            Analytics.onEvent("Community", "TwoAdapter");
        } else if (mCateID.equals("203")) {
//科目三
            Analytics.onEvent("Community", "ThreeAdapter");
        } else if (mCateID.equals("204")) {
//科目四
            Analytics.onEvent("Community", "FourAdapter");
        } else if (mCateID.equals("209")) {
//拿证
            Analytics.onEvent("Community", "Licence");
        } else if (mCateID.equals("100")) {
// 许愿墙
            Analytics.onEvent("Community", "Wish");
        } else {
            if (mCateName.equals(UserPrefs.getCityName(mContext))) {
                Analytics.onEvent("Community", "Local");
            }
        }
        Analytics.onEvent("Community", "DetailPagePV");
        Analytics.onEvent("Community", "totalPV");
    }

}
