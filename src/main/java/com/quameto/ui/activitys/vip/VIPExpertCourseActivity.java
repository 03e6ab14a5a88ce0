/*
 * Shows the five VIP expert-course phases as a paged gallery. Each page is built from a
 * VIPPhaseLockInfoBean giving whether the phase is locked, how many chapters it has and which
 * chapter is current. getIntentData reads the server phase and chapter that VIPActivity sends, and
 * afterOnCreate binds the views, shows the loading animation and starts LoadCourseDataTask.
 * getFinalPhaseAndChapterData merges those server values with locally stored progress,
 * updatePhaseLockInfoData turns the result into beans, and updateView hands the beans to the
 * adapter. Later resumes redo the merge, save it back to UserPrefs and refresh the pager.
 */
package com.quameto.ui.activitys.vip;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.bean.vip.VIPPhaseLockInfoBean;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.vip.VIPExpertStageAdapter;
import com.quameto.ui.views.galleryEffectsViewPager.ScalePageTransformer;
import com.quameto.util.AppUtils;
import com.quameto.b.account.AccountManager;

import java.util.LinkedList;
import java.util.List;

/**
 * VIP用户的专家课程页面， 显示各阶段的完成率
 */
public class VIPExpertCourseActivity extends BaseActivity {

    /**
     * VIP题库中服务器传送的章节断点命名
     */
    public final static String VIP_SERVER_PHASE = "vip_server_phase";
    /**
     * Extra keys shared with VIPActivity, which fills them from its server sync fields.
     */
    public final static String VIP_SERVER_CHAPTER = "vip_server_chapter";

    /**
     * VIP页面显示的主要内容控件，数据加载中显示加载中动画，
     */
    ViewGroup mLLContainer;
    SimpleDraweeView mLoading;


    /** 阶段黄冠及黄冠数量 */
    ImageView mIVHuanggan;
    ViewPager mViewPager;
    private VIPExpertStageAdapter mViewPagerAdapter;

    /** 各阶段的加锁信息 */
    private List<VIPPhaseLockInfoBean> mPhaseLockInfo = new LinkedList<VIPPhaseLockInfoBean>();
    
    /** 各阶段的加锁状态 */
    private boolean bLockArray[] = {true,true,true,true,true};

    /**
     * Per-phase question-count arrays. Each array's length is that phase's chapter count, and the
     * list size sets how many beans are built and the bound of the phase clamp.
     */
    LinkedList<int[]> mCountArrayList = new LinkedList<int[]>();
    LinkedList<String[]> mStrPercentArrayList = new LinkedList<String[]>();

    private int mSyncCurrentPhaseId = 0;
    private int mSyncCurrentChapterId = 0;

    int mStageResIdArray[] = {R.drawable.vip_huangguan1,R.drawable.vip_huangguan2,
            R.drawable.vip_huangguan3,R.drawable.vip_huangguan4,R.drawable.vip_huangguan5};


    /** 1~5 阶段数量 */
    private static final int PAGE_COUNT = 5;

    /** 是否第一次从服务器更新数据 */
    private boolean mBIsFirstUpdateFromServer = true;

    /**
     * 将服务器的数据适配成客户端数据，阶段减一并限制在有效范围内
     */
    private int[] getAdjustServerPhaseAndChapter(int curPhase, int curChapter) {
        // Same mapping as in VIPActivity: server phase minus one, clamped to
        // 0..mCountArrayList.size(). While mCountArrayList is empty, every phase maps to 0.
        int[] adjustServerPhaseAndChapter = new int[2];
        int phase = curPhase - 1;
        if(phase < 0){
            phase = 0;
        }else if(phase >= mCountArrayList.size()){
            phase = mCountArrayList.size();
        }
        adjustServerPhaseAndChapter[0] = phase;
        adjustServerPhaseAndChapter[1] = curChapter;
        return adjustServerPhaseAndChapter;
    }


    /**
     * 分别将本地中的数据和服务器更新得到的数据进行对比，得出最大的进度数据<br/>
     *
     * @return     [0]: 当前阶段; [1]: 当前章节
     */
    final int[] getFinalPhaseAndChapterData() {
        int[] adjustServerPhaseAndChapter = getAdjustServerPhaseAndChapter(mSyncCurrentPhaseId, mSyncCurrentChapterId);
        String uin = AccountManager.getInstance(mContext).getUserId();
        int curLocalPhase = UserPrefs.getVipCurrentPhase(mContext, uin, kemuType, carType);
        int curLocalChapter = UserPrefs.getVipCurrentChapter(mContext, uin, kemuType, carType);
        int[] finalPhaseAndChapter = getPhaseAndChapterAfterCompare(adjustServerPhaseAndChapter[0], adjustServerPhaseAndChapter[1],
                curLocalPhase, curLocalChapter);
        return finalPhaseAndChapter;
    }

    private int[] getPhaseAndChapterAfterCompare(int serverPhase, int serverChapter, int localPhase, int localChapter) {
        // The later phase wins and keeps its own chapter. On equal phases the larger chapter wins:
        // (3, 1) against (3, 4) gives (3, 4).
        int[] finalPhaseAndChapter = new int[2];
        int finalPhase = Math.max(serverPhase, localPhase);
        finalPhaseAndChapter[0] = finalPhase;
        if(serverPhase != localPhase){
            // 阶段不同时取阶段较大一方的章节
            finalPhaseAndChapter[1] = serverPhase > localPhase ? serverChapter : localChapter;
        }else{
            finalPhaseAndChapter[1] = Math.max(serverChapter, localChapter);
        }
        return finalPhaseAndChapter;
    }

