/*
 * Runs a search screen that asks a presenter for "jx" or "jl" results and shows them in a pullable
 * list. While the box is empty it shows a saved search history instead. afterOnCreate builds the
 * presenter, fills the shared request map mParams with location and filter values, then wires the
 * views. Every request goes through updateSearchListData, and the presenter answers through
 * showContent or showError. A search starts on the keyboard action, the close button, a history
 * tap, a type switch with text present, or a timer about three seconds after the last edit; page 1
 * replaces the list and load-more pages append to it.
 */
package com.quameto.mvp.activitys.search;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.bean.Action;
import com.quameto.bean.school.ApiSchoolListDownload;
import com.quameto.bean.school.BaseSchoolItem;
import com.quameto.bean.school.CoachItem;
import com.quameto.bean.school.CoachItemList;
import com.quameto.bean.school.SchoolItem;
import com.quameto.bean.school.SchoolItemList;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.ActionRouter;
import com.quameto.util.Logger;
import com.quameto.util.TextHelper;
import com.quameto.b.request2.DetailParams;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.BaseNetActivity.BaseNetActivity;
import com.quameto.mvp.adapter.HistoryAdapter;
import com.quameto.analytics.Analytics;
import com.quameto.ui.adatpers.SchoolItemAdapter;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the presenter's view and as the listener of the result list; only load-more does
 * anything, since pull-down is disabled in initView.
 */
public class SearchActivity extends BaseNetActivity implements BrandContract.AddrListView, PullToRefreshLayout.OnRefreshListener {
    private HistoryAdapter adapter;
    private String cityid;
    private String filterparams;
    private String history;
    private List<String> historyList;
    private String latitude;
    private View lv_devi;
    private RelativeLayout mClear;
    private TextView mClose;
    private SchoolItemAdapter mCoachListAdapter;
    private EditText mEditText;
    private RelativeLayout mEmptyLayout;
    private TextView mEmptyTv;
    private ListView mListHistory;
    private PullToRefreshLayout<PullableListView> mListView;
    private SchoolItemAdapter mSchoolListAdapter;
    private TextView mSearchJl;
    private TextView mSearchJx;
    private String longitude;
    private BrandContract.AddrListPresenterContract searchPresenter;
    private List<SchoolItem> schoolList = new ArrayList<>();
    private List<CoachItem> jlList = new ArrayList<>();
    /**
     * 1-based page of the current search. It is reset to 1 for each new search and raised only by
     * getMoreData; pages above 1 append rows and keep the empty layout hidden.
     */
    private int mPageIndex = 1;
    private int pagesize = 10;
    /**
     * Decides which part of the response showContent reads and which list a row click indexes;
     * only "jx" and "jl" are ever assigned.
     */
    private String type = "jx";

    /**
     * Counts timer ticks since the last text change; the automatic search fires only when it
     * equals exactly 3, so at most once per edit.
     */
    private int mSearchIndex = 0;
    private String mSearchTxt = "";

    /**
     * Request parameters shared by every search. Location and filter entries are set once in
     * initParams, while type, page, size and key are overwritten before each request.
     */
    HashMap<String, String> mParams = new HashMap<>();

