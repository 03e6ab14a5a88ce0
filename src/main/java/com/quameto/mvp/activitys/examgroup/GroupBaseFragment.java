/*
 * Provides a pull-to-refresh list fragment with a comment input bar at the bottom, and leaves the
 * request parameters (getMap), the API class (getApi) and argument setup (initArguments) to
 * subclasses. getChildRoot inflates root and calls initArguments, and initViews then reads root,
 * so getChildRoot has to run first. initViews builds the presenter, adds an optional header,
 * starts the first load and wires the input bar. Every load goes through getMap, and onRefresh and
 * onLoadMore set isRefresh first so getMap can ask for either the first page or the next one. The
 * presenter answers through showData or showError, which close the pull gesture, and EventBus
 * comment events received while attached trigger a reload.
 */
package com.quameto.mvp.activitys.examgroup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.android.lib.network.NetworkUtils;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.bean.examgroup.CircleItemInfoWrapper;
import com.quameto.util.AppUtils;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.BaseNetActivity.BaseNetFragment;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.analytics.Analytics;
import com.quameto.ui.views.KeybordLayout;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.examgroup.CommentActionMenu;
import com.quameto.ui.views.examgroup.FaceView;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;

import de.greenrobot.event.EventBus;

import java.util.Map;

public abstract class GroupBaseFragment<T> extends BaseNetFragment implements View.OnClickListener, BrandContract.AddrListPresenterContract<T>, PullToRefreshLayout.OnRefreshListener {
    protected View root = null;
    protected PullToRefreshLayout<PullableListView> listView;
    protected AddrListPresenter<T> groupPresenter;
    private TextView mEmptyMsg = null;

    /**
     * True for a reload from the first page and false for a load-more; it starts true, so the load
     * started in initViews counts as a refresh.
     */
    protected boolean isRefresh = true;

