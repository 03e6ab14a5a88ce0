/*
 * Community home as a tabbed ViewPager of GroupListFragment pages. Three fixed tabs are created
 * locally, then groups fetched from "jkq/articlegroups" are appended to the same list the pager
 * adapter uses. After a response, the adapter is refreshed, the start page is chosen from intent
 * extras, the indicator tabs are rebuilt, and the groups are cached. The go-top and post buttons
 * act on whichever fragment is visible. Posting branches on the tab: the third tab uses a
 * profile-gated flow, and the others pass category extras.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quameto.b.account.AccountManager;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.request.Request;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.examgroup.CircleGroupInfo;
import com.quameto.bean.examgroup.CircleGroupInfo.GroupInfo;
import com.quameto.business.StatisticsHelper;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.examgroup.GroupPagerAdapter;
import com.quameto.ui.fragment.examgroup.GroupListFragment;
import com.quameto.ui.activitys.examgroup.message.LineTabIndicator;
import com.quameto.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupMainNewActivity extends BaseNetWorkActivity<CircleGroupInfo, BaseRequest> {
    private LineTabIndicator pagerIndicator;
    private ViewPager vwGroupPager;
    ImageView imvPost;
    private GroupPagerAdapter mGroupPagerAdapter;
    /**
     * Shared with the pager adapter, so a tab index equals a list index: the three fixed tabs
     * first, then fetched groups in response order.
     */
    private List<GroupInfo> mGroups = new ArrayList<GroupInfo>();
    
    /**
     * EmptyParams adds no filters; only the tail URL selects what is fetched.
     */
    private BaseRequest GetGroupParams() {
        BaseRequest model = new EmptyParams(this);
        model.setTailUrl("jkq/articlegroups");
        return model;
    }
    
    @Override
    protected Request<CircleGroupInfo, BaseRequest> getNetWorkModel() {
        // Unlike the list screens, this one uses its own GroupInfoRequest bound to this activity.
        return new GroupInfoRequest(this, this);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_circle_main;
    }

    @Override
    protected String getSubTitle() {
        return "驾考社区";
    }

    @Override
    protected void initViews() {
        StatisticsHelper.logEventFor(this, "Community_PV", false);
        imvPost = (ImageView) findViewById(R.id.btnGoPost);
        imvPost.setOnClickListener(this);
        findViewById(R.id.btnGoTop).setOnClickListener(this);
        // The fixed tabs must exist before the adapter is built over mGroups, and the fetch runs
        // only after the pager and indicator are wired.
        prepareGroupData();
        initViewPager();
        StatisticsHelper.logEventFor(this, "Community_PV", false);
        
        setRightImage(R.drawable.circle_menu_icon);
        setRightOnClick(this);
        showRight();
        
        updateData();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGoTop:
                getCurrentFragment().moveListToTop();
                break;
            case R.id.btnGoPost:

                if (AccountManager.getInstance(mContext).checkLogin() == false) {
                    AccountManager.getInstance(mContext).openLoginPage();
                    return;
                }
                StatisticsHelper.logEventFor(this, "Community_add", false);                
                // The handler comes from the visible fragment, so the list the user posted from is
                // the one notified.
                GroupPostActivity.mCallBackHandler = getCurrentFragment().getHandler();
                //女神贴发布单独处理
                if (vwGroupPager.getCurrentItem() ==  2) {
                    goGodNessPost();
                } else {
                    Intent intent = new Intent(mContext, GroupPostActivity.class);                    
                    //有分类的圈子传入分类参数
                    GroupInfo groupInfo = mGroups.get(vwGroupPager.getCurrentItem());
                    // Only groups with a positive cateid pass category extras, with the id and
                    // type sent as strings.
                    if (groupInfo.getCateid() > 0) {
                        intent.putExtra("cateid", "" + groupInfo.getCateid());
                        intent.putExtra("catename", groupInfo.getCatename());
                        intent.putExtra("catetype", "" + groupInfo.getCatetype());
                    }
                    startActivity(intent);
                }

                break;
            case R.id.iv_btn_share:
                if (AccountManager.getInstance(mContext).checkLogin() == false) {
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
    
    /**
     * 女神圈发帖处理
     */
    private void goGodNessPost() {
        String name = UserPrefs.getUserName(mContext);
        String realName = UserPrefs.getRealName(mContext);
        String mobile = UserPrefs.getMobile(mContext);
        int age = UserPrefs.getUserAge(mContext);
        
        // If the name, real name or mobile is empty, or the age is zero or less, the profile
        // editor opens instead of the post screen.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(realName) || TextUtils.isEmpty(mobile) || age <= 0) {
            startActivity(new Intent(this, ModifyInfoActivity.class));
        } else {
            startActivity(new Intent(this, GodNessPostActivity.class));
        }
    }
       
    
    
    private void prepareGroupData() {
        GroupInfo group = new GroupInfo();
        group.setCatename("推荐");
        mGroups.add(group);
        group = new GroupInfo();
        group.setCatename("最新");
        mGroups.add(group);
        group = new GroupInfo();
        group.setCatename("女神");
        mGroups.add(group);
    }
    
    private void initViewPager() {
        vwGroupPager = (ViewPager) findViewById(R.id.groupPager);
        mGroupPagerAdapter = new GroupPagerAdapter(getSupportFragmentManager(), this, mGroups);
        vwGroupPager.setAdapter(mGroupPagerAdapter);
        pagerIndicator = (LineTabIndicator) findViewById(R.id.pagerIndicator);
        pagerIndicator.setViewPager(vwGroupPager);
        pagerIndicator.setOnPageChangeListener(new PostButtonPageListener(this));
    }
    
    /**
     * If extparam is a CircleInfo2 with a non-empty infoid, the loop scans mGroups for a non-zero
     * cateid equal to it as a parsed integer. A non-numeric infoid makes parseInt throw. Running
     * past the end resets to 0, and any 0 result falls back to the "index" extra, default 0. For
     * example, cateids [0,0,0,12] with infoid "12" give 3.
     */
    private int findGroupIndexById() {
        int i = 0;
        if (getIntent().getSerializableExtra("extparam") instanceof CircleInfo2) {
            CircleInfo2 info = (CircleInfo2) getIntent().getSerializableExtra("extparam");
            if (info != null) {
                for (; !TextUtils.isEmpty(info.getInfoid()); i++) {
                    if (i < mGroups.size()) {
                        if (mGroups.get(i).getCateid() != 0 && mGroups.get(i).getCateid() == Integer.parseInt(info.getInfoid())) {
                            break;
                        }
                    } else {
                        i = 0;
                        break;
                    }
                }
            }
        }
        if (i == 0) {
            i = getIntent().getIntExtra("index", 0);
        }
        return i;
    }
    
    
    /**
     * The cast assumes every page the adapter supplies is a GroupListFragment.
     */
    private GroupListFragment getCurrentFragment() {
        return (GroupListFragment) mGroupPagerAdapter.instantiateItem(vwGroupPager, vwGroupPager.getCurrentItem());
    }
    
    
    @Override
    public void onReceiveData(CircleGroupInfo data) {
        // A null group list leaves the tabs unchanged. Each non-null response appends after the
        // existing entries.
        if(data.getGroups() != null){
            mGroups.addAll(data.getGroups());
            mGroupPagerAdapter.setDatas(mGroups);
            // Chosen after the adapter has the new pages, so an index past the three fixed tabs is
            // valid. populateTabs then redraws the indicator labels.
            vwGroupPager.setCurrentItem(findGroupIndexById());
            pagerIndicator.populateTabs();
            // Only the fetched groups are cached, not the fixed tabs.
            FileUtil.saveObject(mContext, "group_info_json", data.getGroups());
        }
    }
    
    /**
     * Reloads the group list with the same parameter-free request.
     */
    protected void updateData() {
        setParamsAndUpdateData(GetGroupParams());
    } 
}
