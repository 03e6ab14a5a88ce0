/*
 * Runs a paged keyword search against the school-list API and moves the screen between three
 * states: the history list, the result list and an empty-result panel. Every way of searching
 * (timer, keyboard search key, close button, history tap, type tab) ends in updateSearchListData.
 * Its callback passes the jx or jl part of the response to updateSearchSchoolList or
 * updateSearchCoachList. Those use mPageIndex to decide whether to replace or extend the adapter,
 * so mPageIndex must be set before the request: 1 for a new query, incremented by load-more.
 * mSearchTxt is shared by the text watcher, the timer thread and the handler, while mSearchIndex
 * gates the automatic search.
 */
package com.quameto.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.BaseActivity;
import com.quameto.bean.Action;
import com.quameto.bean.school.ApiSchoolListDownload;
import com.quameto.bean.school.BaseSchoolItem;
import com.quameto.bean.school.CoachItem;
import com.quameto.bean.school.CoachItemList;
import com.quameto.bean.school.SchoolItem;
import com.quameto.bean.school.SchoolItemList;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.ActionRouter;
import com.quameto.util.Logger;
import com.quameto.util.TextHelper;
import com.quameto.b.request2.DetailParams;
import com.quameto.network.ResponseCallback;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.SchoolItemAdapter;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Search screen for driving schools ("jx") or coaches ("jl"). Typing arms a one-second timer
 * countdown that searches by itself after about four idle seconds; the search key, close button or
 * a history tap search at once. Up to five recent queries are kept in UserPrefs as one
 * comma-joined string.
 */
