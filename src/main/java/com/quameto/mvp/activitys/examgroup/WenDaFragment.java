/*
 * Specialises the circle-list fragment for the question-and-answer list. It supplies four tabs
 * keyed by request type, a header with question and member counts, a post screen opened with a
 * question hint, and per-item tap handling for replying to posts or replying to and deleting
 * comments. On the hot tab (request type 2) it wraps the first daily question in a DailyAskView. A
 * Handler then inserts that view at the top of the adapter. Items on the request-type 4 and 5 tabs
 * are built with their tag shown, and analytics events are logged per list type and per detail
 * view.
 */
package com.quameto.mvp.activitys.examgroup;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quameto.analytics.Analytics;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.GroupPostActivity;
import com.quameto.ui.adatpers.circle.CircleAdapter;
import com.quameto.ui.adatpers.circle.ListItem;
import com.quameto.ui.fragment.examgroup.CircleListItem;
import com.quameto.ui.views.MTextView;
import com.quameto.ui.views.examgroup.CommentActionMenu;
import com.quameto.ui.views.examgroup.DailyAskView;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

public class WenDaFragment extends GroupListFragment {

    @Override
    protected String getTailUrl() {
        // Request path for the question list; unlike the video path it has no leading slash.
        return "learncarask/list";
    }

    /**
     * The LinkedHashMap keeps insertion order, so the tabs appear as listed; the values are the
     * request types 1, 2, 4 and 5 (3 is skipped) that getListItem, insertExtraData and writeListPv
     * test.
     */
    protected Map<String, Integer> getTabInfo() {
        final LinkedHashMap tabMaps = new LinkedHashMap<String, Integer>() {
            {
                put("最新", 1);
                put("热门", 2);
                put("已解决", 4);
                put("未解决", 5);
            }
        };
        return tabMaps;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Runs after super.initViews so the post button already exists when its background is
        // replaced with the ask icon.
        getTv_post().setBackgroundResource(R.drawable.icon_ask);
    }

