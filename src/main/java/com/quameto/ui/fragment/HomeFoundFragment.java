/*
 * Builds the discover list from locally cached ad items, merges in coach data fetched on every
 * resume, and sends item taps to login, the coach list or the action router. initFoundData copies
 * the ads from the request set by getNetWorkModel into mDatas, keeping the unmodified list in
 * mLocalDatas so positions can be mapped back to the cached "discover_json" file. contactData
 * returns early until both the list and mIndex exist; once they do, it inserts a coach entry after
 * the first "mycoach" item and may show the bind dialog at most once per day. Tapping a red-point
 * item clears the point in memory and on disk, then tells the host activity whether any "top" item
 * still carries one.
 */
package com.quameto.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.com.talrevex.credits.CreditActivity;

import com.quameto.b.account.AccountManager;
import com.quameto.b.request.AdDownloadRequest;
import com.quameto.b.request.Request;
import com.quameto.b.supercoach.SuperCoachApi;
import com.quameto.bean.Action;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.AdDownloadList;
import com.quameto.bean.supercoach.CoachIndex;
import com.quameto.business.StatisticsHelper;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.provider.AdHelper;
import com.quameto.ui.activitys.examgroup.message.BadgeView;
import com.quameto.ui.adatpers.DiscoverAdapter;
import com.quameto.ui.adatpers.ItemClickListener;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.util.FileUtil;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.dortefen.android.lib.commons.DateUtil;

public class HomeFoundFragment extends BaseNetWorkFragment<List<AdDownloadItem>, Integer> implements View.OnClickListener, ItemClickListener {
    /**
     * Message code that onReceiveData posts to mHandler, so the refresh is handled through the
     * handler rather than directly in the callback.
     */
    private static final int UPDATE_LAYOUT = 100;
    Dialog mDialog;
    /**
     * Stays null until coach data is assigned; contactData does nothing while it is null.
     */
    CoachIndex mIndex;
    private RecyclerView mListView;
    /**
     * Working list shown by the adapter; it may hold one extra coach entry that mLocalDatas does
     * not.
     */
    private ArrayList<AdDownloadItem> mDatas;
    /**
     * Same item objects as mDatas, since the ArrayList copy shares references, but without the
     * merged coach entry; its indexes are the ones used in the cache file.
     */
    private List<AdDownloadItem> mLocalDatas;
    private DiscoverAdapter mAdapter;
    private BadgeView iv_circle;
    private View mRight;
    private AdDownloadRequest mAdDownloadModel;
    private View mRootView;
    private HomeTabTipsListener mTipsChangeListener;
    private Handler mHandler = new HomeFoundHandler(this);

