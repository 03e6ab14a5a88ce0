/*
 * Response wrapper whose result is the UsersType list of users with role codes.
 */
package com.quameto.bean.api;

import com.quameto.bean.ApiBase;
import com.quameto.bean.chatroom.UsersType;

public class ApiUsersType extends ApiBase<UsersType> {
}