    @Override
    public void setHeadData(NewCircleInfo newCircleInfo) {
        if (newCircleInfo.getBackimg() != null) {
            iv_logo.setImageURI(Uri.parse(newCircleInfo.getBackimg()));
        }
        if (newCircleInfo.getBackcontent() != null) {
            tv_content.setText(newCircleInfo.getBackcontent());
            tv_content.setVisibility(View.VISIBLE);
        }
        tv_huati.setVisibility(View.VISIBLE);
        DecimalFormat decimalFormat = null;
        if (newCircleInfo.getTotalinfocount() < 10000) {
            tv_huati.setText("问题：" + newCircleInfo.getTotalinfocount());
        } else {
            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("#0.0");
            }
            tv_huati.setText("问题：" + decimalFormat.format(Double.valueOf(newCircleInfo.getTotalinfocount()) / 10000) + "万");
        }
        if (newCircleInfo.getTotalusercount() < 10000) {
            tv_jiayou.setText("驾友：" + newCircleInfo.getTotalusercount());
        } else {
            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("#0.0");
            }
            tv_jiayou.setText("驾友：" + decimalFormat.format(Double.valueOf(newCircleInfo.getTotalusercount()) / 10000) + "万");
        }
    }

    /**
     * Created with no Looper, so messages run on the thread that built the fragment; messages
     * without an object or arriving before mCircleAdapter exists are dropped.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg != null && msg.obj != null && null != mCircleAdapter)
            {
                // Position 0 puts the daily question above every post; notifyDataSetChanged then
                // redraws the list.
                mCircleAdapter.addItem((DailyAskView)msg.obj, 0);
                mCircleAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void insertExtraData(CircleAdapter adapter) {
        // Only the hot tab with a non-empty daily-question list gets the extra item, and only its
        // first entry is used.
        if(getRequestType() == 2 &&
                getCircleInfo().getDaylyask() != null &&
                getCircleInfo().getDaylyask().size()>0){
            DailyAskView listitem = new DailyAskView(getContext(), getCircleInfo().getDaylyask().get(0));
            if(adapter != null){
                Message msg = Message.obtain();
                msg.obj = listitem;
                handler.sendMessage(msg);
            }
        }
    }

    // Handles taps on a list item: the reply box for a post, or reply/delete for a comment
    CommentActionMenu.OnRootListener onRootListener = new CommentActionMenu.OnRootListener() {
        @Override
        public void onRootClick(CommentActionMenu.OnMenuItemSelectListener onMenuItemSelectListener, Object obj) {
            try {
                // A null listener only logs a detail view; otherwise the listener is kept in
                // onTouchListener1 for the later send or delete.
                if (onMenuItemSelectListener == null) {
                    writeClient();
                } else if (onMenuItemSelectListener != null) {
                    WenDaFragment.this.onTouchListener1 = onMenuItemSelectListener;
                    // A null obj means replying to the post itself: the hint and target tag are
                    // cleared and the input box toggles, shown when rl_add is GONE and hidden
                    // otherwise.
                    if (obj == null) {
                        if (!AccountManager.getInstance(getActivity()).checkLogin()) {
                            AccountManager.getInstance(getActivity()).openLoginPage();
                        } else {
                            et_comment.setHint("");
                            tv_comment.setTag(null);
                            setInputVisibleAndShowKeybord(rl_add.getVisibility() != View.GONE ? false : true);
                        }
                    } else if (obj instanceof MTextView) {
                        // The comment's MTextView carries its CommentItem as tag; the user's own
                        // comment offers deletion without a login check, while anyone else's needs
                        // login and then sets a reply hint and stores the item as the reply
                        // target.
                        CircleCommentInfo.CommentareaEntity.CommentItem value = (CircleCommentInfo.CommentareaEntity.CommentItem) ((MTextView) obj).getTag();
                        if (value.getUserid().equals(AccountManager.getInstance(getContext()).getUserId())) {
                            showDelete(value.getId());
                        } else if (!AccountManager.getInstance(getContext()).checkLogin()) {
                            AccountManager.getInstance(getContext()).openLoginPage();
                        } else {
                            et_comment.setHint("回复" + value.getNickname() + ":");
                            tv_comment.setTag(value);
                            setInputVisibleAndShowKeybord(true);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, e.g. a tag that is not a CommentItem or a null user id, is
                // printed and the tap is ignored.
                e.printStackTrace();
            }
        }
    };

    public ListItem getListItem(CircleItemInfo info){
        // Solved and unsolved tabs (types 4 and 5) show the item's tag; the first false argument
        // is passed unchanged to CircleListItem.
        boolean isShowTag = (getRequestType() == 4 || getRequestType() == 5);
        return new CircleListItem(getContext(),false,isShowTag,info,onRootListener);
    }

    /**
     * Same login gate as the video list; the question hint is passed as "textHint", and no
     * "LanchIntent" extra is sent.
     */
    protected void jumpToPostActivity() {
        if (!AccountManager.getInstance(getContext()).checkLogin()) {
            AccountManager.getInstance(getContext()).openLoginPage();
        } else {
            Intent intent = new Intent(getContext(), GroupPostActivity.class);
            intent.putExtra("textHint", getString(R.string.fragment_wenda_hint));
            intent.putExtra("cateid", mCateID);
            intent.putExtra("catename", mCateName);
            intent.putExtra("catetype", mCateType);
            startActivity(intent);
        }
    }

    @Override
    public void writeListPv(int type){
        Analytics.onEvent("Community", "WenDa");
        if (type == 2) {
            Analytics.onEvent("Community", "hotlistPV");
            Analytics.onEvent("WenDa", "Hot");
        } else if (type == 4) {
            Analytics.onEvent("WenDa", "ResolvedList");
        } else if (type == 5) {
            Analytics.onEvent("WenDa", "UnsolvedList");
        }
        Analytics.onEvent("Community", "ListPagePV");
        Analytics.onEvent("Community", "totalPV");
    }
    @Override
    public void writeClient() {
        Analytics.onEvent("Community", "WenDa");
        Analytics.onEvent("Community", "DetailPagePV");
        Analytics.onEvent("Community", "totalPV");
    }
}
