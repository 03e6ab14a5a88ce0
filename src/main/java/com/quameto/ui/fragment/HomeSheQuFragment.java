package com.quameto.ui.fragment;

import com.quameto.network.ResponseCallback;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.DensityUtil;
import com.quameto.analytics.Analytics;
import com.quameto.bean.AdDownGroupList;
import com.quameto.bean.AdDownloadShequParent;
import com.quameto.bean.Clientlog;
import com.quameto.bean.MessageCount;
import com.quameto.bean.StudyGuideItem;
import com.quameto.bean.StudyGuideList;
import com.quameto.bean.TanmuBeanList;
import com.quameto.bean.api.ApiMessageCount;
import com.quameto.bean.api.ApiShequDownload;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.TopicInfo;
import com.quameto.util.ActionRouter;
import com.quameto.util.Logger;
import com.quameto.common.GridLayoutHelper;
import com.quameto.util.FileUtil;
import com.quameto.util.AppInfo;
import com.quameto.common.model.CommunityModel;
import com.quameto.b.request.Request;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.examgroup.GroupDetailActivity;
import com.quameto.mvp.activitys.examgroup.GroupTopicArgueOldActivity;
import com.quameto.mvp.activitys.examgroup.VideoGroupFragment;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.mvp.model.GroupCache;
import com.quameto.network.RequestManager;
import com.quameto.ui.activitys.StudyGuideActivity;
import com.quameto.ui.activitys.account.LoginActivity;
import com.quameto.ui.activitys.chatroom.ChatRoomActivity;
import com.quameto.ui.activitys.examgroup.GroupPostActivity;
import com.quameto.ui.activitys.examgroup.message.BadgeView;
import com.quameto.ui.activitys.examgroup.message.MessageActivity;
import com.quameto.ui.adatpers.HomeShequPageAdapter;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.examgroup.ArgueListAdapter;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.examgroup.GroupItemView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * 我的社区
 */
public class HomeSheQuFragment extends BaseNetWorkFragment<ApiShequDownload, Integer> implements View.OnClickListener {

    private View mRootView;

    // 九宫格
    private ViewPager adViewPager;

    private HomeShequPageAdapter adapter;

    private LinearLayout linear02, ll_huati;

    public RecyclerView rv_argue;

    private ImageView[] imageViews;

    private ImageView imageView;

    private Set<String> existMarginValues = new HashSet<String>();

    private FrameLayout containerVG;

    private BarrageHandler handlers;

    public boolean isGetRead = true;

    private boolean isBV = false;

    // 是否只更新分类数据
    private boolean isOnlyUpdateCategory = false;

    // 轮播banner
    private ScollBanner mBanner;

    private ScollBannerAdapter mBannerAdapter;

    private CommunityModel xueCheModel;

    private View banner_bottom;

    private ScrollView scrollView;

    // 消息按钮上的未读数提示
    private BadgeView bv_num;

    private TextView mMessage;

    public RelativeLayout ll_huati_go;

    public RelativeLayout rl_zhinan;

    public RelativeLayout rl_chatroom;

    private ImageView iv_chatroom_go;

    private TextView tv_chatroom;

    private LinearLayout ll_jingxuan, ll_jing;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View getChildRootView(LayoutInflater inflater) {
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.fragment_home_shequ, null);
            initResources();
            initView();
            setTip();
            ApiShequDownload xcDows = FileUtil.readFileObject(mContext,
                    XUECHE_JSON, ApiShequDownload.class);
            // 读取缓存数据
            if (xcDows != null && xcDows.getResult() != null
                    && xcDows.getResult().getVersionCode() != 0) {
                setData(xcDows);
            } else {
                initData();
            }
            // 从网络获取数据
            updateData();
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (null != parent) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    private int itemW;

    float itemH;

    private int bvHeight;

    private int txtheight;

    private TanmuBeanList tanmuBean;

    private int N = 0;

    private int spacing;

    private int screenWidth;

    private void initResources() {
        white = getResources().getColor(R.color.white);
        screenWidth = DensityUtil.getScreenWidth(mContext);
        spacing = DensityUtil.dip2px(mContext, 6);
        itemW = (screenWidth - spacing * (column + 1)) / column;
        float acc = (float) itemW / (float) 1;
        itemH = acc;
        bvHeight = DensityUtil.dip2px(mContext, 160);
        txtheight = DensityUtil.dip2px(mContext, 30);
        width = DensityUtil.getScreenWidth(mContext);
        tanmuBean = FileUtil.readObject(mContext, mContext.getResources()
                .openRawResource(R.raw.xueche_danmu), TanmuBeanList.class);
        N = tanmuBean.getDamulist().size();
    }

