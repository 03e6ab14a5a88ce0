/*
 * Shows a question-and-answer detail screen on top of TopicDetailBaseFragment, and handles likes,
 * delete and report, posting answers, closing the question, paging comments and the collect state.
 * showData wraps the loaded entity in a new CircleDetailInfo held in the inherited data field, and
 * the other methods read and change that model through data.getInfo(). So showData must run before
 * any of them. Each network action sends a request, then updates the local model and views or
 * shows a toast from its callback. Taps on comment rows go through onRootListener, which either
 * marks a comment to reply to (kept in tv_comment's tag) or starts closing the question.
 */
package com.quameto.mvp.activitys.examgroup;

import com.quameto.network.RequestManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.App;
import com.quameto.bean.Action;
import com.quameto.bean.LocationJsonData;
import com.quameto.bean.ApiBase;
import com.quameto.bean.collect.CollectDataReader;
import com.quameto.bean.collect.CollectDataWriter;
import com.quameto.bean.detail.ApiCommentResult;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.CircleDetailInfo;
import com.quameto.util.AppUtils;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.request.Request;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.common.Constants;
import com.quameto.network.ResponseCallback;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.model.WenDaDetailModel;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.ui.adatpers.circle.ListItem;
import com.quameto.ui.fragment.examgroup.WenDaCommentListItem;
import com.quameto.ui.views.MTextView;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;
import com.quameto.ui.views.examgroup.CommentActionMenu;
import com.quameto.provider.LocationProvider;
import com.quameto.b.account.AccountManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WenDaTopicDetailFragment extends TopicDetailBaseFragment<CircleDetailInfo.InfoEntity> {

    /**
     * Last entity passed to showData. writeFile saves it and checkCollected matches against it;
     * until showData runs it is null, so checkCollected finds no match.
     */
    private CircleDetailInfo.InfoEntity infoEntity;

    @Override
    protected Class getApi() {
        return WenDaDetailModel.class;
    }

    @Override
    public int resHeaderLayoutId() {
        return R.layout.activitytopicdetailheader;
    }

    @Override
    public void showData(CircleDetailInfo.InfoEntity data) {
        CircleDetailInfo.InfoEntity infoEntity = data;
        this.infoEntity = infoEntity;
        // A fresh wrapper replaces the old one on each load, so local edits such as added likes or
        // inserted answers are dropped when the data is shown again.
        this.data = new CircleDetailInfo();
        this.data.setInfo(infoEntity);
        // Runs only after data is replaced, so the base class already sees the new wrapper when it
        // renders.
        super.showData(data);
    }


    @Override
    public ListItem getListItem(int position) {
        // Builds the row for the comment at this index, which must lie inside the comment list. It
        // passes isclosed != 0 as the closed flag and the question author's user id so the row can
        // compare against it.
        return new WenDaCommentListItem(getContext(), data.getInfo().getCommentarea().getCommentlist().get(position), this.paramsBean, this.onRootListener, data.getInfo().getBaseinfoarea().getIsclosed() != 0, this.data.getInfo().getBaseinfoarea().getUserid(), position);
    }

    @Override
    protected String getShareUrl(String questionsId) {
        // The share link is signed with an empty extra-parameter map; only the question id in the
        // path varies.
        return AppUtils.buildSignedForumRequest("learncarask/share/" + questionsId, Collections.emptyMap());
    }

    @Override
    public String getTailUrl() {
        return "learncarask/detail/";
    }

    /**
     * 点赞
     */
    @Override
    public void doLike(final boolean isLike) {
        //判断是否登陆，未登陆则跳转至登陆界面
        if (!AccountManager.getInstance(mContext).checkLogin()) {
            //进入到登录界面
            AccountManager.getInstance(mContext).openLoginPage();
        } else {
            // The count is changed before the request is sent, and the direction comes from the
            // checkbox state, not from isLike. The error callbacks below only show a toast and
            // leave the count as changed.
            data.getInfo().getBaseinfoarea().setLiketip(cbLike.isChecked() ? data.getInfo().getBaseinfoarea().getLiketip() + 1 : data.getInfo().getBaseinfoarea().getLiketip() - 1);
            // Zero or a negative value shows blank, and anything above 9999 shows "9999+". For
            // example, 12000 displays as "9999+".
            if (data.getInfo().getBaseinfoarea().getLiketip() <= 0 || data.getInfo().getBaseinfoarea().getLiketip() > 9999) {
                if (data.getInfo().getBaseinfoarea().getLiketip() <= 0) {
                    cbLike.setText("");
                } else {
                    cbLike.setText("9999+");
                }
            } else {
                cbLike.setText(data.getInfo().getBaseinfoarea().getLiketip() + "");
            }
            // POST fields for the like call; "type" is "add" when liking and "delete" when
            // unliking.
            HashMap<String, String> map = new HashMap<>();
            map.put("imei", DensityUtil.getImei(mContext));
            map.put("type", isLike ? "add" : "delete");
            map.put("userid", AccountManager.getInstance(mContext).getUserId());
            map.put("productid", "21");
            BaseRequest apiRequest = new VersionedRequest();
            apiRequest.setTailUrl("learncarask/comment/dolike/" + mParam.getId());
            apiRequest.setMethod(1);
            apiRequest.setPostParams(map);

            // Only a successful reply rebuilds the list of users who liked, through refreshZantis.
            App.getInstance().getUserManager().getCircleObjectService().request(apiRequest, new com.quameto.b.request.ResponseCallback<Object>() {
                @Override
                public void finishUpdate(Object obj) {
                    refreshZantis(isLike);
                }

                @Override
                public void onError(String error) {
                    ToastUtil.show(mContext, "点赞失败");
                }

                @Override
                public void onError(VolleyError errorObj) {
                    ToastUtil.show(mContext, "点赞失败");
                }
            });
        }
    }

    /**
     * Rebuilds the like area in a copy of the list. Unliking removes the current user's first
     * entry and subtracts one from the count. Liking puts a new entry for the user at the front,
     * adds one, and keeps at most ten entries. The list is then stored back and SetLikeUsers
     * redraws it.
     */
    private void refreshZantis(boolean isLike) {
        // With no info or no like area the starting count is 0, so a first like gives 1.
        int likeCount = data.getInfo() != null && data.getInfo().getLikearea() != null ? data.getInfo().getLikearea().getLikecount() : 0;
        List<CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem> likeList = new ArrayList<CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem>();
        if (data.getInfo().getLikearea() != null && data.getInfo().getLikearea().getLikelist() != null) {
            likeList.addAll(data.getInfo().getLikearea().getLikelist());
        }
        if (!isLike) {
            // The loop stops right after the remove, so the for-each iterator never moves on after
            // the list has changed. That avoids a ConcurrentModificationException.
            for (final CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem likeitem : likeList) {
                // Each entry's extparam is cast to CircleInfo2 and its id is compared with the
                // logged-in user id.
                if (((CircleInfo2) likeitem.getAction().getExtparam()).getId().compareTo(AccountManager.getInstance(mContext).getUserId()) == 0) {
                    likeList.remove(likeitem);
                    break;
                }
            }
            data.getInfo().getLikearea().setLikecount(likeCount - 1);
        } else {
            // The new entry carries a "loadpage"/"my" action with the user's id and name, the same
            // shape as server entries, so the cast in the unlike path also works on it.
            CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem likeitem = new CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem();
            Action action = new Action();
            action.setActiontype("loadpage");
            action.setPagetype("my");
            likeitem.setAction(action);
            CircleInfo2 extParam = new CircleInfo2();
            extParam.setId(AccountManager.getInstance(mContext).getUserId());
            extParam.setName(UserPrefs.getUserName(mContext));
            action.setExtparam(extParam);
            likeitem.setLikeuname(UserPrefs.getUserName(mContext));
            likeList.add(0, likeitem);
            // The like area is created only when it is missing, so the count and list below have
            // somewhere to go.
            if (data.getInfo().getLikearea() == null) {
                data.getInfo().setLikearea(new CircleDetailInfo.InfoEntity.LikeareaEntity());
            }
            data.getInfo().getLikearea().setLikecount(likeCount + 1);
            // Example: with ten entries, the new one at the front makes eleven, and the last
            // (oldest) one is dropped to get back to ten.
            if (likeList.size() > 10) {
                likeList.remove(likeList.size() - 1);
            }
        }
        data.getInfo().getLikearea().setLikelist(likeList);
        SetLikeUsers();
    }

    /**
     * 删除或举报
     */
    @Override
    public void doOperation(final int type, int reason) {
        // Type 0 deletes, sending the article id, user and device in the body. Any other type
        // reports, sending the reason with a fixed cateid "7" and putting the question id in the
        // path.
        BaseRequest apiRequest = new VersionedRequest();
        HashMap map = new HashMap();
        if (type == 0) {
            map.put("type", "1");
            map.put("userid", AccountManager.getInstance(mContext).getUserId());
            map.put("articleid", mParam.getId());
            map.put("imei", DensityUtil.getImei(mContext));
            map.put("procudtid", "21");
        } else {
            map.put("reason", reason + "");
            map.put("cateid", "7");
        }
        // Example: type 0 gives "learncarask/comment/delete"; type 1 on question 55 gives
        // "learncarask/report/55".
        apiRequest.setTailUrl("learncarask/" + (type == 0 ? "comment/delete" : "report/" + mParam.getId()));
        apiRequest.setMethod(1);
        apiRequest.setPostParams(map);
        App.getInstance().getUserManager().getCircleObjectService().request(apiRequest, new com.quameto.b.request.ResponseCallback<Object>() {

            @Override
            public void finishUpdate(Object obj) {
                ToastUtil.show(mContext, type == 0 ? "删除成功" : "感谢您为社区氛围的健康与和谐做出的贡献");
                // Only a delete posts CommentDeletedEvent and closes the host activity; a report
                // just shows the thank-you toast.
                if (type == 0) {
                    EventBus.getDefault().post(new CommentEvents.CommentDeletedEvent());
                    getActivity().finish();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(mContext, type == 0 ? "删除失败" : "举报失败");
            }

            @Override
            public void onError(VolleyError errorObj) {
                ToastUtil.show(mContext, type == 0 ? "删除失败" : "举报失败");
            }
        });
    }

    @Override
    public void commentReply() {
        // A tag on tv_comment means a specific comment is being answered, and the base class
        // handles that reply. Past this point the post is a top-level answer.
        if (tv_comment.getTag() != null) {
            super.commentReply();
            return;
        }
        // The text is taken and the input cleared and hidden before the request is sent, so a
        // failed post does not restore what was typed.
        final String content = et_comment.getText().toString().trim();
        et_comment.setText("");
        et_comment.setHint("");
        setInputVisibleAndShowKeybord(false);

        HashMap<String, String> map = new HashMap<String, String>();
        // Common parameters go in first, so the explicit puts after them win on any shared key.
        map.putAll(AppUtils.getCommonParams(getContext()));
        map.put("userid", AccountManager.getInstance(mContext).getUserId());
        map.put("imei", DensityUtil.getImei(getContext()));
        map.put("content", content);
        map.putAll(AppUtils.getContentParams(content));
        map.put("procudtid", "21");

        BaseRequest apiRequest = new VersionedRequest();
        apiRequest.setMethod(1);
        apiRequest.setPostParams(map);
        apiRequest.setTailUrl("learncarask/comment/add/" + mParam.getId());
        // Sent as a multipart request with an empty file list and parsed as ApiCommentResult.
        RequestManager.getInstance(mContext).sendMultipartRequest(apiRequest, new ArrayList(), ApiCommentResult.class, (new ResponseCallback() {


            public void handleResult(ApiCommentResult t) {
                // Code 0 inserts the answer locally using the server's comment id and user type,
                // and -2004 shows the muted-by-admin message. Any other code counts as a failure.
                if (t.getCode() == 0) {
                    insertComment(content, t.getResult().commentid, t.getResult().usertype);
                    LocationProvider.getInstance().setTaskState(2);
                    LocationProvider.getInstance().setTaskState(102);
                    ToastUtil.show(mContext, "评论成功");
                } else if (t.getCode() == - 2004){
                    ToastUtil.show(mContext, "您已被管理员禁言！");
                } else {
                    ToastUtil.show(mContext, "评论失败！");
                }
            }

            @Override
            public void onSuccess(Object t) {
                handleResult((ApiCommentResult) t);
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.show(mContext, "评论失败");
            }
        }));
    }

    /**
     * Builds a CommentItem in the same shape as a server item from the user's stored profile, so
     * the new answer appears without reloading the page.
     */
    private void insertComment(String content, String id, int i) {
        CircleCommentInfo.CommentareaEntity.CommentItem commentItem = new CircleCommentInfo.CommentareaEntity.CommentItem();
        commentItem.setComment(content);
        commentItem.setCommentdate("刚刚");
        commentItem.setUsertype(i);
        commentItem.isexpert = UserPrefs.isExpert();
        commentItem.setIsvip(UserPrefs.getVipValidStatus(getContext()) != 0);
        commentItem.setFace(UserPrefs.getUserFace(mContext));
        commentItem.setNickname(UserPrefs.getUserName(mContext));
        commentItem.setUserid(AccountManager.getInstance(mContext).getUserId());
        commentItem.setId(id);
        commentItem.setPraised(0);
        commentItem.setLiketip(0);
        commentItem.setCommenttip(0);
        // The reply prefix is added only if tv_comment holds a comment when the response arrives.
        // The tag can be set by a tap while the request is still in flight.
        if (tv_comment.getTag() != null) {
            commentItem.setRepliedcomment("回复" + (((CircleCommentInfo.CommentareaEntity.CommentItem) tv_comment.getTag()).getNickname()) + ":");
        }

        // This action opens the comment's own thread, carrying its id, the type from
        // getCommentItemType and the question's infoid.
        Action cmtaction = new Action();
        cmtaction.setActiontype("loadpage");
        cmtaction.setPagetype("cmtcmt");
        CircleInfo2 cmtactionextParam = new CircleInfo2();
        cmtactionextParam.setId(id);
        cmtactionextParam.setType(getCommentItemType());
        cmtactionextParam.setInfoid(data.getInfo().getBaseinfoarea().getInfoid());
        cmtaction.setExtparam(cmtactionextParam);
        commentItem.setCmtaction(cmtaction);

        // The author action opens the user's page, built from the id and nickname just set on the
        // item.
        Action action = new Action();
        action.setActiontype("loadpage");
        action.setPagetype("my");
        CircleInfo2 extParam = new CircleInfo2();
        extParam.setId(commentItem.getUserid());
        extParam.setName(commentItem.getNickname());
        action.setExtparam(extParam);
        commentItem.setUseraction(action);

        List<Action> bumblist = new ArrayList<Action>();
        Action action1 = new Action();
        action1.setActiontype("loadpage");
        action1.setPagetype("bbsgrouplist");
        action1.extparam = new HashMap<String, String>();
        ((HashMap) action1.extparam).put("infoid", UserPrefs.getGroupId(getContext()));
        action1.setTitle(UserPrefs.getGroupName(getContext()));
        bumblist.add(action1);


        // On an open question the answer goes first. On a closed one it goes at index 1, leaving
        // the item at index 0 in place. The scroll target is the list index plus one in both
        // cases.
        if (data.getInfo().getBaseinfoarea().getIsclosed() == 0) {
            data.getInfo().getCommentarea().getCommentlist().add(0, commentItem);
            mCircleAdapter.addItem(getListItem(0), 0);
            listView.getPullableView().smoothScrollToPosition(1);
        } else {
            data.getInfo().getCommentarea().getCommentlist().add(1, commentItem);
            mCircleAdapter.addItem(getListItem(1), 1);
            listView.getPullableView().smoothScrollToPosition(2);
        }
        // Same display rule as the like count: zero or below shows blank, above 9999 shows
        // "9999+".
        if (data.getInfo().getBaseinfoarea().getCommenttip() <= 0 || data.getInfo().getBaseinfoarea().getCommenttip() > 9999) {
            if (data.getInfo().getBaseinfoarea().getCommenttip() <= 0) {
                btnComment.setText("");
            } else {
                btnComment.setText("9999+");
            }
        } else {
            btnComment.setText(data.getInfo().getBaseinfoarea().getCommenttip() + "");
        }
        txvCommentNum.setText(data.getInfo().getBaseinfoarea().getCommenttip() + "条");

        // The list now holds at least the new item, so the empty state is turned off.
        listView.getPullableView().setEmptyState(false);

    }

    @Override
    public String getCommentItemType() {
        // This value goes into the extparam type of each comment-thread action built in
        // insertComment.
        return "3";
    }

    @Override
    public String getAppendText() {
        return "回答";
    }

    /**
     * Asks the user to confirm that the question is answered; only the confirm button goes on to
     * doCloseAsk with the chosen comment id.
     */
    public void handlerAskClose(final String commentItemId) {
        final CommonDialog dialog = new CommonDialog(mContext, true);
        dialog.setTitle(R.string.alart_title);
        dialog.setSubtitle("确定您的问题已经得到满意解答了吗？");
        dialog.setConfirmText("确定");
        dialog.setCancelText(android.R.string.cancel);
        dialog.setConfirmListener(new OnConfirmClickListener() {
            @Override
            public void onClick(View v) {
                doCloseAsk(commentItemId);
            }
        });
        dialog.show();
    }

    /**
     * Posts the chosen comment id and the user id to the close endpoint for this question. On
     * success the whole detail is reloaded through onRefresh, so the closed state and layout come
     * from the server.
     */
    public void doCloseAsk(String cmtId) {
        HashMap<String, String> mParams = new HashMap<>(1);
        mParams.put("commentid", cmtId);
        mParams.put("userid", AccountManager.getInstance(mContext).getUserId());
        VersionedRequest apiRequest = new VersionedRequest();
        apiRequest.setPostParams(mParams);
        apiRequest.setMethod(1);
        apiRequest.setTailUrl("learncarask/askclose/" + mParam.getId());

        // A one-off model that parses the reply as ApiBase. Message errors are shown as they are,
        // while Volley errors show a generic network-error string.
        new BaseNetworkModel<Object, BaseRequest>(mContext) {
            @Override
            protected Class getModelClass() {
                return ApiBase.class;
            }
        }.request(apiRequest, new com.quameto.b.request.ResponseCallback<Object>() {
            @Override
            public void finishUpdate(Object obj) {
                onRefresh(null);
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(mContext, error);
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.show(mContext, R.string.baoguo_network_error);
            }
        });
    }
    /**
     * Asks for the page after the stored pageindex, ten items per page. Example: with pageindex 2
     * stored, the request sends "3".
     */
    @Override
    public void doGetMoreComment() {
        BaseRequest apiRequest = new VersionedRequest() {
            @Override
            protected Map<String, String> getModelClass() {
                // This override supplies the request's query parameters and reads the current page
                // index each time it is called.
                HashMap<String, String> retMap = new HashMap<>();
                retMap.put("pageindex", String.valueOf(data.getInfo().getCommentarea().getPageindex() + 1));
                retMap.put("pagesize", "10");
                retMap.put("createtime", "0");
                retMap.put("imei", DensityUtil.getImei(mContext));
                retMap.put("userid", AccountManager.getInstance(mContext).getUserId());
                return retMap;
            }
        };
        apiRequest.setTailUrl("learncarask/ask/list/" + mParam.getId());
        App.getInstance().getUserManager().getCircleCommentService().request(apiRequest, new com.quameto.b.request.ResponseCallback() {
            @Override
            public void finishUpdate(Object obj) {
                handleResult((CircleCommentInfo.CommentareaEntity)obj);
            }

            public void handleResult(CircleCommentInfo.CommentareaEntity o) {
                if (o.getCommentlist() != null) {
                    // New items are added after the existing ones, and the paging fields are
                    // copied from the response so the next call asks for the page after it. If the
                    // response has no list, the paging state stays as it was.
                    data.getInfo().getCommentarea().getCommentlist().addAll(o.getCommentlist());
                    data.getInfo().getCommentarea().setLastpage(o.isLastpage());
                    data.getInfo().getCommentarea().setPageindex(o.getPageindex());
                    data.getInfo().getCommentarea().setPagesize(o.getPagesize());
                    setDatas(data.getInfo().getCommentarea().getCommentlist());
                }
                // The loading state is ended on every path, including a null list and both error
                // callbacks.
                OnLoadFinish();
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(mContext, message);
                OnLoadFinish();
            }

            @Override
            public void onError(VolleyError errorObj) {
                ToastUtil.show(mContext, errorObj.getMessage());
                OnLoadFinish();
            }
        });
    }
    /**
     * Routes taps on comment rows. A non-null menu listener is stored in onTouchListener1. A null
     * tag clears the reply target and shows the input only when rl_add is GONE, otherwise hides
     * it. A tag that is an MTextView or a CommentItem needs login, then sets that comment as the
     * reply target and opens the input. A null listener means close the question, with the comment
     * taken from the TextView's tag. Any exception is printed and ignored.
     */
    CommentActionMenu.OnRootListener onRootListener = new CommentActionMenu.OnRootListener() {

        @Override
        public void onRootClick(CommentActionMenu.OnMenuItemSelectListener onTouchListener, Object tag) {
            try {
                if (onTouchListener != null) {
                    onTouchListener1 = onTouchListener;
                    if (tag == null) {
                        et_comment.setHint("");
                        tv_comment.setTag(null);
                        setInputVisibleAndShowKeybord(rl_add.getVisibility() == View.GONE);
                    } else if (tag instanceof MTextView) {
                        CircleCommentInfo.CommentareaEntity.CommentItem commentItem = (CircleCommentInfo.CommentareaEntity.CommentItem) ((MTextView) tag).getTag();
                        if (!AccountManager.getInstance(getContext()).checkLogin()) {
                            //进入到登录
                            AccountManager.getInstance(getContext()).openLoginPage();
                            return;
                        }
                        et_comment.setHint("回复" + commentItem.getNickname() + ":");
                        // Setting this tag makes commentReply hand the next send to the base-class
                        // reply path.
                        tv_comment.setTag(commentItem);
                        setInputVisibleAndShowKeybord(true);
                    } else if (tag instanceof CircleCommentInfo.CommentareaEntity.CommentItem) {
                        CircleCommentInfo.CommentareaEntity.CommentItem commentItem = (CircleCommentInfo.CommentareaEntity.CommentItem) tag;
                        if (!AccountManager.getInstance(getContext()).checkLogin()) {
                            //进入到登录
                            AccountManager.getInstance(getContext()).openLoginPage();
                            return;
                        }
                        et_comment.setHint("回复" + commentItem.getNickname() + ":");
                        tv_comment.setTag(commentItem);
                        setInputVisibleAndShowKeybord(true);
                    }
                } else {    //关闭问题
                    CircleCommentInfo.CommentareaEntity.CommentItem cmtItem = (CircleCommentInfo.CommentareaEntity.CommentItem) ((TextView) tag).getTag();
                    handlerAskClose(cmtItem.getId());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    };

    @Override
    public void writeFile(final String type) {
        // Saves or removes the entity on a new thread. A true isSuccess is treated as a removal,
        // so isCollected becomes its negation. For example, true gives isCollected false, the
        // plain icon and the "removed" toast. The silent type skips every UI change and leaves
        // isCollecting untouched.
        new Thread(new CollectDataWriter<CircleDetailInfo.InfoEntity>(App.getInstance(), infoEntity, type) {
            @Override
            protected void onDataProcessSuccess(boolean isSuccess) {
                if (!Constants.TYPE_SILENT.equals(type)) {
                    isCollected = !isSuccess;
                    mCollectView.setImageRes(isCollected ? R.drawable.shoucang2 : R.drawable.shoucang);
                    ToastUtil.show(getActivity(), isSuccess ? "取消收藏成功" : "收藏成功");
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

    @Override
    public void checkCollected() {
        // On a parse error or empty data the icon just shows the current isCollected value. On
        // success it is collected only if an entry matches both the entity's ID and its class
        // name.
        CollectDataReader collectDataReader = new CollectDataReader(App.getInstance()) {
            @Override
            protected void onDataParseError() {
                mCollectView.setImageRes(isCollected ? R.drawable.shoucang2 : R.drawable.shoucang);
            }

            @Override
            protected void onDataEmpty() {
                mCollectView.setImageRes(isCollected ? R.drawable.shoucang2 : R.drawable.shoucang);
            }

            @Override
            protected void onDataParseSuccess(ArrayList<LocationJsonData> list) {
                isCollected = false;
                for (LocationJsonData item : list) {
                    if (infoEntity != null) {
                        if (item.getId().equals(infoEntity.getID()) && item.getType().equals(infoEntity.getClass().getName())) {
                            isCollected = true;
                            break;
                        }
                    }
                }
                mCollectView.setImageRes(isCollected ? R.drawable.shoucang2 : R.drawable.shoucang);
            }
        };
        // The type must be set before the thread starts so the reader looks at the collect store.
        collectDataReader.setTAG_TYPE(Constants.TYPE_COLLECT);
        new Thread(collectDataReader).start();
    }
}
