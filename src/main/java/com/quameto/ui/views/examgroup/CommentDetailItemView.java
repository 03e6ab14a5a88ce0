/*
 * Renders one comment on the comment detail page. It shows avatar, nickname with a user-type
 * badge, content with faces, like count, up to two tag links and nested replies. The author's own
 * comment gets a delete icon behind a confirm dialog; other comments get the reply icon, which
 * this view handles. Replies, deletes and likes go through CommentModel. A successful reply is
 * appended locally and the item is rebound, while a delete only posts an EventBus event. setParam
 * must be called before any click, because the like, delete and reply paths read requestParam's
 * type and id.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.quameto.analytics.Analytics;
import com.quameto.bean.Action;
import com.quameto.bean.detail.ApiCommentResult.CommentUserInfo;
import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity.CommentItem;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.common.ClickableTagSpan;
import com.quameto.b.request.CircleInfo2;
import com.quameto.common.face.FaceManager;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.mvp.model.CommentModel;
import com.quameto.ui.views.MTextView;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论二级页ItemView
 */
public class CommentDetailItemView extends BaseGroupItemView {
	/**
	 * Set only by the attribute constructor, as are userId and commentModel.
	 */
	protected CommentDetailItemView selfView;
	/** 用户id */
	protected String userId;
	/**
	 * The comment shown now; bindItem replaces it and addLocalComment adds to its reply list.
	 */
	protected CommentItem commentItem;
	private int contentLimit = 50;
	private int startCount = 0;

	/** 上下文 */
	protected Context context;

	/** 请求参数 */
	private CircleInfo2 requestParam;
	/**
	 * Sends reply, delete, like and unlike requests; the one-argument constructor leaves it unset.
	 */
	private CommentModel commentModel;

	@Override
	public void onReceiveData(Object data) {
		// Data from the list must be a CommentItem.
		bindItem((CommentItem) data);
	}

	public CommentDetailItemView(Context context) {
		super(context);
		this.context = context;
	}

