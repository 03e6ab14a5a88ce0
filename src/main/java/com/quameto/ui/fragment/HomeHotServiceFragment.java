/*
 * Shows the "tools_second" tool items in a grid, routes taps through ActionRouter, and clears an
 * item's "new" flag both in memory and in the cached "tools_json" file. The ToolListRequest comes
 * from MessageProvider in getNetWorkModel and must be assigned before getChildRootView calls
 * updateToolsSecond. A network result only posts UPDATE to mHandler, and only while the fragment
 * is attached. Only the "tools_second" category is handled when clearing flags; for any other
 * category the cache is saved unchanged and only the in-memory flag is reset.
 */
package com.quameto.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quameto.b.request.Request;
import com.quameto.b.request.ToolListRequest;
import com.quameto.b.request2.IntPair;
import com.quameto.bean.AdDownToolList;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.ToolBean;
import com.quameto.kmer.R;
import com.quameto.provider.MessageProvider;
import com.quameto.ui.adatpers.AdToolAdapter;
import com.quameto.util.ActionRouter;
import com.quameto.util.FileUtil;

import java.util.List;

public class HomeHotServiceFragment extends BaseNetWorkFragment<ToolBean, IntPair> {
    private static final String TAG = "HomeToolsFragment";
    private static final int UPDATE = 0;
    AdToolAdapter mSecontToolsAapter;
    private View mRootView;
    private ToolListRequest toolModel;
    private GridView mSecondTools;
    private View mSecondToolsContainer;
    private Handler mHandler = new HomeHotServiceHandler(this);
    private AdapterView.OnItemClickListener mSecondToolsOnClickListener = new HomeHotServiceItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getChildRootView(LayoutInflater inflater) {
        // The layout is inflated once. The detach step below runs on every call, which does
        // nothing on the first pass because a newly inflated view has no parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_hot_service, null);
            mSecondTools = (GridView) mRootView.findViewById(R.id.second_tools);
            mSecondToolsContainer = mRootView.findViewById(R.id.second_tools_container);
            updateToolsSecond();
            updateData();
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    final void handleAction(AdDownloadItem item) {
        if (item != null) {
            // The second argument differs from the false passed in HomeFoundFragment's coin-mart
            // event.
            writeToStatistical("Tools_" + item.getItemname(), true);
            ActionRouter.openAction(getActivity(), item.getAction());
        }
    }

    final void checkNewFlagTip(String category, AdDownloadItem item, int position) {
        if (item != null && item.getTips() != null) {
            // Any non-null flag value counts as set, including the string "false" written below,
            // so a later tap on the same item rewrites the cache again.
            if (item.getTips().getNewflag1() != null) {
                resetCacheState(category, position);
                item.getTips().setNewflag1("false");
                // Only the second-tools adapter is refreshed; other categories update the item
                // without redrawing the grid.
                switch (category) {
                    case "tools_second":
                        mSecontToolsAapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void resetCacheState(String category, int position) {
        AdDownToolList list = FileUtil.readFileObject(getActivity(), "tools_json", AdDownToolList.class);
        if (list != null) {
            if (list.getBusybox() != null) {
                List<AdDownloadItem> data = null;
                switch (category) {
                    case "tools_second":
                        data = list.getBusybox().getData().getSecond();
                        break;
                    default:
                        break;
                }
                // The position is checked against the cached list's size, because the file and the
                // adapter data can differ in length.
                if (data != null && data.size() > position && data.get(position).getTips() != null) {
                    data.get(position).getTips().setNewflag1("false");
                }
                // Saved whenever getBusybox() is non-null, even when the category matched nothing.
                FileUtil.saveObject(getActivity(), "tools_json", list);
            }
        }
    }

    @Override
    public void onReceiveData(ToolBean data) {
        // Skipped after detach, so no update message is queued for a fragment without an activity.
        if (getActivity() != null) {
            mHandler.sendEmptyMessage(UPDATE);
        }
    }

    final void updateToolsSecond() {
        List<AdDownloadItem> list = toolModel.getAdsByCategory("tools_second");
        // A null or empty list hides the whole container instead of showing an empty grid.
        if (list != null && list.size() > 0) {
            mSecondToolsContainer.setVisibility(View.VISIBLE);
            mSecontToolsAapter = new AdToolAdapter(getActivity(), list, R.layout.second_tool_item, 2);
            mSecondTools.setAdapter(mSecontToolsAapter);
            mSecondTools.setOnItemClickListener(mSecondToolsOnClickListener);
        } else {
            mSecondToolsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected IntPair getParams() {
        return new IntPair(0, 3);
    }

    @Override
    protected Request<ToolBean, IntPair> getNetWorkModel(Context context) {
        toolModel = MessageProvider.getInstance(context);
        return toolModel;
    }

    @Override
    protected boolean interceptDisplay() {
        return true;
    }
}
