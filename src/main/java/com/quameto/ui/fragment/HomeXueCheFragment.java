/*
 * Drives a tab's list of discovery entries loaded from the ad model, merged with a coach entry
 * built from a coach index fetched on every resume. contactData joins the two sources once both
 * exist: it places the coach row right after the first "mycoach" entry and offers a bind-coach
 * dialog once per device id when no coach is bound. Item taps are routed by page type, with login
 * checks. Tapping an entry with a red point clears it in the cached "discover_json" list and tells
 * the host whether any "top" entry still needs a tab tip. A header button opens the coin mall and
 * clears its new badge.
 */
package com.quameto.ui.fragment;

import com.quameto.util.FileUtil;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.com.talrevex.credits.CreditActivity;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.quameto.R;
import com.quameto.b.request.AdDownloadRequest;
import com.quameto.b.request.Request;
import com.quameto.provider.AdHelper;
import com.quameto.b.account.AccountManager;
import com.quameto.b.supercoach.SuperCoachApi;
import com.quameto.bean.Action;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.AdDownloadList;
import com.quameto.bean.BannerExtparamBean;
import com.quameto.bean.supercoach.CoachIndex;
import com.quameto.business.StatisticsHelper;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.examgroup.message.BadgeView;
import com.quameto.ui.adatpers.DiscoverAdapter;
import com.quameto.ui.adatpers.ItemClickListener;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeXueCheFragment extends BaseNetWorkFragment<List<AdDownloadItem>, Integer> implements View.OnClickListener, ItemClickListener {
    private DiscoverAdapter mAdapter;
    /**
     * Working copy shown by the adapter; coach rows are inserted into and removed from this list
     * only.
     */
    private ArrayList<AdDownloadItem> mDatas;
    /**
     * The model's list as loaded, without any inserted coach row; checkRedTip looks items up here.
     */
    private List<AdDownloadItem> mLocalDatas;
    private RecyclerView mListView;
    private AdDownloadRequest mAdDownloadModel;
    private BadgeView iv_circle;
    private View mRight;
    private View mRootView;
    private HomeTabTipsListener mTipsChangeListener;
    Dialog mDialog;

    /**
     * Latest coach index, null until the first fetch succeeds; contactData and the bind dialog
     * both read it.
     */
    CoachIndex mIndex;

    @Override
    public View getChildRootView(LayoutInflater inflater) {
        // The view tree is built once and reused. On later calls it is first detached from its old
        // parent, because a view can have only one parent.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.fragment_xueche_content, null);
            mListView = (RecyclerView) mRootView.findViewById(R.id.content_list);
            mListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            buildBindDialog();
            // Depends on mAdDownloadModel, which getNetWorkModel sets.
            initFoundData();
            updateData();
            mRight = mRootView.findViewById(R.id.right);
            mRight.setOnClickListener(this);
            iv_circle = new BadgeView(mContext, mRight);
            iv_circle.setBadgePosition(7);
            iv_circle.setMaxWidth(DensityUtil.dip2px(mContext, 7));
            iv_circle.setMaxHeight(DensityUtil.dip2px(mContext, 7));
            iv_circle.setBadgeMargin(DensityUtil.dip2px(mContext, 7));
            // The badge follows the stored coin-mall-new flag, which onClick clears.
            if (UserPrefs.isCoinMallNew(mContext)) {
                iv_circle.show();
            } else {
                iv_circle.hide();
            }
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    /**
     * Built once together with the view. The back key cancels the dialog but touches outside it
     * don't. The confirm button can read mIndex safely here, because only contactData shows the
     * dialog and it has already checked that mIndex is set.
     */
    private void buildBindDialog() {
        mDialog = new Dialog(mContext, R.style.BaseDialog);
        View content = LayoutInflater.from(mContext).inflate(R.layout.layout_coach_dialog_content, null);
        mDialog.setContentView(content);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);

        content.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        content.findViewById(R.id.bind_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                ActionRouter.openAction(getActivity(), mIndex.bindaction);
            }
        });
    }

    /**
     * Rebuilds the adapter over a fresh copy of the model's ads on each call, which drops coach
     * rows from earlier merges; contactData then merges again.
     */
    private void initFoundData() {
        mLocalDatas = mAdDownloadModel.getAds();
        mDatas = new ArrayList<>(mLocalDatas);
        mAdapter = new DiscoverAdapter(getActivity(), mDatas);
        mAdapter.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
        contactData();
    }


    /**
     * Does nothing until both the list and the coach index exist, so whichever of the ad data or
     * the coach fetch arrives last performs the merge.
     */
    void contactData() {
        if (mDatas == null || mIndex == null) {
            return;
        }
        int position = -1;
        // Keeps the index of the first "mycoach" entry; later matches are skipped.
        for (int i = 0; i < mDatas.size(); i++) {
            Action action = mDatas.get(i).getAction();
            if (action != null && action.getPagetype().equals("mycoach")) {
                if (position == -1) {
                    position = i;
                }
            }
        }

        if(position != -1) {
            mDatas.get(position).setDesc(mIndex.listtoast);

            // When the coach action carries one of these page types, this removes the row an
            // earlier call inserted, so repeated merges on resume don't stack coach rows.
            if(position+1 < mDatas.size() && mDatas.get(position + 1).getAction() != null) {
                String pageType = mDatas.get(position + 1).getAction().pagetype;
                if(pageType.equals("mybindcoach") || pageType.equals("bindcoachlist")) {
                    mDatas.remove(position + 1);
                }
            }

            // Example: [A, mycoach, B] becomes [A, mycoach, coach, B]. The new row copies the
            // mycoach row's position value and takes its alias from the coach action's page type.
            AdDownloadItem adDownloadItem = new AdDownloadItem();
            adDownloadItem.setPosition(mDatas.get(position).getPosition());
            adDownloadItem.setIconurl(mIndex.picurl);
            adDownloadItem.setTitle(mIndex.name);
            adDownloadItem.setDesc(mIndex.coachtoast);
            adDownloadItem.setAction(mIndex.coachaction);
            adDownloadItem.setAlias(mIndex.coachaction.pagetype);
            mDatas.add(position + 1, adDownloadItem);
            mAdapter.notifyDataSetChanged();

            // An unbound user may see the dialog. For a bound user the device id is saved, so the
            // prompt stays off on this device.
            if(!mIndex.isbind) {
                checkBindDialog();
            } else {
                UserPrefs.saveBindTipId(mContext, DensityUtil.getImei(mContext));
            }
        }
    }

    /**
     * Runs only while the fragment is visible. Saved ids are matched by substring, and the current
     * id is saved once the dialog has been offered, so each device id sees it at most once.
     */
    private void checkBindDialog() {
        if(isVisible()) {
            String ids = UserPrefs.getBindTipIds(mContext);
            String curId = DensityUtil.getImei(mContext);
            if(!ids.contains(curId)) {
                if (null != mDialog &&!mDialog.isShowing()) {
                    mDialog.show();
                }
                UserPrefs.saveBindTipId(mContext, curId);
            }
        }
    }

    @Override
    protected Request<List<AdDownloadItem>, Integer> getNetWorkModel(Context context) {
        // Also keeps the model so initFoundData can read its ads.
        mAdDownloadModel = AdHelper.getInstance(getActivity());
        return mAdDownloadModel;
    }

    @Override
    protected Integer getParams() {
        return 1;
    }

    @Override
    protected boolean interceptDisplay() {
        return true;
    }

    /**
     * The delivered list is not used; the model's own ads are read again.
     */
    @Override
    public void onReceiveData(List<AdDownloadItem> list) {
        initFoundData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the coach index again on every resume. Errors are ignored, and the list keeps
        // its current rows.
        getSuperCoachData();
    }

    private void getSuperCoachData() {
        SuperCoachApi.fetchIndex(mContext, new ResponseCallback<CoachIndex>() {

            @Override
            public void finishUpdate(CoachIndex index) {
                mIndex = index;
                contactData();
            }

            @Override
            public void onError(VolleyError error) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host receives tab tip updates only if it implements HomeTabTipsListener.
        if (activity instanceof HomeTabTipsListener) {
            mTipsChangeListener = (HomeTabTipsListener) activity;
        }
    }

    /**
     * Only the header button registers this listener, so each click here opens the coin mall.
     */
    @Override
    public void onClick(View v) {
        writeToStatistical("HomeActivity_coinmart", false);
        UserPrefs.setCoinMallNew(mContext, false);
        iv_circle.hide();
        Intent intent = new Intent();
        intent.setClass(mContext, CreditActivity.class);
        Map<String, String> param = new HashMap<>(1);
        // A logged-out user is sent as "-1"; the URL is signed over this parameter map.
        param.put("userid", AccountManager.getInstance(mContext).checkLogin() ? AccountManager.getInstance(mContext).getUserId() : "-1");
        BannerExtparamBean bannerBean = new BannerExtparamBean();
        bannerBean.setTitle("金币商城");
        bannerBean.setUrl(AppUtils.buildSignedRequest("coin/gotodb", param));
        intent.putExtra("extparam", bannerBean);
        startActivity(intent);
    }

    /**
     * position is one higher than the index in mDatas; tapping position 3 reads mDatas[2].
     */
    @Override
    public void onItemClick(int position) {
        StatisticsHelper.logEventFor(this, mDatas.get(position - 1).getItemname(), false);
        Action action = mDatas.get(position - 1).getAction();
        String pageType = action.getPagetype();
        // A logged-in tap on "mydiary" fails this test and takes the final branch, so its red
        // point is cleared and it opens normally.
        if (pageType.equals("mydiary") && !AccountManager.getInstance(mContext).checkLogin()) {
            AccountManager.getInstance(mContext).openLoginPage();
            return;
        } else if(pageType.equals("mycoach")) {
            // The coach-list entry opens the coach list directly instead of going through its
            // action.
            StatisticsHelper.logEventFor(mContext, "Learning_coachlist", false);
            AppUtils.openCoachList(mContext);
            return;
        } else if (pageType.equals("bindcoachlist") || pageType.equals("mybindcoach")) {
            // Bind-coach entries require login; when the user is logged in they fall through to
            // the generic action route below.
            StatisticsHelper.logEventFor(mContext, "Learning_mycoach", false);
            if (!AccountManager.getInstance(mContext).checkLogin()) {
                AccountManager.getInstance(mContext).openLoginPage();
                return;
            }
        } else {
            checkRedTip(mDatas.get(position - 1), position - 1);
        }
        ActionRouter.openAction(getActivity(), action);
    }

    /**
     * 检查发现列表某项是否存在小红点
     */
    private void checkRedTip(AdDownloadItem item, int position) {
        // The inserted coach row is not in mLocalDatas, so indexOf returns -1. resetCacheState
        // then leaves the cached entries unchanged but still saves the cache and notifies the
        // host.
        if (item.getTips() != null && item.getTips().isRedpoint()) {
            resetCacheState(mLocalDatas.indexOf(item));
            item.getTips().setRedpoint(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 重置缓存
     */
    private void resetCacheState(int position) {
        // Writes the cleared red point back to the cached list, then recomputes the tab tip from
        // that list.
        AdDownloadList adDownloadList = FileUtil.readFileObject(getActivity(), "discover_json", AdDownloadList.class);
        if (adDownloadList != null) {
            List<AdDownloadItem> adDownloadItem = adDownloadList.getData();
            // The cache is indexed by the position in the local list, which assumes the cached list
            // shares its order; the inserted coach row is not counted.
            if (adDownloadItem != null && position >= 0 && adDownloadItem.size() > position) {
                adDownloadItem.get(position).getTips().setRedpoint(false);
            }
            FileUtil.saveObject(getActivity(), "discover_json", adDownloadList);
            notifyHomeTab(adDownloadList);
        }
    }

    /**
     * Calls showHomeTabTips once for each "top" entry still marked with a red point, so two such
     * entries call it twice. It hides the tip only when none remain, and a null or empty list
     * leaves the tab unchanged.
     */
    private void notifyHomeTab(AdDownloadList list) {
        final List<AdDownloadItem> datas = list.getData();
        if (datas != null && datas.size() > 0) {
            boolean cleanTab = true;
            for (int i = 0; i < datas.size(); i++) {
                AdDownloadItem adDownloadItem = datas.get(i);
                if (!TextUtils.isEmpty(adDownloadItem.getPosition()) && adDownloadItem.getPosition().equals("top")
                        && adDownloadItem.getTips() != null && adDownloadItem.getTips().isRedpoint()) {
                    cleanTab = false;
                    if (null != mTipsChangeListener) {
                        mTipsChangeListener.showHomeTabTips();
                    }
                }
            }
            if (cleanTab && null != mTipsChangeListener) {
                mTipsChangeListener.hideHomeTabTips();
            }
        }
    }
}