    private void initBannerData(List<AdDownloadShequParent.BannerlistEntity> bannerlist) {
        List<BannerData> bannerList = new ArrayList<>();
        if (null == bannerlist) {

            bannerlist = new ArrayList<>();
        }
        if (bannerlist.size() == 0) {
            mBanner.setVisibility(View.GONE);
            banner_bottom.setVisibility(View.GONE);
        } else {
            banner_bottom.setVisibility(View.VISIBLE);
            bannerList.clear();
            int i = 0;
            for (AdDownloadShequParent.BannerlistEntity banner : bannerlist) {
                i++;
                @SuppressWarnings("rawtypes")
                BannerData tmp = new BannerData();
                tmp.action = banner.getClickaction();
                tmp.imageurl = banner.getBannerimg();
                Clientlog clientlog = new Clientlog();
                clientlog.setActiontyp("Banner" + i);
                clientlog.setPagetype("Community");
                tmp.clientlog = clientlog;
                bannerList.add(tmp);
            }
        }
        mBannerAdapter = new ScollBannerAdapter(getActivity(), bannerList);
        mBanner.setAdapter(mBannerAdapter);
    }

    @Override
    protected Request<ApiShequDownload, Integer> getNetWorkModel(Context context) {
        xueCheModel = new CommunityModel(getActivity());
        return xueCheModel;
    }

    @Override
    protected Integer getParams() {
        return 1;
    }

    @Override
    public void onReceiveData(ApiShequDownload apiDowns) {
        apiDowns.getResult().setVersionCode(AppInfo.getVersionCode(mContext));
        // 缓存完整的json
        FileUtil.saveObject(getActivity(), XUECHE_JSON, apiDowns);
        // 缓存分组数据
        if (apiDowns.getResult().getGrouplist() != null
                && apiDowns.getResult().getGrouplist().size() > 0) {
            GroupCache.getInstance().saveGroups(apiDowns.getResult().getGrouplist());
        }
        // 显示到界面
        setData(apiDowns);
    }

