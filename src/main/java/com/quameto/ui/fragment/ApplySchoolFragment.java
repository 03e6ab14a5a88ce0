/*
 * Builds the driving school home tab, which shows a channel 9 banner, a link grid from a raw
 * resource, and a short school list loaded through BaseNetWorkFragment using a FeedbackProvider
 * model. Location and city are read from UserPrefs, falling back to fixed Beijing defaults, and
 * are packed into a ConfigBean with a JSON-like filter string. That ConfigBean is sent through
 * updateData when the view is first built. When the school list arrives it fills a non-scrolling
 * list, and a full page reveals a "more" button. Taps on the page buttons or on "more" open
 * SchoolListActivity with a filter tag.
 */
package com.quameto.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ScrollView;

import com.quameto.provider.ChannelServiceProvider;
import com.quameto.b.request.SchoolListRequest;
import com.quameto.b.request2.ConfigBean;
import com.quameto.b.request2.DetailParams;
import com.quameto.b.request.Request;
import com.quameto.b.request.NetworkChangeListener;
import com.quameto.bean.Action;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.AdDownloadList;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.school.BaseSchoolItem;
import com.quameto.bean.school.SchoolItem;
import com.quameto.bean.school.SchoolItemList;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.school.SchoolListActivity;
import com.quameto.ui.adatpers.LinkAreaAdapter;
import com.quameto.ui.adatpers.SchoolItemAdapter;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.views.NoScrollListView;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.examgroup.CircleHomeView;
import com.quameto.dao.database.UserPrefs;
import com.quameto.provider.FeedbackProvider;
import com.quameto.util.AppUtils;
import com.quameto.util.FileUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ApplySchoolFragment extends BaseNetWorkFragment<SchoolItemList, ConfigBean> implements View.OnClickListener,NetworkChangeListener{

    private static final String SORT_DEFAULT = "";

    private static final String DEFAULT_LAT_VALUE = "39.99391";

    private static final String DEFAULT_LON_VALUE = "116.451479";

    private static final String DEFAULT_FILTER_CITY_NAME = "北京";

    private static final String DEFAULT_FILTER_CITY_ID = "1";

    /**
     * Six schools are requested. When exactly six come back, only the first five are shown and the
     * "more" button appears.
     */
    private static final int DEFAULT_PAGE_SIZE = 6;

    private static final int DEFAULT_PAGE_INDEX = 1;

    /**
     * These tags are passed as the "filterparams" extra to SchoolListActivity; the school page and
     * "more" buttons pass an empty string instead.
     */
    public static final String PAGE_COACH = "page_coach";
    public static final String PAGE_PEILIAN = "page_peilian";

    private String mSelectedCityId;
    private String mSelectedCity;
    private String latitude;
    private String longitude;

    private SchoolItemAdapter mSchoolListAdapter;

    /**
     * Only filtercityid is put into this map; getFilterValue turns it into the filterParams
     * string.
     */
    private HashMap<String, String> mFilterParams = new HashMap<String, String>();
    private ConfigBean mParams = new ConfigBean();

    private NoScrollListView mSchoolList;

    private View mRootView;

    private SchoolListRequest mSchoolDownloadModel;

    private ScollBanner mBanner;
    private ScollBannerAdapter mBannerAdapter;
    Context mContext;

    private GridView mGvLinkArea;
    private BaseAdapter mLinkAdapter;

    private CircleHomeView vHomeView;

    List<SchoolItem> schoolList;
    
    /**
     * 将urlParamMap里的键值对变成json串
     */
    private String getFilterValue(HashMap<String, String> urlParamMap) {
        // Starts with "{" and adds a comma before every pair except the first, because the builder
        // is longer than 3 only once a pair has been written. For example, {filtercityid=1}
        // becomes {"filtercityid":"1"}.
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = urlParamMap.keySet().iterator();
        String key = null;
        String value = null;

        builder.append("{");
        while (iterator.hasNext()) {
            if (builder.length() > 3) {
                builder.append(",");
            }

            key = iterator.next();
            value = urlParamMap.get(key);

            builder.append("\"").append(key).append("\":\"").append(value).append("\"");
        }

        return builder.append("}").toString();
    }
    
    private List<AdDownloadItem> getLinkData() {
		// Always reads kemu0link and returns the parsed item list.
		InputStream is = getResources().openRawResource(R.raw.kemu0link);
		return FileUtil.readObject(mContext, is, AdDownloadList.class).getData();
	}
    
    /**
     * 给列表项的 Action 附加驾校详情参数
     */
    final Action getParamedAction(List<? extends BaseSchoolItem> schoolItemList, int position) {
        // Sets DetailParams with detailType "jx" and the item's infoid on the action returned by
        // getAction, and returns that same action object.
        Action<DetailParams> action = schoolItemList.get(position).getAction();
        DetailParams params = new DetailParams();
        params.detailType = "jx";
        params.id = schoolItemList.get(position).getInfoid();
        action.setExtparam(params);
        
        return action;
    }


    
    /**
     * Same banner setup as the subject fragments, but for banner channel 9.
     */
    private void initBannerData(){
		mBanner = (ScollBanner)mRootView.findViewById(R.id.ad_banner);
		List<BannerData> list = ChannelServiceProvider.getInstance(getActivity()).getBanners(9);
		mBannerAdapter = new ScollBannerAdapter(mContext, list);
		mBannerAdapter.addBannerClickListener(new ApplySchoolClickListener(this));
		mBanner.setAdapter(mBannerAdapter);
		if (list!=null && !list.isEmpty()) {
			mBanner.setVisibility(View.VISIBLE);
		}
	}

    /**
     * City lookup falls back in order: filter city prefs, then current city prefs, then the
     * Beijing defaults. The coordinates are replaced by the default latitude and longitude only in
     * that last case, for example when both city prefs are empty.
     */
    private void initParams() {
        latitude = UserPrefs.getLatitude(mContext);
        longitude = UserPrefs.getLongitude(mContext);

        mSelectedCityId = UserPrefs.getFilterCityId(mContext);
        mSelectedCity = UserPrefs.getFilterCityName(mContext);
        if (TextUtils.isEmpty(mSelectedCityId) || TextUtils.isEmpty(mSelectedCity)) {
            mSelectedCityId = UserPrefs.getCityId(mContext);
            mSelectedCity = UserPrefs.getCityName(mContext);
            if (TextUtils.isEmpty(mSelectedCityId) || TextUtils.isEmpty(mSelectedCity)) {
                mSelectedCityId = DEFAULT_FILTER_CITY_ID;
                mSelectedCity = DEFAULT_FILTER_CITY_NAME;
                latitude = DEFAULT_LAT_VALUE;
                longitude = DEFAULT_LON_VALUE;
            }
        }

        mParams.latitude = latitude;
        mParams.longitude =longitude;
        mParams.pageSize = String.valueOf(DEFAULT_PAGE_SIZE);

        mFilterParams.put("filtercityid", mSelectedCityId);
        mParams.filterParams = getFilterValue(mFilterParams);
    }

    private void initView() {
        //AD_banner
        initBannerData();
        //link
        mGvLinkArea = (GridView)mRootView.findViewById(R.id.gv_link_area);
		mLinkAdapter = new LinkAreaAdapter(mContext, getLinkData());
		mGvLinkArea.setAdapter(mLinkAdapter);
        //vhome
        vHomeView = (CircleHomeView)mRootView.findViewById(R.id.vHome);
        vHomeView.setHomeType(5);//change the background

        // mSchoolList is looked up before the request is issued, because onReceiveData sets its
        // adapter.
        mSchoolList = (NoScrollListView) mRootView.findViewById(R.id.school_list);

        //must place it here, otherwise it will shows default parames value
        initParams();
        updateData(mParams);

        mRootView.findViewById(R.id.page_school).setOnClickListener(this);
        mRootView.findViewById(R.id.page_coach).setOnClickListener(this);
        mRootView.findViewById(R.id.page_peilian).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any button other than coach or peilian, including page_school and btn_more_school, opens
        // the list with an empty filter.
        String filterparams = "";
        switch (v.getId()) {
            case R.id.page_coach:
                filterparams = PAGE_COACH;
                break;
            case R.id.page_peilian:
                filterparams = PAGE_PEILIAN;
                break;
        }

        Intent intent = new Intent(mContext, SchoolListActivity.class);
        intent.putExtra("filterparams", filterparams);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set here and used by initView through getChildRootView. Fragments create
        // their view after onCreate, so it is already set there.
        mContext = getActivity();
    }

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        // The inflated root is cached. On later calls it is detached from its previous parent so
        // it can be returned again.
        if (mRootView == null){
            mRootView = inflater.inflate(R.layout.layout_exam_apply_school_fragment, null);
            initView();
        }else{
            ((ViewGroup)mRootView.getParent()).removeView(mRootView);
        }

        return mRootView;

    }

    @Override
    protected Request<SchoolItemList, ConfigBean> getNetWorkModel(Context context) {
        mSchoolDownloadModel = FeedbackProvider.getInstance(getActivity());
        return mSchoolDownloadModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(AppUtils.isAdvancedUser(getActivity())){
            vHomeView.setVisibility(View.GONE);
        }else{
            vHomeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ConfigBean getParams() {
        // Returns null; this fragment passes its own ConfigBean to updateData in initView instead.
        return null;
    }

    @Override
    public void writeToStatistical(String id,boolean flag) {
    }

    @Override
    protected boolean interceptDisplay() {
        return true;
    }

    @Override
    public void onReceiveData(SchoolItemList data) {
        // Example: six schools arrive, the "more" button is shown and wired, and the list is cut
        // to indexes 0 to 4. Fewer than six are shown as they are, and an empty or null list
        // leaves the view unchanged.
        schoolList = data.getInfolist();
        if (schoolList != null && !schoolList.isEmpty()) {
            if (schoolList.size() == DEFAULT_PAGE_SIZE) {
                mRootView.findViewById(R.id.btn_more_school).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.btn_more_school).setOnClickListener(this);
                schoolList = schoolList.subList(0, DEFAULT_PAGE_SIZE - 1);
            }

            // The root view is a ScrollView; after the list is filled it scrolls back to the top.
            mSchoolListAdapter = new SchoolItemAdapter(mContext, schoolList, 0);
            mSchoolList.setAdapter(mSchoolListAdapter);
            mSchoolList.setOnItemClickListener(new ApplySchoolItemClickListener(this));
            ((ScrollView) mRootView).smoothScrollTo(0, 0);
        }
    }
    
    /**
     * The call is ignored until initView has built the banner, and also when list is null. An
     * empty list hides the banner.
     */
    public void updateBannerData(List<BannerData> list){
		if (mBannerAdapter!=null && mBanner!=null && list!=null) {
			mBannerAdapter.setDataList(list);
			mBannerAdapter.notifyDataSetChanged();
			mBanner.start();
			if (!list.isEmpty()) {
				mBanner.setVisibility(View.VISIBLE);
			}else {
				mBanner.setVisibility(View.GONE);
			}
		}
	}

}
