/*
 * Renders a question-and-answer post in a circle's post list and handles its detail, like,
 * close-tag and comment actions. Detail clicks build a "detailask" page action with mode 1 for the
 * current post, store it on the item and open it. A like click changes the count on screen first,
 * then posts the like or unlike, then writes the post to local collected data. Adding or deleting
 * a comment sends a multipart request and, on success, updates the list in place through the
 * inherited addComment, addReply and removeComment helpers. All methods read the inherited
 * itemInfo, so an item must be bound before they run.
 */
package com.quameto.ui.views.examgroup;

import com.quameto.network.RequestManager;
import com.quameto.b.request.ResponseCallback;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.bean.Action;
import com.quameto.bean.collect.CollectDataWriter;
import com.quameto.bean.detail.ApiCommentResult;
import com.quameto.bean.detail.ApiCommentResult.CommentUserInfo;
import com.quameto.bean.examgroup.CircleDetailInfo;
import com.quameto.util.AppUtils;
import com.quameto.util.ActionRouter;
import com.quameto.common.Constants;
import com.quameto.b.request.CircleInfo2;
import com.quameto.provider.LocationProvider;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.ui.views.MTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 圈子详情帖子View(问答)
 */
public class CircleItemWenDaView extends GroupItemView {
	
	public CircleItemWenDaView(Context context) {
		super(context);
		// Kept for resource URIs, action routing and toasts in the methods below.
		this.context = context;
	}
	
	public CircleItemWenDaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public void onDetailClick(View v) {
		// No item bound means nothing to open.
		if (itemInfo != null) {
			Action action = new Action<CircleInfo2>();
			CircleInfo2 param = new CircleInfo2();
			param.setId(itemInfo.getInfoid());
			param.setMode(1);
			action.setPagetype("detailask");
			action.setActiontype("loadpage");
			action.setExtparam(param);
			((CircleInfo2) action.extparam).setShowInput(true);
			// The new action replaces the item's stored detail action, so the router and any later
			// reader see the latest one.
			itemInfo.setDetailaction(action);
			ActionRouter.openAction(context, itemInfo.getDetailaction());
			// The menu is optional; it is shown with no listener and no item.
			if (commentMenu != null) {
				commentMenu.show(null, null);
			}
		}
	}
	
	@Override
	public void onDetailClosed() {
		if (itemInfo != null) {
			Action action = new Action<CircleInfo2>();
			CircleInfo2 param = new CircleInfo2();
			param.setId(itemInfo.getInfoid());
			param.setMode(1);
			action.setPagetype("detailask");
			action.setActiontype("loadpage");
			action.setExtparam(param);
			itemInfo.setDetailaction(action);
			ActionRouter.openAction(context, itemInfo.getDetailaction());
		}
	}
	
	@Override
	public void updateEssentialTag() {
		closeIcon.setVisibility(View.VISIBLE);
		// isclosed equal to 1 picks the first packaged drawable; any other value picks the second.
		if (itemInfo.getIsclosed() == 1) {
			closeIcon.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2130837974"));
		} else {
			closeIcon.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2130837975"));
		}
	}
	
	public void showAllViews() {
		closeIcon.setVisibility(View.GONE);
	}
	
	@Override
	public void onLikeClick() {
		// The count changes before any server reply: one is added when the like view is checked
		// and one is taken off otherwise.
		itemInfo.setLiketip(likeView.isChecked() ? itemInfo.getLiketip() + 1 : itemInfo.getLiketip() -1);
		itemInfo.setPraised(likeView.isChecked() ? 1 : 0);
		// Counts from 1 to 9999 are shown as is, zero or below shows blank, and larger counts show
		// "9999+", e.g. 10000 gives "9999+".
		if (itemInfo.getLiketip() > 0 && itemInfo.getLiketip() <= 9999) {
			likeView.setText(itemInfo.getLiketip() + "");
		} else if (itemInfo.getLiketip() <= 0) {
			likeView.setText("");
		} else {
			likeView.setText("9999+");
		}
		
		final BaseRequest request = new VersionedRequest();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userid", AccountManager.getInstance(getContext()).getUserId());
		// The request type follows the same checked state as the local count change.
		map.put("type", likeView.isChecked() ? "add" : "delete");
		request.setMethod(1);
		map.put("imei", com.dortefen.android.lib.commons.DensityUtil.getImei(context));
		request.setTailUrl("learncarask/comment/dolike/" + itemInfo.getInfoid());
		map.put("productid", "21");
		request.setPostParams(map);
		// The callbacks are empty, so a failed request leaves the changed count on screen.
		App.getInstance().getUserManager().getCircleObjectService().request(request, new ResponseCallback<Object>() {
			
			@Override
			public void finishUpdate(Object object) {
				
			}
			
			@Override
			public void onError(String error) {
			}

			@Override
			public void onError(VolleyError error) {
				
			}
		});
		
        // Runs after every like toggle, whether or not the request succeeds.
        collectData();
		
	}