    /**
     * Reloads from the first page when a comment is deleted; the base onRefresh never reads its
     * argument, so null is passed.
     */
    public void onEventMainThread(CommentEvents.CommentDeletedEvent event) {
        onRefresh(null);
    }
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Registration here is paired with the unregister in onDetach, so events are only
        // delivered while the fragment is attached.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDetach(){
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }
    public void onEventMainThread(CommentEvents.CommentRefreshEvent event) {
        onRefresh(null);
    }
    public void onEventMainThread(CircleItemInfoWrapper circleItemInfoWrapper) {
    }

    protected abstract Map getMap();

    protected abstract  Class getApi();


    protected KeybordLayout kbLayout;
    protected EditText et_comment;
    protected TextView tv_comment;
    protected RelativeLayout rl_add;
    protected TextView tv_cancle;
    protected CheckBox cb_check;
    protected RelativeLayout rl_base;
    protected Context mContext;
    /**
     * Panel added to kbLayout and bound to et_comment; tapping cb_check toggles it.
     */
    private FaceView mFaceView;


    @Override
    public void initViews() {

        kbLayout = (KeybordLayout) root.findViewById(R.id.inner_data_container);
        rl_base = (RelativeLayout) root.findViewById(R.id.rl_base);
        mContext = getActivity();
        listView = (PullToRefreshLayout<PullableListView>) root.findViewById(R.id.listView);
        // The empty view goes on the inner list so it can be shown when there are no rows;
        // subclasses change its layout and text through getEmptyLayout and getEmptyString.
        View emptyView = View.inflate(getContext(), getEmptyLayout(), null);
        listView.getPullableView().setEmptyView(emptyView);
        mEmptyMsg = (TextView) emptyView.findViewById(R.id.txvEmpty);
        mEmptyMsg.setText(getEmptyString());
        // Anonymous subclass so the presenter fetches with whatever class the concrete fragment
        // returns from getApi.
        groupPresenter = new AddrListPresenter<T>(getActivity(), getStateView(), this) {
            @Override
            protected Class getApiClass() {
                return getApi();
            }
        };
        addHeader();

        // The header is added before this first load starts, and the refresh listener is attached
        // after it.
        groupPresenter.loadData(getMap());
        listView.setOnRefreshListener(this);

        addBottomView();
    }

    /**
     * Inflates the comment bar, pins it to the bottom of rl_base over the list, and wires its
     * buttons, the length watcher, the panel and the keyboard callbacks.
     */
    public void addBottomView() {
        View bottomView = View.inflate(getContext(), R.layout.group_comments_add, null);


        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        rl_base.addView(bottomView, layoutParams1);

        tv_comment = (TextView) bottomView.findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);
        tv_cancle = (TextView) bottomView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);
        et_comment = (EditText) bottomView.findViewById(R.id.et_comment);
        et_comment.addTextChangedListener(mContentWatcher);//限制输入文字长度
        mFaceView = new FaceView(getActivity());
        mFaceView.setEditText(et_comment);
        // Panel input uses the same MAX_INPUT_LENGTH that mContentWatcher applies to typed text.
        mFaceView.setInputMax(MAX_INPUT_LENGTH);

        rl_add = (RelativeLayout) bottomView.findViewById(R.id.rl_add);
        cb_check = (CheckBox) bottomView.findViewById(R.id.cb_check);
        cb_check.setOnClickListener(this);
        bottomView.findViewById(R.id.view_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputVisibleAndShowKeybord(false);
            }
        });
        kbLayout.setOnSoftKeyboardListener(new KeybordLayout.OnSoftKeyboardListener() {

            @Override
            public void onSoftKeyboardShow(View view) {
                rl_add.setVisibility(View.VISIBLE);
                cb_check.setChecked(view == null);
            }

            @Override
            public void onSoftKeyboardHide(View view) {
                // The bar is hidden only when neither the keyboard nor the panel is showing, so
                // switching from the keyboard to the panel leaves it open.
                if (!kbLayout.isSoftKeyboardShowing() && !kbLayout.isPanelShowing()) {
                    setInputVisibleAndShowKeybord(false);
                }
            }
        });
        kbLayout.addPanel(mFaceView);
        kbLayout.setText(et_comment);
        // The input area stays hidden until the keyboard listener shows it.
        rl_add.setVisibility(View.GONE);
        // Scrolling the list in either direction while the keyboard is up closes the input area.
        listView.setOnMoveListener(new PullToRefreshLayout.OnMoveListener() {
            @Override
            public void onMoveDown() {
                if (kbLayout.isSoftKeyboardShowing()) {
                    setInputVisibleAndShowKeybord(false);
                }
            }

            @Override
            public void onMoveUp() {
                if (kbLayout.isSoftKeyboardShowing()) {
                    setInputVisibleAndShowKeybord(false);
                }
            }
        });
    }

    /**
     * Shows the input area and opens the keyboard on et_comment, or hides the area and asks
     * kbLayout to close the keyboard.
     */
    void setInputVisibleAndShowKeybord(boolean show) {
        rl_add.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            AppUtils.toggleSoftInput(et_comment,1);
        } else {
            kbLayout.hideSoftKeyboard();
        }
    }

    public void addHeader() {
        // -1 is the sentinel for no header; otherwise the inflated view is put on the list and
        // passed to addHeaderView so subclasses can fill it.
        if (resHeaderLayoutId() != -1) {
            View view = View.inflate(getContext(), resHeaderLayoutId(), null);
            listView.getPullableView().addHeaderView(view);
            addHeaderView(view);
        }
    }

    public void addHeaderView(View view) {

    }

    @Override
    public View getChildRoot() {
        // root is set here and read by initViews and addBottomView.
        root = View.inflate(getContext(), R.layout.fragment_group, null);
        initArguments();
        return root;
    }

    protected abstract void initArguments();

    public int getEmptyLayout() {
        return R.layout.fragment_group_emptyview;
    }

    public String getEmptyString() {
        return "暂无评论，快来抢沙发吧";
    }

    public int resHeaderLayoutId() {
        return -1;// 默认没有
    }


    /**
     * Closes the pull gesture with code 0 (showError passes 1); subclasses bind their rows before
     * calling this.
     */
    @Override
    public void showData(T data) {
        // 刷新状态
        listView.refreshFinish(0);
        // setHasMore receives isLastPage(); subclasses return true while more pages
        // remain, so the name reads inverted.
        listView.getPullableView().setHasMore(isLastPage());

    }

    @Override
    public void showError(String error) {
        // After a failure, load-more stays off until a later showData sets it again from
        // isLastPage.
        listView.refreshFinish(1);
        listView.getPullableView().setHasMore(false);
    }

    public void setAdapter(BaseAdapter adapter) {
        // A null adapter is ignored and the current one stays on the list.
        if (adapter != null) {
            listView.getPullableView().setAdapter(adapter);
        }
    }


    /**
     * Default false turns load-more off for subclasses that do not page.
     */
    public boolean isLastPage() {
        return false;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // isRefresh is set before loadData because getMap reads it to pick the page parameters.
        isRefresh = true;
        groupPresenter.loadData(getMap());
        getStateView().setState(2);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        isRefresh = false;
        groupPresenter.loadData(getMap());
        getStateView().setState(2);
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }


    @Override
    public void setPresenter(AddrListPresenter addrListPresenter) {

    }

    /**
     * 操作输入框状态
     */
    @Override
    public void onClick(View v) {
        // Handles the send, panel toggle and cancel buttons of the comment bar.
        switch (v.getId()) {
            case R.id.tv_comment:
                // These analytics events are logged before validation, so rejected attempts are
                // counted too.
                Analytics.onEvent("Community", "totalComment");
                Analytics.onEvent("Community", "totalPV");
                if (et_comment.getText().toString().length() <= 0) {
                    ToastUtil.show(getActivity(), "请输入评论！");
                    return;
                }
                // Rejects 140 characters and more; mContentWatcher already trims typed text to at
                // most 139.
                if (et_comment.getText().toString().length() >= MAX_INPUT_LENGTH) {
                    ToastUtil.show(getActivity(), "文字长度最多到" + MAX_INPUT_LENGTH + "字");
                    return;
                }
                // With no network a dialog is shown and the text stays in the box for a retry.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    CommonDialog commonDialog = new CommonDialog(getActivity(), true);
                    commonDialog.setTitle(R.string.alart_title);
                    commonDialog.setSubtitle("您当前网络不可用，请连接网络后再试！");
                    commonDialog.setConfirmText(android.R.string.ok);
                    commonDialog.show();
                    return;
                }

                // The text is handed off before the bar closes; commentReply clears the box.
                commentReply();
                setInputVisibleAndShowKeybord(false);

                break;
            case R.id.cb_check:
                kbLayout.togglePanel(mFaceView, true);
                break;

            case R.id.tv_cancle:
                et_comment.setText("");
                setInputVisibleAndShowKeybord(false);
                break;
        }
    }

    /**
     * Passes the text to onTouchListener1, which has to be set before a send, then clears the text
     * and hint.
     */
    public void commentReply() {
        onTouchListener1.onSubmit(et_comment.getText().toString());
        et_comment.setText("");
        et_comment.setHint("");
    }

    protected CommentActionMenu.OnMenuItemSelectListener onTouchListener1;

    /**
     * Used by the watcher, the panel limit and the send check.
     */
    private int MAX_INPUT_LENGTH = 140;
    /**
     * 评论最大字数限制 *
     */
    TextWatcher mContentWatcher = new TextWatcher() {

        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The send button is enabled only while the box holds text.
            if (s.length() > 0) {
                tv_comment.setEnabled(true);
            } else {
                tv_comment.setEnabled(false);
            }

            // The toast shows before afterTextChanged trims the text.
            if (s.length() >= MAX_INPUT_LENGTH) {

                ToastUtil.show(getActivity(),
                        "文字长度最多到" + MAX_INPUT_LENGTH + "字");
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Deletes the character before the cursor until the length drops below the limit; e.g.
            // 139 characters plus one typed at the end gives 140, selection 140, delete(139, 140)
            // leaves 139 and puts the cursor at 139.
            selectionStart = et_comment.getSelectionStart();
            selectionEnd = et_comment.getSelectionEnd();
            // The watcher is detached during the deletes so they do not call it again, and
            // reattached afterwards.
            et_comment.removeTextChangedListener(mContentWatcher);
            while (s.length() >= MAX_INPUT_LENGTH) {
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            et_comment.setSelection(selectionStart);
            et_comment.addTextChangedListener(mContentWatcher);
        }
    };

}
