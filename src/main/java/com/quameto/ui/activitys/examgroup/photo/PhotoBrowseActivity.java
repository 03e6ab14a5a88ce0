/*
 * Pages through the PhotoItems passed under KEY_PHOTO_URI, starting at KEY_CURRENT_POSITION, and
 * lets the user delete the current page. finish() returns the remaining list under
 * PhotoSelectActivity.IMG_PATHS with BROWSE_RESULT_CODE. When FROM equals FROM_HAED_PIC, it locks
 * paging, hides delete and starts MediaUtil.crop on the current photo. A successful crop returns
 * its own data with KEY_CROP_PIC_URI added and bypasses the list result. The layout's pager must
 * be a ZoomViewPager: it is cast throughout, and its scroll flag gates title updates.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;

import com.quameto.BaseActivity;
import com.quameto.util.Logger;
import com.quameto.bean.PhotoItem;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ArrayList<PhotoItem> mUris;

    public View mDeleteBar;

    private ViewPager mViewPager;
    private PhotoBrowseAdapter browseAdapter;

    private static final String TAG = "PhotoBrowseActivity";

    public static final String KEY_PHOTO_URI = "key_photo_uri";
    public static final String KEY_CURRENT_POSITION = "current_positon";
    public static final String KEY_CROP_PIC_URI = "key_crop_pic_uri"; // 传递url图片
    /**
     * Carries a string list that displayModelConfiguration reads to hide or change parts of the
     * screen.
     */
    public static final String KEY_DISPLAY_MODEL ="display_model";

    public static final int BROWSE_RESULT_CODE = 102;
    /**
     * Request code passed to MediaUtil.crop and matched in onActivityResult.
     */
    public static int RUESULT_HEAD_PIC = 17;

    /**
     * Holds the value returned by MediaUtil.crop; onActivityResult adds it to the crop result.
     */
    private Uri mCropPicUri; // 裁剪完成后的uri


    @Override
    protected int getContentResId() {
        return R.layout.activity_photo_browse;
    }

    @Override
    protected String getSubTitle() {
        return "1/9";
    }

    @Override
    protected void afterOnCreate() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));

        mUris = (ArrayList<PhotoItem>) getIntent().getSerializableExtra(KEY_PHOTO_URI);
        if(mUris == null || mUris.size() == 0) {
            new RuntimeException("Can't URIs is null or empty, adapter init error");
        }

        ((ViewStub) findViewById(R.id.viewstub_photo_browse_delete)).inflate();
        // The stub is inflated just above; before that the button is not in the hierarchy and
        // findViewById would return null.
        mDeleteBar = findViewById(R.id.btn_photo_browse_delete);
        mDeleteBar.setOnClickListener(this);

        mViewPager = (ViewPager) findViewById(R.id.vp_photo_browse);
        mViewPager.setOnPageChangeListener(this);
        ((ZoomViewPager) mViewPager).setScrollEnable(true);
        browseAdapter = new PhotoBrowseAdapter(this, mUris);
        mViewPager.setAdapter(browseAdapter);

        // getExtras() must be non-null, so the launching intent has to carry extras. Page 0 is
        // already shown by default, so setCurrentItem is skipped for it.
        int position = getIntent().getExtras().getInt(KEY_CURRENT_POSITION, 0);
        if(position != 0) {
            mViewPager.setCurrentItem(position);
        }

        // Titles are 1-based; position 2 of 5 photos shows "3/5".
        setTitle((position + 1) + "/" + mUris.size());
        // Density is cast to int before multiplying, so a 2.75 density gives 2 * 10 = 20 px.
        mViewPager.setPageMargin((int) getResources().getDisplayMetrics().density * 10);

        List<String> displayModels = getIntent().getExtras().getStringArrayList(PhotoBrowseActivity.KEY_DISPLAY_MODEL);
        // Runs after browseAdapter is created, so setNoZoom has an adapter to flag.
        displayModelConfiguration(displayModels); // 显示控件配置

        // Runs last, so head-picture mode hides the delete bar and locks paging regardless of the
        // display settings.
        checkFromIsHeadPic(position); // 判断是否是头像，如果是头像进入裁剪界面
    }


    // -------------------------------------- 裁剪相关 -----------------------------------
    private void checkFromIsHeadPic(int position) {
        // getInt returns 0 when FROM is absent, which does not equal FROM_HAED_PIC, so browsing
        // proceeds normally.
        if(getIntent().getExtras().getInt(PhotoSelectActivity.FROM) == PhotoSelectActivity.FROM_HAED_PIC) {
            // 进入即开启裁剪
            mViewPager.setFocusable(false);
            ((ZoomViewPager) mViewPager).setScrollEnable(false);

            PhotoItem uri = mUris.get(position);
            setNoDeleteBar();
            mCropPicUri = MediaUtil.crop(this, Uri.parse(uri.path), RUESULT_HEAD_PIC);
        }
    }
    // -------------------------------------- 裁剪相关 -----------------------------------


    // -----------------------------------------------------------------------------------
    // -------------------------------------- 展示配置 -----------------------------------
    public void displayModelConfiguration(List<String> displayModels) {
        // A null or empty list keeps the default display.
        if(displayModels == null || displayModels.size() == 0) {
            return;
        }

        for (int i = 0; i < displayModels.size(); i++) {
            String model = displayModels.get(i);
            // Each entry is compared with exact literal strings. Several entries can apply
            // together, and unknown ones are ignored.
            if ("diplay_model_full_screen".equals(model)) {
                setFullScreen();
            }
            if ("display_model_no_delete".equals(model)) {
                setNoDeleteBar();
            }
            if ("display_model_no_zoom".equals(model)) {
                setNoZoom();
            }
            if ("display_model_no_title".equals(model)) {
                setNoTitle();
            }
        }
    }

    private void setFullScreen() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // 隐藏删除按钮
    private void setNoDeleteBar() {
        mDeleteBar.setVisibility(View.GONE);
    }

    // 禁用图片缩放
    private void setNoZoom() {
        if (browseAdapter != null) {
            browseAdapter.setNoZoom();
        }
    }

    private void setNoTitle() {
        getTitleTextView().setVisibility(View.GONE);
    }
    // -------------------------------------- 展示配置 -----------------------------------
    // -----------------------------------------------------------------------------------


    private void deleteItem(int position) {
        // getDataSet returns the same list object as mUris, so the removal changes both. Setting
        // the adapter again rebuilds the pages, and staying at the same index shows the photo that
        // followed the deleted one.
        browseAdapter.getDataSet().remove(position);

        if (position > 0) {
            int previous = position - 1;
        }
        mViewPager.setAdapter(browseAdapter);
        mViewPager.setCurrentItem(position, true);

        setTitle((position > 1 ? position : 1 ) + "/" + browseAdapter.getDataSet().size());
        Logger.logDebug(TAG, "DELETE" + position);
        // When the last photo is gone, finish() returns the now empty list to the caller.
        if(browseAdapter.getCount() <= 0) { // 没有图片清空，跳转到上级菜单
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        // After BaseActivity handles the click, any click routed here deletes the current page;
        // the delete bar is the only view this class registers.
        super.onClick(v);

        int position = mViewPager.getCurrentItem();
        deleteItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // The scroll flag is false while cropping, so paging events then leave the title alone.
        if(((ZoomViewPager) mViewPager).getScrollble()) { // 裁剪时候不进行这些操作
            setTitle((position + 1)+ "/" + browseAdapter.getDataSet().size());
        }
    }


    @Override
    public void finish() {
        Intent intent = new Intent();
        // Returns the list with any deletions applied.
        intent.putExtra(PhotoSelectActivity.IMG_PATHS, browseAdapter.getDataSet());
        this.setResult(BROWSE_RESULT_CODE, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; a cancelled crop leaves the browser open with paging still
        // locked.
        if(resultCode == RESULT_OK) {
            Logger.logDebug(TAG, data.toString());
            if(requestCode == RUESULT_HEAD_PIC) {
                // A non-null "data" extra counts as a successful crop.
                if(data.getParcelableExtra("data") != null) { // 成功
                    if(mCropPicUri != null) {
                        data.putExtra(KEY_CROP_PIC_URI, mCropPicUri.toString()); // 添加裁剪后文件
                    }
                    this.setResult(resultCode, data);
                    // Calls super.finish() directly so the overridden finish() does not replace
                    // the crop result with the photo list.
                    super.finish();
                }
            }
        }
    }


}
