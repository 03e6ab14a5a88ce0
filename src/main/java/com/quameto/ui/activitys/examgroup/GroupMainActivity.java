/*
 * Community home built on the paged list base. It adds a scrolling header above the posts with an
 * ad banner and a category pager with a radio indicator. On init it logs a page view, shows the
 * post button, adds the header and banner, then loads the first page. After the base merges each
 * response, the category pager is built or updated and the categories are cached to a file.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.quameto.b.account.AccountManager;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.examgroup.CircleInfo;
import com.quameto.business.StatisticsHelper;
import com.quameto.kmer.R;
import com.quameto.provider.ChannelServiceProvider;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.examgroup.GroupPageAdapter;
import com.quameto.ui.views.CustomViewPager;
import com.quameto.ui.views.ScollBanner;
import com.quameto.util.FileUtil;

import java.util.List;

public class GroupMainActivity extends GroupListBaseActivity {
    private static final float BANNER_RATIO = 4.44f;
    /**
     * FileUtil key under which the latest category list is saved.
     */
    public static final String GROUP_MAIN_JSON = "group_main_json";
    ScollBanner mBanner;
    ScollBannerAdapter mBannerAdapter;
    private RadioGroup rgIndicator;
    private CustomViewPager vwGroupPager;
    GroupPageAdapter mGroupPagerAdapter;
    
    /**
     * Needs lvCircleContainer, so it must run after super.initViews. The header is a list header,
     * so it scrolls with the posts. The title's right button is routed to onClick.
     */
    private void AddHeaderView() {
        View view = View.inflate(this, R.layout.activitycirclemainheader, null);
        rgIndicator = (RadioGroup) view.findViewById(R.id.rgIndicator);
        lvCircleContainer.getPullableView().addHeaderView(view);
        vwGroupPager = (CustomViewPager) view.findViewById(R.id.GroupPager);
        vwGroupPager.setOnPageChangeListener(new HeaderPageChangeListener(this));
        mBanner = (ScollBanner) view.findViewById(R.id.ad_banner);
        
        setRightImage(R.drawable.circle_menu_icon);
        setRightOnClick(this);
        showRight();
    }
    
    private void setBanner(final List<BannerData> bannerList) {

        mBanner.setVisibility(View.VISIBLE);
        // BannerLayoutListener receives the banner list and does the setup when the layout pass
        // fires.
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, bannerList));
    }
    
    private void updateBanner() {
        // A null or empty banner list from the channel provider hides the banner.
        List<BannerData> bannerList =  ChannelServiceProvider.getInstance(mContext).getBanners(7);
        
        if (bannerList != null && !bannerList.isEmpty()) {
            setBanner(bannerList);
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }
    
    /**
     * Does nothing until a response with categories arrives. The pager adapter is created once
     * with rgIndicator, later responses replace its data, and each call overwrites the cache.
     */
    private void updateGroupInfo() {
        if (mCircleInfo == null || mCircleInfo.getCate() == null) {
            return;
        }
        
        if(mGroupPagerAdapter == null){
            mGroupPagerAdapter = new GroupPageAdapter(mContext, mCircleInfo.getCate(), rgIndicator);
            vwGroupPager.setAdapter(mGroupPagerAdapter);
            
        } else {
            mGroupPagerAdapter.setDatas(mCircleInfo.getCate());
        }
        
        FileUtil.saveObject(mContext, GROUP_MAIN_JSON, mCircleInfo.getCate());
    }
    
    
    @Override
    protected String getSubTitle() {
        return "驾考社区";
    }
    
    
    @Override
    protected String getTailUrl() {
        return "list/home";
    }
    

    @Override
    protected void initViews() {
        // The base must run first because it assigns the list view and hides the post button,
        // which is then shown again. The header exists before the first fetch is sent.
        super.initViews();
        StatisticsHelper.logEventFor(this, "Community_PV", false);
        setShowGoPost(true);
        AddHeaderView();
        updateBanner();
        updateData(true);
    }

    @Override
    public void onClick(View v) {
        // The base handles go-top and go-post. The title's right button, id iv_btn_share, opens
        // the user's notes after login.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_btn_share:
                if(AccountManager.getInstance(mContext).checkLogin() == false) {
                    AccountManager.getInstance(mContext).openLoginPage();
                    return;
                }
                StatisticsHelper.logEventFor(this, "Community_mytopic", false);
                startActivity(new Intent(mContext, MyStudyNoteActivity.class));
                
                break;
            default:
                break;
        }
    }
    
    
    @Override
    public void onReceiveData(CircleInfo data) {
        // The base stores the response in mCircleInfo first, so the categories read next are
        // current.
        super.onReceiveData(data);
        updateGroupInfo();
    }

}
