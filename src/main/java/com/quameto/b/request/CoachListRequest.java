/*
 * Request yielding a CoachItemList, configured by a ConfigBean.
 */
package com.quameto.b.request;

import com.quameto.bean.school.CoachItemList;
import com.quameto.b.request2.ConfigBean;

public interface CoachListRequest extends Request<CoachItemList, ConfigBean> {}