    @Override
    public View getChildRootView(LayoutInflater inflater) {
        // The view is inflated only once and reused; on later calls it is detached from its old
        // parent, because a view that still has a parent cannot be added to a new one.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_found, null);
            mListView = (RecyclerView) mRootView.findViewById(R.id.lv_found);
            mListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            // The dialog is built before initFoundData because contactData may reach
            // checkBindDialog, which shows mDialog only if it is non-null. initFoundData also
            // needs mListView and mAdDownloadModel to be set already.
            buildBindDialog();
            initFoundData();
            updateData();

            mRight = mRootView.findViewById(R.id.title_right);
            mRight.setOnClickListener(this);
            iv_circle = new BadgeView(mContext, mRight);
            iv_circle.setBadgePosition(7);
            iv_circle.setMaxWidth(DensityUtil.dip2px(mContext, 7));
            iv_circle.setMaxHeight(DensityUtil.dip2px(mContext, 7));
            iv_circle.setBadgeMargin(DensityUtil.dip2px(mContext, 7));
            // The badge stays visible until the first click on the title button, which clears the
            // flag in onClick.
            if (UserPrefs.isFirstClick(mContext)) {
                iv_circle.show();
            } else {
                iv_circle.hide();
            }
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    private void buildBindDialog() {
        mDialog = new Dialog(mContext, R.style.dialogFullscreen);
        LayoutInflater li = LayoutInflater.from(mContext);
        View view = li.inflate(R.layout.dialog_bind_my_coach, null);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        mDialog.onWindowAttributesChanged(lp);

        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);

        view.findViewById(R.id.dialog_bind_my_coach_bind).setOnClickListener(new BindCoachClickListener(this));
        view.findViewById(R.id.dialog_bind_my_coach_close).setOnClickListener(new DialogDismissClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // This listener is registered only on mRight, so every click here opens the credit page.
        writeToStatistical("HomeActivity_coinmart",false);
        UserPrefs.setFirstClick(mContext, false);
        iv_circle.hide();
        Intent intent = new Intent();
        intent.setClass(mContext, CreditActivity.class);
        Map<String, String> map = new HashMap<String, String>();
        // A logged-out user is sent with the id "-1" instead of a real user id.
        String id = AccountManager.getInstance(mContext).checkLogin() ? AccountManager.getInstance(mContext).getUserId() : "-1";
        map.put("userid", id);
        String coin_url = AppUtils.buildSignedRequest("coin/gotodb", map);
        intent.putExtra("coin_url", coin_url);
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement the interface, mTipsChangeListener stays null and
        // notifyHomeTab has no effect.
        if (activity instanceof HomeTabTipsListener) {
            mTipsChangeListener = (HomeTabTipsListener) activity;
        }
    }

    final void contactData() {
        if (mDatas == null || mIndex == null) {
            return;
        }

        // Only the first "mycoach" item is used: pos is set on the first match and never replaced,
        // and it stays -1 when there is no match.
        int pos = -1;
        for (int i = 0; i < mDatas.size(); i++) {
            AdDownloadItem ad = mDatas.get(i);
            Action action = ad.getAction();
            if (action != null && action.getPagetype().equals("mycoach")) {
                if (pos == -1) {
                    pos = i;
                }
            }
        }

        if (pos == -1) {
            return;
        }

        mDatas.get(pos).setDesc(mIndex.listtoast);

        // A bind entry directly after the coach item is removed before the new one is inserted, so
        // repeated calls replace it instead of stacking copies. Example: [A, mycoach, mybindcoach,
        // B] gives pos 1, drops index 2, then inserts at 2, giving [A, mycoach, new, B].
        if (pos + 1 < mDatas.size()) {
            AdDownloadItem item = mDatas.get(pos + 1);
            String pagetype = item.getAction() != null ? item.getAction().pagetype : null;
            if ("mybindcoach".equals(pagetype) || "bindcoachlist".equals(pagetype)) {
                mDatas.remove(pos + 1);
            }
        }

        // 构建动态项
        AdDownloadItem item = new AdDownloadItem();
        // Copies the position tag of the "mycoach" item onto the new entry.
        item.setPosition(mDatas.get(pos).getPosition());
        item.setIconurl(mIndex.picurl);
        item.setTitle(mIndex.name);
        item.setDesc(mIndex.coachtoast);
        item.setAction(mIndex.coachaction);
        item.setAlias(mIndex.coachaction.pagetype);

        mDatas.add(pos + 1, item);
        mAdapter.notifyDataSetChanged();

        // An unbound user may get the dialog; a bound user gets today's date recorded, which keeps
        // checkBindDialog from showing the dialog today.
        if (!mIndex.isbind) {
            checkBindDialog();
        } else {
            UserPrefs.setBindCoachDialog(mContext, DateUtil.getCurrentDate("yyyy-MM-dd"));
        }
    }

    private void checkBindDialog() {
        // Nothing happens while the fragment is not visible, so no date is recorded and a later
        // call can still show the dialog.
        if (isVisible()) {
            String str = UserPrefs.getBindCoachDialog(mContext);
            String dateStr = DateUtil.getCurrentDate("yyyy-MM-dd");

            // 未记录过时才显示弹窗

            if (!str.contains(dateStr)) {
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }
                UserPrefs.setBindCoachDialog(mContext, dateStr);
            }
        }
    }

    @Override
    protected Request<List<AdDownloadItem>, Integer> getNetWorkModel(Context context) {
        mAdDownloadModel = AdHelper.getInstance(getActivity());
        return mAdDownloadModel;
    }

    @Override
    protected Integer getParams() {
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coach data is requested on every resume, so the merged coach entry is rebuilt each time
        // the screen returns.
        getSuperCoachData();
    }