    /**
     * 根据当前阶段和章节，更新各阶段的加锁状态、总章节数和当前章节
     *
     */
    final void updatePhaseLockInfoData(int currentPhase, int currentChapter) {
        // Rebuilt from scratch on each call, so repeated resumes do not append duplicate beans.
        mPhaseLockInfo.clear();
        for (int phaseIndex = 0; phaseIndex < mCountArrayList.size(); phaseIndex++) {
            VIPPhaseLockInfoBean vipCourseInfoBean = new VIPPhaseLockInfoBean();
            vipCourseInfoBean.setPhaseIndex(phaseIndex);
            // Phases up to and including the current one are unlocked.
            if(phaseIndex <= currentPhase){
                vipCourseInfoBean.setIsLocked(false);
            }else{
                vipCourseInfoBean.setIsLocked(true);
            }
            vipCourseInfoBean.setTotalChapter(mCountArrayList.get(phaseIndex).length);
            // Example with five 4-chapter phases and progress (2, 3): phases 0 and 1 get chapter
            // 3, their last index; phase 2 gets 3; phases 3 and 4 get 0 and stay locked. With
            // phase 5, every phase is unlocked at its last chapter.
            if(phaseIndex < currentPhase){
                vipCourseInfoBean.setCurrentChapter(mCountArrayList.get(phaseIndex).length - 1);
            }else if(phaseIndex == currentPhase){
                vipCourseInfoBean.setCurrentChapter(currentChapter);
            }else{
                vipCourseInfoBean.setCurrentChapter(0);
            }

            mPhaseLockInfo.add(vipCourseInfoBean);
        }
    }

    @Override
    protected void afterOnCreate() {
        mLoading = (SimpleDraweeView)findViewById(R.id.vLoading);
        mLLContainer = (ViewGroup)findViewById(R.id.ll_container);

        // 初始化各个阶段view、图片view、描述文字view
        mIVHuanggan = (ImageView) findViewById(R.id.iv_expert_phase);
        mViewPager = (ViewPager) findViewById(R.id.gallery_stage);
        // 加载动画设置
        mLoading = (SimpleDraweeView) findViewById(R.id.vLoading);
        DraweeController build = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(AppUtils.buildResourceUri(mContext, R.drawable.loading)).build();
        mLoading.setController(build);
        
        mViewPagerAdapter = new VIPExpertStageAdapter(this);
        mViewPager.setAdapter(mViewPagerAdapter);


        // 此时数据没有加载显示动画
        mLoading.setVisibility(View.VISIBLE);
        mLLContainer.setVisibility(View.GONE);
        // The loading state is set before the task starts, so the empty pager is never visible.
        new LoadCourseDataTask(this).execute();

    }

    final void updateView(int currentPageIndex) {

        mViewPager.setPageTransformer(true, new ScalePageTransformer());

        findViewById(R.id.ll_container).setOnTouchListener(new ViewPagerTouchListener(this));
        
        // 预先加载的页面数量,预先加载可以保证页面切换不卡
        mViewPager.setOffscreenPageLimit(mPhaseLockInfo.size());
        mViewPagerAdapter.addAll(mPhaseLockInfo);
        //注册监听
        mViewPager.setOnPageChangeListener(new StagePageChangeListener(this));

        //定位到当前阶段
        mViewPager.setCurrentItem(currentPageIndex);
    }


    @Override
    protected String getSubTitle() {
        return getString(R.string.title_expert_course);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_expert_course;
    }

    @Override
    protected void getIntentData() {
        // Both values default to 0 when the extras are absent, and the phase clamp turns that into
        // index 0.
        if(getIntent() != null){
            mSyncCurrentPhaseId = getIntent().getIntExtra(VIP_SERVER_PHASE, 0);
            mSyncCurrentChapterId = getIntent().getIntExtra(VIP_SERVER_CHAPTER, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume comes right after afterOnCreate, whose task already loads the data.
        // Only later resumes redo the merge here.
        if(!mBIsFirstUpdateFromServer){
            int[] finalPhaseAndChapter = getFinalPhaseAndChapterData();
            String uin = AccountManager.getInstance(mContext).getUserId();
            // The merged progress is written back, so the local prefs never fall behind the server
            // values this screen received.
            UserPrefs.setVipCurrentPhase(mContext, uin, kemuType, carType, finalPhaseAndChapter[0]);
            UserPrefs.setVipCurrentChapter(mContext, uin, kemuType, carType, finalPhaseAndChapter[1]);
            updatePhaseLockInfoData(finalPhaseAndChapter[0], finalPhaseAndChapter[1]);

            //定位到当前阶段，最多到最后一页
            mViewPager.setCurrentItem(Math.min(finalPhaseAndChapter[0], PAGE_COUNT -1));
            // The pager item is set before the adapter gets the rebuilt beans. The adapter created
            // in afterOnCreate is fetched back from the pager and refilled.
            VIPExpertStageAdapter vipExpertStageAdapter = (VIPExpertStageAdapter)mViewPager.getAdapter();
            vipExpertStageAdapter.addAll(mPhaseLockInfo);
        }
        mBIsFirstUpdateFromServer = false;
    }
}
