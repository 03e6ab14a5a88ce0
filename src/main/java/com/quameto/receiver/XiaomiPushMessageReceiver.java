/*
 * Receives Xiaomi push SDK callbacks. onCommandResult only logs how register and set-alias
 * commands turned out. onReceiveMessage parses the message content as JSON into a PushBean, then
 * routes it by the pass-through flag and the bean's type. It may post a notification through
 * ReminderScheduler, start an activity at once, or hand the content to MessageReceiver. Every
 * intent builder sets the same push extras and NEW_TASK, since activities are started from a
 * receiver context rather than an activity.
 */
package com.quameto.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.push.PushBean;
import com.quameto.ui.activitys.DriverExamNewsActivity;
import com.quameto.ui.activitys.PicIconActivity;
import com.quameto.ui.activitys.WebViewNormalActivity;
import com.quameto.ui.activitys.examgroup.TopicDetailActivity;
import com.quameto.ui.activitys.examgroup.message.MessageActivity;
import com.quameto.ui.activitys.examgroup.message.MessageReceiver;
import com.quameto.util.Logger;
import com.quameto.util.MessageConstants;
import com.quameto.util.ReminderScheduler;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONObject;

public class XiaomiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "XiaomiPushMessageReceiver";

    /**
     * Builds a web-view intent from the bean's nested content. The content title becomes the page
     * title, and the content type, read from JSON key "1", is used as the URL.
     */
    private Intent getLaunchWebIntent(Context context, PushBean pushBean) {
        Intent intent = new Intent(context, WebViewNormalActivity.class);
        intent.putExtra("title", pushBean.getContent().getTitle());
        intent.putExtra("url", pushBean.getContent().getType());
        // setFlags replaces any existing flags instead of adding to them, which differs from the
        // other builders.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_from_push", true);
        intent.putExtra("is_launch_main", true);
        intent.putExtra("is_local", false);
        return intent;
    }

    private Intent getMessageIntent(Context context, String value) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("is_from_push", true);
        intent.putExtra("is_launch_main", true);
        intent.putExtra("is_local", false);
        intent.putExtra(MessageConstants.MESSAGE_TYPE_KEY, value);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Copies the top-level fields with optString and optLong, which give "" or 0 for missing keys
     * instead of throwing. The nested content keys "1", "2" and "3" map to type, action and title.
     */
    private PushBean getPushBean(JSONObject jsonObject) {
        PushBean pushBean = new PushBean();
        pushBean.setN(jsonObject.optString("n"));
        pushBean.setPushsource(jsonObject.optLong("pushsource"));
        pushBean.setSlot(jsonObject.optString("slot"));
        pushBean.setTitle(jsonObject.optString("title"));
        pushBean.setV(jsonObject.optLong("v"));
        pushBean.setType(jsonObject.optString("type"));

        // A message whose content is absent or not an object gives null here. The next call then
        // throws, and the catch in onReceiveMessage only logs it.
        JSONObject contentObj = jsonObject.optJSONObject("content");
        PushBean.Content content = new PushBean.Content();
        content.setType(contentObj.optString("1"));
        content.setAction(contentObj.optString("2"));
        content.setTitle(contentObj.optString("3"));
        pushBean.setContent(content);

        return pushBean;
    }

    /**
     * Wraps the id in a CircleInfo2, which is passed as the extparam extra to TopicDetailActivity.
     */
    private Intent getTopicIntent(Context context, String value) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        CircleInfo2 circleInfo = new CircleInfo2();
        circleInfo.setInfoid(value);
        intent.putExtra("extparam", circleInfo);
        intent.putExtra("is_from_push", true);
        intent.putExtra("is_launch_main", true);
        intent.putExtra("is_local", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Unlike getLaunchWebIntent, this takes the title and URL explicitly; the "k" action uses it.
     */
    private Intent getWebIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewNormalActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("is_from_push", true);
        intent.putExtra("is_launch_main", true);
        intent.putExtra("is_local", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The bean's n string is parsed as an int for the last argument. A missing or non-numeric n
     * throws NumberFormatException, which the caller's catch absorbs.
     */
    private void postNotification(Context context, PushBean pushBean, String title, String content) {
        if (pushBean != null) {
            ReminderScheduler.showNotification(context, getLaunchWebIntent(context, pushBean), null,
                     title, content, Integer.valueOf(pushBean.getN()));
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Takes the first argument, or null when the list is null or empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                log = "success";
            } else {
                log = "fail";
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                log = " alias success "+cmdArg1;
            } else {
                log = " alias fail reason " + message.getReason();
            }
        } else {
            log = message.getReason();
        }

        Log.i(TAG, "log = " + log);
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        try {
            String content = message.getContent();

            // The content must be a JSON object string; anything else throws JSONException into
            // the catch below.
            JSONObject pushBeanJson = new JSONObject(content);
            PushBean pushBean = getPushBean(pushBeanJson);
            // A flag of 1 sends the message to notifications built here. Any other value takes the
            // else branch, which acts without a notification.
            boolean canPush = message.getPassThrough() == 1;
            if (canPush) {
                // 透传消息
                if (pushBean.getType().trim().equals("1")) {
                    // 跳转网页
                    if (pushBean.getV() == 1) {
                        // Type 1 posts a web notification only when v is 1; any other v is
                        // dropped.
                        postNotification(context, pushBean, message.getTitle(), message.getDescription());
                    }
                } else if (pushBean.getType().trim().equals("3")) {
                    // Type 3 is routed by the content action. "n" decodes a $-separated value from
                    // the content type, while "k" posts a notification that opens the content type
                    // as a URL.
                    PushBean.Content tempContent = pushBean.getContent();
                    String action = tempContent.getAction();
                    if (action != null && action.equals("n")) {
                        // The regex [$] splits on a literal dollar sign, so "D$123" gives
                        // ["D","123"]. A value without $ yields one element, and reading index 1
                        // then throws into the catch.
                        String[] actionValues = tempContent.getType().split("[$]");
                        // "D" notifies for a topic detail and "M" notifies for a message list of
                        // the given type. "TT" and "ZN" start an activity at once, without any
                        // notification.
                        if (actionValues[0].equals("D")) {
                            // 启动话题详情
                            ReminderScheduler.showNotification(context, getTopicIntent(context, actionValues[1]), null,
                                    message.getTitle(), message.getDescription(), Integer.valueOf(pushBean.getN()));
                        } else if (actionValues[0].equals("M")) {
                            // 跳转消息列表
                            ReminderScheduler.showNotification(context, getMessageIntent(context, actionValues[1]), null,
                                    message.getTitle(), message.getDescription(), Integer.valueOf(pushBean.getN()));
                        } else if (actionValues[0].equals("TT")
                                || actionValues[0].equals("ZN")) {
                            // 跳转图标列表
                            if (actionValues[0].equals("TT")
                                    && actionValues[1].equals("101")) {
                                // 跳转驾考资讯
                                Intent intent = new Intent(context,
                                        DriverExamNewsActivity.class);
                                // Only TT with code 101 opens DriverExamNewsActivity; TT with any
                                // other code does nothing. The code itself is passed as the url
                                // extra.
                                intent.putExtra("is_from_push", true);
                                intent.putExtra("is_launch_main", true);
                                intent.putExtra("is_local", false);
                                intent.putExtra("url", actionValues[1]);
                                intent.putExtra("title", tempContent.getTitle());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else if (actionValues[0].equals("ZN")) {
                                // 跳转图表列表
                                Intent intent;
                                // For example, "ZN$202" opens PicIconActivity with url extra
                                // "202", while any other ZN code opens DriverExamNewsActivity.
                                if (actionValues[1].equals("202")) {
                                    intent = new Intent(context,
                                            PicIconActivity.class);
                                } else {
                                    intent = new Intent(context,
                                            DriverExamNewsActivity.class);
                                }
                                intent.putExtra("is_from_push", true);
                                intent.putExtra("is_launch_main", true);
                                intent.putExtra("is_local", false);
                                intent.putExtra("url", actionValues[1]);
                                intent.putExtra("title", tempContent.getTitle());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    } else if (action.equals("k")) {
                            // 消息栏消息
                            ReminderScheduler.showNotification(context, getWebIntent(context, tempContent.getTitle(),
                                    tempContent.getType()), null, message.getTitle(), message.getDescription(),
                                    Integer.valueOf(pushBean.getN()));
                    }
                }
            } else { // 非透传消息
                // This branch compares the type without trim, unlike the pass-through branch, so "
                // 1" matches there but not here.
                if (pushBean.getType().equals("1")) {
                    if (pushBean.getV() == 1) {
                        Intent intent = getLaunchWebIntent(context, pushBean);
                        // Opens the web page at once rather than posting a notification.
                        context.startActivity(intent);
                    }
                } else if (pushBean.getType().equals("3")) {
                    // Type 3 content is passed as-is to the MessageReceiver singleton.
                    MessageReceiver.getInstance().handlePush(context, pushBean.getContent());
                }

            }

        } catch (Exception e) {
            // Any exception from parsing or routing ends here and is only logged, so that push is
            // dropped.
            Logger.logDebug(TAG, "push data error " + e.getMessage());
        }

    }

}
