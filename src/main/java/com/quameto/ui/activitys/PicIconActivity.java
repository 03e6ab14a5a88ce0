/*
 * Shows a list of icon categories read from a JSON file bundled as a raw resource. afterOnCreate
 * first finds the ListView, then loadLocalData picks the resource name (from mBiaozhiParams when
 * it gives one, else the default), resolves it to a raw resource id, parses it into a
 * BiaozhiCategoryList and binds an adapter and click listener to the list.
 */
package com.quameto.ui.activitys;

import android.text.TextUtils;
import android.widget.ListView;

import com.quameto.BaseActivity;
import com.quameto.bean.BiaozhiCategoryList;
import com.quameto.kmer.R;
import com.quameto.util.FileUtil;
import com.quameto.b.request2.BiaozhiActionParams;
import com.quameto.ui.adatpers.BiaozhiCategoryAdapter;

/**
 * 图标
 */
public class PicIconActivity extends BaseActivity {

    private BiaozhiCategoryAdapter mAdapter;
    BiaozhiCategoryList mListDataEntry;
    private ListView listView;
    private BiaozhiActionParams mBiaozhiParams;
    /**
     * Default raw resource name, used when no params are set or they give an empty name.
     */
    private final String BIAOZHI_LIST_TOP_JSON = "biaozhi_list_top";

    /*
     * 初始化默认标志list
     */
    private void loadLocalData() {
        String jsonName = null;
        if (mBiaozhiParams != null) {
            jsonName = mBiaozhiParams.getJsonName();
        }
        if (TextUtils.isEmpty(jsonName)) {
            jsonName = BIAOZHI_LIST_TOP_JSON;
        }
        // The name is looked up under the "raw" type of this app's package, so it must match a
        // res/raw file name without extension.
        int resId = mContext.getResources().getIdentifier(jsonName, "raw", mContext.getPackageName());
        mListDataEntry = FileUtil.readObject(mContext, getResources().openRawResource(resId), BiaozhiCategoryList.class);
        // The adapter and click listener are attached only when parsing returns an object;
        // otherwise the list stays empty.
        if (mListDataEntry != null) {
            // The adapter's last argument is 0 when there are no params and 1 when there are.
            mAdapter = new BiaozhiCategoryAdapter(mContext, mListDataEntry.getCategorylist(), mBiaozhiParams == null ? 0 : 1);
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(new CategoryItemClickListener(this));
        }
    }

    @Override
    protected void afterOnCreate() {
        // The ListView must be found before loadLocalData, which sets its adapter.
        listView = (ListView) findViewById(R.id.lv_biaozhi_category);
        loadLocalData();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_pic_icon;
    }

    @Override
    protected String getSubTitle() {
        return "图标";
    }

}
