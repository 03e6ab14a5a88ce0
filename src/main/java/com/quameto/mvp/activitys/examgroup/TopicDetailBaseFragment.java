/*
 * Builds the topic detail screen on top of GroupBaseFragment. getMap and getApi describe the first
 * request, and showData reads data once that response arrives. It then fills the post header,
 * rebuilds the comment list, checks the local favourites, picks the delete or report icon and may
 * open the input box. Further comment pages come from doGetMoreComment, which appends them to the
 * comment area inside data and rebuilds the whole adapter. Likes, new comments, delete and report
 * are signed forum POSTs through post. Favourites are written and read on background threads.
 */
package com.quameto.mvp.activitys.examgroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.ApiBase;
import com.quameto.bean.LocationJsonData;
import com.quameto.bean.collect.CollectDataReader;
import com.quameto.bean.collect.CollectDataWriter;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity.CommentItem;
import com.quameto.bean.examgroup.CircleDetailInfo;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.ParamsBean;
import com.quameto.common.Constants;
import com.quameto.b.request.CircleInfo2;
import com.quameto.kmer.R;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.mvp.model.CommentListApi;
import com.quameto.mvp.model.TopicDetailApi;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.ui.adatpers.circle.CircleAdapter;
import com.quameto.ui.adatpers.circle.ListItem;
import com.quameto.ui.views.MTextView;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.anim.FavoriteAnimLayout;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;
import com.quameto.ui.views.examgroup.CommentActionMenu;
import com.quameto.ui.views.examgroup.TopicDetailItemView;
import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题详情页的基类: 头部为帖子(作者、正文、图片、标签、点赞的人), 下面是评论列表, 底栏点赞/评论/分享,
 * 标题栏右边收藏, 右上按钮删除自己的话题或举报别人的。子类给出接口和评论项。
 */
public abstract class TopicDetailBaseFragment<T> extends GroupBaseFragment<T> {

    /**
     * The loaded topic. It is null until the first response, so handlers that can fire earlier
     * check it before use.
     */
    protected CircleDetailInfo data;
    /**
     * Comes from the "extparam" argument; its id names the topic in every request path built here.
     */
    protected CircleInfo2 mParam;
    /**
     * Holds only the topic id, which is handed to each comment item view.
     */
    protected ParamsBean paramsBean;
    /**
     * Created on the first setDatas and only cleared and refilled after that.
     */
    protected CircleAdapter mCircleAdapter;

    protected CheckBox cbLike;
    protected Button btnComment;
    protected TextView txvCommentNum;
    protected FavoriteAnimLayout mCollectView;
    /** 防止快速点击收藏造成重复写入 */
    protected boolean isCollecting;
    /**
     * The last known favourite state, set by checkCollected and by a non-silent writeFile; it
     * chooses between the empty and the filled star.
     */
    protected boolean isCollected;

    private TextView txvName;
    private RingDraweeView imvLogo;
    private TextView txvContent;
    private TextView txvGroup;
    private TextView txvAddr;
    private TextView txvDate;
    private TextView txvLikeContent;
    private LinearLayout imageContainer;
    /**
     * Makes sure the requested input box opens only once, even if showData runs again.
     */
    private boolean inputShown;

    @Override
    protected void initArguments() {
        // The fragment must be started with a CircleInfo2 under "extparam", because its id is read
        // at once.
        mParam = (CircleInfo2) getArguments().getSerializable("extparam");
        paramsBean = new ParamsBean();
        paramsBean.setInfoId(mParam.getId());
    }

