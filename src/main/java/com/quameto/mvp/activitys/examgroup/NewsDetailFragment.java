/*
 * Shows the comments under a news article and runs a bottom bar with like, comment and share
 * buttons and a comment-hint box. The host passes in a CommonWebView. addWebView moves that view
 * into the list as the first header, adds a comment-count header and asks the presenter to load.
 * Each loaded page comes back through showData, which stores it in data, refreshes the counters
 * and builds or extends the adapter. getMap turns data into the next page request. mParam, read in
 * initArguments, supplies the article id for requests, likes and new comments. A posted top-level
 * comment is inserted locally at the top rather than reloading the list.
 */
package com.quameto.mvp.activitys.examgroup;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.analytics.Analytics;
import com.quameto.bean.detail.ApiCommentResult;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.ParamsBean;
import com.quameto.b.request.CircleInfo2;
import com.quameto.provider.LocationProvider;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.newsdetail.NewsDetailActivity;
import com.quameto.mvp.model.CommentListApi;
import com.quameto.mvp.model.CommentModel;
import com.quameto.mvp.model.CommentModel.CommentCallback;
import com.quameto.ui.adatpers.circle.AdapterItem;
import com.quameto.ui.adatpers.circle.ListItem;
import com.quameto.ui.fragment.examgroup.CommentListItem;
import com.quameto.ui.views.CommonWebView;
import com.quameto.ui.views.MTextView;
import com.quameto.ui.views.examgroup.CommentActionMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description  评论页面 , 重写部分父类方法
 *
 */
public class NewsDetailFragment extends GroupBaseFragment<CircleCommentInfo> {
    /**
     * Hidden in initViews and shown only through showShare, which does nothing before initViews
     * has found the button.
     */
    private Button btnShare;
    protected com.quameto.ui.adatpers.circle.CircleAdapter mCircleAdapter = null;
    /**
     * Keeps every comment loaded so far, across pages; it is cleared only when a refresh arrives
     * after the adapter exists.
     */
    private List<CircleCommentInfo.CommentareaEntity.CommentItem> commentlist = new ArrayList<>();
    protected Button btnComment;
    protected CheckBox cbLike;
    private CommonWebView webView;
    /**
     * The latest page from showData; doLike, getMap, isLastPage, updateTip and insertComment all
     * read it, and most of them dereference it without a null check.
     */
    private CircleCommentInfo data;
    private TextView tv_commentHint,tv_comment_tip;
    /**
     * Read from the "extparam" argument in initArguments; its info id feeds the request URL,
     * likes, new comments and paramsBean.
     */
    private CircleInfo2 mParam;
    /**
     * Created once in setData and handed to every CommentListItem; only its info id is refreshed
     * on later pages.
     */
    private ParamsBean paramsBean;

    public NewsDetailFragment() {
    }

    /**
     * The web view is held here and is only moved into the list when addWebView runs.
     */
    public NewsDetailFragment(CommonWebView webView) {
        this.webView = webView;
        
    }

