/*
 * Pages through the images of one parcelled car model item in a zoomable pager, with an "n/total"
 * counter under it. The share button joins all image URLs into one link and opens a share menu.
 * The counter, the page listener and the share click are wired only when the item has at least one
 * image.
 */
package com.quameto.ui.activitys;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.bean.CarModelContent;
import com.quameto.bean.CarModelContent$Content;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.photo.ZoomViewPager;
import com.quameto.ui.adatpers.CarModelBrowseAdapter;
import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;
import com.dortefen.android.lib.commons.ToastUtil;

public class CarModelDetailActivity extends BaseActivity implements
        OnPageChangeListener {

    /**
     * Intent key under which the Parcelable content item is passed in.
     */
    public static final String BROWSER_CONTENT = "browser_content";
    private ViewPager mViewPager;
    private CarModelContent$Content mContent;
    private CarModelBrowseAdapter browseAdapter;
    private TextView mBottomTitle;

    @Override
    protected int getContentResId() {
        return R.layout.activity_car_model_detail;
    }

    @Override
    protected String getSubTitle() {
        return "美女模特";
    }

    @Override
    protected void afterOnCreate() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        mContent = (CarModelContent$Content) getIntent().getParcelableExtra(BROWSER_CONTENT);
        mViewPager = (ViewPager) findViewById(R.id.vp_car_model_detail);
        mBottomTitle = (TextView)findViewById(R.id.current_position);

        findViewById(R.id.title_divider).setVisibility(View.GONE);

        // The detail text becomes the title only when present; otherwise the default title stays.
        if(mContent != null && !TextUtils.isEmpty(mContent.detail)){
            setTitle(mContent.detail);
        }

        setRightImage(R.drawable.selector_car_model_share);
        showRight();

        // With no content or no images, the pager gets no adapter and initEvents is skipped, so
        // the share button has no click handler.
        if (mContent != null && mContent.imgurls != null && mContent.imgurls.length > 0) {
            String[] urls = getUrls();
            browseAdapter = new CarModelBrowseAdapter(urls);
            mViewPager.setAdapter(browseAdapter);

            // The counter starts at the first page, e.g. "1/3" for three images.
            mBottomTitle.setText("1/" + urls.length);
            initEvents();
        }
    }

    /**
     * Takes the "imgurl" entry of each image map, keeping the order, so index i in the pager
     * matches urls[i].
     */
    private String[] getUrls() {
        String[] urls = new String[mContent.imgurls.length];
        for (int i = 0; i < mContent.imgurls.length; i++) {
            urls[i] = mContent.imgurls[i].get("imgurl");
        }
        return urls;
    }

    private void initEvents() {
        setRightOnClick(this);
        mViewPager.setOnPageChangeListener(this);
    	((ZoomViewPager)mViewPager).setScrollEnable(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_btn_share:
                String[] urls = getUrls();
                if (urls == null) {
                    ToastUtil.show(this, "似乎没有内容可以分享哦~！");
                    return;
                }
                // Commas go between entries only: ["a","b","c"] becomes "a,b,c".
                StringBuilder imageUrls = new StringBuilder();
                for (int i = 0; i < urls.length;i ++) {
                    imageUrls.append(urls[i]);
                    if (i != urls.length - 1) {
                        imageUrls.append(",");
                    }
                }
                // The three %s placeholders are filled in order with the current time in
                // milliseconds, the detail text and the joined URL list.
                String shareUrl = AppUtils.buildApiUrl("share/carmodel", this)
                        + "?time=%s&title=%s&url=%s";
                shareUrl = String.format(shareUrl, System.currentTimeMillis(), mContent.detail, imageUrls.toString());
                // Shares the adapter's current item together with the title string, the detail
                // text and the built link.
                ShareUtils.showShareMenu(this,getResources().getString(R.string.car_model_share_title), browseAdapter.getCurrentItem(), mContent.detail, shareUrl);

                break;
            default:
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
    	// The counter only changes while ZoomViewPager scrolling is enabled; positions are
    	// zero-based, so position 2 of 5 shows "3/5".
    	if(((ZoomViewPager)mViewPager).getScrollble()){
	        mBottomTitle.setText((position + 1) + "/" + mContent.imgurls.length);
    	}
    }
}
