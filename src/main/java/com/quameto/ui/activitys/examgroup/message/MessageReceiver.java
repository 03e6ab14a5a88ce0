/*
 * Process-wide observable that relays change notifications through a main-looper handler and turns
 * push payloads into screen launches. handlePush reads the action code: "n" splits the type string
 * on '$' and routes by its first part to a topic detail, message list, news or picture screen,
 * while "k" opens a web page at the whole type string. Every launch marks the intent as coming
 * from push and adds FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start it.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quameto.bean.push.PushBean;
import com.quameto.ui.activitys.DriverExamNewsActivity;
import com.quameto.ui.activitys.PicIconActivity;
import com.quameto.ui.activitys.WebViewNormalActivity;
import com.quameto.ui.activitys.examgroup.TopicDetailActivity;
import com.quameto.util.MessageConstants;
import com.quameto.b.request.CircleInfo2;

import java.util.Observable;

public class MessageReceiver extends Observable {

    public static volatile MessageReceiver instance;

    /**
     * Built per instance on the main looper, so messages sent to it notify observers on the UI
     * thread.
     */
    private Handler handler = new MessageHandler(this, Looper.getMainLooper());

    public static MessageReceiver getInstance() {
        if (instance == null) {
            instance = new MessageReceiver();
        }
        return instance;
    }

    // Lets the handler in this package mark the observable as changed
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }

    // 处理push逻辑
    public void handlePush(Context context, PushBean.Content data) {

        // Runs before the try block, so data must be non-null; errors after this point are caught
        // below.
        Log.i("MessageReceiveHandler", "push data is:" + data.toString());
        try {
            String linkUrl = data.getType();
            String action = data.getAction();
            String title=data.getTitle();
            // A null action, or one other than "n" or "k", is ignored without launching anything.
            if (action != null) {
                if (action.equals("n")) {
                    // The regex [$] matches a literal dollar sign, so "D$123" yields ["D", "123"];
                    // a type with no second part makes the linkList[1] reads throw, and a null
                    // type throws on split, both caught below.
                    String[] linkList = linkUrl.split("[$]");
                    if (linkList[0].equals("D")) {
                        Intent i = new Intent(context, TopicDetailActivity.class);
                        // The target topic is identified only by its info id, carried in a fresh
                        // CircleInfo2 under the extparam key.
                        CircleInfo2 info = new CircleInfo2();
                        info.setInfoid(linkList[1]);
                        i.putExtra("extparam", info);
                        i.putExtra("is_from_push", true);
                        i.putExtra("is_launch_main", true);
                        i.putExtra("is_local", false);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // 开启详情
                        context.startActivity(i);
                    } else if (linkList[0].equals("M")) {
                        // 开启互动消息列表
                        Intent i = new Intent(context, MessageActivity.class);
                        i.putExtra("is_from_push", true);
                        i.putExtra("is_launch_main", true);
                        i.putExtra("is_local", false);
                        i.putExtra(MessageConstants.MESSAGE_TYPE_KEY, linkList[1]);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);

                    } else if (linkList[0].equals("TT")||linkList[0].equals("ZN")) {
                    	// A TT link opens the news screen only when its second part is "101"; any
                    	// other TT value starts nothing.
                    	if(linkList[0].equals("TT") && linkList[1].equals("101")){
                    		Intent i = new Intent(context, DriverExamNewsActivity.class);
                    		i.putExtra("is_from_push", true);
                    		i.putExtra("is_launch_main", true);
                    		i.putExtra("is_local", false);
                    		i.putExtra("url", linkList[1]);
                    		i.putExtra("title", title);
                    		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    		// 开启详情
                    		context.startActivity(i);
                    	}else if(linkList[0].equals("ZN")){
                    		Intent i;
                    		// For ZN, "202" selects the picture screen and any other second part
                    		// the news screen; both receive that second part as url.
                    		boolean isPicIcon = linkList[1].equals("202");
                    		if(isPicIcon){
                    			i = new Intent(context, PicIconActivity.class);
                    		}else{
                    			i = new Intent(context, DriverExamNewsActivity.class);
                    		}
                    		i.putExtra("is_from_push", true);
                    		i.putExtra("is_launch_main", true);
                    		i.putExtra("is_local", false);
                    		i.putExtra("url", linkList[1]);
                    		i.putExtra("title", title);
                    		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    		// 开启详情
                    		context.startActivity(i);
                    	}
                    }
                } else if (action.equals("k")) {
                    // Unlike the n branch, the whole type string, unsplit, is passed as the page
                    // url.
                    Intent i = new Intent(context, WebViewNormalActivity.class);
                    i.putExtra("url", linkUrl);
                    i.putExtra("title", title);
                    i.putExtra("is_from_push", true);
                    i.putExtra("is_launch_main", true);
                    i.putExtra("is_local", false);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 开启详情
                    context.startActivity(i);
                }
            }
        } catch (Exception e) {
            // Any exception inside the try is logged and swallowed, so handlePush does not throw
            // from there.
            e.printStackTrace();
            Log.e("MessageReceiveHandler", "data format error");
        }
    }

}
