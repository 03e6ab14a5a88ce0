/*
 * Builds a tools screen of up to three sections, two GridViews and a ListView. Each section is
 * filled with the AdDownloadItem list that the ToolListRequest from MessageProvider holds for one
 * category, and is hidden when that list is null or empty. The update methods read toolModel,
 * which only getNetWorkModel sets, so that call has to happen before getChildRootView fills the
 * sections. When data arrives, onReceiveData just posts UPDATE to mHandler and does not touch
 * views from the callback. Items can carry a "new" flag; checkNewFlagTip clears it on the shown
 * item and in the object cached under "tools_json", then reports to the host activity whether
 * flags remain.
 */
package com.quameto.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ListView;

import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.util.FileUtil;
import com.quameto.util.FlagChangeListener;
import com.quameto.b.request.Request;
import com.quameto.b.request.ToolListRequest;
import com.quameto.b.request2.IntPair;
import com.quameto.provider.MessageProvider;
import com.quameto.bean.AdDownToolList;
import com.quameto.bean.Action;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.ToolBean;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.AdToolAdapter;

import java.util.List;

public class HomeToolsFragment extends BaseNetWorkFragment<ToolBean, IntPair> {

    /**
     * What onReceiveData sends to mHandler when fresh data has arrived.
     */
    private static final int UPDATE = 0;
    private static final String TAG = "HomeToolsFragment";
    private View mRootView;
    private GridView mFirstTools;
    private GridView mSecondTools;
    private ListView mThirdTools;

    private View mFirstToolsContainer;
    private View mSecondToolsContainer;
    private View mThirdToolsContainer;

    private ToolListRequest toolModel;
    private Handler mHandler = new HomeToolsHandler(this);

    private OnItemClickListener mFirstToolsOnClickListener = new FirstToolsItemClickListener(this);

    private OnItemClickListener mSecondToolsOnClickListener = new SecondToolsItemClickListener(this);

    private OnItemClickListener mThirdToolsOnClickListener = new ThirdToolsItemClickListener(this);
    /**
     * Each update method replaces its adapter with a new one, so these hold whichever adapter is
     * currently attached to its view.
     */
    AdToolAdapter mFirstToolsAdapter;
    AdToolAdapter mSecontToolsAapter;
    AdToolAdapter mThirdToolsAdapter;
    /**
     * Assigned in onAttach by casting the host activity, so a host that does not implement
     * FlagChangeListener fails there with a ClassCastException.
     */
    FlagChangeListener mINewFlagListener;

    /**
     * Counts the tap as a statistics event named after the item, then routes its action; a
     * null item does nothing.
     */
    final void handleAction(AdDownloadItem item) {
        if (item != null) {
            writeToStatistical("Tools_" + item.getItemname(), true);
            Action action = item.getAction();
            ActionRouter.openAction(getActivity(), action);
        }
    }

    /**
     * Runs only when the item has tips with a non-null newflag1, even if that flag already reads
     * "false". The cache is rewritten first, then the in-memory item, so the adapter redraw and
     * the later cache check both see the cleared flag.
     */
    final void checkNewFlagTip(String category, AdDownloadItem item, int index) {
        if (item != null && item.getTips() != null && item.getTips().getNewflag1() != null) {
            resetCacheState(category, index);
            item.getTips().setNewflag1("false");
            // Only the first and second categories have an adapter refreshed here; for any other
            // category the cache and the listener are still updated.
            switch (category) {
                case "tools_first":
                    mFirstToolsAdapter.notifyDataSetChanged();
                    break;
                case "tools_second":
                    mSecontToolsAapter.notifyDataSetChanged();
                    break;
            }
            // isAllNotNewFlagTip rereads the cache that resetCacheState just saved, so the
            // listener gets false once no flags are left and true otherwise.
            if (mINewFlagListener != null) {
                if (isAllNotNewFlagTip()) {
                    mINewFlagListener.onNewFlagChange(false);
                } else {
                    mINewFlagListener.onNewFlagChange(true);
                }
            }
        }
    }

    /**
     * Reads "tools_json" from storage on every call instead of using the adapters' lists, and
     * leaves the decision to AppUtils.hasNoNewTips.
     */
    final boolean isAllNotNewFlagTip() {
        AdDownToolList data = FileUtil.readFileObject(getActivity(), "tools_json", AdDownToolList.class);
        return AppUtils.hasNoNewTips(data);
    }