    private void getSuperCoachData() {
        SuperCoachApi.fetchIndex(mContext, new CoachIndexCallback(this));
    }

    final void initFoundData() {
        // Relies on mAdDownloadModel, which getNetWorkModel assigns.
        List<AdDownloadItem> list = mAdDownloadModel.getAds();
        mLocalDatas = list;
        mDatas = new ArrayList<AdDownloadItem>(list);
        mAdapter = new DiscoverAdapter(getActivity(), mDatas);
        mAdapter.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
        contactData();
    }

    @Override
    public void onItemClick(int position) {
        StatisticsHelper.logEventFor(this, mDatas.get(position).getItemname(), false);
        Action action = mDatas.get(position).getAction();
        String pagetype = action.getPagetype();
        // "mydiary" needs a login. "mycoach" opens the coach list directly and skips the router.
        // Bind entries need a login and return before routing. Only the remaining types clear
        // their red point, and all of them are routed.
        if (pagetype.equals("mydiary") && !AccountManager.getInstance(mContext).checkLogin()) {
            AccountManager.getInstance(mContext).openLoginPage();
        } else if (pagetype.equals("mycoach")) {
            StatisticsHelper.logEventFor(mContext, "Learning_coachlist", false);
            AppUtils.openCoachList(mContext);
        } else {
            if (pagetype.equals("bindcoachlist") || pagetype.equals("mybindcoach")) {
                StatisticsHelper.logEventFor(mContext, "Learning_mycoach", false);
                if (!AccountManager.getInstance(mContext).checkLogin()) {
                    AccountManager.getInstance(mContext).openLoginPage();
                    return;
                }
            } else {
                checkRedTip(mDatas.get(position), position);
            }
            ActionRouter.openAction(getActivity(), action);
        }
    }

    private void checkRedTip(AdDownloadItem item, int position) {
        if (item.getTips().isRedpoint()) {
            // indexOf looks in mLocalDatas, so the merged coach entry gives -1. resetCacheState
            // skips -1 but still saves the file and notifies the tab.
            resetCacheState(mLocalDatas.indexOf(item));
            item.getTips().setRedpoint(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void resetCacheState(int position) {
        // The cached list is indexed by the position in the local list, which leaves out the merged
        // coach item.
        AdDownloadList list = FileUtil.readFileObject(getActivity(), "discover_json", AdDownloadList.class);
        if (list != null) {
            List<AdDownloadItem> data = list.getData();
            // The index is checked against the cached list's size, because the cached file can be
            // shorter than the in-memory list.
            if (data != null && position >= 0 && data.size() > position) {
                data.get(position).getTips().setRedpoint(false);
            }
            // The file is saved and the tab is notified even when no entry was changed.
            FileUtil.saveObject(getActivity(), "discover_json", list);
            notifyHomeTab(list);
        }
    }

    private void notifyHomeTab(AdDownloadList list) {
        List<AdDownloadItem> data = list.getData();
        if (data != null && data.size() > 0) {
            // Stays true only if no "top" item has a red point. Example: two "top" items, one with
            // a red point, give one show call and no hide call. Nothing is called when there is no
            // listener or the list is empty.
            boolean isKmx = true;
            for (int i = 0; i < data.size(); i++) {
                AdDownloadItem adDownloadItem = data.get(i);
                if (!TextUtils.isEmpty(adDownloadItem.getPosition()) && adDownloadItem.getPosition().equals("top")) {
                    if (adDownloadItem.getTips().isRedpoint() && mTipsChangeListener != null) {
                        isKmx = false;
                        mTipsChangeListener.showHomeTabTips();
                    }
                }
            }
            if (isKmx && mTipsChangeListener != null) {
                mTipsChangeListener.hideHomeTabTips();
            }
        }
    }

    @Override
    public void onReceiveData(List<AdDownloadItem> data) {
        // The received list is not read here; the update is left to mHandler through
        // UPDATE_LAYOUT.
        mHandler.sendEmptyMessage(UPDATE_LAYOUT);
    }

    @Override
    protected boolean interceptDisplay() {
        return true;
    }
}