    public void showShare() {
        if (btnShare != null) {
            btnShare.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 初始化View
     */
    @Override
    public void initViews() {
        rl_base= (RelativeLayout) root.findViewById(R.id.rl_base);
        // Inflates the bottom action bar and pins it to the bottom of rl_base, full width and
        // wrapped height, before the buttons inside it are looked up.
        View view=View.inflate(getContext(),R.layout.fragment_topicdetail_bottom,null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_base.addView(view,params);

        tv_commentHint= (TextView) root.findViewById(R.id.tv_commentHint);
        cbLike = (CheckBox) root.findViewById(R.id.cbLike);
        btnComment = (Button) root.findViewById(R.id.btnComment);
        btnShare = (Button) root.findViewById(R.id.btnShare);
        cbLike.setOnClickListener(this);
        btnComment.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnShare.setVisibility(View.GONE);
        tv_commentHint.setOnClickListener(this);
        super.initViews();
        listView.getPullableView().setDefaultBottomMargin(50);
        // Calls the presenter's init(true) only after super.initViews has run, because listView
        // and groupPresenter are used on the lines just before and here.
        groupPresenter.init(true);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.cbLike:
                Analytics.onEvent("Community_totalPV");
                Analytics.onEvent("Guide_Dianzan");
                Analytics.onEvent("Community_totalDianzan");
                // A logged-out user is sent to login and the box is unchecked again, so the like
                // is not shown.
                if (!AccountManager.getInstance(mContext).checkLogin()) {
                    AccountManager.getInstance(mContext).openLoginPage();
                    cbLike.setChecked(false);
                    return;
                }
                // A CheckBox toggles itself before its click listener runs, so isChecked() already
                // holds the new state: true means like, false means unlike.
                doLike(cbLike.isChecked());
                break;
            case R.id.btnComment:
                // After addWebView, position 0 is the web view header and position 1 is the
                // comment-count header, so this jumps to the start of the comments.
                listView.getPullableView().setSelection(1);
                break;
            case R.id.btnShare:
                ((NewsDetailActivity) mContext).execShare();
                break;
            case R.id.tv_commentHint:
                if (!AccountManager.getInstance(getActivity()).checkLogin()) {
                    AccountManager.getInstance(getActivity()).openLoginPage();
                    return;
                }
                et_comment.setHint("");
                tv_comment.setTag(null);
                // Opens the input when rl_add is GONE and closes it otherwise; clearing the hint
                // and tag first makes the next submit a top-level comment.
                setInputVisibleAndShowKeybord(!(rl_add.getVisibility() != View.GONE));
                break;
        }

    }

    public void doLike(boolean isLike) {

        // The counter is changed locally before the request is sent. For example, 9999 liked
        // becomes 10000 and shows "9999+", while 1 unliked becomes 0 and shows an empty label.
        int liketip = data.getList().getLiketip();
        data.getList().setLiketip(cbLike.isChecked() ? ++liketip : --liketip);
        if (data.getList().getLiketip() > 0 && data.getList().getLiketip() <= 9999) {
            cbLike.setText(data.getList().getLiketip() + "");
        } else if (data.getList().getLiketip() <= 0) {
            cbLike.setText("");
        } else {
            cbLike.setText("9999+");
        }
        // Both callbacks leave success silent. On failure they toast the server message, or a
        // fixed text when the message is empty.
        CommentModel commentModel = new CommentModel(mContext);
        if (isLike) {
            commentModel.like("1", mParam.getInfoid(), new CommentCallback() {
                @Override
                public void onSuccess(Object obj) {
                }

                @Override
                public void onFailure(String err) {
                    if (TextUtils.isEmpty(err)) {
                        ToastUtil.show(mContext, "点赞失败");
                    } else {
                        ToastUtil.show(mContext, err);
                    }
                }
            });

        } else {
            commentModel.cancelLike("1", mParam.getInfoid(), new CommentCallback() {
                @Override
                public void onSuccess(Object obj) {
                }

                @Override
                public void onFailure(String err) {
                    if (TextUtils.isEmpty(err)) {
                        ToastUtil.show(mContext, "点赞失败");
                    } else {
                        ToastUtil.show(mContext, err);
                    }
                }
            });
        }
    }

    @Override
    public void showData(CircleCommentInfo data) {
        // Must be assigned before setData, because updateTip reads the field rather than the
        // parameter.
        this.data = data;

        setData(data);
        super.showData(data);
    }

    private void setData(CircleCommentInfo data) {
        updateTip();
        // The label shows 1 to 9999 as the number, nothing at zero or below, and "9999+" above
        // 9999; the comment button uses the same rule.
        if (data.getList().getLiketip() > 0 && data.getList().getLiketip() <= 9999) {
            cbLike.setText(data.getList().getLiketip() + "");
        } else if (data.getList().getLiketip() <= 0) {
            cbLike.setText("");
        } else {
            cbLike.setText("9999+");
        }
        // A praised value of 1 means the current user already liked the article; any other value
        // unchecks the box.
        cbLike.setChecked(data.getList().getPraised() == 1);
        if (data.getList().getCommenttip() > 0 && data.getList().getCommenttip() <= 9999) {
            btnComment.setText(data.getList().getCommenttip() + "");
        } else if (data.getList().getCommenttip() <= 0) {
            btnComment.setText("");
        } else {
            btnComment.setText("9999+");
        }
        if(paramsBean==null){
            paramsBean=new ParamsBean();
        }
        // paramsBean has to hold the info id before any list item is built below, since each item
        // receives it.
        paramsBean.setInfoId(mParam.getInfoid());
        // The first page builds the adapter from commentlist. Later pages wipe both on a refresh
        // and then append, so commentlist and the adapter hold the same comments in the same
        // order.
        if (mCircleAdapter == null) {
            commentlist.addAll(data.getList().getCommentlist());
            mCircleAdapter = getAdapter(commentlist);
            setAdapter(mCircleAdapter);
        } else {
            if(isRefresh()){
                mCircleAdapter.clear();
                commentlist.clear();
            }
            commentlist.addAll(data.getList().getCommentlist());
            // Adds an item only for the entries of the page just loaded, since the adapter
            // already holds the earlier comments.
            setDatas(data.getList().getCommentlist());
        }

     }
    private void setDatas(List<CircleCommentInfo.CommentareaEntity.CommentItem>data) {
        // An empty page adds no items.
        if(data.size()>0){
            List<AdapterItem> list = new ArrayList<>();
            for (int x = 0; x < data.size(); x++) {
                list.add(getListItem(data.get(x)));
            }
            mCircleAdapter.addItems(list);
        }
    }

    private com.quameto.ui.adatpers.circle.CircleAdapter getAdapter(List<CircleCommentInfo.CommentareaEntity.CommentItem>data) {
        com.quameto.ui.adatpers.circle.CircleAdapter adapter = newAdapter();
        for (int x = 0; x < data.size(); x++) {
            adapter.addItem(getListItem(data.get(x)));

        }
        return adapter;
    }


    protected com.quameto.ui.adatpers.circle.CircleAdapter newAdapter() {
        // Protected so a subclass can supply a different adapter.
        return new com.quameto.ui.adatpers.circle.CircleAdapter(5);
    }

    public ListItem getListItem(CircleCommentInfo.CommentareaEntity.CommentItem data) {
        // Each row gets the shared paramsBean and onRootListener, so tapping a row routes through
        // onRootListener to the reply input.
        return new CommentListItem(getContext(), data,paramsBean,onRootListener);
    }

    /**
     * 空提示语(重写)
     */
    @Override
    public  String getEmptyString() {
        return "暂无评论，快来抢沙发吧~";
    }

    @Override
    public boolean isLastPage() {
       return data!=null&&!data.getList().isLastpage();
    }

    /**
     * 请求参数Map(重写)
     */
    @Override
    protected Map getMap() {
        Map map = new HashMap();
        // Loading more asks for the next page: a stored pageindex of 2 gives "3". A refresh, or no
        // data yet, asks for "1".
        if(data!=null&&!isRefresh()){
            map.put("pageindex", data.getList().getPageindex() + 1 + "");
        }else{
            map.put("pageindex","1");
        }
        map.put("pagesize","10");
        map.put("url", "/news/api/" + mParam.getInfoid() + "/comment/list");
        // Opening from a push adds type=push to every page request.
        if (getActivity().getIntent().getBooleanExtra("is_from_push", false)) {
            map.put("type", "push");
        }
        return map;
    }

    /**
     * 请求的API(重写)
     */
    @Override
    protected Class getApi() {
        return CommentListApi.class;
    }
    /**
     * 初始化数据
     */
    @Override
    protected void initArguments() {
        // Must run before initViews loads anything, since getMap, setData and doLike all
        // dereference mParam.
        mParam = (CircleInfo2) getArguments().getSerializable("extparam");
    }

    /**评价*/
    @Override
    public void commentReply() {
        // A tag on tv_comment is a comment being replied to, and the base class handles that case.
        // With no tag, a top-level comment is posted on the article here.
        if (tv_comment.getTag() != null) {
            super.commentReply();
        } else {
            Analytics.onEvent("Guide_Comment");
            // The text is captured before the field is cleared so the callback can insert it
            // locally.
            final String content = et_comment.getText().toString().trim();
            et_comment.setText("");
            et_comment.setHint("");
            setInputVisibleAndShowKeybord(false);
            new CommentModel(mContext).addComment("1", mParam.getInfoid(), null, content, new CommentCallback<ApiCommentResult.CommentUserInfo>() {

                @Override
                public void onSuccess(ApiCommentResult.CommentUserInfo users) {
                    ToastUtil.show(mContext, "评论成功");
                    // Uses the server's comment id and user type so the local item matches a
                    // reloaded one.
                    insertComment(content, users.commentid, users.usertype);
                    LocationProvider.getInstance().setTaskState(2);
                    LocationProvider.getInstance().setTaskState(102);
                }

                @Override
                public void onFailure(String err) {
                    if (TextUtils.isEmpty(err)) {
                        ToastUtil.show(mContext, "评论失败");
                    } else {
                        ToastUtil.show(mContext, err);
                    }
                }
            });
        }
    }

    private void insertComment(String content, String id, int usertype) {

        // Builds the new comment entirely on the client from the user's stored profile, so it
        // shows at once without a reload.
        CircleCommentInfo.CommentareaEntity.CommentItem item = new CircleCommentInfo.CommentareaEntity.CommentItem();
        item.setComment(content);
        item.setCommentdate("刚刚");
        item.setUsertype(usertype);
        item.isexpert = UserPrefs.isExpert();
        item.setIsvip(UserPrefs.getVipValidStatus(getContext()) == 0 ? false : true);
        item.setFace(UserPrefs.getUserFace(mContext));
        item.setNickname(UserPrefs.getUserName(mContext));
        item.setUserid(AccountManager.getInstance(mContext).getUserId());
        item.setId(id);
        item.setPraised(0);
        item.setLiketip(0);
        item.setCommenttip(0);
        // Adds a reply prefix only when a reply target is stored in tv_comment's tag at the moment
        // the request succeeds.
        if (tv_comment.getTag() != null) {
            item.setRepliedcomment("回复" + ((CircleCommentInfo.CommentareaEntity.CommentItem) tv_comment.getTag()).getNickname() + ":");
        }
        // The tap action opens the comment's own thread page, keyed by the new id and the article
        // id.
        com.quameto.bean.Action<CircleInfo2> action = new com.quameto.bean.Action<>();
        action.setActiontype("loadpage");
        action.setPagetype("cmtcmt");
        CircleInfo2 extParam = new CircleInfo2();
        extParam.setId(id);
        extParam.setType("1");
        extParam.setInfoid(mParam.getInfoid());
        action.setExtparam(extParam);
        item.setCmtaction(action);

        // The avatar action opens the author's page, using the user id and nickname set above.
        com.quameto.bean.Action<CircleInfo2> action2 = new com.quameto.bean.Action<>();
        action2.setActiontype("loadpage");
        action2.setPagetype("my");
        CircleInfo2 extParam2 = new CircleInfo2();
        extParam2.setId(item.getUserid());
        extParam2.setName(item.getNickname());
        action2.setExtparam(extParam2);
        item.setUseraction(action2);

        // Tags the comment with a single group, the user's stored city.
        List<com.quameto.bean.Action<HashMap<String, String>>> list = new ArrayList<>();
        com.quameto.bean.Action<HashMap<String, String>> action3 = new com.quameto.bean.Action<>();
        action3.setActiontype("loadpage");
        action3.setPagetype("bbsgrouplist");
        action3.extparam = new HashMap<>();
        action3.extparam.put("infoid", UserPrefs.getCityId(getContext()));
        action3.setTitle(UserPrefs.getCityName(getContext()));
        list.add(action3);
        item.setGroups(list);


        // Inserted at index 0 in both the page data and the adapter so the two stay aligned.
        data.getList().getCommentlist().add(0, item);
        mCircleAdapter.addItem(getListItem(item), 0);
        // Raises the count by one and redraws the header and button with the same 9999+ rule; for
        // example 9999 becomes 10000 and shows "9999+".
        data.getList().setCommenttip(data.getList().getCommenttip() + 1);
        updateTip();
        if (data.getList().getCommenttip() > 0 && data.getList().getCommenttip() <= 9999) {
            btnComment.setText(data.getList().getCommenttip() + "");
        } else if (data.getList().getCommenttip() <= 0) {
            btnComment.setText("");
        } else {
            btnComment.setText("9999+");
        }
        // Scrolls to the comment-count header so the new comment, now first, is in view.
        listView.getPullableView().setSelection(1);
        listView.getPullableView().setFooterVisible(false);

    }

    public void addWebView() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            View header = View.inflate(mContext, R.layout.view_comment_header, null);
            tv_comment_tip= (TextView) header.findViewById(R.id.tv_comment_tip);
            updateTip();
            // Header order matters: the web view goes at position 0 and the count header at
            // position 1, which the setSelection(1) calls rely on.
            listView.getPullableView().addHeaderView(webView);
            listView.getPullableView().addHeaderView(header);
            // Posted so the relayout runs after the headers are attached.
            listView.getPullableView().post(new Runnable() {
                @Override
                public void run() {
                        listView.getPullableView().requestLayout();
                }
            });
            // Starts the first page load; its result comes back through showData.
            groupPresenter.loadData();

        }

    }