    /**
     * Read-modify-write of the cached tool list: index is the item's position within its category.
     * An unknown category or an index past the list end, such as index 2 in a two-item list,
     * changes nothing but still saves the file again.
     */
    private void resetCacheState(String category, int index) {
        AdDownToolList data = FileUtil.readFileObject(getActivity(), "tools_json", AdDownToolList.class);
        // Without a cached object or its busybox section nothing is written back.
        if (data == null || data.getBusybox() == null) {
            return;
        }

        List<AdDownloadItem> list = null;
        switch (category) {
            case "tools_first":
                list = data.getBusybox().getData().getFirst();
                break;
            case "tools_second":
                list = data.getBusybox().getData().getSecond();
                break;
            case "tools_third":
                list = data.getBusybox().getData().getThird();
                break;
            case "tools_fourth":
                list = data.getBusybox().getData().getFourth();
                break;
        }
        if (list != null && list.size() > index) {
            AdDownloadItem item = list.get(index);
            if (item.getTips() != null) {
                item.getTips().setNewflag1("false");
            }
        }
        FileUtil.saveObject(getActivity(), "tools_json", data);
    }

    /**
     * A null or empty category hides the whole container, not just the grid. The adapter is built
     * with 4 here, against 2 and 1 in the other two sections.
     */
    final void updateToolsFirst() {
        List<AdDownloadItem> xData = toolModel.getAdsByCategory("tools_first");
        if (xData != null && xData.size() > 0) {
            mFirstToolsContainer.setVisibility(View.VISIBLE);
            mFirstToolsAdapter = new AdToolAdapter(getActivity(), xData, R.layout.first_tool_item, 4);
            mFirstTools.setAdapter(mFirstToolsAdapter);
            mFirstTools.setOnItemClickListener(mFirstToolsOnClickListener);
        } else {
            mFirstToolsContainer.setVisibility(View.GONE);
        }
    }

    final void updateToolsSecond() {
        List<AdDownloadItem> xData = toolModel.getAdsByCategory("tools_second");
        if (xData != null && xData.size() > 0) {
            mSecondToolsContainer.setVisibility(View.VISIBLE);
            mSecontToolsAapter = new AdToolAdapter(getActivity(), xData, R.layout.second_tool_item,
                    2);
            mSecondTools.setAdapter(mSecontToolsAapter);
            mSecondTools.setOnItemClickListener(mSecondToolsOnClickListener);
        } else {
            mSecondToolsContainer.setVisibility(View.GONE);
        }
    }

    final void updateToolsThird() {
        List<AdDownloadItem> xData = toolModel.getAdsByCategory("tools_third");
        if (xData != null && xData.size() > 0) {
            mThirdToolsContainer.setVisibility(View.VISIBLE);
            mThirdToolsAdapter = new AdToolAdapter(getActivity(), xData, R.layout.third_tool_item, 1);
            mThirdTools.setAdapter(mThirdToolsAdapter);
            mThirdTools.setOnItemClickListener(mThirdToolsOnClickListener);
        } else {
            mThirdToolsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public View getChildRootView(LayoutInflater inflater) {
        // The view is inflated and filled only once; later calls reuse mRootView and its current
        // adapters.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.layout_tools_fragment, null);
            mFirstTools = (GridView) mRootView.findViewById(R.id.first_tools);

            mSecondTools = (GridView) mRootView.findViewById(R.id.second_tools);
            mThirdTools = (ListView) mRootView.findViewById(R.id.third_tools);
            mFirstToolsContainer = mRootView.findViewById(R.id.first_tools_container);
            mSecondToolsContainer = mRootView.findViewById(R.id.second_tools_container);
            mThirdToolsContainer = mRootView.findViewById(R.id.third_tools_container);
            updateToolsFirst();
            updateToolsSecond();
            updateToolsThird();
            // The sections are filled from whatever toolModel holds at this point, before
            // updateData is called.
            updateData();
        }
        // A View can have only one parent, so the cached root must be detached from its old
        // container, or adding it again would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    protected Request<ToolBean, IntPair> getNetWorkModel(Context context) {
        // Kept in a field as well as returned, because the update methods query categories through
        // it.
        toolModel = MessageProvider.getInstance(context);
        return toolModel;
    }

    @Override
    public void onReceiveData(ToolBean pData) {
        Activity activity = getActivity();
        // No message is posted once the fragment is detached from its activity.
        if (activity != null) {
            mHandler.sendEmptyMessage(UPDATE);
        }
    }

    @Override
    protected IntPair getParams() {
        return new IntPair(0, 3);
    }

    @Override
    protected boolean interceptDisplay() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mINewFlagListener = (FlagChangeListener) activity;
    }
}
