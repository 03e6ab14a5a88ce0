/*
 * Push service callbacks in which only message payloads and one command result do any work. A
 * payload is decoded to text, parsed as JSON, turned into a PushBean by EventNotifier, stamped
 * with the message's task id and passed to EventNotifier.dispatch. The remaining callbacks have
 * empty bodies.
 */
package com.quameto.service;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.quameto.bean.push.PushBean;
import com.quameto.common.EventNotifier;

import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {

	public GeTuiIntentService() {

	}

 @Override
 public void onReceiveServicePid(Context context, int pid) {
 }

 @Override
 public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
	 
  byte[] payload = msg.getPayload();
  String taskId = msg.getTaskId();
  if (payload != null) {
    try {

    	
    	// Uses the platform default charset to decode the bytes.
    	String data = new String(payload);
    	JSONObject mJdata = new JSONObject(data);  
		// Any exception from parsing, a null content or dispatch is caught below and printed, so a
		// malformed message is dropped.
		PushBean mData = EventNotifier.getInstance().parsePush(mJdata);
		// The task id is set before dispatch so that the content carries it onward.
		mData.getContent().setTaskid(taskId);
		EventNotifier.getInstance().dispatch(context, mData);

	   } catch (Exception e) {
		   e.printStackTrace();
	   }
  
  }
 }

 @Override
 public void onReceiveClientId(Context context, String clientid) {
 }

 @Override
 public void onReceiveOnlineState(Context context, boolean online) {
 }
 
 @Override
 public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
     int action = cmdMessage.getAction();
     
     // 设置标签结果
     if (action == 10009) {
         // The cast depends on this action value being paired with a SetTagCmdMessage.
         handleSetTagResult((SetTagCmdMessage)cmdMessage);
     }
 }
 
 
 private void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
     setTagCmdMsg.getSn();
     
     switch (Integer.valueOf(setTagCmdMsg.getCode())) {
     default:
         break;
     }
     
 }
}