    public void updateTip() {
        // Does nothing until both the header from addWebView and the first page exist.
        if (tv_comment_tip != null&&data!=null) {
            // Hidden at zero comments; 12 comments show as "12条".
            tv_comment_tip.setVisibility(data.getList().getCommenttip() == 0 ? View.GONE : View.VISIBLE);
            tv_comment_tip.setText(data.getList().getCommenttip() + "条");
        }
    }

    /**
     * Tag null toggles the input for a top-level comment. An MTextView carries the comment in its
     * own tag, and a CommentItem tag is used directly. Both reply cases require login, set the
     * reply hint and store the target in tv_comment's tag for commentReply. The menu listener is
     * saved in onTouchListener1 first, and any exception is only printed.
     */
    CommentActionMenu.OnRootListener onRootListener = new CommentActionMenu.OnRootListener() {
        @Override
        public void onRootClick(CommentActionMenu.OnMenuItemSelectListener onTouchListener, Object tag) {

            if (onTouchListener != null) {
                try {
                    onTouchListener1 = onTouchListener;
                    if (tag == null) {
                        et_comment.setHint("");
                        tv_comment.setTag(null);
                        setInputVisibleAndShowKeybord(!(rl_add.getVisibility() != View.GONE));
                    }
                    else if (tag instanceof MTextView) {
                        CircleCommentInfo.CommentareaEntity.CommentItem item = (CircleCommentInfo.CommentareaEntity.CommentItem) ((MTextView) tag).getTag();
                        if (!AccountManager.getInstance(getContext()).checkLogin()) {
                            AccountManager.getInstance(getContext()).openLoginPage();
                            return;
                        }
                        et_comment.setHint("回复" + item.getNickname() + ":");
                        tv_comment.setTag(item);
                        setInputVisibleAndShowKeybord(true);
                    }else if(tag instanceof CircleCommentInfo.CommentareaEntity.CommentItem){
                        CircleCommentInfo.CommentareaEntity.CommentItem item = (CircleCommentInfo.CommentareaEntity.CommentItem) tag;
                        if (!AccountManager.getInstance(getContext()).checkLogin()) {
                            AccountManager.getInstance(getContext()).openLoginPage();
                            return;
                        }
                        et_comment.setHint("回复" + item.getNickname() + ":");
                        tv_comment.setTag(item);
                        setInputVisibleAndShowKeybord(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public CommonWebView getWebView() {
        return webView;
    }
    /**
     * Only replaces the reference; the list header changes only when addWebView is called
     * afterwards.
     */
    public void setWebView(CommonWebView webView) {
        this.webView=webView;
    }
}
