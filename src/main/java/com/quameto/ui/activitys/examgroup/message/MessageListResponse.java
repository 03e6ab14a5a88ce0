/*
 * API response type whose payload is a MessageListData, typed through ApiBase's generic parameter.
 */
package com.quameto.ui.activitys.examgroup.message;

import com.quameto.bean.ApiBase;

public class MessageListResponse extends ApiBase<MessageListData> {

}
