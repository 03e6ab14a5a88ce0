package com.quameto.mvp.model.bean;

import com.quameto.bean.ApiBase;
import com.quameto.bean.chatroom.UsersType;

/**
 * 用户的身份信息, 见 UsersType.
 */
public class ApiUserInfo extends ApiBase<UsersType> {
}