	public CommentDetailItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		selfView = this;
		userId = AccountManager.getInstance(this.context).getUserId();
		commentModel = new CommentModel(this.context);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.imvLikeicon:
			// Only type "1" logs the like analytics event; the base onClick handles the click
			// itself.
			if ("1".equals(requestParam.getType())) {
				Analytics.onEvent("Guide_Dianzan");
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void initViews() {
		super.initViews();
		// This page hides the header row of the base layout.
		headerView.setVisibility(View.GONE);
	}

	@Override
	public void onDetailClick(View v) {
		// Text submitted from the menu becomes a reply to this comment, because submitComment
		// takes the parent id from commentItem.
		commentMenu.show(new CommentActionMenu.OnMenuItemSelectListener() {

			@Override
			public void onSubmit(String object) {
				submitComment(true, null, null, object.toString(), null);
			}
		}, commentItem);
	}

	public void setParam(CircleInfo2 param) {
		this.requestParam = param;
	}

	/**
	 * 初始化item数据
	 */
	public void bindItem(CommentItem commentItem) {
		this.commentItem = commentItem;
		// A null face URL clears the avatar instead of parsing.
		Uri uri = commentItem.getFace() == null ? null : Uri.parse(commentItem
				.getFace());// 头像
		avatarView.setImageURI(uri);
		avatarView.setIsVip(commentItem.isvip());
		avatarView.setTag(commentItem);
		nicknameView.setTag(commentItem);
		replyIcon.setTag(commentItem);
		replyView.setTag(commentItem);
		dateView.setText(commentItem.getCommentdate());// 时间
		// Cleared first so rebinding a reused view never shows stale content.
		contentView.setText("");
		showComments(commentItem.getComments(), commentItem.getCommenttip());

		// Comparing the stored user id with the author decides between delete and reply.
		if (UserPrefs.getUserId(context).equals(commentItem.getUserid())) {
			replyView.setText("");
			replyIcon.setImageResource(R.drawable.icon_reply_delete);
			replyIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonDialog dialog = new CommonDialog(context);
					dialog.setSubtitle("确定删除评论吗？");
					dialog.setCancelText(android.R.string.cancel);
					dialog.setConfirmText(android.R.string.ok);
					dialog.setConfirmListener(new OnConfirmClickListener() {
						@Override
						public void onClick(View cancelOrOk) {
							// Runs only after the user confirms the dialog.
							deleteComment();
						}
					});
					dialog.show();
				}
			});
		} else {
			replyIcon.setImageResource(R.drawable.circle_main_pinglun);
			// 添加评论按钮监听
			replyIcon.setOnClickListener(this);
		}

		SpannableStringBuilder builder = new SpannableStringBuilder();
		// A leading space is added, full-width characters are converted to half width, and face
		// codes become images.
		builder.append(" " + AppUtils.toHalfWidth(commentItem.getComment()));
		contentView.setMText(FaceManager.getInstance(context).applyFaces(builder));

		if (!TextUtils.isEmpty(commentItem.getNickname())) {
			SpannableStringBuilder nicknameBuilder = new SpannableStringBuilder(
					commentItem.getNickname());
			// Type 1 appends "  C" and replaces the final "C" with the coach drawable at its
			// natural size; for "Amy" the span covers index 5 to 6. Type 0 uses a different tag
			// drawable, and other types get a plain nickname.
			if (commentItem.getUsertype() == 1) {
				nicknameBuilder.append("  C");
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.group_coach);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				nicknameBuilder.setSpan(new ImageSpan(drawable,
						ImageSpan.ALIGN_BASELINE), nicknameBuilder.length() - 1,
						nicknameBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (commentItem.getUsertype() == 0) {
				nicknameBuilder.append("  C");
				nicknameBuilder.setSpan(new ImageSpan(context,
						R.drawable.daren_tag), nicknameBuilder.length() - 1,
						nicknameBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			nicknameView.setText(nicknameBuilder);
		} else {
			// An empty nickname is replaced by a fixed fallback, which is also written back into
			// the item.
			commentItem.setNickname("示例App学员");
			nicknameView.setText(commentItem.getNickname());
		}

		if (commentItem.getPraised() == 0) {
			likeView.setChecked(false);
		} else {
			likeView.setChecked(true);
		}

		// Counts from 1 to 999 are shown, zero or below shows blank, and larger counts show
		// "999+", e.g. 1000 gives "999+".
		if (commentItem.getLiketip() > 0 && commentItem.getLiketip() <= 999) {
			likeView.setText(commentItem.getLiketip() + "");
		} else if (commentItem.getLiketip() <= 0) {
			likeView.setText("");
		} else {
			likeView.setText("999+");
		}
		
		boolean isNoData = 	(null == commentItem || null == commentItem.getGroups() || commentItem.getGroups().isEmpty());
		if (!isNoData) {
			SpannableStringBuilder builder1 = new SpannableStringBuilder();
			int start = 0;
			// At most the first two groups are shown; each title gets a clickable span that opens
			// that group's action.
			for (int i = 0; i < (commentItem.getGroups().size() > 2 ? 2
					: commentItem.getGroups().size()); i++) {
				final Action group = commentItem.getGroups().get(i);
				builder1.append(group.title);
				// 点击事件
				builder1.setSpan(new ClickableTagSpan(0xffa9a9a9,
						new ClickableTagSpan.ClickListener() {
							@Override
							public void onClick(View view, ClickableTagSpan span) {
								ActionRouter.openAction(context, group);
							}
						}), start, builder1.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The separator is skipped after the last group, and with three or more groups the
				// second title still gets one.
				if (i < commentItem.getGroups().size() - 1) {
					builder1.append(" · ");
				}
				// start begins at 0, so after the first group it moves to the full text length,
				// where the second title starts; e.g. "A · " moves it to 4.
				start += builder1.length();
			}
			tagsView.setText(builder1);
			// The link movement method lets the clickable spans get taps, while the view itself
			// takes no focus, clicks or long clicks.
			tagsView.setMovementMethod(LinkMovementMethod.getInstance());
			tagsView.setFocusable(false);
			tagsView.setClickable(false);
			tagsView.setLongClickable(false);
			tagsView.setVisibility(VISIBLE);
		}else {
			tagsView.setVisibility(GONE);
		}

	}

	private void deleteComment() {
		// On success this view does not change; it posts CommentDeletedEvent for subscribers to
		// refresh the list.
		commentModel.deleteComment(requestParam.getType(),
				requestParam.getId(), commentItem.getId(),
				new CommentModel.CommentCallback() {

					@Override
					public void onSuccess(Object object) {
						EventBus.getDefault().post(
								new CommentEvents.CommentDeletedEvent());
						com.dortefen.android.lib.commons.ToastUtil.show(context, "删除成功");
					}

					@Override
					public void onFailure(String info) {
						// A server message is shown when one is given; otherwise a default failure
						// text is shown.
						if (TextUtils.isEmpty(info)) {
							com.dortefen.android.lib.commons.ToastUtil.show(context, "删除失败");
						} else {
							com.dortefen.android.lib.commons.ToastUtil.show(context, info);
						}
					}
				});
	}

	@Override
	public void onStateChange(int state) {
	}

	/**
	 * 提交评论
	 */
	@Override
	public void submitComment(final boolean isCommntAdd,
			final String commentId, final String refId, final String comment,
			final MTextView view) {
		// Only adding is handled; a false flag does nothing here.
		if (isCommntAdd) {
			commentModel.addComment(requestParam.getType(), requestParam.getId(),
					commentItem.getId(), comment, new CommentModel.CommentCallback<CommentUserInfo>() {

						@Override
						public void onSuccess(CommentUserInfo userInfo) {
							// The server's comment id and user type are used for the local copy.
							addLocalComment(comment, userInfo.commentid, userInfo.usertype);
							com.dortefen.android.lib.commons.ToastUtil.show(getContext(), "评论成功");

						}

						@Override
						public void onFailure(String info) {
							if (TextUtils.isEmpty(info)) {
								com.dortefen.android.lib.commons.ToastUtil.show(getContext(), "评论失败");
							} else {
								com.dortefen.android.lib.commons.ToastUtil.show(getContext(), info);
							}
						}
					});
		}
	}
	
	/**
	 * Builds the reply from the signed-in user's stored profile, with a fixed "just now" date
	 * label and a "my" page action for the author's id and name. It inserts the reply at the head
	 * of the list, creating the list if absent, and rebinds.
	 */
	public void addLocalComment(String content, String commentid, int usertype) {
		CommentItem commentItem = new CommentItem();
		commentItem.setComment(content);
		commentItem.setCommentdate("刚刚");
		commentItem.setUsertype(usertype);
		commentItem.isexpert = UserPrefs.isExpert();
		commentItem.setIsvip(UserPrefs.getVipValidStatus(itemContext) != 0);
		commentItem.setFace(UserPrefs.getUserFace(itemContext));
		commentItem.setNickname(UserPrefs.getUserName(itemContext));
		commentItem.setUserid(AccountManager.getInstance(getContext()).getUserId());
		commentItem.setId(commentid);

		Action action = new Action<CircleInfo2>();
		action.setActiontype("loadpage");
		action.setPagetype("my");
		CircleInfo2 param = new CircleInfo2();
		param.setId(commentItem.getUserid());
		param.setName(commentItem.getNickname());
		action.setExtparam(param);
		commentItem.setUseraction(action);

		if (this.commentItem.getComments() != null) {
			this.commentItem.getComments().add(0, commentItem);
		} else {
			List<CommentItem> list = new ArrayList<CommentItem>();
			list.add(commentItem);
			this.commentItem.setComments(list);
		}
		// The shown reply count stays in step with the inserted reply.
		this.commentItem.setCommenttip(this.commentItem.getCommenttip() + 1);
		bindItem(this.commentItem);
	}

	@Override
	public void onLikeClick() {
		// The count changes before the request, and the raw number is shown with no blank or
		// "999+" form until the next bindItem.
		commentItem.setLiketip(likeView.isChecked() ? commentItem.getLiketip() + 1
				: commentItem.getLiketip() - 1);
		likeView.setText(String.valueOf(commentItem.getLiketip()));
		if (likeView.isChecked()) {
			commentModel.like(requestParam.getType(),
					requestParam.getId(), commentItem.getId(),
					new CommentModel.CommentCallback() {

						@Override
						public void onSuccess(Object object) {
						}

						@Override
						public void onFailure(String info) {
							if (TextUtils.isEmpty(info)) {
								com.dortefen.android.lib.commons.ToastUtil.show(context, "点赞失败");
							} else {
								com.dortefen.android.lib.commons.ToastUtil.show(context, info);
							}
						}
					});
		} else {
			// For type "3" no unlike request is sent, though the local count has already dropped.
			if (!"3".equals(requestParam.getType())) {
				commentModel.unlike(requestParam.getType(),
						requestParam.getId(), commentItem.getId(),
						new CommentModel.CommentCallback() {

							@Override
							public void onSuccess(Object object) {
							}

							@Override
							public void onFailure(String info) {
								if (TextUtils.isEmpty(info)) {
									com.dortefen.android.lib.commons.ToastUtil.show(context, "取消点赞失败");
								} else {
									com.dortefen.android.lib.commons.ToastUtil.show(context, info);
								}
							}
						});
			}
		}

	}
	
	@Override
	protected void openStudyNote() {
		// Opens the study notes of the comment's author, passing their id and nickname as extras.
		Intent i = new Intent(context, MyStudyNoteActivity.class);
		i.putExtra("STUDY_USER_ID", commentItem.getUserid());
		i.putExtra("INTENT_KEY_USERNICKNAME", commentItem.getNickname());
		context.startActivity(i);
	}
}
