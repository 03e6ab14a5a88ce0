/*
 * Shows one IM conversation whose target, title and type come from the launching intent's data
 * URI. A Handler turns typing-status callbacks into title changes, switching between the peer name
 * and two typing captions. Location sharing goes through the App singleton: the location provider
 * stores the IM callback there and opens RongYunMapActivity, which later answers through that
 * stored callback. Clicks on location messages open a map screen instead of the kit's default
 * handling. Back presses reach the conversation fragment first.
 */
package com.quameto.mvp.activitys.rongyun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quameto.App;
import com.quameto.bean.Location;
import com.quameto.kmer.R;
import com.quameto.BaseActivity;
import com.quameto.ui.activitys.BaiduMapActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * 会话界面
 */
public class ChatDetailActivity extends BaseActivity implements BrandContract.AddrListView{

    /**
     * Message codes for mHandler. 0 restores mName, 1 shows the text typing caption, and 2 shows
     * the voice typing caption.
     */
    public static final int SET_TARGETID_TITLE=0;
    public static final int SET_TEXT_TYPING_TITLE = 1;
    public static final int SET_VOICE_TYPING_TITLE = 2;

    private ConversationFragment mConvFragment;
    private String mTargetId;
    private String mName;
    private Conversation.ConversationType mConversationType;
    private final  String TextTypingTitle = "对方正在输入...";
    private final String VoiceTypingTitle = "对方正在讲话...";

    private Handler mHandler;

    @Override
    protected void afterOnCreate() {
        // Runs first so that mName and the fragment exist before push handling, and before any
        // typing callback can restore the title.
        loadConversationFragment();
        isPushMessage(getIntent());

        // 处理接收到的消息类型
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SET_TARGETID_TITLE:
                        ChatDetailActivity.this.setTitle(mName);
                        break;
                    case SET_TEXT_TYPING_TITLE:
                        ChatDetailActivity.this.setTitle(TextTypingTitle);
                        break;
                    case SET_VOICE_TYPING_TITLE:
                        ChatDetailActivity.this.setTitle(VoiceTypingTitle);
                        break;
                }
            }
        };

        // Only the first status in the set decides the caption. Example: one user typing, with a
        // content type equal to TextMessage's MessageTag value, sends code 1. An empty set sends
        // code 0, which puts mName back. A type that matches neither tag leaves the title
        // unchanged.
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {
                //count表示当前会话中正在输入的用户数量
                int count = typingStatusSet.size();
                if (count > 0) {
                    Iterator iterator = typingStatusSet.iterator();
                    TypingStatus status = (TypingStatus) iterator.next();
                    String objectName = status.getTypingContentType();

                    MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);

                    MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);
                    //匹配对方正在输入的是文本消息还是语音消息
                    if (objectName.equals(textTag.value())) {
                        //显示“对方正在输入”
                        mHandler.sendEmptyMessage(SET_TEXT_TYPING_TITLE);
                    } else if (objectName.equals(voiceTag.value())) {
                        //显示"对方正在讲话"
                        mHandler.sendEmptyMessage(SET_VOICE_TYPING_TITLE);
                    }
                } else {
                    mHandler.sendEmptyMessage(SET_TARGETID_TITLE);
                }
            }
        });

        // The IM callback is parked in the App singleton, where RongYunMapActivity fetches it to
        // report the chosen place or a failure.
        RongIM.setLocationProvider(new RongIM.LocationProvider() {
            @Override
            public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback locationCallback) {
                App.getInstance().setLocationCallback(locationCallback);
                startActivity(new Intent(ChatDetailActivity.this, RongYunMapActivity.class));
            }
        });
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_chat_detail;
    }

    private void loadConversationFragment() {
        // Example: a URI whose last path segment is private becomes PRIVATE before Enum.valueOf.
        // Enum.valueOf throws IllegalArgumentException for any name that matches no type.
        mTargetId = getIntent().getData().getQueryParameter("targetId");
        mName = getIntent().getData().getQueryParameter("title");

        setTitle(mName);

        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US));

        // The fragment comes from the layout, so it is looked up rather than created. It is then
        // set up with the same upper-cased type string.
        mConvFragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        RongImHelper.initConversation(this, mConvFragment, mTargetId, getIntent().getData().getLastPathSegment().toUpperCase());

        RongIM.getInstance().setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            //头像点击
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            @Override
            /**
             * 消息点击事件
             */
            public boolean onMessageClick(Context context, View view, io.rong.imlib.model.Message message) {
                // Returns true to consume the click after opening BaiduMapActivity with a Location
                // bean under extparam, with lat and lon stored as strings. Every other message
                // returns false and keeps the default handling.
                if (message.getContent() instanceof LocationMessage) {
                    Intent intent = new Intent(ChatDetailActivity.this, BaiduMapActivity.class);
                    Bundle bundle = new Bundle();
                    com.quameto.bean.Location location = new com.quameto.bean.Location();
                    LocationMessage locationMsg = (LocationMessage) message.getContent();
                    location.setLat(String.valueOf(locationMsg.getLat()));
                    location.setLon(String.valueOf(locationMsg.getLng()));
                    bundle.putSerializable("extparam", location);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s) {
                // 返回true消耗点击事件，不需要再做链接跳转处理等操作
                return true;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, io.rong.imlib.model.Message message) {
                return true;
            }
        });
    }

    /**
     * 判断消息是否是 push 消息
     */
    private void isPushMessage(Intent intent) {
        //收到推送消息ID
        String messageId;
        if (intent == null || intent.getData() == null)
            return;

        // A rong-scheme URI with a push parameter counts as a push launch, and pushId is read only
        // when push equals true. Otherwise, if the IM client is DISCONNECTED, an AddrListPresenter
        // is loaded with this activity as both context and view.
        if (intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("push") != null) {

            //通过intent.getData().getQueryParameter("push") 为true，判断是否是push消息
            if (intent.getData().getQueryParameter("push").equals("true")) {
                messageId = intent.getData().getQueryParameter("pushId");
            }
        } else if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
            new AddrListPresenter(this,this ).load(false);
        }


    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when the fragment reports it did not consume the back press.
        if (!((ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation)).onBackPressed()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setPresenter(BrandContract.AddrListPresenterContract presenter) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onSucess(String type) {

    }
}
