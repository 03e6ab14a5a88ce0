/*
 * Response wrapper binding the ApiBase result type to MessageCount.
 */
package com.quameto.bean.api;

import com.quameto.bean.ApiBase;
import com.quameto.bean.MessageCount;

public class ApiMessageCount extends ApiBase<MessageCount> {
}