    @Override
    protected String getSubTitle() {
        return "";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_home_search;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Emptying the text also fires textWatcher, which switches back to the history list;
            // the steps here repeat that and reopen the keyboard.
            case R.id.search_clear:
                showSoftKeyBoard();
                mSearchTxt = "";
                mEditText.setText(mSearchTxt);
                mListView.setVisibility(View.GONE);
                mListHistory.setVisibility(View.VISIBLE);
                initSearchHistory();
                adapter.notifyDataSetChanged();
                break;
            case R.id.search_close:
                Analytics.onEvent("Search", "button_click", new String[0]);
                initVisible();
                break;
            case R.id.search_jx:
                initTypeDate(0);
                break;
            case R.id.search_jl:
                initTypeDate(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void afterOnCreate() {
        // The presenter has to exist before initView, because initHistory passes it to
        // HistoryAdapter. initParams has to run before any search reads mParams.
        searchPresenter = new AddrListPresenter(this, this);
        initParams();
        initView();
    }

    @Override
    public void setPresenter(BrandContract.AddrListPresenterContract presenter) {

    }

    @Override
    public void showContent(ApiSchoolListDownload download) {
        // A null response or any nonzero code counts as failure: only a toast appears and the list
        // on screen is left unchanged.
        if (download == null || download.getCode() != 0) {
            ToastUtil.show(this, "请求失败，请稍后重试");
            return;
        }
        // The current type picks the "jx" or "jl" part of the result; a missing part goes to
        // searchNoresult, which shows the empty layout on page 1.
        if ("jx".equals(type)) {
            final SchoolItemList schoolItemList = download.getResult().getJx();
            if (schoolItemList != null) {
                updateSearchSchoolList(schoolItemList);
            } else {
                searchNoresult();
            }
        } else {
            final CoachItemList jlListObj = download.getResult().getJl();
            if (jlListObj != null) {
                updateSearchCoachList(jlListObj);
            } else {
                searchNoresult();
            }
        }
    }

    @Override
    public void showError() {
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    private void initView() {
        lv_devi  = findViewById(R.id.lv_devi);
        mListHistory = (ListView) findViewById(R.id.lv_history);
        mListView = (PullToRefreshLayout<PullableListView>) findViewById(R.id.lv_page);
        mListView.setOnRefreshListener(this);
        mListView.setPullDownEnabled(false);
        mListView.getPullableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes schoolList or jlList according to the current type, so it
                // relies on the shown adapter matching that type.
                Action action;
                if ("jx".equals(type)) {
                    writeToStatistical("Search_jiaxiao_click", true);
                    action = getParamedAction(schoolList, position, "jx");
                } else {
                    writeToStatistical("Search_jiaolian_click", true);
                    action = getParamedAction(jlList, position, "jl");
                }
                ActionRouter.openAction(mContext, action);
            }
        });
        mEmptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
        mEmptyTv = (TextView) findViewById(R.id.noDataTv);
        mEmptyTv.setText("抱歉，暂无搜索结果");
        mEmptyLayout.setVisibility(View.GONE);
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
        // The same action code is checked in the listener below, so the keyboard's action button
        // starts a search.
        mEditText.setImeOptions(3);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // A matching action runs the search and consumes the event; any other action
                // returns false so default handling applies.
                if (actionId == 3) {
                    Analytics.onEvent("Search", "button_click", new String[0]);
                    initVisible();
                    flag = true;
                }
                return flag;
            }
        });
        initHistory();
        // The keyboard is requested half a second later through mHandler.post; a posted Runnable
        // runs directly and never reaches handleMessage.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyBoard();
            }
        }, 500);
        // Ticks once a second, starting one second after setup, driving the idle search in
        // mTimerTask.
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    private void initParams() {
        latitude = UserPrefs.getLatitude(mContext);
        longitude = UserPrefs.getLongitude(mContext);
        cityid = UserPrefs.getCityId(mContext);
        String region = UserPrefs.getRegion(mContext);
        // If either the city id or the region is missing, the city and both coordinates are all
        // replaced by fixed defaults together, so stored and default location are never mixed.
        if (TextUtils.isEmpty(cityid) || TextUtils.isEmpty(region)) {
            cityid = "1";
            latitude = "39.99391";
            longitude = "116.451479";
        }

        String filtercityid = UserPrefs.getFilterCityId(mContext);
        String filterarea = UserPrefs.getFilterArea(mContext);
        // Without a stored filter city and area, the filter city becomes the stored city id when
        // both it and the region are set, otherwise "1".
        if (TextUtils.isEmpty(filtercityid) || TextUtils.isEmpty(filterarea)) {
            filtercityid = UserPrefs.getCityId(mContext);
            region = UserPrefs.getRegion(mContext);
            if (TextUtils.isEmpty(filtercityid) || TextUtils.isEmpty(region)) {
                filtercityid = "1";
            }
        }
        HashMap<String, String> fitermap = new HashMap<>();
        fitermap.put("filtercityid", filtercityid);
        // With the single key this yields {"filtercityid":"1"} when the last fallback applies.
        filterparams = getFilterValue(fitermap);

        // Null values are left out of the map rather than sent.
        if (latitude != null) {
            mParams.put("lat", latitude);
        }
        if (longitude != null) {
            mParams.put("lon", longitude);
        }
        if (cityid != null) {
            mParams.put("cityid", cityid);
        }
        if (filterparams != null) {
            mParams.put("filterparams", filterparams);
        }
    }

    private void initHistory() {
        mListHistory.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        initSearchHistory();
        adapter = new HistoryAdapter(this, historyList, searchPresenter);
        mListHistory.setAdapter(adapter);
        mListHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText fires textWatcher, which sets mSearchIndex to 0; initVisible then moves
                // it past the trigger so the timer does not repeat this search.
                String his = historyList.get(position);
                mEditText.setText(his);
                mSearchTxt = his;
                initVisible();
            }
        });
    }


    /**
     * Every change stores the text and restarts the idle count. An empty box switches back to the
     * history list and hides the divider's absence and the empty layout.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

            Logger.logDebug("--s---", s.toString());
            String str = s.toString();
            mSearchTxt = str;
            mSearchIndex = 0;
            if ("".equals(str)) {
                mListView.setVisibility(View.GONE);
                mListHistory.setVisibility(View.VISIBLE);
                lv_devi.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
                initSearchHistory();
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    };

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        //请求更多数据
        getMoreData();
    }

    private void updateSearchSchoolList(SchoolItemList schoolItemList) {
        // Load-more stays enabled only while the response says this is not the last page.
        mListView.getPullableView().setHasMore(!schoolItemList.isLastpage());
        List<SchoolItem> schoolItems = schoolItemList.getInfolist();
        if (checkDataIsValid(schoolItems)) {
            searchResult();
            // With no adapter yet, the received list itself becomes schoolList.
            if (mSchoolListAdapter == null) {
                schoolList = schoolItems;
                mSchoolListAdapter = new SchoolItemAdapter(mContext, schoolList, 0);
                mListView.getPullableView().setAdapter(mSchoolListAdapter);
            } else {
                // A later page is appended to the existing list; page 1 of a new search replaces
                // the list and builds a fresh adapter.
                if (mPageIndex > 1) {
                    schoolList.addAll(schoolItems);
                    mSchoolListAdapter.setItems(schoolList);
                } else {
                    schoolList.clear();
                    schoolList = schoolItems;
                    mSchoolListAdapter = new SchoolItemAdapter(mContext, schoolList, 0);
                    mListView.getPullableView().setAdapter(mSchoolListAdapter);
                }
            }
        }
    }

    /**
     * Mirrors updateSearchSchoolList for the "jl" result and jlList, with adapter mode 1 instead
     * of 0.
     */
    private void updateSearchCoachList(CoachItemList coachItemList) {
        mListView.getPullableView().setHasMore(!coachItemList.isLastpage());
        List<CoachItem> coachList = coachItemList.getInfolist();
        if (checkDataIsValid(coachList)) {
            searchResult();
            if (mCoachListAdapter == null) {
                jlList = coachList;
                mCoachListAdapter = new SchoolItemAdapter(mContext, jlList, 1);
                mListView.getPullableView().setAdapter(mCoachListAdapter);
            } else {
                if (mPageIndex > 1) {
                    jlList.addAll(coachList);
                    mCoachListAdapter.setItems(jlList);
                } else {
                    jlList.clear();
                    jlList = coachList;
                    mCoachListAdapter = new SchoolItemAdapter(mContext, jlList, 1);
                    mListView.getPullableView().setAdapter(mCoachListAdapter);
                }
            }
        }
    }

    /**
     * The parameter shadows the field: 0 picks "jx", 1 picks "jl" and swaps the tab colors, and
     * other values keep the type. Any switch restarts at page 1 and searches again only when there
     * is text.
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
            default:
                break;
        }
        mPageIndex = 1;
        if (!TextHelper.isEmpty(mSearchTxt)) {
            updateSearchListData();
        }
    }

    /**
     * With text "abc" on page 2 of "jl", the map carries type=jl, pageindex=2, pagesize=10 and
     * key=abc alongside the location and filter entries.
     */
    private void updateSearchListData() {

        mParams.put("type", this.type);
        mParams.put("pageindex", mPageIndex + "");
        mParams.put("pagesize", pagesize + "");
        if (mSearchTxt != null) {
            mParams.put("key", mSearchTxt);
        }
        searchPresenter.loadSearchResult(mParams);
    }

    /**
     * Called by load-more; the page is raised before the request so it asks for the next page, and
     * the update methods append the rows.
     */
    private void getMoreData() {
        mPageIndex++;
        updateSearchListData();
    }

    /**
     * Runs an explicit search. With text it restarts at page 1, records the text in history and
     * sends the request; without text it only hides the keyboard.
     */
    private void initVisible() {
        if (!TextHelper.isEmpty(mSearchTxt)) {
            mPageIndex = 1;
            // past the timer's trigger value, so the idle timer does not search again
            mSearchIndex = 6;
            searchPresenter.updateHistory(mSearchTxt, false);
            hideSoftKeyBoard();
            updateSearchListData();

        } else {
            hideSoftKeyBoard();
        }
    }

    /**
     * Refills historyList in place so the HistoryAdapter holding that list sees the new entries;
     * the stored history is one comma-separated string.
     */
    private void initSearchHistory() {
        history = UserPrefs.getSearchHistory(mContext);
        String[] arr = history.split(",");
        if (historyList != null) {
            historyList.clear();
        } else {
            historyList = new ArrayList<String>();
        }
        // split drops trailing empty strings, so a stored "," gives no elements, while an empty
        // string gives one empty element; both leave the history empty.
        if (arr.length == 0) {
            return;
        }
        if (arr.length == 1 && "".equals(arr[0])) {
            return;
        }
        Collections.addAll(historyList, arr);
    }

    /**
     * Writes each entry as "key":"value" inside braces. The builder holds only "{" until the first
     * pair, so the length check adds a comma before every later pair only.
     */
    private String getFilterValue(HashMap<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<String> iterator = params.keySet().iterator();
        stringBuilder.append("{");
        while (iterator.hasNext()) {
            if (stringBuilder.length() > 3) {
                stringBuilder.append(",");
            }
            String key = iterator.next();
            String value = params.get(key);
            stringBuilder.append("\"" + key + "\":\"" + value + "\"");
        }
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Reuses the action stored on the clicked item and attaches a DetailParams carrying the detail
     * type and the item's info id, so the item's own action object is changed.
     */
    private Action getParamedAction(List<? extends BaseSchoolItem> infolist, int position, String detailType) {
        Action<DetailParams> action = infolist.get(position).getAction();
        DetailParams params = new DetailParams();
        params.detailType = detailType;
        params.id = infolist.get(position).getInfoid();
        action.setExtparam(params);
        return action;
    }

    /**
     * Returns true for a non-empty list and switches to the result view; a null or empty list goes
     * to searchNoresult.
     */
    private boolean checkDataIsValid(List<? extends BaseSchoolItem> data) {
        boolean result = false;
        if (data == null || data.size() == 0) {
            searchNoresult();
        } else {
            result = true;
            searchResult();
        }
        return result;
    }

    private void searchResult() {
        mListHistory.setVisibility(View.GONE);
        lv_devi.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    private void searchNoresult() {
        // Beyond page 1 an empty answer changes nothing, so the rows already loaded stay visible.
        if (mPageIndex <= 1) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mListHistory.setVisibility(View.GONE);
            lv_devi.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the activity on the main thread, so the timer's messages are handled on that
     * thread, where views may be touched.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger.logDebug("---mSearchTxt", mSearchTxt);
            // Performs the same steps as initVisible with text: page 1, request, history update,
            // keyboard hidden.
            mPageIndex = 1;
            updateSearchListData();
            searchPresenter.updateHistory(mSearchTxt, false);
            hideSoftKeyBoard();
        }
    };

    private void hideSoftKeyBoard() {
        ((InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void showSoftKeyBoard() {
        ((InputMethodManager) mEditText.getContext().getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mEditText, 0);
    }

    Timer mTimer = new Timer();
    // searches automatically once the text has stayed unchanged for three ticks
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Edits reset the count to 0 and explicit searches set it to 6, so only the third tick
            // after an edit, with text present, sends the message.
            mSearchIndex++;
            if (mSearchIndex == 3 && !TextHelper.isEmpty(mSearchTxt)) {
                mHandler.obtainMessage().sendToTarget();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and its task stops further ticks, so no message reaches mHandler
        // after the activity is destroyed.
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
