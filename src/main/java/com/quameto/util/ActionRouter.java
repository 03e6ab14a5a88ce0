/*
 * Turns an Action into navigation: openAction dispatches on actiontype, sending "loadpage" to a
 * web view or to an Activity found by pagetype, and "video" through a network check to an external
 * player. Started Activities get "extparam", "title" and "url" extras, and getExtraSerializable
 * reads "extparam" back on the receiving side.
 */
package com.quameto.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quameto.bean.Action;
import com.quameto.business.WebViewLauncher;
import com.quameto.kmer.R;
import com.quameto.ui.views.dialog.CommonDialog;
import com.dortefen.android.lib.commons.ToastUtil;
import com.dortefen.android.lib.network.NetworkUtils;

import java.io.Serializable;

/**
 * Action的数据处理
 * 
 */
public class ActionRouter {


	/**
	 * Reads back the extparam Bundle entry that startPage writes; returns null when it is absent.
	 */
	public static Serializable getExtraSerializable(Intent intent) {
    	return intent.getSerializableExtra("extparam");
	}
	

	public static Action parseAction(String json) {
		return new Gson().fromJson(json, Action.class);
	}

	/**
	 * A null action is ignored, as is any actiontype other than "loadpage" or "video"; actiontype
	 * itself must be non-null or equals throws.
	 */
	public static final void openAction(Context context, Action action) {
		if (action != null) {
			if (action.actiontype.equals("loadpage")) {
				routeLink(context, action);
			} else if (action.actiontype.equals("video")) {
				routeVideo(context, action);
			}
		}
	}

	/**
	 * Returns null when pagetype has no entry in ActivityRouter.ROUTES, and startPage then starts
	 * nothing.
	 */
	private static final Intent resolveIntent(Context context, String pagetype) {
		Class<?> cls = ActivityRouter.ROUTES.get(pagetype);
		if (cls != null) {
			return new Intent(context, cls);
		} else {
			return null;
		}
	}

	private static final void startPage(Context ctx, Action action) {
		String pagetype = action.pagetype;
		Intent intent = resolveIntent(ctx, pagetype);
		if (intent != null) {		
			 Serializable extparam = action.getExtparam();
			 // Extparam, title and url are each added only when present, so the target Activity
			 // must cope with missing extras.
			 if (extparam != null) {
			 Bundle bundle = new Bundle();
			 bundle.putSerializable("extparam", extparam);
			 intent.putExtras(bundle);
			 }
			 if (!TextUtils.isEmpty(action.getTitle())) {
			 intent.putExtra("title", action.getTitle());
			 }
			 if (!TextUtils.isEmpty(action.getUrl())) {
			 intent.putExtra("url", action.getUrl());
			 }
			 ctx.startActivity(intent);
			
		}
	}

	// 新开协议类型统一处理
	private static final void routeLink(Context context, final Action<String> action) {
		// Three pagetypes open web views; any other pagetype goes to the Activity lookup, and an
		// unknown one starts nothing.
		if (action.pagetype.equals("link")) {
			WebViewLauncher.openWebViewSimple(context,action.title, action.url);
		} else if (action.pagetype.equals("locallink")) {
			WebViewLauncher.openLocalWebView(context,action.title, action.url);
		} else if (action.pagetype.equals("collct")) {
			WebViewLauncher.openWebView(context,action.title, action.url);
		} else {
			startPage(context, action);
		}
	}

 
	private static void playWithNetworkCheck(final Context context ,final String url) {
		// With no network, a notice is shown and nothing plays; off Wi-Fi, the user must confirm,
		// and the confirm click goes to a PageClickListener that carries the url.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			CommonDialog dialog = new CommonDialog(context, true);
			dialog.setTitle(R.string.alart_title);
			dialog.setSubtitle("您当前网络不可用，请连接网络后再播放！");
			dialog.setConfirmText(android.R.string.ok);
			dialog.show();
			return;
		} else if(!NetworkUtils.isWifi(context)) {
			CommonDialog dialog = new CommonDialog(context, true);
			dialog.setTitle(R.string.alart_title);
			dialog.setSubtitle("您当前不是在Wifi下，是否继续播放？");
			dialog.setConfirmText("继续播放");
			dialog.setCancelText(android.R.string.cancel);
			dialog.setConfirmListener(new PageClickListener(context, url));
			dialog.show();
		} else {
			playVideo(context, url);
		}
	}
	
	
	private static final void routeVideo(Context context, final Action<String> action) {
		// Only the "link" pagetype is handled for videos; any other is ignored.
		if (action.pagetype.equals("link")) {
			playWithNetworkCheck(context, action.getUrl());
		}
	}

	static void playVideo(Context context, String url) {
		Uri playuri = Uri.parse(url);
		Intent videoit = new Intent(Intent.ACTION_VIEW, playuri);
		videoit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		videoit.setType("video/mp4");
	    // setDataAndType sets the uri and the type together, because setType on its own clears the
	    // data.
	    videoit.setDataAndType(playuri, "video/mp4");
		// Checks for a matching player first so startActivity is never called without one;
		// otherwise a toast reports it.
		if (context.getPackageManager().queryIntentActivities(videoit,0).size() > 0) {
			context.startActivity(videoit);
		} else {
			ToastUtil.show(context, R.string.warming_no_video_application);
		}
	}
	
}
