/*
 * Shows one comment at the top of a list of its paged replies, and lets the user post a reply to
 * it or to any reply. getMap and getApi give GroupBaseFragment the page parameters and the API
 * class. showData takes each loaded page, appends it to the list and redraws the header. A reply
 * goes through commentReply to CommentModel, and on success insertComment puts a local copy at the
 * top of the list. The tag on tv_comment holds the reply target: null means the top comment, a
 * CommentItem means that reply, and both commentReply and insertComment read it.
 */
package com.quameto.mvp.activitys.examgroup;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.bean.Action;
import com.quameto.bean.detail.ApiCommentResult;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity.CommentItem;
import com.quameto.util.AppUtils;
import com.quameto.common.ClickableTagSpan;
import com.quameto.util.ActionRouter;
import com.quameto.util.TextHelper;
import com.quameto.b.request.CircleInfo2;
import com.quameto.common.face.FaceManager;
import com.quameto.b.account.AccountListener;
import com.quameto.b.account.AccountManager;
import com.quameto.analytics.Analytics;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.commentdetail.CommentDetailActivity;
import com.quameto.mvp.model.bean.ApiCommentDetail;
import com.quameto.mvp.model.CommentApi;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.mvp.model.CommentModel;
import com.quameto.ui.adatpers.circle.AdapterItem;
import com.quameto.ui.adatpers.circle.CircleAdapter;
import com.quameto.ui.adatpers.circle.ListItem;
import com.quameto.ui.fragment.examgroup.CommentListItem;
import com.quameto.ui.views.MTextView;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.examgroup.CommentActionMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentDetailFragment extends GroupBaseFragment<ApiCommentDetail.CommentDetail> {


    /**
     * Compared with mParam.getType() to choose the request URL in getMap and the guide-only
     * analytics events.
     */
    public static final String TYPE_GUIDE = "1";
    public static final String TYPE_POST = "2";
    public static final String TYPE_QA = "3";

    /**
     * Stays null until the first page arrives, and setData uses that null to tell the first page
     * from later ones.
     */
    protected CircleAdapter mCircleAdapter = null;

    /**
     * Holds every item from every page loaded so far; it is cleared on refresh.
     */
    public List<CommentItem> commentlist = new ArrayList<>();

    /**
     * The last page received: its pageindex and timestamp build the next request, its totalcount
     * feeds the tip, and insertComment changes its commentlist and count.
     */
    private ApiCommentDetail.CommentDetail data;

    /**
     * Registered with the AccountManager singleton in initViews and removed in onDestroy.
     */
    AccountListener listener;

    protected RingDraweeView imvLogo;
    protected TextView tv_name;
    protected TextView tv_time;
    protected MTextView tv_content;
    private TextView tv_comment_tip;
    protected TextView txvAddr;//地址
    /**
     * Read from the arguments in initArguments, and must be set before getMap, commentReply or any
     * list item uses it.
     */
    private CircleInfo2 mParam;

    @Override
    public int resHeaderLayoutId() {
        return R.layout.activity_comment_detail_header;
    }


    /**
     * Hides the count, group and icon widgets in the header and keeps the views that setHeaderData
     * fills.
     */
    @Override
    public void addHeaderView(View fliterView) {
        fliterView.findViewById(R.id.txvComment).setVisibility(View.GONE);
        fliterView.findViewById(R.id.txvGroup).setVisibility(View.GONE);
        fliterView.findViewById(R.id.imvCommentIcon).setVisibility(View.GONE);
        fliterView.findViewById(R.id.imvLikeicon).setVisibility(View.GONE);
        txvAddr = (TextView) fliterView.findViewById(R.id.txvAddr);
        tv_name = (TextView) fliterView.findViewById(R.id.tv_name);
        imvLogo = (RingDraweeView) fliterView.findViewById(R.id.imvLogo);
        tv_time = (TextView) fliterView.findViewById(R.id.tv_time);
        tv_content = (MTextView) fliterView.findViewById(R.id.tv_content);
        tv_comment_tip = (TextView) fliterView.findViewById(R.id.tv_comment_tip);
    }

    @Override
    public void initViews() {
        rl_base = (RelativeLayout) root.findViewById(R.id.rl_base);
        // The bottom reply bar is added to rl_base and pinned to its bottom edge.
        View bottom = View.inflate(getContext(), R.layout.fragment_comment_detail_bottom, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_base.addView(bottom, params);
        // A tap on the bottom bar needs a login, and it always targets the top comment.
        root.findViewById(R.id.ll_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance(getActivity()).checkLogin()) {
                    AccountManager.getInstance(getActivity()).openLoginPage();
                    return;
                }
                if (data != null && basecomment != null && !TextUtils.isEmpty(basecomment.getNickname())) {
                    et_comment.setHint("回复" + basecomment.getNickname() + ":");
                } else {
                    et_comment.setHint("");
                }

                // A null tag makes commentReply send the reply to mParam.getCommentId() instead of
                // to a list item.
                tv_comment.setTag(null);
                // Toggles the input: it opens when rl_add is GONE and closes otherwise.
                setInputVisibleAndShowKeybord(rl_add.getVisibility() == View.GONE);
            }
        });
        super.initViews();

        // listView is used only after super.initViews has run.
        listView.getPullableView().setDefaultBottomMargin(50);

        // When the account becomes ready, the cached page is drawn again, so account-dependent
        // parts such as the delete button are checked once more.
        listener = new AccountListener() {
            @Override
            public void onPrepare() {
                if (data != null) {
                    showData(data);
                }
            }

            @Override
            public void onLogout() {
            }

            @Override
            public void onRefresh() {
            }
        };

        AccountManager.getInstance(mContext).addListener(listener);
    }

    @Override
    public void showData(ApiCommentDetail.CommentDetail detail) {
        this.data = detail;
        setData(detail);
        setHeaderData(detail);
        super.showData(detail);
    }

    /**
     * basecomment is replaced only by a detail whose comment has text, so a later page without one
     * keeps the earlier header. If no comment text is known at all, the bottom bar is hidden and
     * the activity shows its empty state.
     */
    private void setHeaderData(final ApiCommentDetail.CommentDetail detail) {
        if (detail != null && detail.basecomment != null && !TextUtils.isEmpty(detail.basecomment.getComment())) {
            basecomment = detail.basecomment;
        }
        if (detail == null || basecomment == null || TextUtils.isEmpty(basecomment.getComment())) {
            root.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            ((CommentDetailActivity) mContext).showNoData();
            return;
        }
        updateTip();
        boolean isEmptyGroup = true;
        if (detail != null && basecomment.getGroups() != null && !basecomment.getGroups().isEmpty()) {
            isEmptyGroup = false;
        }

        if (isEmptyGroup) {
            txvAddr.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            int mPrevEnd = 0;
            // Shows at most the first two groups. Each span runs from mPrevEnd to the end of the
            // title just added, and the " · " separator is added after the span, so it is not
            // clickable. For example, titles "AB" and "CD" give spans [0,2) and [5,7) over "AB ·
            // CD". With three groups a separator also follows "CD", because the check compares
            // against the full group count.
            for (int i = 0; i < (basecomment.getGroups().size() > 2 ? 2 : basecomment.getGroups().size()); i++) {
                final Action action = basecomment.getGroups().get(i);
                spannableStringBuilder.append(action.title);
                spannableStringBuilder.setSpan(new ClickableTagSpan(0xFFA9A9A9, new ClickableTagSpan.ClickListener() {

                    @Override
                    public void onClick(View widget, ClickableTagSpan mClickableTagSpan) {
                        // Tapping a group tag opens that group's Action through ActionRouter.
                        ActionRouter.openAction(CommentDetailFragment.this.mContext, action);
                    }
                }), mPrevEnd, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (i < basecomment.getGroups().size() - 1) {
                    spannableStringBuilder.append(" · ");
                }
                mPrevEnd += spannableStringBuilder.length();
            }
            txvAddr.setText(spannableStringBuilder);
            // LinkMovementMethod is needed for the tag spans to receive taps. It also turns on
            // focusable and clickable, which the next lines switch back off.
            txvAddr.setMovementMethod(LinkMovementMethod.getInstance());
            txvAddr.setFocusable(false);
            txvAddr.setClickable(false);
            txvAddr.setLongClickable(false);
            txvAddr.setVisibility(View.VISIBLE);
        }


        if (mContext instanceof CommentDetailActivity) {
            // The delete option appears only when the logged-in user id equals the comment
            // author's id.
            if (UserPrefs.getUserId(mContext).equals(basecomment.getUserid())) {
                ((CommentDetailActivity) mContext).showDelete();
            }
        }

        if (imvLogo != null) {
            String imageIcon = basecomment.getFace();
            if (!TextHelper.isEmpty(imageIcon)) {
                imvLogo.setImageURI(Uri.parse(imageIcon));
                imvLogo.setVisibility(View.VISIBLE);
                imvLogo.setIsVip(basecomment.isvip());
            } else {
                imvLogo.setVisibility(View.GONE);
            }
            // Both the avatar and the name open the author's page through adClickListener.
            imvLogo.setOnClickListener(adClickListener);
        }

        String name = basecomment.getNickname();
        if (tv_name != null) {
            if (!TextHelper.isEmpty(name)) {
                tv_name.setText(name);
                tv_name.setVisibility(View.VISIBLE);
            } else {
                tv_name.setVisibility(View.GONE);
            }
            tv_name.setOnClickListener(adClickListener);
        }

        String time = basecomment.getCommentdate();
        if (!TextHelper.isEmpty(time)) {
            tv_time.setText(time);
            tv_time.setVisibility(View.VISIBLE);
        } else {
            tv_time.setVisibility(View.GONE);
        }

        String content = basecomment.getComment();
        if (!TextHelper.isEmpty(content)) {
            SpannableStringBuilder tSpannableStringBuilder = new SpannableStringBuilder();
            // The text gets one leading space and is converted to half-width, then FaceManager
            // applies its faces before the MTextView shows it.
            tSpannableStringBuilder.append(" " + AppUtils.toHalfWidth(content));
            tv_content.setMText(FaceManager.getInstance(mContext).applyFaces(tSpannableStringBuilder));
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }

    }

    /**
     * On the first page, builds the adapter and, if mParam asks for it, opens the input. On later
     * pages, it appends the page, or first clears everything when the load is a refresh. A detail
     * without a commentlist changes nothing.
     */
    private void setData(final ApiCommentDetail.CommentDetail detail) {
        if (detail == null || detail.commentlist == null) {
            return;
        }
        if (mCircleAdapter == null) {
            commentlist.addAll(detail.commentlist);
            mCircleAdapter = getAdapter(commentlist);
            setAdapter(mCircleAdapter);
            // Posted to rl_add's queue so the input opens after the adapter is set and the current
            // UI work ends.
            rl_add.post(new Runnable() {
                @Override
                public void run() {
                    if (mParam.isShowKeyboard()) {
                        setInputVisibleAndShowKeybord(true);
                        if (detail != null && basecomment != null && !TextUtils.isEmpty(basecomment.getNickname())) {
                            et_comment.setHint("回复" + basecomment.getNickname() + ":");
                        } else {
                            et_comment.setHint("");
                        }
                    }
                }
            });

        } else {
            // Without clearing both lists, a refresh would add page 1 on top of the pages already
            // shown.
            if (isRefresh()) {
                commentlist.clear();
                mCircleAdapter.clear();
            }
            commentlist.addAll(detail.commentlist);
            // setDatas adds only the new page to the adapter.
            setDatas(detail.commentlist);
        }
    }

    /**
     * Wraps each item and adds them to the adapter in one call; an empty page adds nothing.
     */
    private void setDatas(List<CommentItem> circles) {
        if (circles.size() > 0) {
            List<AdapterItem> array = new ArrayList<>();
            for (int i = 0; i < circles.size(); i++) {
                array.add(getListItem(circles.get(i)));
            }
            mCircleAdapter.addItems(array);
        }
    }

    /**
     * Builds a fresh adapter holding one list item per comment, in order.
     */
    private CircleAdapter getAdapter(List<CommentItem> circles) {
        CircleAdapter adapter = newAdapter();
        for (int i = 0; i < circles.size(); i++) {
            ListItem tListItem = getListItem(circles.get(i));
            adapter.addItem(tListItem);
        }

        return adapter;
    }

    protected CircleAdapter newAdapter() {
        return new CircleAdapter(5);
    }

    /**
     * Every row gets mParam and the shared onRootListener, whose onRootClick handles reply taps.
     */
    public ListItem getListItem(CommentItem data) {
        return new CommentListItem(getContext(), data, mParam, onRootListener);
    }

    /**
     * Returns true only when a page has arrived and its lastpage flag is false; before any page it
     * returns false.
     */
    @Override
    public boolean isLastPage() {
        return data != null && !data.lastpage;
    }

    @Override
    protected Map getMap() {
        Map map = new HashMap();
        if (data != null && !isRefresh()) {
            map.put("pageindex", String.valueOf(data.pageindex + 1));
            map.put("timestamp", data.timestamp);
        } else {
            map.put("pageindex", "1");
        }
        map.put("pagesize", "10");
        if (TYPE_GUIDE.equals(mParam.getType())) {
            map.put("url", "/news/api/detail/" + mParam.getInfoid() + "/comment/" + mParam.getCommentId());
        } else if (TYPE_POST.equals(mParam.getType())) {
            map.put("url", "/detail/comment/" + mParam.getInfoid() + "/" + mParam.getCommentId());
        } else if (TYPE_QA.equals(mParam.getType())) {
            map.put("url", "/learncarask/comment/" + mParam.getInfoid() + "/" + mParam.getCommentId());
        }
        return map;
    }

    @Override
    protected Class getApi() {
        return CommentApi.class;
    }

    @Override

    protected void initArguments() {
        mParam = (CircleInfo2) getArguments().getSerializable("extparam");
        Analytics.onEvent("Community_totalPV");
        Analytics.onEvent("Community_CommentPagePV");
        if (TYPE_GUIDE.equals(mParam.getType())) {
            Analytics.onEvent("Guide_totalPV");
        }
    }



    @Override
    public void commentReply() {
        if (TYPE_GUIDE.equals(mParam.getType())) {
            Analytics.onEvent("Guide_Comment");
        }

        final String content = et_comment.getText().toString().trim();
        et_comment.setText("");
        et_comment.setHint("");
        setInputVisibleAndShowKeybord(false);
        String replyTo = null;
        final String tempvalue;
        if (tv_comment.getTag() != null) {
            CommentItem item = (CommentItem) tv_comment.getTag();
            replyTo = item.getId();
            tempvalue = "//@" + item.getNickname() + "：" + subComment(item.getComment());
        } else {
            replyTo = mParam.getCommentId();
            tempvalue = "";
        }
        new CommentModel(mContext).addComment(mParam.getType(), mParam.getInfoid(), replyTo, content, new CommentModel.CommentCallback<ApiCommentResult.CommentUserInfo>() {
            @Override
            public void onSuccess(ApiCommentResult.CommentUserInfo info) {
                // Broadcast on the default EventBus before the local copy is inserted.
                EventBus.getDefault().post(new CommentEvents.CommentDeletedEvent());
                // insertComment reads the tag on tv_comment again for its "回复" prefix, so the tag
                // must still hold the reply target when this callback runs.
                insertComment(content + tempvalue, info.commentid,info.usertype);
                ToastUtil.show(getContext(), "评论成功");
            }

            @Override
            public void onFailure(String message) {
                // Uses the server's message if there is one, and a generic failure text otherwise.
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.show(getContext(), "评论失败");
                } else {
                    ToastUtil.show(getContext(), message);
                }
            }
        });
    }

    @Override
    public String getEmptyString() {
        return "暂无评论，快来抢沙发吧~";
    }


    /**
     * Cuts the text at the first "//@", so a quote keeps only the quoted reply's own words and not
     * its earlier chain; null or empty input gives "".
     */
    private String subComment(String comment) {
        if (TextUtils.isEmpty(comment)) {
            return "";
        }
        if (comment.contains("//@")) {
            comment = comment.subSequence(0, comment.indexOf("//@")).toString();
        }
        return comment;
    }

    /**
     * Builds the new reply locally from the stored profile and account id, marked "刚刚" with zero
     * counters, and with a user action that opens the author's "my" page.
     */
    private void insertComment(String reply, String commentid,int usertype) {
        CommentItem comment = new CommentItem();
        comment.setComment(reply);
        comment.setCommentdate("刚刚");
        comment.setUsertype(usertype);
        comment.isexpert = UserPrefs.isExpert();
        comment.setIsvip(UserPrefs.getVipValidStatus(getContext()) != 0);
        comment.setFace(UserPrefs.getUserFace(mContext));
        comment.setNickname(UserPrefs.getUserName(mContext));
        comment.setUserid(AccountManager.getInstance(mContext).getUserId());
        comment.setId(commentid);
        comment.setPraised(0);
        comment.setLiketip(0);
        comment.setCommenttip(0);

        if (tv_comment.getTag() != null) {
            comment.setRepliedcomment("回复" + ((CommentItem) tv_comment.getTag()).getNickname() + ":");
        }

        Action action = new Action();
        action.setActiontype("loadpage");
        action.setPagetype("my");
        CircleInfo2 tExtParams = new CircleInfo2();
        tExtParams.setUserId(comment.getUserid());
        tExtParams.setNickname(comment.getNickname());
        action.setExtparam(tExtParams);
        comment.setUseraction(action);

        List<Action> grouparray = new ArrayList<Action>();
        Action group = new Action();
        group.setActiontype("loadpage");
        group.setPagetype("bbsgrouplist");
        group.extparam = new HashMap<String, String>();
        ((HashMap<String, String>) group.extparam).put("infoid", UserPrefs.getGroupId(getContext()));
        group.setTitle(UserPrefs.getGroupName(getContext()));
        grouparray.add(group);

        // data must already hold a page here. The total count goes up before the tip is redrawn,
        // and the reply goes first in both data.commentlist and the adapter.
        if (data.commentlist == null) data.commentlist = new ArrayList<>();
        data.totalcount++;
        updateTip();
        data.commentlist.add(0, comment);
        mCircleAdapter.addItem(getListItem(comment), 0);

        listView.getPullableView().setSelection(1);
        listView.getPullableView().setHasMore(false);
    }

    /**
     * Needs data to be set; a total of 0 hides the tip, and 3 shows "3条".
     */
    private void updateTip() {
        tv_comment_tip.setVisibility((data.totalcount == 0 ? View.GONE : View.VISIBLE));
        tv_comment_tip.setText(data.totalcount + "条");
    }

    /**
     * Opens MyStudyNoteActivity with the author's id and nickname; it does nothing before any
     * header comment is known.
     */
    View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (basecomment != null) {
                Intent intent = new Intent(mContext, MyStudyNoteActivity.class);
                intent.putExtra("STUDY_USER_ID", basecomment.getUserid());
                intent.putExtra("INTENT_KEY_USERNICKNAME", basecomment.getNickname());
                mContext.startActivity(intent);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters from the AccountManager singleton so it stops holding this fragment after
        // destruction.
        super.onDestroy();
        AccountManager.getInstance(mContext).removeListener(listener);
    }

    /**
     * The comment whose replies are listed. The bottom bar hint, the keyboard hint, the header and
     * adClickListener all read it.
     */
    private CircleCommentInfo.CommentareaEntity.CommentItem basecomment;

    /**
     * Saves the menu listener in onTouchListener1. Null extras target the top comment without a
     * login check. An MTextView extra gives its tagged CommentItem, and a CommentItem extra is
     * used directly; both need a login before the input opens with a "回复" hint. Any exception,
     * such as a bad cast, is printed and ignored.
     */
    CommentActionMenu.OnRootListener onRootListener = new CommentActionMenu.OnRootListener() {
        @Override
        public void onRootClick(CommentActionMenu.OnMenuItemSelectListener listener, Object extras) {
            try {
                if (listener != null) {

                    onTouchListener1 = listener;
                    if (extras == null) {
                        et_comment.setHint("");
                        tv_comment.setTag(null);
                        setInputVisibleAndShowKeybord(rl_add.getVisibility() == View.GONE);
                    } else if (extras instanceof MTextView) {
                        MTextView tv_content = (MTextView) extras;
                        CommentItem item = (CommentItem) tv_content.getTag();
                        if (!AccountManager.getInstance(getContext()).checkLogin()) {
                            AccountManager.getInstance(getContext()).openLoginPage();
                        } else {
                            et_comment.setHint("回复" + item.getNickname() + ":");
                            tv_comment.setTag(item);
                            setInputVisibleAndShowKeybord(true);
                        }
                    } else if (extras instanceof CommentItem) {

                        CommentItem item = (CommentItem) extras;
                        if (!AccountManager.getInstance(getContext()).checkLogin()) {
                            AccountManager.getInstance(getContext()).openLoginPage();
                        } else {
                            et_comment.setHint("回复" + item.getNickname() + ":");
                            tv_comment.setTag(item);
                            setInputVisibleAndShowKeybord(true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
