package com.quameto.common;

import android.content.Context;
import android.content.Intent;

import com.quameto.App;
import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.push.PushBean;
import com.quameto.dao.database.UserPrefs;
import com.quameto.receiver.GeTuiReciver;
import com.quameto.ui.activitys.DriverExamNewsActivity;
import com.quameto.ui.activitys.PicIconActivity;
import com.quameto.ui.activitys.WebViewNormalActivity;
import com.quameto.ui.activitys.examgroup.GroupDetailActivity;
import com.quameto.ui.activitys.examgroup.GroupMainNewActivity;
import com.quameto.ui.activitys.examgroup.TopicDetailActivity;
import com.quameto.ui.activitys.examgroup.message.MessageActivity;
import com.quameto.util.MessageConstants;

import org.json.JSONObject;

/**
 * Pushed messages (the same payload as the Xiaomi push: "n", "type", "title", "v", "slot",
 * "pushsource" and a "content" object keyed "1" type, "2" action, "3" title, "4" id, "5" driver
 * id): parses them, hands them to GeTuiReciver and builds the screen a message opens. Every screen
 * is started as a new task, marked as opened from a push so that its back key leads home.
 */
public class EventNotifier {

    /**
     * Created eagerly with the class, so getInstance never returns null and needs no lock.
     */
    private static final EventNotifier instance = new EventNotifier();

    public static EventNotifier getInstance() {
        return instance;
    }

    /**
     * Whether the user wants pushed messages.
     */
    public boolean isEnabled() {
        return UserPrefs.isPush(App.getInstance());
    }

    public PushBean parsePush(JSONObject json) {
        PushBean push = new PushBean();
        // The opt getters give "" or 0 for a missing key instead of throwing.
        push.setN(json.optString("n"));
        push.setPushsource(json.optLong("pushsource"));
        push.setSlot(json.optString("slot"));
        push.setTitle(json.optString("title"));
        push.setV(json.optLong("v"));
        push.setType(json.optString("type"));
        // The content object must be present. Its fields are read by their digit keys.
        JSONObject contentJson = json.optJSONObject("content");
        PushBean.Content content = new PushBean.Content();
        content.setType(contentJson.optString("1"));
        content.setAction(contentJson.optString("2"));
        content.setTitle(contentJson.optString("3"));
        content.setId(contentJson.optString("4"));
        content.setDriverId(contentJson.optString("5"));
        push.setContent(content);
        return push;
    }

    public void dispatch(Context context, PushBean push) {
        // An explicit broadcast to GeTuiReciver only, with the content as its one extra.
        context.sendBroadcast(new Intent(context, GeTuiReciver.class).putExtra("content", push.getContent()));
    }

    private Intent screen(Context context, Class<?> activity, PushBean.Content content) {
        Intent intent = new Intent(context, activity);
        // NEW_TASK is required to start an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_from_push", true);
        intent.putExtra("is_launch_main", true);
        intent.putExtra("is_local", false);
        // The title is the content's. buildTitleIntent replaces it, because a later putExtra with
        // the same key wins.
        intent.putExtra("title", content.getTitle());
        return intent;
    }

    private Intent topic(Context context, String infoId, PushBean.Content content) {
        CircleInfo2 info = new CircleInfo2();
        info.setInfoid(infoId);
        // The topic screen gets a CircleInfo2 that carries only the topic's id.
        return screen(context, TopicDetailActivity.class, content).putExtra("extparam", info);
    }

    private Intent web(Context context, String url, PushBean.Content content) {
        return screen(context, WebViewNormalActivity.class, content).putExtra("url", url);
    }

    /**
     * "D" with an id: that topic.
     */
    public Intent buildDetailIntent(Context context, String value, String id, String title, PushBean.Content content) {
        // Opens the topic by id, not by value.
        return topic(context, id, content);
    }

    /**
     * "D": the topic value.
     */
    public Intent buildContentIntent(Context context, String value, PushBean.Content content) {
        return topic(context, value, content);
    }

    /**
     * "TT" / "ZN": the news column value; column 202 is the car logos.
     */
    public Intent buildTitleIntent(Context context, String value, String title, PushBean.Content content) {
        // Compared as a string, so the column must arrive as exactly "202". value must not be
        // null.
        Class<?> activity = value.equals("202") ? PicIconActivity.class : DriverExamNewsActivity.class;
        return screen(context, activity, content).putExtra("url", value).putExtra("title", title);
    }

    /**
     * "ND": the news column value, opened at the article id.
     */
    public Intent buildDriverIntent(Context context, String value, String driverId, String id, String title,
                                    PushBean.Content content) {
        // The news column and the article id are sent as url and id; the title extra stays the
        // content's.
        return screen(context, DriverExamNewsActivity.class, content).putExtra("url", value).putExtra("id", id);
    }

    /**
     * "M": the messages of kind value.
     */
    public Intent buildTopicIntent(Context context, String value, PushBean.Content content) {
        return screen(context, MessageActivity.class, content).putExtra(MessageConstants.MESSAGE_TYPE_KEY, value);
    }

    /**
     * "I4": the group value.
     */
    public Intent buildCategoryIntent(Context context, String value, PushBean.Content content) {
        return screen(context, GroupDetailActivity.class, content).putExtra("infoid", value);
    }

    /**
     * "GC": the community.
     */
    public Intent buildGroupIntent(Context context, PushBean.Content content) {
        return screen(context, GroupMainNewActivity.class, content);
    }

    /**
     * "TB": the page the content's title names, at the address in its id.
     */
    public Intent buildSubIntent(Context context, PushBean.Content content) {
        // For TB, WK and VP, the content's id holds the page address, not an id.
        return web(context, content.getId(), content);
    }

    /**
     * "WK": a web page, at the address in the content's id.
     */
    public Intent buildWkIntent(Context context, PushBean.Content content) {
        return web(context, content.getId(), content);
    }

    /**
     * "VP": a video page, at the address in the content's id.
     */
    public Intent buildVideoIntent(Context context, PushBean.Content content) {
        return web(context, content.getId(), content);
    }

    /**
     * Action "k": the web page whose address is the type.
     */
    public Intent buildPushIntent(Context context, String title, String type, PushBean.Content content) {
        // Here the type string is the address.
        return web(context, type, content);
    }
}