    @Override
    public void initViews() {
        rl_base = (RelativeLayout) root.findViewById(R.id.rl_base);
        // The like, comment and share bar is inflated and pinned to the bottom of rl_base;
        // listView is only touched after super.initViews.
        View bottom = View.inflate(getContext(), R.layout.fragment_topicdetail_bottom, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_base.addView(bottom, params);
        cbLike = (CheckBox) bottom.findViewById(R.id.cbLike);
        btnComment = (Button) bottom.findViewById(R.id.btnComment);
        cbLike.setOnClickListener(this);
        btnComment.setOnClickListener(this);
        bottom.findViewById(R.id.tv_commentHint).setOnClickListener(this);
        bottom.findViewById(R.id.btnShare).setOnClickListener(this);
        super.initViews();
        // The bottom margin of 50 keeps the last rows clear of the pinned bar.
        listView.getPullableView().setDefaultBottomMargin(50);

        // The favourite star, 35dp wide, goes into the host activity's ll_right_container and
        // stays hidden until a live topic is shown, so the host layout must have that container.
        mCollectView = new FavoriteAnimLayout(getContext());
        mCollectView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(), 35), RelativeLayout.LayoutParams.MATCH_PARENT));
        mCollectView.setImageRes(R.drawable.shoucang);
        mCollectView.setVisibility(View.GONE);
        mCollectView.setOnClickListener(this);
        ((ViewGroup) getActivity().findViewById(R.id.ll_right_container)).addView(mCollectView);
    }

    @Override
    public int resHeaderLayoutId() {
        return R.layout.activitytopicdetailheader;
    }

    @Override
    public void addHeaderView(View view) {
        txvName = (TextView) view.findViewById(R.id.txvName);
        imvLogo = (RingDraweeView) view.findViewById(R.id.imvLogo);
        txvContent = (TextView) view.findViewById(R.id.txvContent);
        txvGroup = (TextView) view.findViewById(R.id.txvGroup);
        txvAddr = (TextView) view.findViewById(R.id.txvAddr);
        txvDate = (TextView) view.findViewById(R.id.txvDate);
        txvLikeContent = (TextView) view.findViewById(R.id.txvZanContainer);
        txvCommentNum = (TextView) view.findViewById(R.id.txvCommentNum);
        imageContainer = (LinearLayout) view.findViewById(R.id.ImageContainer);
        txvName.setOnClickListener(this);
        imvLogo.setOnClickListener(this);
    }

    @Override
    protected Map getMap() {
        // The "url" entry is the detail path: getTailUrl() "detail/" plus id 123 gives
        // "detail/123", and userid goes along as a parameter.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", AccountManager.getInstance(getContext()).getUserId());
        map.put("url", getTailUrl() + mParam.getId());
        return map;
    }

    @Override
    protected Class getApi() {
        return TopicDetailApi.class;
    }

    public String getTailUrl() {
        return "detail/";
    }

    /** 评论项的类型, 打开评论详情时用: 帖子为 "2" */
    public String getCommentItemType() {
        return "2";
    }

    /** 评论按钮上数字前的文字 */
    public String getAppendText() {
        return "评论";
    }

    protected String getShareUrl(String infoId) {
        // The share link is the signed forum URL of detail/<id>/share/ with no extra parameters.
        return AppUtils.buildSignedForumRequest("detail/" + infoId + "/share/", Collections.<String, String>emptyMap());
    }

    /**
     * A null data, info or comment area counts as having no further page.
     */
    @Override
    public boolean isLastPage() {
        // true 表示还有下一页评论
        return data != null && data.getInfo() != null && data.getInfo().getCommentarea() != null
                && !data.getInfo().getCommentarea().isLastpage();
    }

    @Override
    public void showData(T t) {
        // After super.showData, a missing base info area or isdeleted == 1 is treated as a deleted
        // topic: the star is hidden and nothing else is filled.
        super.showData(t);
        if (data == null || data.getInfo() == null || data.getInfo().getBaseinfoarea() == null
                || data.getInfo().getBaseinfoarea().getIsdeleted() == 1) {
            ToastUtil.show(mContext, "该话题已被删除");
            mCollectView.setVisibility(View.GONE);
            return;
        }
        mCollectView.setVisibility(View.VISIBLE);
        setHeaderData();
        // A null comment area passes null, which empties the list.
        setDatas(data.getInfo().getCommentarea() == null ? null : data.getInfo().getCommentarea().getCommentlist());
        checkCollected();
        // The right-hand icon is delete for the user's own topic and report for anyone else's, and
        // it is set only when the host is TopicDetailActivity.
        if (getActivity() instanceof TopicDetailActivity) {
            ((TopicDetailActivity) getActivity()).setRightImage(isMine() ? R.drawable.shanchu : R.drawable.jubao);
        }
        if (mParam.isShowInput() && !inputShown) {
            inputShown = true;
            setInputVisibleAndShowKeybord(true);
        }
    }

    private boolean isMine() {
        // An empty author id never matches, so such a topic is treated as someone else's and takes
        // the report path.
        String uid = data.getInfo().getBaseinfoarea().getUserid();
        return !TextUtils.isEmpty(uid) && uid.equals(AccountManager.getInstance(mContext).getUserId());
    }

    private void setHeaderData() {
        final CircleItemInfo info = data.getInfo().getBaseinfoarea();
        txvName.setText(info.getNickname());
        // The avatar is set only when a face URL exists.
        if (!TextUtils.isEmpty(info.getFace())) {
            imvLogo.setImageURI(Uri.parse(info.getFace()));
        }
        imvLogo.setIsVip(info.isvip());
        txvContent.setText(AppUtils.toHalfWidth(info.getContent()));
        txvDate.setText(info.getPostdate());
        if (TextUtils.isEmpty(info.getGroup())) {
            txvGroup.setVisibility(View.GONE);
        } else {
            txvGroup.setVisibility(View.VISIBLE);
            txvGroup.setText(info.getGroup());
        }
        txvAddr.setVisibility(View.GONE);
        // The checkbox mirrors praised == 1. The like and comment labels use the server's
        // preformatted tip2 fields, while the header count is commenttip followed by "条".
        cbLike.setChecked(info.getPraised() == 1);
        cbLike.setText(info.getLiketip2());
        btnComment.setText(getAppendText() + info.getCommenttip2());
        txvCommentNum.setText(info.getCommenttip() + "条");

        // Old image views are removed first so that a repeated call does not duplicate them. Each
        // image is full width with a 1.33 width-to-height ratio, so 300px wide is about 226px
        // tall, with a 5dp top gap.
        imageContainer.removeAllViews();
        int count = info.getImageurl() == null ? 0 : info.getImageurl().size();
        imageContainer.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < count; i++) {
            SimpleDraweeView image = new SimpleDraweeView(getContext());
            image.setAspectRatio(1.33f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dip2px(getContext(), 5);
            image.setImageURI(Uri.parse(info.getImageurl().get(i).getImgUrl()));
            imageContainer.addView(image, params);
        }
        SetLikeUsers();
    }

    /**
     * 点赞的人: 名字可点(进其主页), 以 "， " 分隔; 超过 10 人时末尾为 "等N人赞过"
     */
    public void SetLikeUsers() {
        CircleDetailInfo.InfoEntity.LikeareaEntity likes = data.getInfo().getLikearea();
        // The row is hidden when there is no like area, the count is zero or less, or the list is
        // missing.
        if (likes == null || likes.getLikecount() <= 0 || likes.getLikelist() == null) {
            txvLikeContent.setVisibility(View.GONE);
            return;
        }
        txvLikeContent.setVisibility(View.VISIBLE);
        // The text is reset before appending so that a repeated call starts fresh.
        txvLikeContent.setText("");
        List<CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem> list = likes.getLikelist();
        for (int i = 0; i < list.size(); i++) {
            final CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem item = list.get(i);
            // Entries without a name are skipped.
            if (item == null || item.getLikeuname() == null) {
                continue;
            }
            SpannableString name = new SpannableString(item.getLikeuname());
            name.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mContext, MyStudyNoteActivity.class);
                    // The tapped user's id is read from the item's action extparam, which must be
                    // a CircleInfo2.
                    intent.putExtra("STUDY_USER_ID", ((CircleInfo2) item.getAction().getExtparam()).getId());
                    intent.putExtra("INTENT_KEY_USERNICKNAME", item.getLikeuname());
                    mContext.startActivity(intent);
                }
            }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txvLikeContent.append(name);
            if (i != list.size() - 1) {
                txvLikeContent.append("， ");
            }
        }
        // A likecount of 12 appends " 等12人赞过", while 8 appends " 赞过"; the tail is grey and not
        // clickable.
        SpannableString tail = new SpannableString(likes.getLikecount() > 10 ? " 等" + likes.getLikecount() + "人赞过" : " 赞过");
        tail.setSpan(new ForegroundColorSpan(Color.GRAY), 0, tail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txvLikeContent.append(tail);
        // LinkMovementMethod is what lets the ClickableSpan names respond to taps.
        txvLikeContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 以整个评论列表重建列表项
     */
    protected void setDatas(List<CommentItem> comments) {
        // Every call rebuilds all rows: the adapter is set on the list once, and later calls clear
        // and refill it.
        if (mCircleAdapter == null) {
            mCircleAdapter = new CircleAdapter(1);
            setAdapter(mCircleAdapter);
        } else {
            mCircleAdapter.clear();
        }
        if (comments != null) {
            for (int i = 0; i < comments.size(); i++) {
                // getListItem reads each comment from data by index, not from the argument, so the
                // list passed in must be data's own comment list; both callers pass that list.
                mCircleAdapter.addItem(getListItem(i));
            }
        }
    }

    /**
     * 第 position 条评论的列表项
     */
    public ListItem getListItem(int position) {
        // The comment is resolved when the item is created and captured for bindView; each bound
        // view gets the topic id and the shared onRootListener.
        final CommentItem comment = data.getInfo().getCommentarea().getCommentlist().get(position);
        return new ListItem(getContext()) {
            @Override
            protected View createView(Context context) {
                return new TopicDetailItemView(context, null);
            }

            @Override
            protected void bindView(View view) {
                TopicDetailItemView itemView = (TopicDetailItemView) view;
                itemView.setInfoId(paramsBean.getInfoId());
                itemView.setOnRootListener(onRootListener);
                itemView.bindComment(comment);
            }
        };
    }

    /**
     * 加载更多评论之后: 结束上拉并按是否最后一页设置能否继续加载
     */
    public void OnLoadFinish() {
        // refreshFinish(0) ends the pull-up, and setHasMore(isLastPage()) keeps loading on while
        // the server says the current page is not the last.
        listView.refreshFinish(0);
        listView.getPullableView().setHasMore(isLastPage());
    }

    @Override
    public void onLoadMore(com.quameto.ui.views.pullableview.PullToRefreshLayout pullToRefreshLayout) {
        // Before the first topic response there is nothing to page, so the base class handles the
        // pull; after that, pulling up fetches comments.
        if (data == null) {
            super.onLoadMore(pullToRefreshLayout);
        } else {
            doGetMoreComment();
        }
    }

    /**
     * 下一页评论, 追加到评论列表
     */
    public void doGetMoreComment() {
        final CircleCommentInfo.CommentareaEntity area = data.getInfo().getCommentarea();
        Map<String, String> params = new HashMap<String, String>();
        // Asks for the page after the one held in the comment area, 10 per page: pageindex 1
        // requests page 2.
        params.put("pageindex", String.valueOf(area.getPageindex() + 1));
        params.put("pagesize", "10");
        params.put("userid", AccountManager.getInstance(mContext).getUserId());
        // The same params both sign the URL and go to sendGetRequest as its parameter map.
        String url = AppUtils.buildSignedForumRequest("detail/" + mParam.getId() + "/comment/list", params);
        RequestManager.getInstance(mContext).sendGetRequest(url, CommentListApi.class, params, new ResponseCallback<CommentListApi>() {
            @Override
            public void onSuccess(CommentListApi response) {
                CircleCommentInfo.CommentareaEntity page = response == null || response.result == null ? null : response.result.getList();
                if (page != null && page.getCommentlist() != null) {
                    // The new page is appended to data's own list, lastpage and pageindex are
                    // taken from the reply, and then the whole adapter is rebuilt from that list.
                    area.getCommentlist().addAll(page.getCommentlist());
                    area.setLastpage(page.isLastpage());
                    area.setPageindex(page.getPageindex());
                    setDatas(area.getCommentlist());
                }
                // An empty or unparsable reply still ends the pull-up normally; only a network
                // error finishes it with code 1.
                OnLoadFinish();
            }

            @Override
            public void onError(VolleyError error) {
                listView.refreshFinish(1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click first.
        super.onClick(v);
        // The star has no layout id, so it is matched by reference. isCollecting blocks repeat
        // taps until a non-silent writeFile callback clears it, and the writer's result decides
        // the new icon.
        if (v == mCollectView) {
            if (data != null && data.getInfo() != null && !isCollecting) {
                isCollecting = true;
                writeFile(Constants.TYPE_COLLECT);
                mCollectView.startFavoriteAnimation();
            }
            return;
        }
        switch (v.getId()) {
            case R.id.cbLike:
                if (!AccountManager.getInstance(mContext).checkLogin()) {
                    // 未登录不算点赞, 勾选退回
                    cbLike.setChecked(!cbLike.isChecked());
                    AccountManager.getInstance(mContext).openLoginPage();
                } else if (data != null) {
                    // The checkbox has already toggled by the time onClick runs, so isChecked is
                    // the state the user wants.
                    doLike(cbLike.isChecked());
                }
                break;
            case R.id.btnComment:
            case R.id.tv_commentHint:
                if (!AccountManager.getInstance(mContext).checkLogin()) {
                    AccountManager.getInstance(mContext).openLoginPage();
                } else {
                    // Clearing the hint and tag makes the next send a new comment on the topic
                    // rather than a reply; the button also toggles the input open or closed.
                    et_comment.setHint("");
                    tv_comment.setTag(null);
                    setInputVisibleAndShowKeybord(rl_add.getVisibility() == View.GONE);
                }
                break;
            case R.id.btnShare:
                if (data != null && data.getInfo() != null && data.getInfo().getBaseinfoarea() != null) {
                    CircleItemInfo info = data.getInfo().getBaseinfoarea();
                    // Shares the first image, or an empty string when there are no images,
                    // together with the content and the signed share URL.
                    ShareUtils.shareForumPost(getActivity(), info.getImageurl() != null && info.getImageurl().size() > 0
                            ? info.getImageurl().get(0).getImgUrl() : "", info.getContent(), getShareUrl(mParam.getId()));
                }
                break;
            case R.id.txvName:
            case R.id.imvLogo:
                if (data != null && data.getInfo() != null && data.getInfo().getBaseinfoarea() != null) {
                    Intent intent = new Intent(mContext, MyStudyNoteActivity.class);
                    intent.putExtra("STUDY_USER_ID", data.getInfo().getBaseinfoarea().getUserid());
                    intent.putExtra("INTENT_KEY_USERNICKNAME", data.getInfo().getBaseinfoarea().getNickname());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 点赞或取消: 先在本地改数字再发请求
     */
    public void doLike(boolean isLike) {
        CircleItemInfo info = data.getInfo().getBaseinfoarea();
        // The count and the praised flag change before the request, and the label is then re-read
        // through getLiketip2. The reply code is not checked, and only a network error gives
        // feedback.
        info.setLiketip(isLike ? info.getLiketip() + 1 : info.getLiketip() - 1);
        info.setPraised(isLike ? 1 : 0);
        cbLike.setText(info.getLiketip2());
        Map<String, String> params = new HashMap<String, String>();
        // The same endpoint adds or removes the like, depending on type.
        params.put("type", isLike ? "add" : "delete");
        params.put("userid", AccountManager.getInstance(mContext).getUserId());
        post("detail/" + mParam.getId() + "/comment/dolike", params, new ResponseCallback<ApiBase>() {
            @Override
            public void onSuccess(ApiBase response) {
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.show(mContext, "点赞失败");
            }
        });
    }

    /**
     * 删除(type 为 0)或举报(reason 为举报原因的序号)本话题
     */
    public void doOperation(final int type, int reason) {
        Map<String, String> params = new HashMap<String, String>();
        // reason is sent as "type". report() passes 1 for a delete, and for a report the list
        // position of the reason, so the third reason sends "2".
        params.put("type", reason + "");
        params.put("userid", AccountManager.getInstance(mContext).getUserId());
        // The path ends in delete when type is 0 and in report otherwise, for example
        // detail/123/delete.
        post("detail/" + mParam.getId() + "/" + (type == 0 ? "delete" : "report"), params, new ResponseCallback<ApiBase>() {
            @Override
            public void onSuccess(ApiBase response) {
                if (response == null || response.getCode() != 0) {
                    ToastUtil.show(mContext, type == 0 ? "删除失败" : "举报失败");
                    return;
                }
                ToastUtil.show(mContext, type == 0 ? "删除成功" : "感谢您为社区氛围的健康与和谐做出的贡献");
                // Only a successful delete posts CommentDeletedEvent on the default EventBus and
                // closes the activity; a report leaves the page open.
                if (type == 0) {
                    EventBus.getDefault().post(new CommentEvents.CommentDeletedEvent());
                    getActivity().finish();
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.show(mContext, type == 0 ? "删除失败" : "举报失败");
            }
        });
    }

    /**
     * 标题栏右上按钮: 自己的话题确认后删除, 别人的选原因举报
     */
    public void report() {
        if (data == null || data.getInfo() == null || data.getInfo().getBaseinfoarea() == null) {
            return;
        }
        // Deleting one's own topic skips the login check and goes straight to the confirm dialog.
        if (isMine()) {
            CommonDialog dialog = new CommonDialog(mContext, true);
            dialog.setTitle(R.string.alart_title);
            dialog.setSubtitle("话题删除后将无法恢复，确定删除吗？");
            dialog.setConfirmText("确定");
            dialog.setCancelText(android.R.string.cancel);
            dialog.setConfirmListener(new OnConfirmClickListener() {
                @Override
                public void onClick(View view) {
                    doOperation(0, 1);
                }
            });
            dialog.show();
            return;
        }
        // Reporting requires login; without it the login page opens and no dialog is shown.
        if (!AccountManager.getInstance(mContext).checkLogin()) {
            AccountManager.getInstance(mContext).openLoginPage();
            return;
        }
        // The reasons come from R.array.circle_report. The tapped position is sent as the reason,
        // and the dialog closes after sending.
        final CommonDialog dialog = new CommonDialog(mContext, true);
        dialog.setCancelText(android.R.string.cancel);
        ListView reasons = new ListView(mContext);
        reasons.setDivider(new ColorDrawable(Color.parseColor("#E5E5E5")));
        reasons.setDividerHeight(1);
        reasons.setAdapter(new ArrayAdapter<String>(mContext, R.layout.circle_report_textview, getResources().getStringArray(R.array.circle_report)));
        reasons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                doOperation(1, position);
                dialog.dismiss();
            }
        });
        dialog.setContent(reasons);
        dialog.show();
    }

    /**
     * 回复某条评论(tv_comment 带着它)交给该评论; 否则发表对话题的新评论
     */
    @Override
    public void commentReply() {
        if (tv_comment.getTag() != null) {
            super.commentReply();
            return;
        }
        // The input is cleared and hidden before the request, so the text is gone even if posting
        // fails.
        final String content = et_comment.getText().toString().trim();
        et_comment.setText("");
        et_comment.setHint("");
        setInputVisibleAndShowKeybord(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(mContext).getUserId());
        params.put("imei", DensityUtil.getImei(mContext));
        params.put("content", content);
        // Extra fields derived from the content are added next to the raw text.
        params.putAll(AppUtils.getContentParams(content));
        post("detail/" + mParam.getId() + "/comment/add", params, new ResponseCallback<ApiBase>() {
            @Override
            public void onSuccess(ApiBase response) {
                if (response != null && response.getCode() == 0) {
                    ToastUtil.show(mContext, "评论成功");
                    // On success the page reloads through onRefresh. Code -2004 shows the muted
                    // message, and any other code shows a generic failure.
                    onRefresh(null);
                } else if (response != null && response.getCode() == -2004) {
                    ToastUtil.show(mContext, "您已被管理员禁言！");
                } else {
                    ToastUtil.show(mContext, "评论失败！");
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.show(mContext, "评论失败");
            }
        });
    }

    private void post(String path, Map<String, String> params, ResponseCallback<ApiBase> callback) {
        // The URL is signed with an empty map, and params go to sendPostRequest separately.
        String url = AppUtils.buildSignedForumRequest(path, Collections.<String, String>emptyMap());
        RequestManager.getInstance(mContext).sendPostRequest(url, ApiBase.class, params, callback);
    }

    /**
     * 收藏或取消收藏本话题; Constants.TYPE_SILENT 时不更新界面
     */
    public void writeFile(final String type) {
        // Runs CollectDataWriter on a new thread with the current data and the application
        // context. With TYPE_SILENT, neither callback changes the icon, shows a toast or resets
        // isCollecting.
        new Thread(new CollectDataWriter<CircleDetailInfo>(App.getInstance(), data) {
            @Override
            protected void onDataProcessSuccess(boolean removed) {
                if (!Constants.TYPE_SILENT.equals(type)) {
                    // removed tells whether the topic was taken out of favourites: false gives
                    // isCollected true and the filled star.
                    isCollected = !removed;
                    mCollectView.setImageRes(isCollected ? R.drawable.shoucang2 : R.drawable.shoucang);
                    ToastUtil.show(getActivity(), removed ? "取消收藏成功" : "收藏成功");
                    isCollecting = false;
                }
            }

            @Override
            protected void onDataProcessFailure() {
                if (!Constants.TYPE_SILENT.equals(type)) {
                    ToastUtil.show(getActivity(), "收藏失败");
                    isCollecting = false;
                }
            }
        }).start();
    }

    /**
     * 在后台读收藏文件, 看本话题是否已收藏, 并更新收藏图标
     */
    public void checkCollected() {
        CollectDataReader reader = new CollectDataReader(App.getInstance()) {
            @Override
            protected void onDataParseError() {
                // A parse error or an empty file leaves isCollected unchanged and only redraws the
                // icon.
                mCollectView.setImageRes(isCollected ? R.drawable.shoucang2 : R.drawable.shoucang);
            }

            @Override
            protected void onDataEmpty() {
                mCollectView.setImageRes(isCollected ? R.drawable.shoucang2 : R.drawable.shoucang);
            }

            @Override
            protected void onDataParseSuccess(ArrayList<LocationJsonData> list) {
                // Starting from false means a topic absent from the list shows as not collected.
                isCollected = false;
                for (LocationJsonData item : list) {
                    // A match needs the same id and a stored type equal to data's runtime class
                    // name, so other kinds of favourites with the same id do not count.
                    if (item.getId().equals(data.getID()) && item.getType().equals(data.getClass().getName())) {
                        isCollected = true;
                        break;
                    }
                }
                mCollectView.setImageRes(isCollected ? R.drawable.shoucang2 : R.drawable.shoucang);
            }
        };
        new Thread(reader).start();
    }

    /**
     * 点评论: 打开输入框回复该评论(登录后)
     */
    CommentActionMenu.OnRootListener onRootListener = new CommentActionMenu.OnRootListener() {
        @Override
        public void onRootClick(CommentActionMenu.OnMenuItemSelectListener listener, Object tag) {
            // A null listener leaves nothing to reply through, so the tap is ignored.
            if (listener == null) {
                return;
            }
            // The menu listener is stored before the login check, so it is kept even when login is
            // required.
            onTouchListener1 = listener;
            // tag is either an MTextView carrying the comment in its own tag or the comment
            // itself; anything else gives null.
            CommentItem item = tag instanceof MTextView ? (CommentItem) ((MTextView) tag).getTag()
                    : tag instanceof CommentItem ? (CommentItem) tag : null;
            if (!AccountManager.getInstance(getContext()).checkLogin()) {
                AccountManager.getInstance(getContext()).openLoginPage();
                return;
            }
            // The hint names the user being replied to, and the tag on tv_comment makes
            // commentReply take the base reply path. A null item leaves the tag null, so sending
            // posts a new topic comment instead.
            et_comment.setHint(item == null ? "" : "回复" + item.getNickname() + ":");
            tv_comment.setTag(item);
            setInputVisibleAndShowKeybord(true);
        }
    };
}
