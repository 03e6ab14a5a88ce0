/*
 * Embeds the IM conversation list as a child fragment inside a root view that is kept across view
 * rebuilds. It offers a clear-all image button and per-conversation delete dialogs. setClearButton
 * runs 100 ms after setup and again on a received message, a removed conversation or a
 * ConversationVisibilityEvent. It shows or hides the button and requests user info again for each
 * listed target, caching a labelled display name in the IM kit. Clearing everything, or an unread
 * count reaching zero after a conversation click, posts a CHAT_HIDE event that this fragment also
 * receives.
 */
package com.quameto.mvp.activitys.rongyun;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quameto.kmer.R;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.mvp.model.CommentModel;
import com.quameto.mvp.model.UserInfoModel;
import com.quameto.mvp.model.bean.ApiUserInfo;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

import de.greenrobot.event.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ChatListFragment extends BaseFragment {
    private View mRootView;
    private Context mContext;
    /**
     * The child list; its adapter supplies the item count and target ids used by setClearButton.
     */
    private ConversationListFragment fragment;
    private ImageView imageView;

    /**
     * Codes carried by ConversationVisibilityEvent; this class only posts CHAT_HIDE.
     */
    int CHAT_HIDE = 0;
    public static int CHAT_SHOW = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // Registered in onCreate and again in onCreateView when the view is rebuilt; unregistered
        // in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initChildView runs only for the first inflation. A reused view is detached from its old
        // parent first, because a view that still has a parent cannot be added to another
        // container.
        if (mRootView == null) {
            mRootView = View.inflate(mContext, R.layout.fragment_message_chatlist, null);
            initChildView();
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // The guard prevents a second registration, which EventBus rejects with an exception. It
        // re-registers after onDestroyView has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化孩子控件
     */
    private void initChildView() {
        fragment = ConversationListFragment.getInstance();
        RongImHelper.initConversationList(mContext, fragment);

        //动态设置fragment
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.ragment_container, fragment);
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();

        //设置会话列表界面操作的监听器。
        RongIM.getInstance().setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return true;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, final UIConversation conversation) {
                CommonDialog dialog = new CommonDialog(mContext, true);
                dialog.setTitle(R.string.alart_title);
                dialog.setSubtitle("确定删除和" + conversation.getUIConversationTitle() + "的对话记录？");
                dialog.setConfirmText("我要删除");
                dialog.setCancelText("按错了");

                dialog.setConfirmListener(new OnConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        RongImHelper.removeConversation(conversation.getConversationType(), conversation.getConversationTargetId());
                    }
                });
                dialog.show();
                return true;
            }

            // Each click installs a fresh unread-count listener. The method then returns false, so
            // the kit still opens the conversation. When the reported count is 0, the listener
            // posts CHAT_HIDE with 1.
            @Override
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
                /**
                 * 获取当前会话列表的消息未读数变化的监听器
                 */
                RongImHelper.setUnreadListener(new RongIM.OnReceiveUnreadCountChangedListener() {
                    @Override
                    public void onMessageIncreased(int i) {
                        if (i == 0) {
                            EventBus.getDefault().post(new CommentEvents.ConversationVisibilityEvent(CHAT_HIDE, 1));
                        }
                    }
                });
                return false;
            }

        });


        imageView = (ImageView) mRootView.findViewById(R.id.clear);

        // Delayed by 100 ms, so the first check runs after setup has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setClearButton();
            }
        }, 100);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = new CommonDialog(mContext, true);
                dialog.setTitle(R.string.alart_title);
                dialog.setSubtitle("确定删除全部私信记录？");
                dialog.setConfirmText("我要删除");
                dialog.setCancelText("按错了");

                dialog.setConfirmListener(new OnConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        RongImHelper.clearAllConversations();
                        // Posted right after clearing; this fragment's own handler answers it by
                        // calling setClearButton again.
                        EventBus.getDefault().post(new CommentEvents.ConversationVisibilityEvent(CHAT_HIDE, 1));
                    }
                });
                dialog.show();


            }
        });

    }

    /**
     * 有会话时显示清空按钮，并刷新每个会话的用户信息
     */
    private void setClearButton() {
        // Example: with three conversations, the button becomes visible and three user-info
        // requests start, one per target id. A null adapter or zero items hides the button and
        // sends no requests.
        if (fragment.getAdapter() != null && fragment.getAdapter().getCount() >0) {
            imageView.setVisibility(View.VISIBLE);
            for (int i = 0; i < fragment.getAdapter().getCount(); i++) {
                refreshList(fragment.getAdapter().getItem(i).getConversationTargetId());
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 有新消息
     */
    public void onEventMainThread(Event.OnReceiveMessageEvent onReceiveMessageEvent) {
        setClearButton();
    }

    /**
     * 删除对话
     */
    public void onEventMainThread(Event.ConversationRemoveEvent conver) {
        setClearButton();
    }

    public void onEventMainThread(CommentEvents.ConversationVisibilityEvent visibilityEvent) {
        setClearButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so a destroyed view stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /***
     * 重新获取用户信息，刷新聊天列表显示
     * @param userid
     */
    private void refreshList(String userid) {
        // The result arrives asynchronously; on failure, nothing is done and the cached user info
        // stays as it was.
        new UserInfoModel(mContext).requestUserInfo(userid, new CommentModel.CommentCallback<ApiUserInfo>() {
            @Override
            public void onSuccess(ApiUserInfo items) {
                String who = "";
                ApiUserInfo obj = items;
                // Only the first userstype entry is used, and only when code is 0. Usertype picks
                // a bracketed suffix: 0 gives [学车达人], 1 gives [教练], 2 gives [学车女神], and any other
                // value gives none. Example: nickname N with usertype 1 is cached as N[教练], with
                // the face URL as the portrait.
                if (obj.getCode() == 0 && obj.getResult().getUserstype().size() > 0) {
                    if (obj.getResult().getUserstype().get(0).getUsertype() == 0) {
                        who = "[学车达人]";
                    } else if (obj.getResult().getUserstype().get(0).getUsertype() == 1) {
                        who = "[教练]";
                    } else if (obj.getResult().getUserstype().get(0).getUsertype() == 2) {
                        who = "[学车女神]";
                    }
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(obj.getResult().getUserstype().get(0).getUserid(),
                            obj.getResult().getUserstype().get(0).getNickname() + who, Uri.parse(obj.getResult().getUserstype().get(0).getFace())));
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
