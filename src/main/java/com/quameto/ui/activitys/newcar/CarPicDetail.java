/*
 * Full-screen pager over a car's pictures, opened with the picture list, the total count, paging
 * values and a starting index as intent extras. afterOnCreate reads those extras, shows an
 * "n/total" counter and moves the pager to the chosen index. onPageSelected keeps the counter up
 * to date and requests a further page when the last loaded picture is reached. It also shows
 * toasts at the first and last picture. Two bottom buttons share one intent to XunShiJiaActivity,
 * built from this activity's own extras.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.api.pic.PicType;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.ParamSignedRequest;
import com.quameto.bean.newcar.CarPicList;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.List;

public class CarPicDetail extends BaseActivity implements OnPageChangeListener {
    private ViewPager mViewPager;
    PicType mParams;
    /**
     * Total picture count taken from the PicType extra. It is the counter's denominator and can be
     * larger than the number of pictures loaded so far.
     */
    private int mPicCount = 0;
    /**
     * The initial 1 is overwritten in afterOnCreate by INTENT_CURRENT_PAGE, which defaults to 0.
     */
    public int mCurrentPosition = 1;
    PagerAdapter mPagerAdapter;
    int pageSize = 18;
    int page = 1;
    private BaseNetworkModel<CarPicList, ParamSignedRequest> netWorkModel;
    private Intent mIntent;
    private TextView btn_xunjia;
    private TextView btn_shijia;
    public static final String INTENT_PAGE = "INTENT_PAGE";
    public static final String INTENT_PAGE_SIZE = "INTENT_PAGE_SIZE";
    public static final String INTENT_LIST = "INTENT_LIST";
    public static final String INTENT_CURRENT_PAGE = "INTENT_CURRENT_PAGE";
    private ParamSignedRequest carSimpleNetParams;
    private TextView tv_count;

    List<String> mPicList;

    /**
     * The adapter is created during construction, before any view exists, and is attached to the
     * pager later in afterOnCreate.
     */
    public CarPicDetail() {
        mPagerAdapter = new CarPicPagerAdapter(this);
    }

    private ParamSignedRequest generateNetParams() {
        ParamSignedRequest netParams = new CarPicDetailParams(this);
        netParams.setTailUrl("productpic");
        return netParams;
    }

    private void initXunShiJia() {
        btn_xunjia = (TextView) findViewById(R.id.btn_xunjia);
        btn_shijia = (TextView) findViewById(R.id.btn_shijia);
        OnClickListener listener;
        // Both buttons get this same Intent. The incoming CHEXI_INTENT_ENTITY extra is forwarded
        // under the key INTENT_ENTITY.
        Intent xunjia_shijia_intent = new Intent(mContext, XunShiJiaActivity.class);
        xunjia_shijia_intent.putExtra("INTENT_ENTITY", mIntent.getSerializableExtra("CHEXI_INTENT_ENTITY"));
        xunjia_shijia_intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", mIntent.getIntExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 0));
        xunjia_shijia_intent.putExtra("INTENT_CARINFO", mIntent.getSerializableExtra("INTENT_CARINFO"));
        
        listener = new CarPicDetailFirstClickListener(this, xunjia_shijia_intent);
        btn_xunjia.setOnClickListener(listener);
        listener = new CarPicDetailSecondClickListener(this, xunjia_shijia_intent);
        btn_shijia.setOnClickListener(listener);
    }

    @Override
    protected void afterOnCreate() {       
        tv_count = (TextView) findViewById(R.id.tv_count);
        mIntent = getIntent();
        // page and pageSize keep their defaults of 1 and 18 when the caller leaves those extras
        // out.
        page = mIntent.getIntExtra(INTENT_PAGE, page);
        mParams = (PicType) mIntent.getSerializableExtra("INTENT_ENTITY");
        // The INTENT_ENTITY extra must be present, because getPicCount is called on it without a
        // check.
        mPicCount = mParams.getPicCount();
        pageSize = mIntent.getIntExtra(INTENT_PAGE_SIZE, pageSize);
        mPicList = mIntent.getStringArrayListExtra(INTENT_LIST);

        mViewPager = (ViewPager) findViewById(R.id.pager_pics);
        mCurrentPosition = mIntent.getIntExtra(INTENT_CURRENT_PAGE, 0);

        netWorkModel = new CarPicDetailRequest(this, this);
        // mCurrentPosition + 1 is integer addition done before string concatenation, so index 4 of
        // 30 pictures shows "5/30".
        tv_count.setText(mCurrentPosition + 1 + "/" + mPicCount);

        mViewPager.setAdapter(mPagerAdapter);
        /**
         * 回调监听
         */
        mViewPager.setOnPageChangeListener(this);
        /**
         * 传递过来的选中图片
         */
        mViewPager.setCurrentItem(mCurrentPosition);
        // Must run after mIntent is assigned above, because it reads that intent's extras.
        initXunShiJia();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_newcar_pic_detail;
    }

    @Override
    protected String getSubTitle() {
        return "图片详情";
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int id, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        mCurrentPosition = arg0;
        tv_count.setText(mCurrentPosition + 1+ "/" + mPicCount);
        // Example: with 18 pictures loaded, selecting index 17 requests the next page. mPicList
        // must be non-null here, so the INTENT_LIST extra is required.
        if (arg0 == mPicList.size() - 1) {
            netWorkModel.request(generateNetParams(), new CarPicPageCallback(this));
        }
        // Compares against the overall count rather than the loaded list. With 30 pictures the
        // toast appears at index 29, however many have loaded.
        if (mCurrentPosition + 1== mPicCount) {
            ToastUtil.show(mContext, "已经是最后一张");
        }
        if(arg0==0){
            ToastUtil.show(mContext, "已经是第一张");
        }

    }

}
