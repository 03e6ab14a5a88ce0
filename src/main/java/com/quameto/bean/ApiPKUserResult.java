/*
 * Binds the common response envelope to a single PKUser result.
 */
package com.quameto.bean;

import com.quameto.bean.jiakaopk.PKUser;

public class ApiPKUserResult extends ApiBase<PKUser> {
}
