/*
 * Builds and refreshes a shared home-screen fragment for a practice and exam section; subclasses
 * only supply getKemuType. onCreateView inflates the layout once, finds the tiles and badges,
 * creates two label TextViews in code, wires click listeners and loads banners. onResume rereads
 * the car type from UserPrefs and then refreshes the circle view, the error-count badges and the
 * tile labels, so changes made on other screens show up when the user returns. onClick dispatches
 * on view id: it records a statistics key through writeToStatistical, which rewrites the key by
 * user state and mKemuType, then opens an activity or routes an Action. onStart and onStop start
 * and stop the banner's auto-scrolling.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.provider.ChannelServiceProvider;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.Action;
import com.quameto.bean.Chapter;
import com.quameto.bean.banner.BannerData;
import com.quameto.business.ActionFactory;
import com.quameto.business.StatisticsHelper;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.ArticleListActivity;
import com.quameto.ui.activitys.exercise.ExerciseActivity;
import com.quameto.ui.activitys.exercise.ExerciseBeitiActivity;
import com.quameto.ui.activitys.exercise.record.CollectionQuestionActivity;
import com.quameto.ui.activitys.exercise.record.ErrorQuestionActivity;
import com.quameto.ui.activitys.jiakaopk.PKHomeActivity;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.views.FloatingButtonClickListener;
import com.quameto.ui.views.GeneralItemView;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.examgroup.CircleHomeView;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.util.Logger;

import java.util.List;

@SuppressLint("ValidFragment")
public abstract class AbsExam1Or4Fragment extends Fragment implements View.OnClickListener {
    /**
     * Sent as the "type" extra on the ArticleListActivity intent in the action_jiqiao_top branch
     * of onClick; TYPE_KEMU_1 is used when mKemuType is 1 and TYPE_KEMU_2 for any other value.
     */
    public static final String TYPE_KEMU_1 = "10";

    public static final String TYPE_KEMU_2 = "630";

    private static final String TAG = "AbsExam1Or4Fragment";

    /**
     * Read from UserPrefs in onCreateView and again on every onResume; values of 4 and above
     * select the zige branch of changeSpecialTitle.
     */
    int mCarType;

    /**
     * Set once during construction from the subclass override. This initializer runs in this
     * class's constructor, before the subclass's own field initializers, so the override must
     * return its value without reading subclass instance fields. The code treats 1 and 4
     * specially, and any other value takes the non-1 or non-4 branch.
     */
    int mKemuType = getKemuType();

    /**
     * Assigned from getActivity only on the first onCreateView, so onResume, onClick and
     * updateErrorCount depend on the view having been created first.
     */
    FragmentActivity mContext;

    private CircleHomeView vHomeView;

    private View mRootView;

    private GeneralItemView mPracticeItem;// 练习

    private GeneralItemView mExamItem;// 考试

    private FloatingButtonClickListener mPracticeListener = new AbsExam1Or4ItemClickListener(this);

    private FloatingButtonClickListener mExamListener = new AbsExam1Or4ActionListener(this);

    /**
     * Both badges always show the same error total; updateErrorCount sets them together.
     */
    private TextView mErrorCountFlag;

    private TextView mErrorCountFlag1;

    private ScollBanner mBanner;

    private ScollBannerAdapter mBannerAdapter;

    private RelativeLayout mRlLayoutZige;

    private RelativeLayout mRlLayoutVip;

    private TextView mTvZiGeText;

    private TextView mTvVipGetText;

    private LinearLayout mLLItemsContainerZige;

    private LinearLayout mLLItemsContainerNonZige;

    /**
     * Switches between two layouts by mCarType. For 4 and above it shows the zige container,
     * relabels the practice right-top tile and both exam left tiles, and hides the two code-built
     * labels. Otherwise it shows the other container, restores the other labels and icons, and
     * recomputes both labels from the current login state on every call.
     */
    private void changeSpecialTitle() {
        if (mCarType >= 4) {
            mLLItemsContainerZige.setVisibility(View.VISIBLE);
            mLLItemsContainerNonZige.setVisibility(View.GONE);
            mPracticeItem.getmRightTop().setText(R.string.action_title_chapter);
            mPracticeItem.getmRightTop().setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.ic_zhangjie_selector),
                    null, null);
            mExamItem.getmLeftBottom().setText(R.string.zgz_exam_guide);
            mExamItem.getmLeftBottom().setCompoundDrawablesWithIntrinsicBounds(null,
                    mContext.getResources().getDrawable(R.drawable.selector_ic_exam_detail_guide), null, null);
            mExamItem.getmLeftTop().setText("未做的题");
            mExamItem.getmLeftTop().setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.ic_weizuoti_selector),
                    null, null);

            mTvZiGeText.setVisibility(View.GONE);
            mTvVipGetText.setVisibility(View.GONE);

        } else {
            mLLItemsContainerZige.setVisibility(View.GONE);
            mLLItemsContainerNonZige.setVisibility(View.VISIBLE);
            mPracticeItem.getmRightTop().setText(R.string.action_title_spacial);
            mPracticeItem.getmRightTop().setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.ic_zhuanxiang_selector),
                    null, null);

            mExamItem.getmLeftTop().setText(R.string.action_title_vip);
            mExamItem.getmLeftTop().setCompoundDrawablesWithIntrinsicBounds(null,
                    mContext.getResources().getDrawable(R.drawable.ic_vip_expert_selector), null, null);
            mExamItem.getmLeftBottom().setText(R.string.action_title_baoguo_zige);
            mExamItem.getmLeftBottom().setCompoundDrawablesWithIntrinsicBounds(null,
                    mContext.getResources().getDrawable(R.drawable.ic_baoguo_selector), null, null);

            // The flag is stored per user id and mKemuType. The acquired text appears only when
            // the user is logged in and the flag is set, so a logged-out user always sees the
            // not-acquired text.
            boolean isGet = UserPrefs.getActionFlag(mContext, AccountManager.getInstance(mContext).getUserId(), mKemuType);
            if (AccountManager.getInstance(mContext).checkLogin() && isGet) {
                mTvZiGeText.setText(R.string.action_title_baoguo_huode_zige);
                mTvZiGeText.setBackgroundColor(getResources().getColor(R.color.baoguo_zige_get));

            } else {
                mTvZiGeText.setText(R.string.action_title_baoguo_weihuode_zige);
                mTvZiGeText.setBackgroundColor(getResources().getColor(R.color.baoguo_zige_not_get));
            }
            mTvZiGeText.setVisibility(View.VISIBLE);

            // Any login level other than 0 is treated as the acquired state for this label.
            if (AccountManager.getInstance(mContext).getLoginLevel() != 0) {
                // 是vip
                mTvVipGetText.setText(R.string.action_title_vip_huode);
                mTvVipGetText.setBackgroundColor(getResources().getColor(R.color.baoguo_zige_get));
            } else {
                mTvVipGetText.setText(R.string.action_title_vip_weihuode);
                mTvVipGetText.setBackgroundColor(getResources().getColor(R.color.baoguo_zige_not_get));
            }
            mTvVipGetText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sums errorCounts over the list; for example chapters with 3, 0 and 5 errors give 8. An empty
     * list gives 0, and a null list would throw.
     */
    protected int getChapterQuestionCount(List<Chapter> chapters) {
        int count = 0;
        for (Chapter chapter : chapters) {
            count += chapter.errorCounts;
        }
        return count;
    }

    protected abstract int getKemuType();

    /**
     * The banner list is fetched synchronously from ChannelServiceProvider by ad type. The banner
     * is only ever made visible here; with a null or empty list it keeps the visibility set in the
     * layout.
     */
    private void initBannerData() {
        mBanner = (ScollBanner) mRootView.findViewById(R.id.ad_banner);
        // Ad type 6 is used when mKemuType is 4, and 1 for every other value.
        int adType = 1;
        if (mKemuType == 4) {
            adType = 6;
        }
        List<BannerData> resultBannerDatas = ChannelServiceProvider.getInstance(getActivity()).getBanners(adType);

        mBannerAdapter = new ScollBannerAdapter(getActivity(), resultBannerDatas);
        mBannerAdapter.addBannerClickListener(new AbsExam1Or4BannerClickListener(this));
        mBanner.setAdapter(mBannerAdapter);
        if (resultBannerDatas != null && !resultBannerDatas.isEmpty()) {
            mBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Advanced users always get home type 6, whatever mKemuType is. Other users get 0 when
     * mKemuType is 1 and 3 for any other value, including 4.
     */
    private void initCircleViewType() {
        if (AppUtils.isAdvancedUser(mContext)) {
            vHomeView.setHomeType(6);
        } else {
            vHomeView.setHomeType(mKemuType == 1 ? 0 : 3);
        }
    }

    /**
     * No dialog is shown: the method stores a title in UserPrefs, logs an event and starts the
     * activity at once. A type of 1 picks the order title and ExerciseActivity; any other value
     * picks the beiti title and ExerciseBeitiActivity.
     */
    @TargetApi(11)
    final void showChoiceOrderDialog(final int type) {
        String titleTxt;
        titleTxt = type == 1 ? mContext.getString(R.string.action_title_order) : mContext
                .getString(R.string.action_title_beiti);
        UserPrefs.setTitleText(mContext, titleTxt);

        Intent intent = new Intent(mContext, type == 1 ? ExerciseActivity.class
                : ExerciseBeitiActivity.class);
        StatisticsHelper.onEventWithLog(mContext, "AbsExam1Or4Fragment", "order_go_index_yes");
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Each paired id, such as my_error and my_error1, is handled the same way; onCreateView
        // registers this listener on both ids of each pair.
        switch (v.getId()) {
        case R.id.my_error:
        case R.id.my_error1:
            writeToStatistical("OneAdapter_myerror", false);
            UserPrefs.setTitleText(mContext, mContext.getString(R.string.action_title_error));
            mContext.startActivity(new Intent(mContext, ErrorQuestionActivity.class));
            break;
        case R.id.my_collect:
        case R.id.my_collect1:
            writeToStatistical("OneAdapter_mycollection", false);
            UserPrefs.setTitleText(mContext, getString(R.string.action_title_collect));
            startActivity(new Intent(getActivity(), CollectionQuestionActivity.class));
            break;
        // The statistics key and the Action's title and url are chosen by mKemuType: 1 gets the
        // first of each pair, and any other value gets the second.
        case R.id.action_kemu_miji:
            if (mKemuType == 1) {
                writeToStatistical("OneAdapter_miji", false);
            } else {
                writeToStatistical("FourAdapter_miji", false);
            }
            Action navAction = new Action<String>();
            navAction.setActiontype("loadpage");
            navAction.setPagetype("h5_convert_native");
            navAction.setTitle(mKemuType == 1 ? "科目一" : "科目四");
            navAction.setUrl(mKemuType == 1 ? "204" : "207");
            ActionRouter.openAction(getActivity(), navAction);
            break;
        case R.id.action_xueba_pk:
            if (mKemuType == 1) {
                writeToStatistical("OneAdapter_PK", false);
            } else {
                writeToStatistical("FourAdapter_PK", false);
            }
            startActivity(new Intent(getActivity(), PKHomeActivity.class));
            break;
        case R.id.action_jiqiao_top:
            // For advanced users the car type is read fresh from UserPrefs rather than taken from
            // mCarType. Types 4 to 8 each open their own page; type 2, and any value not listed,
            // logs the event and opens nothing.
            if (AppUtils.isAdvancedUser(mContext)) {
                writeToStatistical("ZGZAdapter_kaoshijiqiao", false);
                switch (UserPrefs.getCarType(mContext)) {
                case 8:// 出租
                    ActionRouter.openAction(getActivity(), ActionFactory.loadPage216("出租车"));
                    break;
                case 7:// 教练
                    ActionRouter.openAction(getActivity(), ActionFactory.loadPage212("教练员"));
                    break;
                case 6:// 危险品
                    ActionRouter.openAction(getActivity(), ActionFactory.loadPage215("危险品"));
                    break;
                case 4:// 客运
                    ActionRouter.openAction(getActivity(), ActionFactory.loadPage214("客运"));
                    break;
                case 5:// 货运
                    ActionRouter.openAction(getActivity(), ActionFactory.loadPage213("货运"));
                    break;
                case 2:// 小车
                    break;
                }
            } else {
                // For other users, mKemuType 1 routes through loadPage204 and any other value
                // through loadPage207, each with its own statistics key.
                Intent intent = new Intent(mContext, ArticleListActivity.class);
                if (mKemuType == 1) {
                    intent.putExtra("type", TYPE_KEMU_1);
                    writeToStatistical("OneAdapter_kaoshijiqiao", false);
                    ActionRouter.openAction(getActivity(), ActionFactory.loadPage204());
                } else {
                    intent.putExtra("type", TYPE_KEMU_2);
                    writeToStatistical("FourAdapter_kaoshijiqiao", false);
                    ActionRouter.openAction(getActivity(), ActionFactory.loadPage207());
                }
            }
            break;
        case R.id.action_fagui_top:
            // The key is always given with the One prefix; writeToStatistical turns it into the
            // ZGZ or FOUR form where that applies.
            writeToStatistical("OneAdapter_fagui", false);
            Intent intent = new Intent(mContext, ArticleListActivity.class);
            intent.putExtra("type", "656");
            intent.putExtra("title", getString(R.string.home_button_name_fagui));
            mContext.startActivity(intent);
            break;
        default:
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached across view recreation. On the first call the layout is inflated
        // and wired. On later calls the cached view is detached from its old parent before being
        // returned, because a View can have only one parent and re-adding it would throw.
        if (mRootView == null) {
            mContext = getActivity();
            mRootView = inflater.inflate(R.layout.layout_exam_1_or_4_fragment, null);
            mPracticeItem = (GeneralItemView) mRootView.findViewById(R.id.practice_item);
            mExamItem = (GeneralItemView) mRootView.findViewById(R.id.exam_item);
            mErrorCountFlag = (TextView) mRootView.findViewById(R.id.error_count_flag);
            mErrorCountFlag1 = (TextView) mRootView.findViewById(R.id.error_count_flag1);
            vHomeView = (CircleHomeView) mRootView.findViewById(R.id.vHome);
            initCircleViewType();

            mRlLayoutZige = (RelativeLayout) mExamItem.findViewById(R.id.rl_left_bottom);
            mRlLayoutVip = (RelativeLayout) mExamItem.findViewById(R.id.rl_left_top);

            mLLItemsContainerZige = (LinearLayout) mRootView.findViewById(R.id.ll_container_zige);
            mLLItemsContainerNonZige = (LinearLayout) mRootView.findViewById(R.id.ll_container_non_zige);

            // The two labels are built in code with white 11sp text and 2px side padding, pinned
            // top-left inside the zige and vip tiles. They start INVISIBLE until
            // changeSpecialTitle sets their text and visibility.
            mTvZiGeText = new TextView(mContext);
            mTvZiGeText.setTextColor(Color.WHITE);
            mTvZiGeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            mTvZiGeText.setPadding(2, 0, 2, 0);
            mTvVipGetText = new TextView(mContext);
            mTvVipGetText.setTextColor(Color.WHITE);
            mTvVipGetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            mTvVipGetText.setPadding(2, 0, 2, 0);

            // One params object is shared by both labels; each label sits top-left within its own
            // RelativeLayout parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mTvZiGeText.setLayoutParams(params);
            mTvZiGeText.setVisibility(View.INVISIBLE);
            mRlLayoutZige.addView(mTvZiGeText);

            mTvVipGetText.setLayoutParams(params);
            mTvVipGetText.setVisibility(View.INVISIBLE);
            mRlLayoutVip.addView(mTvVipGetText);

            // This must run here so that mBanner is set before onStart calls scheduleNext on it.
            initBannerData();
            mPracticeItem.setListener(mPracticeListener);
            mExamItem.setListener(mExamListener);
            mRootView.findViewById(R.id.action_jiqiao_top).setOnClickListener(this);
            mRootView.findViewById(R.id.action_fagui_top).setOnClickListener(this);
            mRootView.findViewById(R.id.my_error).setOnClickListener(this);
            mRootView.findViewById(R.id.my_collect).setOnClickListener(this);
            mRootView.findViewById(R.id.my_error1).setOnClickListener(this);
            mRootView.findViewById(R.id.my_collect1).setOnClickListener(this);
            mRootView.findViewById(R.id.action_kemu_miji).setOnClickListener(this);
            mRootView.findViewById(R.id.action_xueba_pk).setOnClickListener(this);
            // The miji label text comes from a fresh getKemuType call: 1 gives one label and any
            // other value gives the other.
            if (getKemuType() == 1) {
                TextView tv_x1 = (TextView) mRootView.findViewById(R.id.action_kemu_miji);
                tv_x1.setText("科一秘籍");
            } else {
                TextView tv_x4 = (TextView) mRootView.findViewById(R.id.action_kemu_miji);
                tv_x4.setText("科四秘籍");
            }
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);

        }
        // This runs on every call, including when the cached view is reused, so mCarType is
        // current before onResume uses it.
        mCarType = UserPrefs.getCarType(mContext);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The car type is refreshed first because updateErrorCount and changeSpecialTitle both
        // read mCarType.
        mCarType = UserPrefs.getCarType(mContext);
        initCircleViewType();
        updateErrorCount();
        changeSpecialTitle();

        // Logged with start set to true on every resume; the key goes through the same prefix
        // rewrite as the click events.
        writeToStatistical("OneAdapter_order ", true);
        vHomeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner is already set here because onCreateView runs before onStart in the fragment
        // lifecycle.
        mBanner.scheduleNext();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoScroll();
    }

    /**
     * A null list is only logged. Calls made before onCreateView are ignored, because the adapter
     * and banner are still null. Otherwise the data is replaced, scrolling restarts, and the
     * banner is hidden when the list is empty.
     */
    public void updateBannerData(List<BannerData> bannerList) {

        if (bannerList != null) {
            Logger.logDebug(TAG, "bannerlist = " + bannerList.size());
        } else {
            Logger.logDebug(TAG, "bannerlist = " + bannerList);
        }
        if (mBannerAdapter != null && mBanner != null && bannerList != null) {
            mBannerAdapter.setDataList(bannerList);
            mBannerAdapter.notifyDataSetChanged();
            mBanner.start();
            if (!bannerList.isEmpty()) {
                mBanner.setVisibility(View.VISIBLE);
            } else {
                mBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Queries the chapters with errors for the current car type and mKemuType. When the summed
     * total is positive, both badges show it; for example a total of 8 shows "8". An empty result
     * or a zero total hides both badges.
     */
    public void updateErrorCount() {
        List<Chapter> data = QuestionDao.getChaptersWithErrors(mContext, mCarType, mKemuType);
        if (data.size() > 0) {
            int count = getChapterQuestionCount(data);
            if (count > 0) {
                mErrorCountFlag.setText(count + "");
                mErrorCountFlag.invalidate();
                mErrorCountFlag.setVisibility(View.VISIBLE);
                mErrorCountFlag1.setText(count + "");
                mErrorCountFlag1.invalidate();
                mErrorCountFlag1.setVisibility(View.VISIBLE);
            } else {
                mErrorCountFlag.setVisibility(View.GONE);
                mErrorCountFlag1.setVisibility(View.GONE);
            }
        } else {
            mErrorCountFlag.setVisibility(View.GONE);
            mErrorCountFlag1.setVisibility(View.GONE);
        }
    }

    /**
     * Advanced users have every "One" in the key replaced with "ZGZ". Otherwise, when mKemuType is
     * 4, it is replaced with "FOUR". For example, "OneAdapter_myerror" becomes
     * "ZGZAdapter_myerror" or "FOURAdapter_myerror". Keys without "One" pass through unchanged,
     * and empty keys are not logged.
     */
    public void writeToStatistical(String actionKey, boolean start) {
        String key;
        if (AppUtils.isAdvancedUser(mContext)) {
            key = actionKey.replace("One", "ZGZ");
        } else {
            if (mKemuType == 4) {
                key = actionKey.replace("One", "FOUR");
            } else {
                key = actionKey;
            }
        }
        if (!TextUtils.isEmpty(key)) {
            StatisticsHelper.logEventFor(this, key, start);
        }
    }

    /**
     * Returns null until onCreateView has run for the first time.
     */
    public GeneralItemView getmPracticeItem() {
        return mPracticeItem;
    }
}
