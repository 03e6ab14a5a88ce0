/*
 * Shows a searchable, pinyin-sorted list of driving schools for a city and saves the user's
 * choice. afterOnCreate prepares the loading and network-error animations. initData then resolves
 * province and city from intent extras or UserPrefs and starts the school-list request, and
 * initView builds the current-location label. initListView prunes and sorts the shared schools
 * list and wires the adapter, item clicks and the search box watcher. storeSchool writes city and
 * school to UserPrefs and sends the user record to the server; a typed-in school goes through
 * submitSchoolName, which stores a placeholder and posts the name.
 */
package com.quameto.ui.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.bean.ApiServerInfo;
import com.quameto.bean.School;
import com.quameto.bean.SchoolList;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.SchoolAdapter;
import com.quameto.ui.views.ClearEditText;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.util.AppUtils;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.util.SchoolPinyinComparator;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.ParamsFactory;
import com.quameto.api.user.SaveUserRequest;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SetSchoolActivity extends BaseActivity implements View.OnClickListener {
	private String schoolName;
	private String cityname;
	private String proName;
	private int age;
	private boolean mIsFromGuide;

	SimpleDraweeView rlLoading;
	View llNetworkError; // 网络错误的布局
	private ListView listView;

	private SchoolAdapter adapterCity;
	final List<School> schools = new ArrayList<School>();// 当前省份下所的城市列表
	List<School> currschools = new ArrayList<School>();// 筛选后的列表

	/**
	 * Orders schools by pinyin; it is used both for the full list and for every filtered result.
	 */
	private SchoolPinyinComparator pinyinComparator;
	private ClearEditText mClearEditText;// 输入文字
	private TextView tvSearchNoResult;// 没有找到城市
	private TextView mTvDialog;// 弹出显示当前首字母布局
	/**
	 * proid and cityid are the values saveCity and storeSchool write back to UserPrefs.
	 */
	String proid, cityid, userId;
	private TextView tvLocation;

	String TAG = SetSchoolActivity.class.getSimpleName();

	private DraweeController mDraweeController;
	private SimpleDraweeView mNetWorkErrorGif;

	/**
	 * RESULT_OK tells an activity that started this one for a result that setup can continue.
	 */
	final void doFinish() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 删除脏数据，包括id和niame为空的数据
	 */
	private void filledData() {

		// Removing through the iterator lets entries be dropped during the walk without a
		// ConcurrentModificationException.
		Iterator<School> it = schools.iterator();

		while (it.hasNext()) {
			School s = it.next();
			if (TextUtils.isEmpty(s.getId()) || TextUtils.isEmpty(s.getName())) {
				it.remove();
			}
		}

	}

	/**
	 * 筛选功能，过滤驾校
	 * 
	 * @param filterStr
	 *            筛选字符串
	 */
	final void filterData(String filterStr) {
		// Empty input restores the full list, which is the same object as schools, so the sort
		// below reorders schools in place. Otherwise a school matches when its name contains the
		// input exactly as typed or its pinyin starts with it ignoring case. Example: "bj" matches
		// pinyin "BeiJing…", but a name matches only on exact characters.
		List<School> filterDateList = new ArrayList<School>();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = schools;
			currschools = schools;
			tvSearchNoResult.setVisibility(View.GONE);
		} else {
			filterDateList.clear();
			for (School sortModel : schools) {
				String name = sortModel.getName();
				if (name.indexOf(filterStr.toString()) != -1
						|| sortModel.getPinyin().toLowerCase().startsWith(filterStr.toString().toLowerCase())) {
					filterDateList.add(sortModel);
				}
			}

			// The no-result label appears only when a non-empty query matched nothing.
			tvSearchNoResult.setVisibility(filterDateList.size() > 0 ? View.GONE : View.VISIBLE);

		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// currschools keeps the list last handed to the adapter.
		currschools = filterDateList;

		adapterCity.setSchools(filterDateList);
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void getSchoolList() {

		// The loading animation is shown and the error layout hidden before each request,
		// including retries from the error layout.
		rlLoading.setVisibility(View.VISIBLE);
		llNetworkError.setVisibility(View.GONE);

		SchoolRequest request = new SchoolRequest(this);
		ApiClientHolder.getInstance(mContext).sendRequest(request, SchoolList.class, new SchoolListCallback(this));

	}

	private void initData() {

		pinyinComparator = new SchoolPinyinComparator();

		try {

			// getExtras() returns null when the intent has no extras, and the resulting exception
			// sends each field to its UserPrefs fallback. proid and proName keep null for a
			// missing key, while cityId and cityName also fall back when their value is null.
			proid = (String) getIntent().getExtras().get("proid");
		} catch (Exception e) {
			proid = UserPrefs.getProId(this);
		}
		try {
			cityid = (String) getIntent().getExtras().get("cityId");
			if (cityid == null) {
				cityid = UserPrefs.getCityId(mContext);
			}
		} catch (Exception e) {
			cityid = UserPrefs.getCityId(mContext);
		}
		try {
			cityname = (String) getIntent().getExtras().get("cityName");
			if (cityname == null) {
				cityname = UserPrefs.getCityName(this);
			}
		} catch (Exception e) {
			cityname = UserPrefs.getCityName(this);
		}

		try {
			proName = (String) getIntent().getExtras().get("proname");
		} catch (Exception e) {
			proName = UserPrefs.getProName(this);
		}

		mIsFromGuide = getIntent().getBooleanExtra("is_from_guid", false);

		schoolName = UserPrefs.getSchoolName(this);
		age = UserPrefs.getUserAge(this);

		getSchoolList();

	}

	/**
	 * 初始化驾校列表
	 */
	final void initListView() {
		// Invalid entries are dropped before sorting, so the comparator and adapter only see
		// schools that have both an id and a name.
		filledData();
		// 根据a-z进行排序源数据
		Collections.sort(schools, pinyinComparator);
		// Starts unfiltered, sharing the schools list itself.
		currschools = schools;
		mTvDialog = (TextView) findViewById(R.id.dialog);
		adapterCity = new SchoolAdapter(this, schools);
		listView.setAdapter(adapterCity);
		listView.setOnItemClickListener(new SchoolItemClickListener(this));
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new SchoolFilterWatcher(this));

	}

	private void initView() {
		tvSearchNoResult = (TextView) findViewById(R.id.txvSearchNoResult);
		tvLocation = (TextView) findViewById(R.id.tv_location);
		// With no city, the label starts from the prompt text but can still get the school
		// appended. Example: city X and school Y give "当前校区：X - Y".
		String location = "请选择您所在校区";
		if (!cityname.equals("")) {
			location = "当前校区：" + cityname;
		}
		if (!schoolName.equals("")) {
			location += " - " + schoolName;
		}
		tvLocation.setText(location);

		// The ll_btn row opens the free-text dialog for a school that is not in the list.
		findViewById(R.id.ll_btn).setOnClickListener(this);

	}

	private void saveCity() {
		// A different city clears the stored school, so a school saved for another city is
		// dropped; compareTo returns 0 only for equal strings.
		String mHomeCityId = UserPrefs.getCityId(mContext);
		if (mHomeCityId.compareTo(cityid) != 0) {
			UserPrefs.clearSchoolInfo(mContext);
		}

		UserPrefs.setCitySelected(mContext, true);
		UserPrefs.setProId(mContext, proid);
		UserPrefs.setProName(mContext, proName);
		UserPrefs.setCityId(mContext, cityid);
		UserPrefs.setCityName(mContext, cityname);
	}

	private void showInputSchoolDialog() {
		// The confirm listener gets the EditText and the dialog so it can read the typed name;
		// cancel and dismiss have their own listeners.
		final CommonDialog mDialog = new CommonDialog(this, false);
		View view = View.inflate(this, R.layout.dialog_content_other_school, null);

		final EditText et = (EditText) view.findViewById(R.id.et_schoolname);

		mDialog.setContent(view);

		mDialog.setConfirmText(android.R.string.ok);
		mDialog.setCancelText(android.R.string.cancel);

		mDialog.setConfirmListener(new SubmitSchoolNameClickListener(this, et, mDialog));
		mDialog.setCancelListener(new CancelDialogClickListener(this, mDialog));
		mDialog.setDismissListener(new EmptyDialogListener(this));

		mDialog.show();

	}

	final void storeSchool(String id, String schoolName) {

		// saveCity runs first so that a changed city clears the old school info before the new
		// school id and name are written; the reverse order would wipe them.
		saveCity();

		UserPrefs.setSchoolSelected(mContext, true);

		UserPrefs.setCitySelected(mContext, true);
		UserPrefs.setProId(mContext, proid);
		UserPrefs.setProName(mContext, proName);
		UserPrefs.setCityId(mContext, cityid);
		UserPrefs.setCityName(mContext, cityname);

		UserPrefs.setSchoolId(mContext, id);
		UserPrefs.setSchoolName(mContext, schoolName);

		// The user record is sent only after all local writes.
		userId = UserPrefs.getUserId(mContext);
		SaveUserRequest request = ParamsFactory.createDataManager(mContext);
		ApiClientHolder.getInstance(mContext).sendRequest(request, ApiServerInfo.class, new ApiServerInfoCallback(this));

	}

	final void submitSchoolName(String schoolName) {

		// Locally the school becomes id "0" with the generic other-school name, and the typed name
		// goes only to the server. The city id in the post is read after storeSchool has saved it,
		// so it matches the current selection.
		storeSchool("0", "其他驾校");

		BaseRequest request = new EmptySchoolRequest(this);
		request.setTailUrl("drivingschool/add");
		request.setMethod(1);
		final Map<String, String> params = new HashMap<String, String>();
		params.put("school", schoolName);
		params.put("cityid", UserPrefs.getCityId(mContext));
		params.put("userid", UserPrefs.getUserId(mContext));
		params.put("imei", DensityUtil.getImei(mContext));
		request.setPostParams(params);

		new SchoolLoader(this, this).request(request, new SchoolStoreCallback(this));

	}

	/**
	 * 初始化view
	 */
	@Override
	protected void afterOnCreate() {

		// List and animation views are looked up before initData, which starts the request that
		// toggles rlLoading and llNetworkError. initView runs last because it reads cityname and
		// schoolName set by initData.
		listView = (ListView) findViewById(R.id.listViewschool);
		rlLoading = (SimpleDraweeView) findViewById(R.id.loadingschool);
		DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
				.setUri(AppUtils.buildResourceUri(mContext, R.drawable.loading)).build();
		rlLoading.setController(controller);
		llNetworkError = findViewById(R.id.ll_network_error);
		llNetworkError.findViewById(R.id.btn_enter_home).setOnClickListener(this);
		llNetworkError.setOnClickListener(this);
		mNetWorkErrorGif = (SimpleDraweeView) findViewById(R.id.sdv_network_error);
		mDraweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
				.setUri(AppUtils.buildResourceUri(mContext, R.drawable.load_error_gif)).build();
		mNetWorkErrorGif.setController(mDraweeController);
		initData();
		initView();

	}

	@Override
	protected int getContentResId() {
		return R.layout.school_select;
	}

	@Override
	protected String getSubTitle() {
		return "选择驾校";
	}

	@Override
	public void onClick(View v) {
		// Tapping the error layout retries only when the network is up; offline, a guided user
		// leaves with RESULT_OK and other users stay. btn_enter_home always leaves with RESULT_OK,
		// and super.onClick runs after every case.
		switch (v.getId()) {
		case R.id.ll_network_error: // 点击网络错误的布局
			if (NetworkUtils.isNetworkAvailable(mContext)) { // 检查网络是否联通
				getSchoolList();
			} else if (mIsFromGuide) {
				doFinish();
			}
			break;
		case R.id.ll_btn:
			showInputSchoolDialog();
			break;
		case R.id.btn_enter_home:
			doFinish();
			break;
		}
		super.onClick(v);
	}

}
