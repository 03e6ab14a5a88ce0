/*
 * Opens the screen a push notification points to, from a PushBean.Content carried in the
 * broadcast's "content" extra. Each received content is logged to Analytics with its task id
 * first. Navigation happens only when EventNotifier is enabled and an action is present. Action
 * "n" splits the type into a prefix and a sub-value and chooses an EventNotifier intent builder by
 * prefix, with a different set of prefixes depending on whether the content has an id. Action "k"
 * goes to buildPushIntent, and an unmatched prefix or any other action starts nothing.
 */
package com.quameto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quameto.analytics.Analytics;
import com.quameto.bean.push.PushBean;
import com.quameto.util.TextHelper;
import com.quameto.common.EventNotifier;

/**
 * get数据的回执，需要自己手动添加到AndroidManifest.xml，否则接收不到个推任何消息
 */
public class GeTuiReciver extends BroadcastReceiver {
    @Override
	public void onReceive(Context context, Intent intent) {
		PushBean.Content content = (PushBean.Content) intent.getSerializableExtra("content");
		if (content != null) {
			String type = content.getType();
			String action = content.getAction();
			String title = content.getTitle();
			String id = content.getId();
			// This is logged before the enabled and action checks, so pushes that open nothing are
			// still counted.
			Analytics.onEvent("Push", "yunying", new String[] {content.getTaskid()});
			if (EventNotifier.getInstance().isEnabled() && action != null) {
				if (action.equals("n")) {// 直接切换activity
					// The "[$]" class makes '$' literal rather than an end anchor, so "D$123"
					// splits to ["D","123"] with hasSub true, while "TB" gives ["TB"] and a null
					// type gives [""], both with hasSub false.
					String[] mTypes = (type == null ? "" : type).split("[$]");
					boolean hasSub = mTypes.length > 1;
					// With an id, only the D, TT/ZN and ND prefixes are handled, and each needs a
					// sub-value.
					if (!TextHelper.isEmpty(id)) {
						if (hasSub && mTypes[0].equals("D")) {
							context.startActivity(EventNotifier.getInstance().buildDetailIntent(context, mTypes[1], id, title,
                                    content));
						} else if (hasSub && (mTypes[0].equals("TT") || mTypes[0].equals("ZN"))) {
							context.startActivity(EventNotifier.getInstance().buildTitleIntent(context, mTypes[1],
                                    content.getTitle(), content));
						} else if (hasSub && mTypes[0].equals("ND")) {
							context.startActivity(EventNotifier.getInstance().buildDriverIntent(context, mTypes[1],
                                    content.getDriverId(), id, content.getTitle(), content));
						}

					}  else {

						// Without an id, the same D prefix goes to buildContentIntent instead of
						// buildDetailIntent.
						if(hasSub && mTypes[0].equals("D")){
							context.startActivity(EventNotifier.getInstance().buildContentIntent(context, mTypes[1], content));
                        }  else if (hasSub && mTypes[0].equals("M")) {
							context.startActivity(EventNotifier.getInstance().buildTopicIntent(context, mTypes[1], content));
						} else if (hasSub && (mTypes[0].equals("TT") || mTypes[0].equals("ZN"))) {
							context.startActivity(EventNotifier.getInstance().buildTitleIntent(context,
                                    mTypes[1], content.getTitle(), content));
						} else if (hasSub && mTypes[0].contains("I4")) {
							// From here contains() is used rather than equals(), so a prefix such
							// as "XI4" also matches, and the first matching branch wins.
							context.startActivity(EventNotifier.getInstance().buildCategoryIntent(context,
                                    mTypes[1], content));
						} else if (mTypes[0].contains("TB")) {
							context.startActivity(EventNotifier.getInstance().buildSubIntent(context, content));
						} else if (mTypes[0].contains("WK")) {
							context.startActivity(EventNotifier.getInstance().buildWkIntent(context, content));
						} else if (mTypes[0].contains("VP")) {
							context.startActivity(EventNotifier.getInstance().buildVideoIntent(context, content));
						} else if (mTypes[0].contains("GC")) {
							context.startActivity(EventNotifier.getInstance().buildGroupIntent(context, content));
						} 
					}
				} else if (action.equals("k")) {
					
                    // The raw type is passed unsplit, so any '$' parts stay in it.
                    context.startActivity(EventNotifier.getInstance().buildPushIntent(context, title, type,
                            content));
				}

			}
		}

	}

}
