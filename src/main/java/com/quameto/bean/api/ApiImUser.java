/*
 * Response wrapper whose result is an ImUser list of same-city users.
 */
package com.quameto.bean.api;

import com.quameto.bean.ApiBase;
import com.quameto.bean.chatroom.ImUser;

public class ApiImUser extends ApiBase<ImUser> {
}
