/*
 * Response wrapper whose result is the SprintDate list of exam dates.
 */
package com.quameto.bean.api;

import com.quameto.bean.ApiBase;
import com.quameto.bean.chatroom.SprintDate;

public class ApiSprintDate extends ApiBase<SprintDate> {
}