	/**
	 * 收集数据
	 */
	@Override
	public void collectData() {
		// The current post becomes the base info of a new entry; the local itemInfo below is a
		// separate wrapper, not the field.
		CircleDetailInfo.InfoEntity itemEntity = new CircleDetailInfo.InfoEntity();
		
		itemEntity.setBaseinfoarea(itemInfo);
		
		CircleDetailInfo itemInfo = new CircleDetailInfo();
		itemInfo.setInfo(itemEntity);
		CollectDataWriter<CircleDetailInfo.InfoEntity> writer = new CollectDataWriter<CircleDetailInfo.InfoEntity>(App.getInstance(), itemEntity, Constants.COLLECT_TYPE_CIRCLE){

			@Override
			protected void onDataProcessSuccess(boolean update) {
				
			}
			
			@Override
			protected void onDataProcessFailure() {
				
			}
			
		};
		// The writer runs on its own thread so the UI thread is not held up, and its result
		// callbacks do nothing.
		new Thread(writer).start();
	}
	
	@Override
	public void submitComment(final boolean add, final String commentId, final String refId, final String comment, final MTextView view) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.putAll(AppUtils.getCommonParams(context));
		map.put("userid", AccountManager.getInstance(context).getUserId());
		
		BaseRequest request = new VersionedRequest();
		if (add) {
			// refid is sent only for replies.
			if (!TextUtils.isEmpty(refId)) {
				map.put("refid", refId);
			}
			map.putAll(AppUtils.getContentParams(comment));
			map.put("content", comment);
			// The add URL carries the post's info id, while the delete URL does not and identifies
			// the target by commentid alone.
			request.setTailUrl("learncarask/comment/add/" + getCircleItemInfo().getInfoid());
		} else {
	        map.put("imei", com.dortefen.android.lib.commons.DensityUtil.getImei(getContext()));
			map.put("commentid", commentId);
			request.setTailUrl("learncarask/comment/delete/");
			map.put("type", "0");
		}
		request.setMethod(1);
        request.setPostParams(map);
        
		// The multipart request carries no files, only the form fields in map.
		RequestManager.getInstance(context).sendMultipartRequest(request, new ArrayList(), ApiCommentResult.class, new com.quameto.network.ResponseCallback() {
			
			@Override
			public void onSuccess(Object o) {
				handleResult((ApiCommentResult) o);
			}
			
			public void handleResult(ApiCommentResult result) {
                // Code 0 is success, -2004 shows the muted-user toast, and any other code shows a
                // failure toast for add or delete.
                if (result.getCode() == 0) {
                    if (add) {
                        // Both task states are set on every successful add, for top-level comments
                        // and replies alike.
                        LocationProvider.getInstance().setTaskState(2);
                        LocationProvider.getInstance().setTaskState(102);

                        // An empty refId means a top-level comment; otherwise the reply is
                        // attached under the given view.
                        if (TextUtils.isEmpty(refId)) {
                            addComment(comment, ((CommentUserInfo) result.getResult()).commentid,
                                    ((CommentUserInfo) result.getResult()).usertype);
                        } else {
                            addReply(comment, ((CommentUserInfo) result.getResult()).commentid,
                                    ((CommentUserInfo) result.getResult()).usertype, view);
                        }
                    } else {
                        removeComment(view);
                    }
                    com.dortefen.android.lib.commons.ToastUtil.show(getContext(), add ? "评论成功" : "删除成功");
                } else if (result.getCode() == -2004) {
                    com.dortefen.android.lib.commons.ToastUtil.show(getContext(), "您已被管理员禁言！");
                } else {
                    if (add) {
                        com.dortefen.android.lib.commons.ToastUtil.show(getContext(), "评论失败！");
                    } else {
                        com.dortefen.android.lib.commons.ToastUtil.show(getContext(), "删除失败！");
                    }
                }
            }
			
			@Override
			public void onError(VolleyError error) {
				// Network errors only toast; nothing on screen is changed.
				com.dortefen.android.lib.commons.ToastUtil.show(context, add ? "评论失败" : "删除失败");
			}
		});
		
	}
	
}
