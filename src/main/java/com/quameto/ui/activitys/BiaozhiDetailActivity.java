/*
 * Pages through traffic signs in a ViewPager. It starts at the index passed in the intent, titles
 * the screen with that sign, and sends page changes to BiaozhiDetailPageListener.
 */
package com.quameto.ui.activitys;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.quameto.BaseActivity;
import com.quameto.bean.BiaozhiGridItem;
import com.quameto.bean.BiaozhiGridList;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.BiaozhiDetailPageAdapter;

public class BiaozhiDetailActivity extends BaseActivity {
    private Context mContext;
    private ViewPager mViewPager;
    int mSelectedId;
    BiaozhiGridList mListEntry;
    private String mJsonStr;
    /**
     * 接收选中页的位置和标志列表数据
     */
    @Override
    protected void afterOnCreate() {
        mContext = this;
        mViewPager = (ViewPager) findViewById(R.id.vp_biaozhi_detail);
        mViewPager.setOnPageChangeListener(new BiaozhiDetailPageListener(this));
        // This value is used both as a page index and as a list index; the default 0 means the
        // first sign, and a value past the end of the list makes get throw
        // IndexOutOfBoundsException.
        mSelectedId = getIntent().getIntExtra("selected_biaozhi_id", 0);
        mListEntry= (BiaozhiGridList) getIntent().getSerializableExtra("detail_data");
        // Without detail_data the pager gets no adapter and the title is not changed.
        if(mListEntry!=null){
            mViewPager.setAdapter(new BiaozhiDetailPageAdapter(mContext,mListEntry.getBiaozhilist()));
            mViewPager.setCurrentItem(mSelectedId);
            setTitle(((BiaozhiGridItem) mListEntry.getBiaozhilist().get(mSelectedId)).getTitle());
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_biaozhi_detail;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.action_title_triffic_sign);
    }
}
