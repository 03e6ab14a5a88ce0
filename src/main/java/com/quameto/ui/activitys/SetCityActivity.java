/*
 * Lets the user pick a city from a built-in table of provinces and cities. The city table is shown
 * as a list grouped by first letter, with a side letter index, a hot-city grid in the list header
 * and a text search over the same data. initData reads hot cities from a raw resource and saved
 * preferences. It then calls initProvAndCity, which parses two embedded delimited strings into
 * provinces and cities, sorts the cities and groups them by sort letter into mCurrentMaps, which
 * both the section adapter and filterData read. initView builds the header, list, letter bar and
 * search views from that data, and initBDLocation configures and starts a location client.
 * GoJxPage turns a chosen City either into a result for the caller or into a launch of the school
 * page, whose success onActivityResult passes back.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.quameto.BaseActivity;
import com.quameto.bean.City;
import com.quameto.bean.HotCity;
import com.quameto.bean.Pro;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.CitySectionAdapter;
import com.quameto.ui.adatpers.HotCityAdapter;
import com.quameto.ui.adatpers.SchoolAdapter2;
import com.quameto.ui.views.ClearEditText;
import com.quameto.ui.views.LetterIndexView;
import com.quameto.ui.views.NoScrollGridView;
import com.quameto.ui.views.PinnedHeaderListView;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.util.FileUtil;
import com.quameto.util.NameValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetCityActivity extends BaseActivity implements
		View.OnClickListener {
	private HotCityAdapter adapterHotCity;
	CitySectionAdapter adaptercity;
	String proname;
	String cityname;
	String schoolName;
	String proid;
	/**
	 * 点击IntentResult.entity 拿到City
	 */
	public static final String INTENT_ENTITY = "INTENT_ENTITY";
	public static final String INTENT_FROM = "INTENT_FROM";
	/**
	 * Read from the INTENT_FROM extra, defaulting to 0. Only REQUEST_XUNSHIJIA_CODE makes GoJxPage
	 * return the city; every other value, including the default, opens the school page.
	 */
	private int mRequestCode;
	String TAG = "SetCityActivity";
	/**
	 * 选择城市request
	 */
	public static final int REQUEST_XUNSHIJIA_CODE = 1;
	LetterIndexView sideBar;
	TextView mTvDialog;
	TextView tv_location;
	PinnedHeaderListView listView;
	/**
	 * Provinces parsed from the pro string by initProvAndCity. GetProByCity searches it linearly.
	 * Each call to initProvAndCity appends a full set to this list, to citys and to mCurrentMaps,
	 * so it runs once per instance.
	 */
	private final List<Pro> pros = new ArrayList<Pro>();
	private Pro proi;
	private City cityi;
	/**
	 * Cities that passed the municipality filter, sorted by CitySortComparator. AddSideBar derives
	 * the letter bar from this list, so it has to be filled before initView runs.
	 */
	private List<City> citys = new ArrayList<City>();
	/**
	 * Starts empty and is replaced by the list read in initData. initHeaderView hands the current
	 * reference to HotCityAdapter.
	 */
	List<City> hotcitys = new ArrayList<City>();
	private LocationClient mLocationClient;
	public BDLocationReceiver mMyLocationListener;
	/**
	 * Coordinate type passed to the location options in InitLocation.
	 */
	private final String tempcoor = "gcj02";
	/**
	 * Raw city entries from CITY_STR split on "_". cityNameToId re-splits CITY_STR into this field
	 * before searching it.
	 */
	String[] city;
	String CITY_STR;
	/**
	 * Raw province entries of the form id, "Q", name. cityNameToId reads this field to find a
	 * province name, so initProvAndCity must have filled it first.
	 */
	String[] pro;
	private NoScrollGridView mGridView;
	TextView tv_btn_location;
	/**
	 * The gps_* fields are set together by cityNameToId when the located name matches a known
	 * city. showConfirmDialog reads gps_cityname.
	 */
	String gps_cityname;
	String gps_proname;
	String gps_cityid;
	String gps_proid;
	String latitude;
	String longitude;
	/**
	 * 所有城市按首字母分组后的集合
	 */
	LinkedHashMap<String, List<City>> mCurrentMaps = new LinkedHashMap<String, List<City>>();

	/**
	 * 城市检索结果listview
	 */
	private ListView mLVSearchResult;
	private ClearEditText mClearEditText;
	private RelativeLayout mRLPanelContainer;
	private TextView mTVSearchNoResult;
	SchoolAdapter2 mAdapterCitySearchResult;
	/**
	 * From the "is_from_guid" extra. It is only forwarded unchanged to SetSchoolActivity.
	 */
	private boolean mIsFromGuide;

	@Override
	protected String getSubTitle() {
		return "城市选择";
	}

	@Override
	protected int getContentResId() {
		return R.layout.layout_city_select;
	}

	@Override
	protected void afterOnCreate() {
		mRequestCode = getIntent().getIntExtra(INTENT_FROM, 0);
		mIsFromGuide = getIntent().getBooleanExtra("is_from_guid", false);
		new InitDataTask(this).execute();
	}

	void initHeaderView() {
		// The header is inflated without a parent and attached to the city list, so listView must
		// already be assigned. initView does this first.
		View header = View.inflate(this, R.layout.setcity_header, null);
		listView.addHeaderView(header);
		tv_btn_location = (TextView) header.findViewById(R.id.tv_btn_location);
		tv_location = (TextView) header.findViewById(R.id.tv_location);
		// The adapter gets whatever list hotcitys refers to at this moment. initData replaces that
		// field, so it must run before this point for the loaded hot cities to appear.
		adapterHotCity = new HotCityAdapter(this, hotcitys);
		mGridView = (NoScrollGridView) header
				.findViewById(R.id.gridview1);
		mGridView.setAdapter(adapterHotCity);
		mGridView.setOnItemClickListener(new HotCityItemClickListener(this));
	}

	/**
	 * 初始化复合ListView，选择城市的ListView
	 */
	final void initView() {
		// The order matters: the list must exist before initHeaderView adds the header. AddSideBar
		// and the section adapter read citys and mCurrentMaps, which initProvAndCity must already
		// have filled.
		listView = (PinnedHeaderListView) findViewById(R.id.listView1);
		initHeaderView();
		findViewById(R.id.rl_btn_back).setOnClickListener(this);
		adaptercity = new CitySectionAdapter(this, mCurrentMaps);

		listView.setAdapter(adaptercity);
		listView.setMyOnItemClickListener(new CityListItemClickListener(this));

		AddSideBar();
		initSearchFunction();
	}

	/**
	 * 选择城市后返回结果，或进入驾校选择页
	 */
	void GoJxPage(City city) {
		// In caller mode the City itself is put in the result under INTENT_ENTITY and the page
		// closes. In all other cases the city's fields go to the school page as separate extras.
		if (mRequestCode == REQUEST_XUNSHIJIA_CODE) {
			Intent intent = new Intent();
			intent.putExtra(INTENT_ENTITY, city);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			Intent intent = new Intent(SetCityActivity.this,
					SetSchoolActivity.class);
			// The extra keys "cityId", "cityName", "proid", "proname" and "is_from_guid" form the
			// contract SetSchoolActivity reads.
			intent.putExtra("cityId", city.getId());
			intent.putExtra("cityName", city.getName());
			intent.putExtra("proid", city.getProid());
			intent.putExtra("proname", city.getProname());
			intent.putExtra("is_from_guid", mIsFromGuide);
			// Request code 10001 is the one onActivityResult checks to close this page after the
			// school page succeeds.
			startActivityForResult(intent, 10001);
		}
	}

	private void InitLocation() {
		LocationClientOption option = new LocationClientOption();
		// These options are applied before the client starts in initBDLocation, so the first
		// request already uses battery-saving mode, tempcoor coordinates and address lookup.
		option.setLocationMode(LocationMode.Battery_Saving);// 设置定位模式

		option.setCoorType(tempcoor);// 返回的定位结果是国测局经纬度
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
	}

	final void initBDLocation() {
		// Created from the application context. The receiver is registered before the options are
		// set and the client is started, in that order.
		mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		mMyLocationListener = new BDLocationReceiver(this);
		mLocationClient.registerLocationListener(mMyLocationListener); // 注册监听函数
		InitLocation();
		mLocationClient.start();
	}

	/**
	 * 显示定位城市确认dialog
	 */
	private void showConfirmDialog() {

		// The span runs from just after "位" to just before "，". Example: the prefix puts "位" at
		// index 3, so for a two-character city name the name is at indices 4 and 5, "市" at 6 and
		// "，" at 7. The span [4,7) therefore colours the name together with "市".
		String content = "系统定位" + gps_cityname + "市，请确认";
		int start_index = content.indexOf("位");
		int end_index = content.indexOf("，");
		SpannableString spannableString = new SpannableString(content);
		spannableString.setSpan(new ForegroundColorSpan(getResources()
				.getColor(R.color.location_color)), start_index + 1, end_index,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		CommonDialog dialog = new CommonDialog(this);
		dialog.setTitle("");
		dialog.setSubtitle(spannableString);
		dialog.setConfirmText(getString(android.R.string.ok));
		dialog.setCancelText(getString(android.R.string.cancel));
		// Cancel uses EmptyViewClickListener and confirm uses GpsCityDialogClickListener. Both
		// receive this activity.
		dialog.setCancelListener(new EmptyViewClickListener(this));
		dialog.setConfirmListener(new GpsCityDialogClickListener(this));
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from the school page request 10001 closes this page, again with
		// RESULT_OK and no data. Any other result leaves the user here to choose again.
		if (resultCode == RESULT_OK && requestCode == 10001) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_btn_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * 数据初始化函数
	 */
	final void initData() {

		// The hot-city list is deserialized from the raw resource hot_city into a HotCity object.
		HotCity hotCity = FileUtil.readObject(SetCityActivity.this,
				getResources().openRawResource(R.raw.hot_city), HotCity.class);
		hotcitys = hotCity.getData();
		// proname, cityname and schoolName hold the user's saved selection as read from UserPrefs.
		proname = UserPrefs.getProName(mContext);
		cityname = UserPrefs.getCityName(mContext);
		/**
		 * 加载选择的schoolName
		 */
		schoolName = UserPrefs.getSchoolName(mContext);
		/**
		 * 获取用户的经纬度，没有就为null
		 */
		latitude = UserPrefs.getLatitude(mContext);
		longitude = UserPrefs.getLongitude(mContext);
		/**
		 * 获取用户所在的省市
		 */
		initProvAndCity();
	}

	private void initProvAndCity() {
		// Entries are separated by "_", and each entry holds three fields separated by "Q": city
		// id, city name and province id. The province id refers to an id in pro. Both this method
		// and cityNameToId split it this way, so no field may contain "Q" or "_".
		CITY_STR = "1Q\u5317\u4eacQ1_2Q\u5929\u6d25Q2_3Q\u4e0a\u6d77Q3_4Q\u91cd\u5e86Q4_34Q\u676d\u5ddeQ24_35Q\u5b81\u6ce2Q24_36Q\u6e56\u5ddeQ24_37Q\u5609\u5174Q24_38Q\u7ecd\u5174Q24_39Q\u53f0\u5ddeQ24_40Q\u6e29\u5ddeQ24_41Q\u4e3d\u6c34Q24_42Q\u91d1\u534eQ24_43Q\u8862\u5ddeQ24_44Q\u821f\u5c71Q24_46Q\u54c8\u5c14\u6ee8Q5_47Q\u9f50\u9f50\u54c8\u5c14Q5_48Q\u7261\u4e39\u6c5fQ5_49Q\u4f73\u6728\u65afQ5_50Q\u7ee5\u5316Q5_51Q\u9ed1\u6cb3Q5_53Q\u4f0a\u6625Q5_54Q\u5927\u5e86Q5_55Q\u957f\u6625Q6_56Q\u5409\u6797Q6_58Q\u56db\u5e73Q6_59Q\u901a\u5316Q6_60Q\u767d\u57ceQ6_61Q\u8fbd\u6e90Q6_62Q\u677e\u539fQ6_65Q\u6c88\u9633Q7_66Q\u94c1\u5cadQ7_67Q\u5927\u8fdeQ7_68Q\u978d\u5c71Q7_69Q\u629a\u987aQ7_70Q\u672c\u6eaaQ7_71Q\u4e39\u4e1cQ7_72Q\u9526\u5ddeQ7_73Q\u8425\u53e3Q7_74Q\u961c\u65b0Q7_75Q\u8fbd\u9633Q7_76Q\u671d\u9633Q7_77Q\u76d8\u9526Q7_78Q\u846b\u82a6\u5c9bQ7_79Q\u897f\u5b81Q8_80Q\u6d77\u4e1cQ8_81Q\u540c\u4ec1Q8_82Q\u5171\u548cQ8_83Q\u739b\u6c81Q8_84Q\u7389\u6811Q8_85Q\u5fb7\u4ee4Q8_86Q\u5170\u5ddeQ9_87Q\u4e34\u590fQ9_88Q\u5b9a\u897fQ9_89Q\u5e73\u51c9Q9_90Q\u897f\u5cf0Q9_91Q\u6b66\u5a01Q9_92Q\u5f20\u6396Q9_93Q\u9152\u6cc9Q9_94Q\u5929\u6c34Q9_95Q\u7518\u5357Q9_96Q\u767d\u94f6Q9_97Q\u897f\u5b89Q10_98Q\u54b8\u9633Q10_99Q\u5ef6\u5b89Q10_100Q\u6986\u6797Q10_101Q\u6e2d\u5357Q10_102Q\u5546\u6d1bQ10_103Q\u5b89\u5eb7Q10_104Q\u6c49\u4e2dQ10_105Q\u5b9d\u9e21Q10_106Q\u94dc\u5dddQ10_107Q\u62c9\u8428Q11_108Q\u65e5\u5580\u5219Q11_109Q\u5c71\u5357Q11_110Q\u547c\u548c\u6d69\u7279Q12_111Q\u5305\u5934Q12_112Q\u4e4c\u6d77Q12_114Q\u901a\u8fbdQ12_115Q\u8d64\u5cf0Q12_116Q\u4e1c\u80dcQ12_118Q\u94f6\u5dddQ14_119Q\u77f3\u5634Q14_120Q\u5434\u5fe0Q14_121Q\u56fa\u539fQ14_122Q\u5357\u5b81Q15_123Q\u67f3\u5ddeQ15_124Q\u6842\u6797Q15_125Q\u68a7\u5ddeQ15_126Q\u7389\u6797Q15_127Q\u767e\u8272Q15_128Q\u94a6\u5ddeQ15_129Q\u6cb3\u6c60Q15_130Q\u5317\u6d77Q15_131Q\u6210\u90fdQ16_133Q\u6500\u679d\u82b1Q16_134Q\u81ea\u8d21Q16_136Q\u8d35\u9633Q17_137Q\u9075\u4e49Q17_138Q\u5b89\u987aQ17_139Q\u6606\u660eQ18_140Q\u5927\u7406Q18_141Q\u4e3d\u6c5fQ18_142Q\u66f2\u9756Q18_143Q\u5e7f\u5ddeQ19_144Q\u97f6\u5173Q19_145Q\u60e0\u5ddeQ19_146Q\u6df1\u5733Q19_147Q\u4e2d\u5c71Q19_148Q\u73e0\u6d77Q19_149Q\u4e1c\u839eQ19_150Q\u798f\u5ddeQ20_151Q\u53a6\u95e8Q20_152Q\u5b81\u5fb7Q20_153Q\u8386\u7530Q20_154Q\u6cc9\u5ddeQ20_156Q\u6f33\u5ddeQ20_157Q\u9f99\u5ca9Q20_158Q\u4e09\u660eQ20_159Q\u5357\u5e73Q20_160Q\u957f\u6c99Q21_161Q\u5cb3\u9633Q21_162Q\u6e58\u6f6dQ21_163Q\u6000\u5316Q21_164Q\u8861\u9633Q21_165Q\u76ca\u9633Q21_166Q\u5f20\u5bb6\u754cQ21_167Q\u5357\u660cQ22_168Q\u4e5d\u6c5fQ22_169Q\u8d63\u5ddeQ22_170Q\u65b0\u4f59Q22_171Q\u5b9c\u6625Q22_172Q\u4e0a\u9976Q22_173Q\u666f\u5fb7\u9547Q22_174Q\u9e70\u6f6dQ22_175Q\u840d\u4e61Q22_176Q\u6b66\u6c49Q23_177Q\u8944\u9633Q23_178Q\u9102\u5ddeQ23_179Q\u5b5d\u611fQ23_180Q\u5b9c\u660cQ23_181Q\u5357\u4eacQ25_182Q\u65e0\u9521Q25_183Q\u9547\u6c5fQ25_184Q\u82cf\u5ddeQ25_185Q\u5357\u901aQ25_186Q\u626c\u5ddeQ25_187Q\u76d0\u57ceQ25_188Q\u5f90\u5ddeQ25_190Q\u6dee\u5b89Q25_191Q\u8fde\u4e91\u6e2fQ25_192Q\u5e38\u5ddeQ25_193Q\u6cf0\u5ddeQ25_194Q\u90d1\u5ddeQ26_195Q\u5f00\u5c01Q26_196Q\u6d1b\u9633Q26_197Q\u8bb8\u660cQ26_198Q\u5357\u9633Q26_199Q\u77f3\u5bb6\u5e84Q27_200Q\u90af\u90f8Q27_201Q\u627f\u5fb7Q27_202Q\u79e6\u7687\u5c9bQ27_203Q\u8861\u6c34Q27_204Q\u6d4e\u5357Q28_205Q\u9752\u5c9bQ28_206Q\u70df\u53f0Q28_207Q\u6cf0\u5b89Q28_208Q\u6dc4\u535aQ28_209Q\u5fb7\u5ddeQ28_210Q\u592a\u539fQ29_211Q\u5927\u540cQ29_212Q\u5ffb\u5ddeQ29_213Q\u664b\u57ceQ29_214Q\u4e34\u6c7eQ29_215Q\u8fd0\u57ceQ29_216Q\u6d77\u53e3Q30_217Q\u4e09\u4e9aQ30_221Q\u4e1c\u57ceQ1_225Q\u4e4c\u9c81\u6728\u9f50Q13_226Q\u5580\u4ec0Q13_227Q\u5410\u9c81\u756aQ13_228Q\u56fe\u6728\u8212\u514bQ13_229Q\u54c8\u5bc6Q13_230Q\u5854\u57ceQ13_231Q\u4f0a\u7281\u5ddeQ13_232Q\u514b\u62c9\u739b\u4f9dQ13_233Q\u548c\u7530Q13_234Q\u5408\u80a5Q31_249Q\u868c\u57e0Q31_250Q\u829c\u6e56Q31_251Q\u6dee\u5357Q31_252Q\u9a6c\u978d\u5c71Q31_253Q\u5b89\u5e86Q31_254Q\u5bbf\u5ddeQ31_255Q\u961c\u9633Q31_256Q\u9ec4\u5c71Q31_257Q\u94dc\u9675Q31_258Q\u5ba3\u5ddeQ31_259Q\u516d\u5b89Q31_261Q\u6f4d\u574aQ28_262Q\u6d4e\u5b81Q28_263Q\u4e34\u6c82Q28_264Q\u83cf\u6cfdQ28_265Q\u4fdd\u5b9aQ27_266Q\u5510\u5c71Q27_267Q\u5eca\u574aQ27_268Q\u6ca7\u5ddeQ27_269Q\u90a2\u53f0Q27_270Q\u5e86\u9633Q9_274Q\u7ef5\u9633Q16_277Q\u5357\u5145Q16_279Q\u5b9c\u5bbeQ16_280Q\u5185\u6c5fQ16_281Q\u4e50\u5c71Q16_285Q\u94dc\u4ec1Q17_286Q\u4fdd\u5c71Q18_287Q\u695a\u96c4Q18_288Q\u601d\u8305Q18_289Q\u6885\u5ddeQ19_290Q\u6c55\u5934Q19_291Q\u4f5b\u5c71Q19_292Q\u8087\u5e86Q19_293Q\u6e5b\u6c5fQ19_294Q\u63ed\u9633Q19_295Q\u5357\u6d77Q19_296Q\u4e09\u6c34Q19_298Q\u65b0\u4f1aQ19_300Q\u6f6e\u5ddeQ19_301Q\u6c5f\u95e8Q19_304Q\u682a\u6d32Q21_305Q\u90f4\u5ddeQ21_306Q\u5e38\u5fb7Q21_308Q\u5a04\u5e95Q21_309Q\u90b5\u9633Q21_310Q\u4e34\u5dddQ22_311Q\u5409\u5b89Q22_313Q\u9ec4\u77f3Q23_314Q\u54b8\u5b81Q23_315Q\u6c5f\u9675Q23_316Q\u6069\u65bdQ23_317Q\u8346\u95e8Q23_321Q\u5b89\u9633Q26_322Q\u65b0\u4e61Q26_323Q\u5e73\u9876\u5c71Q26_324Q\u5546\u4e18Q26_325Q\u7126\u4f5cQ26_326Q\u9e64\u58c1Q26_327Q\u9633\u6cc9Q29_328Q\u957f\u6cbbQ29_330Q\u897f\u57ceQ1_331Q\u5d07\u6587Q1_332Q\u5ba3\u6b66Q1_333Q\u671d\u9633Q1_334Q\u4e30\u53f0Q1_335Q\u77f3\u666f\u5c71Q1_336Q\u6d77\u6dc0Q1_337Q\u95e8\u5934\u6c9fQ1_338Q\u623f\u5c71Q1_339Q\u901a\u5ddeQ1_340Q\u987a\u4e49Q1_341Q\u660c\u5e73Q1_342Q\u5927\u5174Q1_343Q\u6000\u67d4Q1_344Q\u5e73\u8c37Q1_345Q\u5bc6\u4e91Q1_346Q\u5ef6\u5e86Q1_348Q\u5f90\u6c47Q3_349Q\u9ec4\u6d66Q3_350Q\u666e\u9640Q3_351Q\u6768\u6d66Q3_352Q\u5609\u5b9aQ3_353Q\u91d1\u5c71Q3_354Q\u5949\u8d24Q3_355Q\u5362\u6e7eQ3_356Q\u957f\u5b81Q3_357Q\u95f8\u5317Q3_358Q\u5b9d\u5c71Q3_359Q\u6d66\u4e1cQ3_360Q\u9752\u6d66Q3_361Q\u5d07\u660eQ3_363Q\u9759\u5b89Q3_364Q\u8679\u53e3Q3_365Q\u95f5\u884cQ3_366Q\u677e\u6c5fQ3_367Q\u5357\u6c47Q3_369Q\u548c\u5e73Q2_370Q\u5357\u5f00Q2_371Q\u5858\u6cbdQ2_372Q\u4e1c\u4e3dQ2_373Q\u6d25\u5357Q2_374Q\u9759\u6d77Q2_375Q\u6cb3\u4e1cQ2_376Q\u6cb3\u5317Q2_377Q\u6c49\u6cbdQ2_378Q\u897f\u9752Q2_379Q\u6b66\u6e05Q2_380Q\u5b81\u6cb3Q2_381Q\u6cb3\u897fQ2_382Q\u7ea2\u6865Q2_383Q\u5927\u6e2fQ2_384Q\u5317\u8fb0Q2_385Q\u5b9d\u577bQ2_386Q\u84df\u53bfQ2_387Q\u6e1d\u4e2dQ4_388Q\u5927\u6e21\u53e3Q4_389Q\u6c5f\u5317Q4_390Q\u6c99\u576a\u575dQ4_391Q\u4e5d\u9f99\u5761Q4_392Q\u5357\u5cb8Q4_393Q\u5317\u789aQ4_394Q\u4e07\u76dbQ4_395Q\u53cc\u6865Q4_396Q\u6e1d\u5317Q4_397Q\u5df4\u5357Q4_398Q\u4e07\u5ddeQ4_399Q\u6daa\u9675Q4_400Q\u9ed4\u6c5fQ4_401Q\u957f\u5bffQ4_402Q\u6c38\u5dddQ4_403Q\u5408\u5dddQ4_404Q\u6c5f\u6d25Q4_405Q\u5357\u5dddQ4_406Q\u7da6\u6c5fQ4_407Q\u6f7c\u5357Q4_408Q\u8363\u660cQ4_409Q\u74a7\u5c71Q4_410Q\u5927\u8db3Q4_411Q\u94dc\u6881Q4_412Q\u6881\u5e73Q4_413Q\u57ce\u53e3Q4_414Q\u57ab\u6c5fQ4_415Q\u6b66\u9686Q4_416Q\u4e30\u90fdQ4_417Q\u5949\u8282Q4_418Q\u5f00\u53bfQ4_419Q\u4e91\u9633Q4_420Q\u5fe0\u53bfQ4_421Q\u5deb\u6eaaQ4_422Q\u5deb\u5c71Q4_423Q\u77f3\u67f1Q4_424Q\u79c0\u5c71Q4_425Q\u9149\u9633Q4_426Q\u5f6d\u6c34Q4_428Q\u5fb7\u9633Q16_429Q\u5e7f\u5143Q16_430Q\u6cf8\u5ddeQ16_431Q\u5e7f\u5b89Q16_432Q\u8fbe\u5ddeQ16_434Q\u96c5\u5b89Q16_435Q\u8d44\u9633Q16_436Q\u804a\u57ceQ28_437Q\u9ec4\u5188Q23_438Q\u683c\u5c14\u6728Q8_439Q\u5468\u53e3Q26_440Q\u6f2f\u6cb3Q26_441Q\u9a7b\u9a6c\u5e97Q26_442Q\u4e09\u95e8\u5ce1Q26_443Q\u4e1c\u8425Q28_444Q\u5168\u533aQ3_445Q\u5341\u5830Q23_446Q\u67a3\u5e84Q28_448Q\u5a01\u6d77Q28_449Q\u6986\u6b21Q29_451Q\u629a\u5ddeQ22_452Q\u664b\u4e2dQ29_454Q\u65e5\u7167Q28_455Q\u6ec1\u5ddeQ31_456Q\u957f\u845bQ26_457Q\u9e64\u5c97Q5_458Q\u4fe1\u9633Q26_459Q\u5f20\u5bb6\u53e3Q27_460Q\u6dee\u5317Q31_461Q\u7389\u6eaaQ18_462Q\u6c60\u5ddeQ31_463Q\u516d\u76d8\u6c34Q17_465Q\u7ea2\u6cb3Q18_466Q\u662d\u901aQ18_467Q\u6ee8\u5ddeQ28_468Q\u4eb3\u5ddeQ31_469Q\u4e91\u6d6eQ19_470Q\u6c38\u5ddeQ21_471Q\u5174\u5b89\u76dfQ12_472Q\u6cb3\u6e90Q19_473Q\u83b1\u829cQ28_474Q\u8d3a\u5ddeQ15_475Q\u8302\u540dQ19_476Q\u6fee\u9633Q26_477Q\u8346\u5ddeQ23_478Q\u5609\u5cea\u5173Q9_479Q\u968f\u5ddeQ23_481Q\u5929\u95e8Q23_482Q\u963f\u575dQ16_483Q\u5bbf\u8fc1Q25_484Q\u9521\u76dfQ12_1722Q\u6d4e\u6e90Q26_2644Q\u6bd5\u8282Q17_2653Q\u547c\u4f26\u8d1d\u5c14Q12_2667Q\u4e4c\u5170\u5bdf\u5e03Q12_2679Q\u9102\u5c14\u591a\u65afQ12_2689Q\u5df4\u5f66\u6dd6\u5c14Q12_2698Q\u4e34\u6ca7Q18_2703Q\u8d35\u6e2fQ15_2710Q\u7518\u5b5cQ16_2712Q\u6e05\u8fdcQ19_2724Q\u963f\u514b\u82cfQ13_2725Q\u5e93\u5c14\u52d2Q13_2737Q\u9e21\u897fQ5_2747Q\u9042\u5b81Q16_2749Q\u7709\u5c71Q16_2756Q\u767d\u5c71Q6_2759Q\u4ed9\u6843Q23_2760Q\u6f5c\u6c5fQ23_2784Q\u6c55\u5c3eQ19_2790Q\u6e58\u897fQ21_2809Q\u6587\u5c71Q18_2818Q\u9ed4\u4e1c\u5357Q17_2819Q\u9ed4\u5357\u5ddeQ17_2820Q\u9ed4\u897f\u5357Q17_2865Q\u9632\u57ce\u6e2fQ15_2866Q\u6765\u5bbeQ15_2867Q\u5d07\u5de6Q15_2888Q\u5fb7\u5b8fQ18_2889Q\u6012\u6c5fQ18_2890Q\u8fea\u5e86Q18_2891Q\u897f\u53cc\u7248\u7eb3Q18_2929Q\u53cc\u9e2d\u5c71Q5_2930Q\u4e03\u53f0\u6cb3Q5_2931Q\u5927\u5174\u5b89\u5cadQ5_2951Q\u5ef6\u8fb9Q6_2969Q\u51c9\u5c71Q16_2970Q\u5df4\u4e2dQ16_2991Q\u963f\u52d2\u6cf0Q13_3014Q\u77f3\u6cb3\u5b50Q13_3025Q\u510b\u5ddeQ30_3052Q\u5ba3\u57ceQ31_3064Q\u660c\u5409Q13_3065Q\u535a\u5c14\u5854\u62c9Q13_3066Q\u5df4\u97f3\u90ed\u695eQ13_3067Q\u514b\u5b5c\u52d2\u82cfQ13_3068Q\u963f\u62c9\u5c14Q13_3069Q\u4e94\u5bb6\u6e20Q13_3096Q\u6714\u5ddeQ29_3097Q\u9633\u6c5fQ19_3112Q\u5415\u6881Q29_3181Q\u6d77\u897fQ8_3182Q\u6d77\u5317Q8_3183Q\u679c\u6d1bQ8_3184Q\u9ec4\u5357Q8_3185Q\u6d77\u5357Q8_3142Q\u9647\u5357Q9_3177Q\u91d1\u660cQ9_3186Q\u6797\u829dQ11_3187Q\u5415\u90fdQ11_3188Q\u90a3\u66f2Q11_3189Q\u963f\u91ccQ11_3179Q\u963f\u62c9\u5584\u76dfQ12_3180Q\u4e2d\u536b\u5e02Q14_3191Q\u795e\u519c\u67b6Q23_3133Q\u4e94\u6307\u5c71Q30_3134Q\u6587\u660cQ30_3135Q\u743c\u6d77Q30_3136Q\u4e07\u5b81Q30_3137Q\u4e1c\u65b9Q30_3138Q\u5b9a\u5b89Q30_3139Q\u5c6f\u660cQ30_3140Q\u6f84\u8fc8Q30_3141Q\u4e34\u9ad8Q30_3190Q\u4e09\u6c99Q30";

		// Each entry is a province id and a name separated by "Q". The ids are what the third
		// field of each city entry refers to.
		pro = "1Q北京_2Q天津_3Q上海_4Q重庆_5Q黑龙江_6Q吉林_7Q辽宁_8Q青海_9Q甘肃_10Q陕西_11Q西藏_12Q内蒙古_13Q新疆_14Q宁夏_15Q广西_16Q四川_17Q贵州_18Q云南_19Q广东_20Q福建_21Q湖南_22Q江西_23Q湖北_24Q浙江_25Q江苏_26Q河南_27Q河北_28Q山东_29Q山西_30Q海南_31Q安徽"
				.split("_");
		city = CITY_STR.split("_");

		for (int i = 0; i < pro.length; i++) {
			String[] item = pro[i].split("Q");
			proi = new Pro();
			proi.id = item[0];
			proi.name = item[1];
			pros.add(proi);
		}
		for (int i = 0; i < city.length; i++) {
			cityi = new City();
			// Each entry is split three times, once per field: [0] is the id, [1] the name and [2]
			// the province id.
			cityi.setId(city[i].split("Q")[0]);
			cityi.setName(city[i].split("Q")[1]);
			cityi.setProid(city[i].split("Q")[2]);

			/**
			 * 特殊对待中国四个城市：直辖市只加入城市本身，不加入其下属区县
			 */
			if (cityi.getProid().compareTo(cityi.getId()) == 0
					|| cityi.getProid().compareTo("1") != 0
					&& cityi.getProid().compareTo("2") != 0
					&& cityi.getProid().compareTo("3") != 0
					&& cityi.getProid().compareTo("4") != 0) {
				// Because && binds tighter than ||, the condition keeps an entry when its province
				// id equals its own id, or when its province id is not 1 to 4. Example: an entry
				// with id "1" and province "1" is kept. An entry with a larger id under province
				// "1" fails both tests and is skipped. The sort letter is the first character of
				// the pinyin that NameValidator.toPinyin gives for the name's first character.
				cityi.setSortLetters(NameValidator.toPinyin(
						cityi.getName().substring(0, 1)).substring(0, 1));
				citys.add(cityi);
			}

		}
		/**
		 * 对citys进行排序
		 */
		Collections.sort(citys, new CitySortComparator(this));

		/**
		 * 按首字母把城市分组放入mCurrentMaps
		 */
		for (City c : citys) {
			// citys is already sorted, so every group list ends up internally sorted, and groups
			// are created in the order of their first member.
			String sortLetters = c.getSortLetters();
			// A new list is created the first time a letter is seen. Later cities with the same
			// letter are appended to that list.
			if (mCurrentMaps.get(sortLetters) == null) {
				List<City> list = new ArrayList<City>();
				mCurrentMaps.put(sortLetters, list);
			}
			mCurrentMaps.get(sortLetters).add(c);
		}
	}

	/**
	 * 通过市名取得其id
	 */
	final void cityNameToId(String cityname) {
		// Becomes true only when a known city matched. Otherwise the gps_* fields keep their
		// previous values and no dialog or button appears.
		boolean have = false;
		// Keeps the text before the first "市", so a name ending in "市" is compared without it, and
		// a name without "市" is compared whole.
		String mcityname = cityname.split("市")[0];
		// The four names with province ids 1 to 4 are answered directly, with the city id equal to
		// the province id. This matches the single entry initProvAndCity keeps for each of them.
		if (mcityname.equals("北京")) {
			gps_proid = "1";
			gps_proname = "北京";
			gps_cityid = "1";
			gps_cityname = "北京";
			have = true;

		} else if (mcityname.equals("上海")) {
			gps_proid = "3";
			gps_proname = "上海";
			gps_cityid = "3";
			gps_cityname = "上海";
			have = true;

		} else if (mcityname.equals("重庆")) {
			gps_proid = "4";
			gps_proname = "重庆";
			gps_cityid = "4";
			gps_cityname = "重庆";
			have = true;

		} else if (mcityname.equals("天津")) {
			gps_proid = "2";
			gps_proname = "天津";
			gps_cityid = "2";
			gps_cityname = "天津";
			have = true;

		} else {
			// Other names are found by a linear scan with exact name equality. The first matching
			// entry wins.
			this.city = CITY_STR.split("_");
			for (int i = 0; i < this.city.length; i++) {

				String icityname = this.city[i].split("Q")[1];
				if (icityname.equals(mcityname)) {
					gps_proid = this.city[i].split("Q")[2];
					gps_cityid = this.city[i].split("Q")[0];
					gps_cityname = this.city[i].split("Q")[1];
					// The province name comes from the first pro entry whose id equals the city's
					// province id. If none matches, gps_proname is left as it was.
					for (int j = 0; j < pro.length; j++) {

						String pro_id = pro[j].split("Q")[0];
						if (gps_proid.equals(pro_id)) {
							gps_proname = pro[j].split("Q")[1];
							break;
						}
					}
					have = true;
					break;
				}
			}
		}

		if (have == true) {

			// The dialog text uses gps_cityname, which was just set from the table.
			showConfirmDialog();

			/**
			 * 创建一个城市GPS option
			 */
			tv_btn_location.setVisibility(View.VISIBLE);
			// The header button shows mcityname, the located name with its "市" suffix removed. The
			// button was created hidden in the header and is only revealed here.
			tv_btn_location.setText(mcityname);
			tv_btn_location
					.setOnClickListener(new GpsCityClickListener(this));

		}
	}

	/**
	 * 添加右侧字母选择栏
	 */
	void AddSideBar() {

		// The letter bar is built in code and added to the city_num layout. It shares the dialog
		// TextView so the touched letter can be shown there.
		sideBar = new LetterIndexView(mContext);
		mTvDialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(mTvDialog);
		List<String> list = new ArrayList<String>();
		// Collects the distinct sort letters in the order of the sorted citys. This gives the same
		// order as the keys of mCurrentMaps.
		for (City str : citys) {
			if (!list.contains(str.getSortLetters()))
				list.add(str.getSortLetters());
		}

		String[] sortLetters = list.toArray(new String[list.size()]);
		sideBar.setLetters(sortLetters);
		/**
		 * 设置右侧触摸监听CitysortLetters
		 */
		sideBar.setOnTouchingLetterChangedListener(new CityLetterSelectListener(
				this));
		LinearLayout llcitynum = (LinearLayout) findViewById(R.id.city_num);
		llcitynum.addView(sideBar);

	}

	/**
	 * 根据省份id取得省份，找不到时返回null
	 */
	Pro GetProByCity(String id) {
		// compareTo returning 0 means the two ids are equal strings. The first match is returned.
		for (Pro prop : pros) {
			if (prop.id.compareTo(id) == 0) {
				return prop;
			}
		}
		// Returned when no province has the given id. Callers must handle null.
		return null;
	}

	/**
	 * 显示搜索结果，一共三种结果
	 * 
	 * @param whatContent
	 *            0及其他：显示城市面板 1：查询成功 2：没有结果
	 */
	private void showWhatContent(int whatContent) {
		// 0 and any value other than 1 or 2 show the city panel. 1 shows the result list. 2 shows
		// the "no result" text. Exactly one of the three views is visible afterwards.
		switch (whatContent) {
		case 0:
			mTVSearchNoResult.setVisibility(View.GONE);
			mLVSearchResult.setVisibility(View.GONE);
			mRLPanelContainer.setVisibility(View.VISIBLE);
			break;
		case 1:
			mTVSearchNoResult.setVisibility(View.GONE);
			mLVSearchResult.setVisibility(View.VISIBLE);
			mRLPanelContainer.setVisibility(View.GONE);
			break;
		case 2:
			mTVSearchNoResult.setVisibility(View.VISIBLE);
			mLVSearchResult.setVisibility(View.GONE);
			mRLPanelContainer.setVisibility(View.GONE);
			break;
		default:
			// 显示城市面板
			mTVSearchNoResult.setVisibility(View.GONE);
			mLVSearchResult.setVisibility(View.GONE);
			mRLPanelContainer.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 初始化搜索功能
	 */
	private void initSearchFunction() {
		mRLPanelContainer = (RelativeLayout) findViewById(R.id.PanelContainer);
		mTVSearchNoResult = (TextView) findViewById(R.id.txvSearchNoResult);
		mLVSearchResult = (ListView) findViewById(R.id.listViewSearchResult);
		// The result adapter starts with an empty list. filterData replaces its contents through
		// setCities.
		mAdapterCitySearchResult = new SchoolAdapter2(this,
				new ArrayList<City>());
		mLVSearchResult.setAdapter(mAdapterCitySearchResult);
		mLVSearchResult.setOnItemClickListener(new SetCityListClickListener(
				this));
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		// Each text change goes through SearchTextWatcher. Searching assumes initSearchFunction
		// has found the result views that showWhatContent toggles.
		mClearEditText.addTextChangedListener(new SearchTextWatcher(this));

	}

	/**
	 * 根据关键字筛选城市并显示结果
	 */
	final void filterData(String keyWord) {
		List<City> filterList = new ArrayList<City>();
		// A null or empty keyword restores the city panel. filterList stays unused on this path.
		if (TextUtils.isEmpty(keyWord)) {
			showWhatContent(0);

		} else {
			// 字母与其他字符混合的输入视为没有结果
			Pattern pattern = Pattern.compile("[a-zA-Z]+");
			Matcher matcher = pattern.matcher(keyWord);
			// Example: a keyword of letters only, such as "abc", matches entirely and continues. A
			// keyword with no ASCII letter makes find() false and also continues. Only a mix of
			// letters and other characters stops here.
			if (matcher.find() && !matcher.matches()) {
				showWhatContent(2);

			} else {
				// Every group in mCurrentMaps is visited in map order. filterList gathers hits
				// across all groups.
				Iterator iterator = mCurrentMaps.keySet().iterator();
				while (iterator.hasNext()) {
					Object key = iterator.next();
					List<City> valueList = mCurrentMaps.get(key);
					// Only a single ASCII letter takes the group-key path. Both sides are
					// lower-cased, so "b" matches a key of "B". A keyword of two or more letters
					// falls to the name-substring test.
					if (keyWord.matches("[a-zA-Z]")) {
						// 单个字母只匹配首字母分组
						if (key.toString().toLowerCase()
								.startsWith(keyWord.toString().toLowerCase())) {
							filterList.addAll(valueList);
						}
					} else {
						for (City city : valueList) {
							// 筛选地名信息：地名中包含key字符
							if (city.getName().contains(keyWord.toString())) {
								filterList.add(city);
							}
						}
					}
				}
				// Hits from the substring test can come from several groups, so the combined list
				// is sorted again with CitySortComparator before the adapter receives it.
				if (filterList.size() > 0) {
					showWhatContent(1);
					Collections.sort(filterList,
							new CitySortComparator(SetCityActivity.this));
					mAdapterCitySearchResult.setCities(filterList);
				} else {
					showWhatContent(2);
				}
			}
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	protected void onStop() {
		// The client is null if initBDLocation never ran. The isStarted check avoids stopping a
		// client that is not running.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();

		}
		super.onStop();
	}
}
