/*
 * Entry screen for special exercises. afterOnCreate loads the special exercise list and reads
 * optional BiaozhiActionParams from the "extparam" extra. It then builds a list header holding
 * three shortcut buttons and a grid of special exercises, and fills the list from a raw JSON
 * resource. Header buttons and grid items open ExericesSpecialActivity or ChapterQuestionActivity
 * and set the title text in UserPrefs. List rows are routed through CategoryItemClickListener,
 * which reads mListDataEntry.
 */
package com.quameto.ui.activitys.exercise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.quameto.BaseActivity;
import com.quameto.bean.BiaozhiCategoryList;
import com.quameto.bean.SpecialExercise;
import com.quameto.kmer.R;
import com.quameto.util.FileUtil;
import com.quameto.b.request2.BiaozhiActionParams;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.QuestionDao;
import com.quameto.ui.adatpers.SpecialExerciseAdapter;
import com.quameto.ui.adatpers.BiaozhiCategoryAdapter;
import com.quameto.ui.views.NoScrollGridView;

import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

public class SpecialActivity extends BaseActivity implements View.OnClickListener {

    private NoScrollGridView special_group;
	private ListView listView;
	
    private BiaozhiCategoryAdapter mAdapter;
    /**带标识的参数**/
    private BiaozhiActionParams mBiaozhiParams;
    
	/**
	 * Holds the parsed list content and is read by CategoryItemClickListener. When it is null
	 * after parsing, no adapter or row listener is set.
	 */
	BiaozhiCategoryList mListDataEntry;
	
	@SuppressLint("NewApi")
	final void gotoshowDiolog(int type, String title) {
		Intent intent = new Intent(this, ExericesSpecialActivity.class);
		intent.putExtra("specialtype", type);
		intent.putExtra("specialtitle", title);
		startActivity(intent);
	}

	private List<SpecialExercise> specialExercises;

	
	private void initView() {
		listView = (ListView) findViewById(R.id.lv_biaozhi_category);
		
		//listview头
		View specialtop_view = View.inflate(this,R.layout.activity_exercise_special_top, null);
		specialtop_view.findViewById(R.id.exam_chapter).setOnClickListener(this); // 章节练习
		specialtop_view.findViewById(R.id.easyWrong).setOnClickListener(this); // 易错题
		specialtop_view.findViewById(R.id.conflict).setOnClickListener(this); // 争议题
		special_group = (NoScrollGridView) specialtop_view.findViewById(R.id.special_group);
		// specialExercises must already be loaded from QuestionDao, which afterOnCreate does
		// before calling initView.
		SpecialExerciseAdapter adapter = new SpecialExerciseAdapter(mContext, specialExercises);
		special_group.setAdapter(adapter);
		special_group.setOnItemClickListener(new SpecialItemClickListener(this, adapter));
		// The header is added here, before loadLocalData calls setAdapter, an order that older
		// ListView versions require.
		listView.addHeaderView(specialtop_view);
	}
	
	
	private final String BIAOZHI_LIST_TOP_JSON="biaozhi_list_top";
	private void loadLocalData(){
		// Without params, or with an empty json name, the default resource biaozhi_list_top is
		// used.
		String jsonName = mBiaozhiParams!=null?mBiaozhiParams.getJsonName():null;
		if(TextUtils.isEmpty(jsonName)){
			jsonName = BIAOZHI_LIST_TOP_JSON;
		}
		// getIdentifier returns 0 for an unknown name, and openRawResource then throws
		// Resources.NotFoundException.
		int identifier = mContext.getResources().getIdentifier(jsonName, "raw",  
				mContext.getPackageName());
		InputStream stream = getResources().openRawResource(identifier);
		mListDataEntry =  FileUtil.readObject(mContext, stream, BiaozhiCategoryList.class);
	
		if (mListDataEntry != null) {
			// The last argument is 0 when no params were passed and 1 when they were.
			mAdapter = new BiaozhiCategoryAdapter(mContext, mListDataEntry.getCategorylist(), mBiaozhiParams == null?0:1);
			listView.setAdapter(mAdapter);
			listView.setOnItemClickListener(new CategoryItemClickListener(this));
		}
	}
	
	
	@Override
	protected void afterOnCreate() {
		// Loaded first because initView builds the grid adapter from this list.
		specialExercises = QuestionDao.getSpecialExercises(mContext);
		UserPrefs.setTitleText(mContext,getString(R.string.action_title_spacial));
		mContext = this;
		//分析传入的参数
        if(getIntent() != null && getIntent().getExtras() != null){
        	// Only a BiaozhiActionParams value is kept; any other or missing extra leaves
        	// mBiaozhiParams null.
        	Serializable extParams = getIntent().getExtras().getSerializable("extparam");
        	if(extParams instanceof BiaozhiActionParams){
        		mBiaozhiParams = (BiaozhiActionParams) extParams;
        	}
        }
		// initView must run before loadLocalData, which uses listView and its header.
		initView();
		loadLocalData();
	}

	@Override
	protected int getContentResId() {
		return R.layout.layout_exercise_special;
	}

	@Override
	protected String getSubTitle() {
		return getString(R.string.action_title_spacial);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exam_chapter:// 章节练习
			// Chapter practice logs a statistics event and opens ChapterQuestionActivity. The
			// other two buttons open ExericesSpecialActivity with types 1 and 2.
			writeToStatistical("OneAdapter_chapter", true);
			UserPrefs.setTitleText(mContext,getString(R.string.action_title_chapter));
			startActivity(new Intent(mContext, ChapterQuestionActivity.class));
			break;
		case R.id.easyWrong:// 易错题练习
			gotoshowDiolog(1, "易错题");
			UserPrefs.setTitleText(mContext,getString(R.string.action_title_easy_wrong));
			break;
		case R.id.conflict:// 争议题练习
			gotoshowDiolog(2, "争议题");
			UserPrefs.setTitleText(mContext,getString(R.string.action_title_conflict));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
