/*
 * Shows one community channel screen. It reads the channel id, name and type from the launching
 * intent, picks a matching fragment for them, and lets the user switch channels from a drop-down.
 * afterOnCreate fills mCateID, mCateName, cateType and type, and sets up the title bar. It then
 * calls updateFragment and initPop, in that order. updateFragment chooses the fragment from type
 * and mCateID and hands them over in a Bundle; it adds the fragment the first time and replaces it
 * afterwards. onClick either opens the user's Q&A page or shows GroupPopWindow over mGroups, and a
 * selection there rewrites the same fields and calls updateFragment again.
 */
package com.quameto.mvp.activitys.examgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.quameto.analytics.Analytics;
import com.quameto.bean.Action;
import com.quameto.bean.AdDownGroupList;
import com.quameto.bean.AdDownloadShequParent;
import com.quameto.util.ActionRouter;
import com.quameto.util.FileUtil;
import com.quameto.util.TextHelper;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.BaseActivity;
import com.quameto.mvp.activitys.myquestionandanswer.MyQuestionAndAnswerActivity;
import com.quameto.mvp.model.GroupCache;
import com.quameto.ui.activitys.examgroup.GroupPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupDetailActivity extends BaseActivity {

    private String mCateID;
    private String mCateName;
    private Fragment fragment;
    /**
     * -1 means no channel type was given, so updateFragment picks the fragment by mCateID alone;
     * the plain-extras path and popup selections overwrite it.
     */
    private int type = -1;
    private CircleInfo2 mParam;

    private GroupPopWindow popWindow;
    private LinearLayout public_title;

    /**
     * Channels offered in the drop-down; initPop replaces this with the cached group list minus
     * its type-3 entries.
     */
    private List<AdDownloadShequParent.GrouplistEntity> mGroups = new ArrayList<AdDownloadShequParent.GrouplistEntity>();
    /**
     * Used only to tell the first updateFragment call, which adds, from later ones, which replace;
     * the stored transaction has already been committed.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Stays 0 unless a numeric catetype arrives in the extras.
     */
    private int cateType;


    @Override
    protected int getContentResId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected String getSubTitle() {
        return "驾考社区";
    }

    /**
     * Runs after the first updateFragment, so the -1001 default below does not change the initial
     * fragment; it only changes mCateID for later use, such as the popup data.
     */
    public void initPop() {
        public_title = (LinearLayout) findViewById(R.id.public_title);
        if (GroupCache.getInstance().getGroupList() != null) {
            mGroups = GroupCache.getInstance().getGroupList();
            if (mCateID == null && type == 2)
                mCateID = "-1001";
            // Removing shifts later items down, so i steps back to recheck the same index; e.g.
            // types [1,3,3,2] at i=1 drop one 3, return to i=1, drop the next, and leave [1,2].
            for (int i = 0; i < mGroups.size(); i++) {
                //类型为3的群不显示
                switch (mGroups.get(i).getType()) {
                    case 3:
                        mGroups.remove(i);
                        i--;
                        break;
                }
            }
        }
    }

    @Override
    protected void afterOnCreate() {
        // The extra arrives either as an CircleInfo2 or as a HashMap of parsed JSON; anything else
        // throws ClassCastException in the else branch.
        Serializable extParamSeriable = getIntent().getSerializableExtra("extparam");
        if (extParamSeriable instanceof CircleInfo2) {
            mParam = (CircleInfo2) extParamSeriable;
            mCateID = mParam.getInfoid();
            mCateName = mParam.getTitle();
            if (!TextHelper.isEmpty(mParam.getCatetype()))
                cateType = Integer.valueOf(mParam.getCatetype());

            // Without a title, the name is looked up by infoid in the cached group list, or in the
            // bundled raw default list when the cache is null or empty, and falls back to a fixed
            // name if no entry matches.
            if (mCateName == null) {
                List<AdDownloadShequParent.GrouplistEntity> grouplist;
                if (GroupCache.getInstance().getGroupList() == null || GroupCache.getInstance().getGroupList().size() <= 0) {
                    AdDownGroupList data = FileUtil.readObject(mContext, mContext.getResources().openRawResource(R.raw.xueche_defaultcat), AdDownGroupList.class);
                    grouplist = data.grouplist;
                } else
                    grouplist = GroupCache.getInstance().getGroupList();

                for (int i = 0; i < grouplist.size(); i++) {
                    if (mCateID.equals(grouplist.get(i).getClickaction().getExtparam().getInfoid())) {
                        mCateName = grouplist.get(i).getClickaction().getTitle();
                        break;
                    }
                }

                if (mCateName == null)
                    mCateName = "说说";
            }
        } else {
            HashMap<String, Object> hashMap = (HashMap) extParamSeriable;
            if (hashMap != null) {
                mParam = new CircleInfo2();
                mParam.setNeedTitle(false);
                // The title comes from the map first, then from the plain title extra.
                String value1 = hashMap == null ? null : (String) hashMap.get("title");
                if (value1 == null) {
                    value1 = getIntent().getStringExtra("title");
                }
                Object value2 = hashMap.get("infoid");
                Object value3 = hashMap.get("catetype");
                // A number is cut to an int string, e.g. 5.0 becomes "5"; a missing catetype
                // leaves cateType as it is.
                String s = TextHelper.asCateString(value3);
                if (!TextHelper.isEmpty(s))
                    cateType = Integer.valueOf(s);
                if (value1 instanceof String)// 频道名称
                    mParam.setTitle((String) value1);
                // If either value is a String, both go through asCateString; otherwise numbers
                // from parsed JSON are truncated, e.g. an infoid of 225.0 becomes "225".
                if ((value2 instanceof String) || (value3 instanceof String)) {
                    mParam.setInfoid(TextHelper.asCateString(value2));
                    mParam.setCatetype(TextHelper.asCateString(value3));
                } else if ((value2 instanceof Double) || (value3 instanceof Double)) {
                    // The casts assume both values share one type; a Double infoid with an
                    // Integer catetype would throw ClassCastException here.
                    if (value2 != null) {
                        String s1 = String.valueOf(((Double) value2).intValue());
                        mParam.setInfoid(s1);
                    }
                    if (value3 != null) {
                        String s2 = String.valueOf(((Double) value3).intValue());
                        mParam.setCatetype(s2);
                    }
                } else if (value2 instanceof Integer || value3 instanceof Integer) {
                    if (value2 != null) {
                        String s1 = String.valueOf(((Integer) value2).intValue());
                        mParam.setInfoid(s1);
                    }
                    if (value3 != null) {
                        String s2 = String.valueOf(((Integer) value3).intValue());
                        mParam.setCatetype(s2);
                    }
                }
                mCateID = mParam.getInfoid();
                mCateName = mParam.getTitle();
            } else {
                // With no extparam at all, type defaults to 0, so updateFragment takes its final
                // branch, which special-cases only ids 225, 224 and 100.
                mCateID = getIntent().getStringExtra("infoid");
                mCateName = getIntent().getStringExtra("title");
                type = getIntent().getIntExtra("type", 0);
            }
        }

        // A non-empty id extra also opens a detail page through ActionRouter, with type 1 when the
        // trimmed id is "5" and 0 otherwise; setup of this screen continues afterwards.
        if (!TextHelper.isEmpty(getIntent().getStringExtra("id"))) {
            Analytics.onEvent("Community", "DetailPagePV");
            Analytics.onEvent("Community", "totalPV");
            Action action = new Action();
            CircleInfo2 extParam = new CircleInfo2();
            extParam.setInfoid(getIntent().getStringExtra("id"));
            if (getIntent().getStringExtra("id").trim().equals("5")) {
                extParam.setType(1);
            } else {
                extParam.setType(0);
            }
            action.setPagetype("detail");
            action.setActiontype("loadpage");
            action.setExtparam(extParam);
            ActionRouter.openAction(mContext, action);
        }
        setTitle(mCateName);
        showRight();
        // The right button is wired to this activity's onClick, which reacts only to iv_btn_share.
        setRightOnClick(this);

        // updateFragment reads mCateID, mCateName, type and cateType, so it must follow the
        // parsing above; initPop comes last and sets public_title, which onClick needs for the
        // popup.
        updateFragment();
        initPop();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_btn_share) {
            // Channel 5 uses the right button for the user's own Q&A page and requires login;
            // without it, only the login page opens.
            if (mCateID.equals("5")) {
                Analytics.onEvent("Community", "totalPV");
                Analytics.onEvent("WenDa", "MyWenDa");
                if (!AccountManager.getInstance(mContext).checkLogin()) {
                    AccountManager.getInstance(mContext).openLoginPage();
                    return;
                } else {
                    Intent it = new Intent(this, MyQuestionAndAnswerActivity.class);
                    startActivity(it);
                }
            } else {
                Analytics.onEvent("Community", "MoreClick");
                Analytics.onEvent("Community", "totalPV");
                // The popup is built once with the current mGroups and mCateID; later clicks reuse
                // it and only set its width and show it again.
                if (popWindow == null) {
                    popWindow = new GroupPopWindow(mContext);
                    popWindow.setData(mGroups, mCateID);
                    try {
                        popWindow.setOnItemSelectListener(new GroupPopWindow.OnItemSelectListener() {

                            @Override
                            public void onItemSelect(Object value) {
                                // The selected row index arrives boxed as Object; that group's
                                // infoid, title and type replace the current channel before the
                                // fragment is rebuilt.
                                int position = (int) value;
                                mCateID = mGroups.get(position).getClickaction().getExtparam().getInfoid();
                                mCateName = mGroups.get(position).getClickaction().getTitle();
                                type = mGroups.get(position).getType();
                                updateFragment();
                                popWindow.setSelected(position);
                            }
                        });
                    } catch (Exception e) {

                    }
                }

                // Sizes the popup to the title bar's current width and anchors it beneath the bar.
                popWindow.setWidth(public_title.getWidth());
                popWindow.showAsDropDown(public_title);
            }
        }
    }

    public void updateFragment() {
        // Type -1 routes by channel id: 5 gets the Q&A fragment with its own right-button label,
        // -1001, -1002, -1000, 225, 224 and 100 get dedicated fragments, and any other id gets the
        // generic list.
        if (type == -1) {
            if (mCateID.equals("5")) {
                fragment = new WenDaFragment();
                setTitle(mCateName);
                setRightText("我的问答");
            } else if (mCateID.equals("-1001")) {
                fragment = new GodNessFragment();
                setTitle(mCateName);
                setRightText("更多频道");
            } else if (mCateID.equals("-1002")) {
                fragment = new VideoGroupFragment();
                setTitle(mCateName);
                setRightText("更多频道");
            } else if (mCateID.equals("-1000")) {
                fragment = new GroupDarenFragment();
                setTitle(mCateName);
                setRightText("更多频道");
            } else if (mCateID.equals("225")) {//说说
                fragment = new ShuoShuoFragment();
                setTitle(mCateName);
                setRightText("更多频道");
            } else if (mCateID.equals("224")) {//晒图
                fragment = new ShaiTuFragment();
                setTitle(mCateName);
                setRightText("更多频道");
            } else if (mCateID.equals("100")) {
                fragment = new WishFragment();
                // Id 100 replaces the passed name with a fixed title.
                setTitle("许愿广场");
                setRightText("更多频道");
            } else {
                fragment = new GroupListFragment();
                setTitle(mCateName);
                setRightText("更多频道");
            }
        } else if (type == 1) {
            fragment = new GroupDarenFragment();
            setTitle(mCateName);
            setRightText("更多频道");
        } else if (type == 2) {
            fragment = new GodNessFragment();
            setTitle(mCateName);
            setRightText("更多频道");
        } else if (type == 3) {
            fragment = new WenDaFragment();
            setTitle(mCateName);
            setRightText("我的问答");
        } else if (type == 4) {
            fragment = new VideoGroupFragment();
            setTitle(mCateName);
            setRightText("更多频道");
        } else {
            // Any other type, such as 0 from the plain extras, routes only ids 225, 224 and 100
            // specially; e.g. type 0 with id 5 gets GroupListFragment, not the Q&A one.
            setTitle(mCateName);
            setRightText("更多频道");
            if (mCateID.equals("225")) {
                fragment = new ShuoShuoFragment();
            } else if (mCateID.equals("224")) {
                fragment = new ShaiTuFragment();
            } else if (mCateID.equals("100")) {
                fragment = new WishFragment();
                setTitle("许愿广场");
            } else {
                fragment = new GroupListFragment();
            }

        }

        // Every fragment gets the same arguments: cateid only when non-empty, both counts fixed at
        // 0, and buttonType from the intent with a default of 1.
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(mCateID)) {
            bundle.putString("cateid", mCateID);
        }
        bundle.putString("catename", mCateName);
        bundle.putInt("catetype", cateType);
        bundle.putInt("totalinfocount", 0);
        bundle.putInt("totalusercount", 0);
        bundle.putInt("buttonType", getIntent().getIntExtra("buttonType", 1));

        fragment.setArguments(bundle);
        // The first call adds into refresh_layout; later calls replace whatever is there through a
        // new transaction.
        if (fragmentTransaction == null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.refresh_layout, fragment).commit();
        } else
            getSupportFragmentManager().beginTransaction().replace(R.id.refresh_layout, fragment).commit();
    }
}