public class HomeSearchActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    /**
     * Filled by initParams from UserPrefs, with fixed fallbacks when no city is stored. Latitude,
     * longitude and cityid are added to every search request only when non-null.
     */
    String longitude, latitude, cityid, filterparams;
    /**
     * Backing list of the school adapter. It is replaced by the server list on page 1 and appended
     * to on later pages, and result-row clicks index into it.
     */
    private List<SchoolItem> schoolList = new ArrayList<SchoolItem>();
    /**
     * Coach counterpart of schoolList, kept by updateSearchCoachList under the same
     * replace-or-append rule.
     */
    private List<CoachItem> jlList = new ArrayList<CoachItem>();
    private EditText mEditText;
    private TextView mClose;
    private RelativeLayout mClear;
    private RelativeLayout mEmptyLayout;
    private ListView mListHistory;
    private PullToRefreshLayout<PullableListView> mListView;
    private TextView mEmptyTv, mSearchJx, mSearchJl;
    private SchoolItemAdapter mSchoolListAdapter;
    private SchoolItemAdapter mCoachListAdapter;
    /**
     * One-based page number sent as pageindex. It is reset to 1 by every new query or type switch
     * and raised only by load-more.
     */
    private int mPageIndex = 1;
    private int pagesize = 10;
    /**
     * Either "jx" or "jl". It is sent as the request type and also picks which list a response is
     * read into and which list a row click reads.
     */
    private String type = "jx";
    private View lv_devi;
    private HistoryAdapter adapter;
    private final String SEARCH_HISTORY = "home_search_history";
    private String history;
    /**
     * Shared in-memory copy of the stored history that HistoryAdapter renders. initSearchHistory
     * refills this same object rather than creating a new one once it exists.
     */
    private ArrayList<String> historyList;
    private SharedPreferences sp;

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected void afterOnCreate() {
        lv_devi = findViewById(R.id.lv_devi);
        mListHistory = (ListView) findViewById(R.id.lv_history);
        mListView = (PullToRefreshLayout) findViewById(R.id.lv_page);
        mListView.setOnRefreshListener(this);
        // Only upward load-more paging is used; onRefresh is left empty because pull-down can
        // never start.
        mListView.setPullDownEnabled(false);
        mListView.getPullableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Action action;
                // The current type decides which list the clicked position indexes, so it assumes
                // the shown adapter matches type, as initTypeDate and the update methods keep it.
                if ("jx".equals(type)) {
                    writeToStatistical("SchoolDetial_PV", true);
                    action = getParamedAction(schoolList, i, "jx");
                } else {
                    writeToStatistical("JiaolianDetial_PV", true);
                    action = getParamedAction(jlList, i, "jl");
                }
                ActionRouter.openAction(mContext, action);
            }
        });

        mEmptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
        mEmptyTv = (TextView) findViewById(R.id.noDataTv);
        mEmptyLayout.setVisibility(View.GONE);
        mEmptyTv.setText("抱歉，暂无搜索结果");

        mClose = (TextView) findViewById(R.id.search_close);
        mClear = (RelativeLayout) findViewById(R.id.search_clear);
        mSearchJx = (TextView) findViewById(R.id.search_jx);
        mSearchJl = (TextView) findViewById(R.id.search_jl);
        mSearchJx.setOnClickListener(this);
        mSearchJl.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mClear.setOnClickListener(this);
        mEditText = (EditText) findViewById(R.id.search_edit);
        mEditText.addTextChangedListener(textWatcher);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's search key runs the same immediate search as the close button and
        // consumes the event; other editor actions fall through by returning false.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    initVisible();
                    return true;
                }
                return false;
            }
        });
        initHistory();
        // Shown after a 500 ms delay instead of at once, because showSoftInput has no effect until
        // the EditText is attached to a window and can take focus.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyBoard();
            }
        }, 500);

        // Ticks every second from one second after setup, on the Timer's own background thread.
        // Each tick only bumps mSearchIndex; the actual search is handed to mHandler.
        mTimer.schedule(mTimerTask, 1000, 1000);
        initParams();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_home_search;
    }

    private void initHistory() {
        mListHistory.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        sp = getSharedPreferences(SEARCH_HISTORY, Activity.MODE_PRIVATE);
        initSearchHistory();
        adapter = new HistoryAdapter();
        mListHistory.setAdapter(adapter);
        mListHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String his = historyList.get(i);
                mEditText.setText(his);
                mSearchTxt = his;
                initVisible();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        getMoreData();
    }

    /**
     * Applies one page of school results. The load-more footer is enabled unless the server marks
     * the last page. If the page has items, page 1 swaps in a fresh adapter over the server list,
     * and pages above 1 append to schoolList. For example, page 2 with 10 items grows a 10-row
     * list to 20. An empty or null page on page 1 shows the empty panel.
     */
    private void updateSearchSchoolList(SchoolItemList schoolItemList) {
        boolean hasMoreData = !schoolItemList.isLastpage();
        mListView.getPullableView().setHasMore(hasMoreData);
        List<SchoolItem> schoolList_bg = schoolItemList
                .getInfolist();

        if (checkDataIsValid(schoolList_bg)) {
            searchResult();
            if (mSchoolListAdapter == null) {
                schoolList = schoolList_bg;
                mSchoolListAdapter = new SchoolItemAdapter(mContext, schoolList, 0);
                mListView.getPullableView().setAdapter(mSchoolListAdapter);
            } else {
                // On page 1 with an existing adapter, a new adapter is built instead of reusing
                // the old one, so switching between a school search and a coach search reattaches
                // the right adapter type.
                if (mPageIndex > 1) {
                    schoolList.addAll(schoolList_bg);
                    mSchoolListAdapter.setItems(schoolList);
                } else {
                    schoolList.clear();
                    schoolList = schoolList_bg;
                    mSchoolListAdapter = new SchoolItemAdapter(mContext, schoolList, 0);
                    mListView.getPullableView().setAdapter(mSchoolListAdapter);
                }
            }
        }
    }

    /**
     * Same replace-or-append logic as updateSearchSchoolList, but for coaches; adapter mode 1
     * makes SchoolItemAdapter render coach rows.
     */
    private void updateSearchCoachList(CoachItemList coachItemList) {
        boolean hasMoreData = !coachItemList.isLastpage();
        mListView.getPullableView().setHasMore(hasMoreData);
        List<CoachItem> coachList_bg = coachItemList
                .getInfolist();
        if (checkDataIsValid(coachList_bg)) {
            searchResult();
            if (mCoachListAdapter == null) {
                jlList = coachList_bg;
                mCoachListAdapter = new SchoolItemAdapter(mContext, jlList, 1);
                mListView.getPullableView().setAdapter(mCoachListAdapter);
            } else {
                if (mPageIndex > 1) {
                    jlList.addAll(coachList_bg);
                    mCoachListAdapter.setItems(jlList);
                } else {
                    jlList.clear();
                    jlList = coachList_bg;
                    mCoachListAdapter = new SchoolItemAdapter(mContext, jlList, 1);
                    mListView.getPullableView().setAdapter(mCoachListAdapter);
                }
            }
        }
    }

    /**
     * Attaches DetailParams holding the detail type and the item's infoid to the clicked item's
     * own Action object before it is routed. The returned action is that same instance, not a
     * copy.
     */
    private Action getParamedAction(List<? extends BaseSchoolItem> list, int position, String type) {
        Action<DetailParams> action = list.get(position).getAction();
        DetailParams rd = new DetailParams();
        rd.detailType = type;
        rd.id = list.get(position).getInfoid();
        action.setExtparam(rd);
        return action;
    }

    /**
     * Also switches the screen state: a non-empty list reveals the results, while a null or empty
     * list goes to searchNoresult, which only acts on page 1.
     */
    private boolean checkDataIsValid(List<? extends BaseSchoolItem> list) {
        if (list != null && list.size() != 0) {
            searchResult();
            return true;
        } else {
            searchNoresult();
            return false;
        }
    }

    private void searchResult() {
        mListHistory.setVisibility(View.GONE);
        lv_devi.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    /**
     * Guarded by page number, so an empty later page from load-more keeps the rows already shown
     * instead of blanking them.
     */
    private void searchNoresult() {
        if (mPageIndex <= 1) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mListHistory.setVisibility(View.GONE);
            lv_devi.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing the text also fires afterTextChanged with "", which shows history too; the
            // extra visibility changes and reload here repeat that work.
            case R.id.search_clear:
                showSoftKeyBoard();
                mSearchTxt = "";
                mEditText.setText("");
                mListView.setVisibility(View.GONE);
                mListHistory.setVisibility(View.VISIBLE);
                initSearchHistory();
                adapter.notifyDataSetChanged();
                break;
            case R.id.search_close:
                initVisible();
                break;
            case R.id.search_jx:
                initTypeDate(0);
                break;
            case R.id.search_jl:
                initTypeDate(1);
                break;
        }
    }

    /**
     * Switching tabs always resets to page 1. The search reruns immediately only when a query is
     * present; otherwise only the tab colours and type change.
     */
    private void initTypeDate(int type) {
        switch (type) {
            case 0:
                this.type = "jx";
                mSearchJx.setTextColor(getResources().getColor(R.color.home_search_btn_sel));
                mSearchJl.setTextColor(getResources().getColor(R.color.home_search_btn_unsel));
                break;
            case 1:
                this.type = "jl";
                mSearchJl.setTextColor(getResources().getColor(R.color.home_search_btn_sel));
                mSearchJx.setTextColor(getResources().getColor(R.color.home_search_btn_unsel));
                break;
        }
        mPageIndex = 1;
        if (!TextHelper.isEmpty(mSearchTxt)) {
            updateSearchListData();
        }
    }

    private void initParams() {
        //定位和城市选择
        latitude = UserPrefs.getLatitude(mContext);
        longitude = UserPrefs.getLongitude(mContext);
        cityid = UserPrefs.getCityId(mContext);
        String cityname = UserPrefs.getCityName(mContext);
        // If either the stored city id or city name is missing, all three location values fall
        // back to the fixed city id "1" and fixed coordinates together.
        if (TextUtils.isEmpty(cityid) || TextUtils.isEmpty(cityname)) {
            cityid = "1";
            latitude = "39.99391";
            longitude = "116.451479";
        }


        String select_cityid = UserPrefs.getFilterCityId(mContext);
        String select_cityname = UserPrefs.getFilterCityName(mContext);
        // The filter city prefers the user's filter choice, then the current city, then "1"; it is
        // checked as an id/name pair at each level.
        if (TextUtils.isEmpty(select_cityid) || TextUtils.isEmpty(select_cityname)) {
            select_cityid = UserPrefs.getCityId(mContext);
            select_cityname = UserPrefs.getCityName(mContext);
            if (TextUtils.isEmpty(select_cityid) || TextUtils.isEmpty(select_cityname)) {
                select_cityid = "1";
            }
        }
        HashMap<String, String> filterparamsMap = new HashMap<>();
        filterparamsMap.put("filtercityid", select_cityid);
        filterparams = getFilterValue(filterparamsMap);
    }

    private void getMoreData() {
        mPageIndex++;
        updateSearchListData();
    }

    /**
     * Builds the request from current state: type, page, page size 10, location and the key. It
     * must be called after mPageIndex and mSearchTxt are set, since both are read here, not passed
     * in.
     */
    public void updateSearchListData() {

        Map<String, String> parmas = new HashMap<>();
        parmas.put("type", type);
        parmas.put("pageindex", mPageIndex + "");
        parmas.put("pagesize", pagesize + "");
        if (latitude != null) {
            parmas.put("lat", latitude);
        }
        if (longitude != null) {
            parmas.put("lon", longitude);
        }
        if (cityid != null) {
            parmas.put("cityid", cityid);
        }
        if (mSearchTxt != null) {
            parmas.put("key", mSearchTxt);
        }
        ApiClientHolder.getInstance(mContext).fetchSchoolList((HashMap<String, String>) parmas, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                ApiSchoolListDownload result = (ApiSchoolListDownload) o;
                // A null result or any non-zero code shows a failure toast and leaves the current
                // list and page number untouched.
                if (result == null || result.getCode() != 0) {
                    ToastUtil.show(HomeSearchActivity.this, "请求失败，请稍后重试");
                } else {
                    // type is read when the response arrives, not when the request was sent, so
                    // the response is routed by whichever tab is selected at that moment.
                    if ("jx".equals(type)) {
                        SchoolItemList jxItemList = result.getResult().getJx();
                        if (jxItemList == null) {
                            searchNoresult();
                        } else {
                            updateSearchSchoolList(jxItemList);
                        }
                    } else {
                        CoachItemList jlItemList = result.getResult().getJl();
                        if (jlItemList == null) {
                            searchNoresult();
                        } else {
                            updateSearchCoachList(jlItemList);
                        }
                    }
                }
            }

            @Override
            public void onError(VolleyError requestError) {
                ToastUtil.show(HomeSearchActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            Logger.logDebug("--s---", editable.toString());
            String s = editable.toString();
            mSearchTxt = s;
            // Every edit restarts the idle countdown. The timer fires the auto-search only when
            // the counter reaches exactly 5, that is about five ticks after the last keystroke.
            mSearchIndex = 0;
            // An emptied box returns to the history state with freshly reloaded history.
            if ("".equals(s)) {
                mListView.setVisibility(View.GONE);
                mListHistory.setVisibility(View.VISIBLE);
                lv_devi.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
                initSearchHistory();
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Immediate search path. Setting mSearchIndex to 6 moves the counter past 5, so the pending
     * timer countdown cannot fire a second, duplicate search for the same text.
     */
    private void initVisible() {
        if (!TextHelper.isEmpty(mSearchTxt)) {
            mPageIndex = 1;
            mSearchIndex = 6;
            dealSearchHistory(mSearchTxt, false);
            hideSoftKeyBoard();
            updateSearchListData();
        } else {
            hideSoftKeyBoard();
        }
    }

    /**
     * Moves str to the front of the stored history, or removes it when isdelete is true. Only the
     * first equal entry is dropped, the list is cut to five, and each entry is written with a
     * trailing comma. For example, stored "a,b,c,d,e," plus new "f" becomes "f,a,b,c,d,".
     */
    private void dealSearchHistory(String str, boolean isdelete) {

        if (str.length() >= 1) {
            history = UserPrefs.getSearchHistory(mContext);
            // String.split drops trailing empty strings, so the trailing comma from the previous
            // write does not produce an extra blank entry.
            String[] historyArraySrc = history.split(",");
            ArrayList<String> historyArray = new ArrayList(Arrays.asList(historyArraySrc));
            if (historyArray.size() > 0) {
                for (int i = 0; i < historyArray.size(); i++) {
                    if (str.equals(historyArray.get(i))) {
                        historyArray.remove(i);
                        break;
                    }
                }
                if (!isdelete) {
                    historyArray.add(0, str);
                }
            }
            if (historyArray.size() > 0) {
                StringBuilder b = new StringBuilder();
                int size = historyArray.size();
                // Caps what is written at five entries; anything past the fifth after the prepend
                // is discarded.
                if (size > 5) {
                    size = 5;
                }
                for (int i = 0; i < size; i++) {
                    b.append(historyArray.get(i) + ",");
                }
                UserPrefs.setSearchHistory(mContext, b.toString());
            } else {
                // Reached only if the list ended up empty, which can happen only when a delete
                // removes the last entry; the stored history is then cleared.
                UserPrefs.setSearchHistory(mContext, "");
            }
        }
    }

    /**
     * Reloads historyList from UserPrefs. Callers must then notify the adapter, as the text
     * watcher and clear button do.
     */
    private void initSearchHistory() {
        history = UserPrefs.getSearchHistory(mContext);
        String[] historyArraySrc = history.split(",");
        if (historyList != null) {
            historyList.clear();
        } else {
            historyList = new ArrayList<>();
        }
        // A stored empty string splits into one empty element; skipping it keeps a blank row out
        // of the history list.
        if (historyArraySrc.length == 0 || (historyArraySrc.length == 1 && "".equals(historyArraySrc[0]))) {

        } else {
            Collections.addAll(historyList, historyArraySrc);
        }
    }


    /**
     * Serialises the map as a flat JSON-style object with every value quoted. For example,
     * {filtercityid=1} gives {"filtercityid":"1"}. Keys and values are inserted without escaping.
     */
    private String getFilterValue(HashMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = map.keySet().iterator();
        sb.append("{");
        while (iterator.hasNext()) {
            // After "{" the builder has length 1, so no comma precedes the first pair. Any written
            // pair makes it longer than 3, so each later pair gets a comma.
            if (sb.length() > 3) {
                sb.append(",");
            }
            String key = (String) iterator.next();
            sb.append("\"" + key + "\":\"" + map.get(key) + "\"");
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Renders historyList directly. getItem and getItemId are placeholders, so click handlers read
     * historyList by position instead.
     */
    class HistoryAdapter extends BaseAdapter {
        public HistoryAdapter() {
        }

        @Override
        public int getCount() {
            return historyList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            View view = null;
            final String item = historyList.get(position);
            HistoryViewHolder holder;
            if (convertView == null) {
                view = View.inflate(HomeSearchActivity.this, R.layout.item_home_search, null);
                holder = new HistoryViewHolder();
                holder.text = (TextView) view.findViewById(R.id.itme_his_txt);
                holder.deleteButton = (RelativeLayout) view.findViewById(R.id.itme_his_img);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (HistoryViewHolder) view.getTag();
            }
            holder.text.setText(item);
            // A new listener is set on every bind, so a recycled row deletes the entry at its
            // current position, not the one it showed before.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row disappears from the visible list at once, then the same text is
                    // removed from the stored history so both stay in step.
                    historyList.remove(position);
                    adapter.notifyDataSetChanged();
                    dealSearchHistory(item, true);
                }
            });
            return view;
        }

        class HistoryViewHolder {
            public TextView text;
            public RelativeLayout deleteButton;
        }
    }

    /**
     * Created on the main thread with that thread's looper, so handleMessage runs there even
     * though the timer sends from its background thread. It also runs the delayed keyboard
     * Runnable, which is dispatched to the Runnable instead of handleMessage.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger.logDebug("---mSearchTxt", mSearchTxt);
            mPageIndex = 1;
            updateSearchListData();
            // The timer path also records the query in history and hides the keyboard, matching
            // initVisible apart from the mSearchIndex bump.
            dealSearchHistory(mSearchTxt, false);
            hideSoftKeyBoard();
        }
    };

    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0); //隐藏键盘
    }

    private void showSoftKeyBoard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEditText, 0);
    }

    /*
       定时查询
     */
    Timer mTimer = new Timer();
    /**
     * Counts idle seconds. After the trigger at 5 the counter keeps rising, so a single pause
     * fires only one search until the next edit resets it to 0.
     */
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            mSearchIndex++;
            if (mSearchIndex == 5) {
                if (!TextHelper.isEmpty(mSearchTxt)) {
                    mHandler.obtainMessage().sendToTarget();
                }
            }
        }
    };
    private int mSearchIndex = 0;
    private String mSearchTxt = "";

    /**
     * Cancelling both stops further ticks after the screen is gone, so no new messages are sent to
     * mHandler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}