    @SuppressLint("HandlerLeak")
    class BarrageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                handlers.removeMessages(2);
                final View tView = getTView();
                tView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int viewWidth = tView.getMeasuredWidth();
                width = DensityUtil.getScreenWidth(mContext);
                int top = setRandomTopMargin();
                if (top == -1) {
                    handlers.sendEmptyMessageDelayed(2, 3000);
                } else {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            viewWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = DensityUtil.getScreenWidth(mContext);
                    layoutParams.topMargin = top;
                    tView.setTag(top + "");

                    // 按弹幕宽度延长动画时长
                    int speed = duration * viewWidth / width;
                    containerVG.addView(tView, layoutParams);
                    final ObjectAnimator animator = ObjectAnimator.ofFloat(tView, "translationX",
                            new float[] {
                                    0.0F, -(viewWidth + width)
                            });
                    animator.setDuration(speed + duration);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            containerVG.removeView(tView);
                            obj.remove(animator);
                            existMarginValues.remove(tView.getTag());

                        }

                    });
                    animator.start();
                    obj.add(animator);

                    handlers.sendEmptyMessageDelayed(2, 3000);
                }
            }
        }
    }

    private int linesCount;

    private static final String XUECHE_JSON = "xueche_json";

    private void initBarrageView() {
        handlers = new BarrageHandler();
        handlers.sendEmptyMessageDelayed(2, 0);
    }

    public void initView() {
        try {
            mMessage = (TextView) mRootView.findViewById(R.id.iv_btn_share);
            mMessage.setOnClickListener(this);
            bv_num = new BadgeView(mContext, mMessage);
            mBanner = (ScollBanner) mRootView.findViewById(R.id.banner);
            ll_jingxuan = (LinearLayout) mRootView.findViewById(R.id.ll_jingxuan);
            ll_huati = (LinearLayout) mRootView.findViewById(R.id.ll_huati);
            ll_jing = (LinearLayout) mRootView.findViewById(R.id.ll_jing);
            adViewPager = (ViewPager) mRootView.findViewById(R.id.view_pager_content);
            linear02 = (LinearLayout) mRootView.findViewById(R.id.viewGroup);
            iv_chatroom_go = (ImageView) mRootView.findViewById(R.id.iv_chatroom_go);
            rv_argue = (RecyclerView) mRootView.findViewById(R.id.rv_argue);
            tv_chatroom = (TextView) mRootView.findViewById(R.id.tv_chatname);
            banner_bottom = mRootView.findViewById(R.id.banner_bottom);

            ll_huati_go = (RelativeLayout) mRootView.findViewById(R.id.ll_huati_go);
            ll_huati_go.setOnClickListener(this);
            rl_zhinan = (RelativeLayout) mRootView.findViewById(R.id.rl_zhinan);
            rl_zhinan.setOnClickListener(this);
            rl_chatroom = (RelativeLayout) mRootView.findViewById(R.id.rl_chatroom);
            rl_chatroom.setOnClickListener(this);
            mRootView.findViewById(R.id.keyiss).setOnClickListener(this);
            mRootView.findViewById(R.id.keerss).setOnClickListener(this);
            mRootView.findViewById(R.id.kesanss).setOnClickListener(this);
            mRootView.findViewById(R.id.iv_btn_back).setOnClickListener(this);
            mRootView.findViewById(R.id.more_jing).setOnClickListener(this);
            mRootView.findViewById(R.id.tanmu_container).setOnClickListener(this);
            scrollView = (ScrollView) mRootView.findViewById(R.id.scrollview);
            containerVG = (FrameLayout) mRootView.findViewById(R.id.tanmu_container);
            containerVG.setOnClickListener(this);
            scrollView.setOnTouchListener(new View.OnTouchListener() {

                @SuppressLint("HandlerLeak")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        scrollCheckHandler.sendMessageDelayed(
                                scrollCheckHandler.obtainMessage(scrollCheckWhat, v), 5);
                    }
                    return false;
                }

                private int lastScrollY = 0;

                private int scrollCheckWhat = -9983761;

                // 滚动停止后再检查弹幕区域是否可见
                Handler scrollCheckHandler = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        View scrollView = (View) msg.obj;
                        if (msg.what == scrollCheckWhat) {
                            if (lastScrollY == scrollView.getScrollY()) {
                                isShow();
                            } else {
                                scrollCheckHandler.sendMessageDelayed(
                                        scrollCheckHandler.obtainMessage(scrollCheckWhat,
                                                scrollView), 5);
                                lastScrollY = scrollView.getScrollY();
                            }
                        }
                    }

                };

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewPager(List<AdDownloadShequParent.GrouplistEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        gridViewlist.clear();
        linear02.removeAllViews();
        initGridView(list);
        initCirclePoint();
        adViewPager.setAdapter(adapter);
        adViewPager.setOnPageChangeListener(new CirclePointPageListener());
    }

    private List<View> gridViewlist = new ArrayList<View>();

    private int length1 = 0;

    private int length2 = 0;

    private int pagesize = 8;

    int panddingWidth = 0;

    private int column = 4;

    private void initGridView(final List<AdDownloadShequParent.GrouplistEntity> list) {
        // 根据itemH动态设置viewpager的高度
        adViewPager.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, spacing * 4 + (int) itemH * 2));
        int itemCount = list.size();
        length1 = itemCount / pagesize;
        length2 = itemCount % pagesize;
        if (length2 > 0)
            length1++;
        for (int temp = 0; temp < length1; temp++) {
            FrameLayout parentLayout = new FrameLayout(mContext);
            final int pageIndex = temp;
            int numItems = temp == length1 - 1 ? (length2 == 0 ? pagesize : length2) : pagesize;
            GridLayoutHelper.layoutGrid(numItems, column, spacing, itemW, itemH, parentLayout,
                    new GridLayoutHelper.ItemViewCreator<View>() {
                        @Override
                        public View createView(int position) {
                            View convertView = getActivity().getLayoutInflater().inflate(
                                    R.layout.grid_view_item, null);
                            final AdDownloadShequParent.GrouplistEntity entity = list.get(pageIndex
                                    * pagesize + position);
                            ((TextView) convertView.findViewById(R.id.title)).setText(entity
                                    .getClickaction().getTitle());
                            ((RingDraweeView) convertView.findViewById(R.id.img)).setImageURI(Uri
                                    .parse(entity.getGroupimg()));
                            convertView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    Intent intent = new Intent(mContext, GroupDetailActivity.class);
                                    intent.putExtra("infoid",
                                            entity.getClickaction().getExtparam().getInfoid() + "");
                                    intent.putExtra("title", entity.getClickaction()
                                            .getTitle());
                                    intent.putExtra("type", entity.getType());
                                    startActivity(intent);
                                    setPAType(entity.getClickaction().getExtparam().getInfoid());
                                }
                            });

                            return convertView;
                        }
                    });
            gridViewlist.add(parentLayout);
        }
        if (adapter == null) {
            adapter = new HomeShequPageAdapter(gridViewlist);
        } else {
            adapter.setDatas(gridViewlist);
        }
    }

    private void initCirclePoint() {
        int pointCount = gridViewlist.size();
        imageViews = new ImageView[pointCount];
        if (pointCount != 1) {
            for (int temp = 0; temp < pointCount; temp++) {
                imageView = new ImageView(mContext);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                llp.setMargins(10, 0, 10, 0);
                imageView.setLayoutParams(llp);
                imageViews[temp] = imageView;
                if (temp == 0) {
                    imageViews[temp].setImageResource(R.drawable.indicator_current);
                } else {
                    imageViews[temp].setImageResource(R.drawable.indicator_other);
                }
                linear02.addView(imageViews[temp]);
            }
        }
    }

    List<ObjectAnimator> obj = new ArrayList<ObjectAnimator>();

    private final class CirclePointPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            for (int temp = 0; temp < imageViews.length; temp++) {
                imageViews[arg0].setImageResource(R.drawable.indicator_current);
                if (arg0 != temp)
                    imageViews[temp].setImageResource(R.drawable.indicator_other);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.stopAutoScroll();
        pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBanner.startAutoScroll();
        resume();
        if (isBV) {
            getUnreadNum();
        }
        isBV = true;
    }

    @SuppressLint("NewApi")
    public void stopBV(boolean flag) {
        if (flag) {
            getUnreadNum();
            resume();
        }
        if (!flag) {
            pause();
        }
    }

    @SuppressLint("NewApi")
    private void pause() {
        if (handlers != null) {
            handlers.removeMessages(2);
        }
        for (final ObjectAnimator animator : obj) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= 19)
                    animator.pause();
            } catch (Exception e) {
            }
        }
    }

    @SuppressLint("NewApi")
    private void resume() {
        for (final ObjectAnimator animator : obj) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= 19)
                    animator.resume();
            } catch (Exception e) {
            }
        }
        if (handlers != null) {
            handlers.sendEmptyMessageDelayed(2, 0);
        }
    }

    private void isShow() {
        if (scrollView != null) {
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            boolean bvIsShow = containerVG.getLocalVisibleRect(scrollBounds);
            if (bvIsShow) {
                resume();
            } else {
                pause();
            }
        }
    }

    public void initData() {
        try {
            setTip();
            initTips();
            AdDownGroupList catData = FileUtil.readObject(mContext, mContext.getResources()
                    .openRawResource(R.raw.xueche_defaultcat), AdDownGroupList.class);
            initViewPager(catData.grouplist);
            mRootView.findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            initBarrageView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initTips() {
        if (UserPrefs.shouldShowChatRoomTip()) {
            iv_chatroom_go.setImageResource(R.drawable.home_found_redpoint);
            iv_chatroom_go.setTag("0");
        } else {
            iv_chatroom_go.setImageResource(R.drawable.home_found_go);
            iv_chatroom_go.setTag("1");
        }
    }

    private void setTip() {
        int pd = DensityUtil.dip2px(getContext(), 8);
        panddingWidth = DensityUtil.dip2px(getContext(), 30);
        mMessage.setPadding(panddingWidth, pd, panddingWidth, pd);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mMessage.setLayoutParams(lp);
    }

    private void setData(ApiShequDownload apiDowns) {
        initViewPager(apiDowns.getResult().getGrouplist());
        if (!isOnlyUpdateCategory) {
            initBannerData(apiDowns.getResult().getBannerlist());
            setHuatiData(apiDowns.getResult().getTopiclist());
            setJingxuanData(apiDowns);
            tv_chatroom.setText(UserPrefs.getCityName(mContext) + "驾考聊天室欢迎您");
            mRootView.findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            initBarrageView();
        }
        isOnlyUpdateCategory = false;
    }

    /**
     * 加入热议话题
     */
    private void setHuatiData(List<AdDownloadShequParent.TopiclistEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        ll_huati.setVisibility(View.VISIBLE);
        datalist.clear();
        for (AdDownloadShequParent.TopiclistEntity t : list) {
            TopicInfo.Topic tt = new TopicInfo.Topic();
            tt.setCover(t.getIndeximg());
            tt.topicid = t.getTopicaction().getExtparam().getInfoid();

            datalist.add(tt);

        }
        ArgueListAdapter argueAdapter = new ArgueListAdapter(datalist, mContext);
        rv_argue.setAdapter(argueAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_argue.setLayoutManager(mLayoutManager);
        argueAdapter.setOnRecyclerViewListener(new ArgueListAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                TopicInfo.Topic topicInfo = datalist.get(position);
                if (topicInfo.topicid != null) {
                    Analytics.onEvent("Community", "HotTopicClick");
                    Intent intent = new Intent(mContext,
                            VideoGroupFragment.GroupTopicArgueActivity.class);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("infoid", topicInfo.topicid);
                    intent.putExtra("extparam", (Serializable) map);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    /**
     * 精选说说列表
     */
    private void setJingxuanData(ApiShequDownload apiDowns) {
        List<CircleItemInfo> dailysiftlist = apiDowns.getResult().getDailysiftlist();
        if (dailysiftlist != null && dailysiftlist.size() > 0) {
            ll_jing.setVisibility(View.VISIBLE);
            ll_jingxuan.removeAllViews();
            for (int i = 0; i < dailysiftlist.size(); i++) {
                GroupItemView item = new GroupItemView(mContext);
                item.setButtomItemVisibility(View.VISIBLE);
                item.bindItem(dailysiftlist.get(i));
                ll_jingxuan.addView(item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        StudyGuideList studyGuideList = FileUtil.readObject(
                mContext, mContext.getResources().openRawResource(R.raw.study_guide),
                StudyGuideList.class);
        List<StudyGuideItem> studyData = studyGuideList.guideItems.get(0).datas;
        switch (v.getId()) {
            case R.id.iv_btn_back:
                if (!AccountManager.getInstance(mContext).checkLogin()) {
                    AccountManager.getInstance(mContext).openLoginPage();
                } else {
                    Analytics.onEvent("Community", "CreatNote");
                    Analytics.onEvent("Community", "totalNotes");
                    Intent intent = new Intent(mContext, GroupPostActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.iv_btn_share:// 通知中心
                if (!AccountManager.getInstance(mContext).checkLogin()) {
                    // 跳到登陆页面
                    startActivityForResult(new Intent(mContext, LoginActivity.class), 1001);
                } else {
                    Analytics.onEvent("Community", "News");
                    startActivity(new Intent(mContext, MessageActivity.class));
                    setUnReadCount(0);
                }
                break;
            case R.id.ll_huati_go:
                Analytics.onEvent("Community", "HotTopicClick");
                Intent mIntent = new Intent(mContext, GroupTopicArgueOldActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.rl_zhinan:
                Analytics.onEvent("Community", "GuideClick");
                Intent guideintent = new Intent(mContext, StudyGuideActivity.class);
                mContext.startActivity(guideintent);
                break;
            case R.id.rl_chatroom:
            case R.id.tanmu_container:
                if (!AccountManager.getInstance(mContext).checkLogin()) {
                    AccountManager.getInstance(mContext).openLoginPage();
                } else {
                    UserPrefs.setChatRoomVisitTime(new Date().getTime());
                    if ("0".equals(iv_chatroom_go.getTag())) {
                        UserPrefs.setShowChatRoomTip(false);
                        initTips();
                    }
                    Analytics.onEvent("Community", "ChatRoomClick");
                    Intent chatroomInteze = new Intent(mContext, ChatRoomActivity.class);
                    mContext.startActivity(chatroomInteze);
                }
                break;
            case R.id.keyiss:
                Analytics.onEvent("Community", "GuideClick");
                ActionRouter.openAction(mContext, studyData.get(0).action);
                break;
            case R.id.keerss:
                Analytics.onEvent("Community", "GuideClick");
                ActionRouter.openAction(mContext, studyData.get(1).action);
                break;
            case R.id.kesanss:
                Analytics.onEvent("Community", "GuideClick");
                ActionRouter.openAction(mContext, studyData.get(2).action);
                break;
            case R.id.more_jing:
                Analytics.onEvent("Community", "JingxuanClick");
                Intent morejing = new Intent(mContext, GroupDetailActivity.class);
                morejing.putExtra("infoid", "225");
                morejing.putExtra("title", "说说");
                morejing.putExtra("type", 0);
                morejing.putExtra("buttonType", 2);
                startActivity(morejing);
                break;
            default:
                break;

        }
    }

    /**
     * 请求未读消息总数
     */

    public void getUnreadNum() {
        String uid = AccountManager.getInstance(mContext).getUserId();
        if (null == uid || uid.equals("-1"))
            return;
        ApiClientHolder.getInstance(mContext).getMessageCount(AccountManager.getInstance(mContext).getUserId(),
                new ResponseCallback<ApiMessageCount>() {

                    @Override
                    public void onSuccess(ApiMessageCount result) {
                        if (result == null || result.getCode() != 0) {
                            return;
                        }
                        MessageCount opn = result.getResult();
                        if (opn != null && opn.getOthunreadcount() > 0) {
                            setUnReadCount(opn.getOthunreadcount());
                        } else {
                            setUnReadCount(0);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Logger.logInfo("error", "home message");
                    }
                });
    }

    /**
     * 随机产生一个marginTop
     */

    public int setRandomTopMargin() {
        if (linesCount == 0) {
            linesCount = bvHeight / txtheight;
        }
        if (linesCount != 0) {
            int margin = 0;
            do {
                margin = (int) (Math.random() * linesCount) * txtheight;
                if (existMarginValues.size() == linesCount) {
                    return -1;
                }
            } while (existMarginValues.contains(margin + ""));
            existMarginValues.add(margin + "");
            return margin;
        }
        return 0;
    }

    private Random random = new Random();

    private int duration = 5000;

    public View getTView() {
        TextView textView = new TextView(mContext);
        TanmuBeanList.DamulistEntity damulistEntity = tanmuBean.getDamulist().get(random.nextInt(N));
        textView.setText(damulistEntity.getTitle());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(white);
        textView.setSingleLine();
        textView.setTextSize(18);
        textView.setBackgroundResource(R.drawable.xueche_text_black);
        return textView;
    }

    private int white = 0;

    private int width;

    private void setPAType(final String type) {
        switch (Integer.parseInt(type)) {
            case 5:// 驾考问答
                Analytics.onEvent("Community", "QandaClick");
                break;
            case 224:// 图片
                Analytics.onEvent("Community", "PhotoClick");
                break;
            case 225:// 说说
                Analytics.onEvent("Community", "SayClick");
                break;
            case 201:// 科目一
                Analytics.onEvent("Community", "OneAdapterClick");
                break;
            case 202:// 科目二
                Analytics.onEvent("Community", "TwoAdapterClick");
                break;
            case 203:// 科目三
                Analytics.onEvent("Community", "ThreeAdapterClick");
                break;
            case 204:// 科目四
                Analytics.onEvent("Community", "FourAdapterClick");
                break;
            case 209:// 各地驾照
                Analytics.onEvent("Community", "LicenceClick");
                break;
            case 230:// 本地驾班
                Analytics.onEvent("Community", "LocalClick");
                break;
            case 100:// 考试心愿
                Analytics.onEvent("Community", "WishClick");
                break;
            case -1000:// 达人团
                Analytics.onEvent("Community", "DarenClick");
                break;
            case -1001:// 女神团
                Analytics.onEvent("Community", "GoddessClick");
                break;
            case -1002:// 视频团
                Analytics.onEvent("Community", "VideoClick");
                break;
            default:
                break;
        }
    }

    public void setUnReadCount(int count) {
        if (count == 0) {
            bv_num.hide();
        } else {
            bv_num.setTextSize(10);
            bv_num.setBadgePosition(2);
            if (count > 99)
                bv_num.setText("99+");
            else
                bv_num.setText("" + count);
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            bv_num.measure(w, h);
            int t = bv_num.getMeasuredWidth();

            bv_num.setBadgeMargin(panddingWidth - t, 0);
            bv_num.show();
        }
    }

    List<TopicInfo.Topic> datalist = new ArrayList<TopicInfo.Topic>();

    @Override
    protected boolean interceptDisplay() {
        return true;
    }

    public void onEventMainThread(CommentEvents.RefreshEvent event) {
        isOnlyUpdateCategory = true;
        updateData();
    }

    public void onEventMainThread(CommentEvents.CategoryChangedEvent event) {
        isOnlyUpdateCategory = true;
        updateData();
    }
}
