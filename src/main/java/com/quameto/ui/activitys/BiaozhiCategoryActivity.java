/*
 * Lists traffic sign categories read from a bundled raw JSON resource. afterOnCreate takes
 * optional BiaozhiActionParams from the "extparam" extra. onResume logs a statistics event and,
 * until an adapter exists, calls loadLocalData. loadLocalData picks the resource named by the
 * params or the default, parses it and fills the ListView.
 */
package com.quameto.ui.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.quameto.BaseActivity;
import com.quameto.bean.BiaozhiCategoryList;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.BiaozhiCategoryAdapter;
import com.quameto.util.FileUtil;
import com.quameto.b.request2.BiaozhiActionParams;

import java.io.InputStream;
import java.io.Serializable;

/**
 * @desc 道路标志分类界面
 */
public class BiaozhiCategoryActivity extends BaseActivity {


    private final String BIAOZHI_LIST_TOP_JSON = "biaozhi_list_top";
    private ListView mListView;
    private BiaozhiCategoryAdapter mAdapter;
    private BiaozhiActionParams mBiaozhiParams;
    Context mContext;
    BiaozhiCategoryList mListDataEntry;
    private void loadLocalData(){
        String jsonName = null;
        if(mBiaozhiParams!=null){
            jsonName = mBiaozhiParams.getJsonName();
        }
        if(TextUtils.isEmpty(jsonName)){
            jsonName = BIAOZHI_LIST_TOP_JSON;
        }
        // getIdentifier returns 0 for an unknown name, and openRawResource then throws
        // Resources.NotFoundException.
        int resId = mContext.getResources().getIdentifier(jsonName,"raw",mContext.getPackageName());
        InputStream isr_json = getResources().openRawResource(resId);
        mListDataEntry = FileUtil.readObject(mContext,isr_json, BiaozhiCategoryList.class);
        // If parsing gives null, no adapter is set, so the next onResume tries again.
        if(mListDataEntry!=null){
            // Mode 0 is used when the list is opened without params, and 1 when params were given.
            mAdapter = new BiaozhiCategoryAdapter(mContext,mListDataEntry.getCategorylist(),mBiaozhiParams==null?0:1);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new BiaozhiCategoryItemClickListener(this));
        }
    }

    @Override
    protected void afterOnCreate() {
        mContext = this;
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            Serializable extraData = getIntent().getExtras().getSerializable("extparam");
            // Any other type, or a missing extra, leaves mBiaozhiParams null, so the default list
            // is loaded.
            if(extraData instanceof BiaozhiActionParams){
                mBiaozhiParams = (BiaozhiActionParams) extraData;
            }
        }
        mListView = (ListView) findViewById(R.id.lv_biaozhi_category);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_biaozhi_category;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.action_title_triffic_sign);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is logged on every resume, before the one-time load.
        writeToStatistical("OneAdapter_biaozhi_xiangqingPV",false);
        if(mAdapter==null)
            loadLocalData();
    }
}
