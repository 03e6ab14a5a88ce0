/*
 * Lists the user's IM conversations in a ConversationListFragment added at runtime. Deleting one
 * conversation (long press) or all of them (the right title button) each needs a confirm dialog.
 * The right button is visible only while the list adapter has items. That check runs 100 ms after
 * setup and again on each received-message or conversation-removed event, which EventBus delivers
 * on the main thread while the activity is registered.
 */
package com.quameto.mvp.activitys.rongyun;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.quameto.kmer.R;
import com.quameto.BaseActivity;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

import de.greenrobot.event.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

/**
 * 会话列表界面
 */
public class ChatListActivity extends BaseActivity {

    private ConversationListFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_chat_list;
    }

    @Override
    protected void afterOnCreate() {
        // Must come before events are posted, or the onEventMainThread handlers miss them. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        fragment = ConversationListFragment.getInstance();
        RongImHelper.initConversationList(this, fragment);

        //动态设置fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.ragment_container, fragment);
        // commitAllowingStateLoss lets the add proceed even after state has been saved.
        transaction.commitAllowingStateLoss();

        setRightText("清空");
        getBtnRight().setOnClickListener(new View.OnClickListener() {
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
                        // Clearing happens only on confirm; choosing cancel leaves every
                        // conversation.
                        RongImHelper.clearAllConversations();
                    }
                });
                dialog.show();

            }
        });

        //设置会话列表界面操作的监听器。
        RongIM.getInstance().setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                // True consumes the portrait long press. Portrait clicks and conversation clicks
                // return false and keep the kit's default behavior.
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
                        RongImHelper.removeConversation(conversation.getConversationType(),conversation.getConversationTargetId());
                    }
                });
                dialog.show();
                // True stops the kit from also handling the long press. The conversation's type
                // and target id are captured for removal on confirm.
                return true;
            }

            @Override
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }
        });
        // Posted with a 100 ms delay on the container view, so the adapter is checked after this
        // setup has returned.
        findViewById(R.id.ragment_container).postDelayed(new Runnable() {
            @Override
            public void run() {
                setRightButton();
            }
        },100);
    }

    @Override
    protected String getSubTitle() {
        return "我的私信";
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setRightButton(){
        // A null adapter counts as empty and hides the button.
        if (fragment.getAdapter()!=null && fragment.getAdapter().getCount() >0) {
            showRight();
        } else {
            hideRight();
        }
    }

    /**
     * EventBus calls these by their name on the main thread; each one only recomputes the right
     * button's visibility.
     */
    public void onEventMainThread(Event.OnReceiveMessageEvent onReceiveMessageEvent) {
        setRightButton();
    }

    public void onEventMainThread(Event.ConversationRemoveEvent conver) {
        setRightButton();
    }
}
