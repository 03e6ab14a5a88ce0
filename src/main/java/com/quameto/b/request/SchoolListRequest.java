/*
 * Request yielding a SchoolItemList, configured by a ConfigBean.
 */
package com.quameto.b.request;

import com.quameto.bean.school.SchoolItemList;
import com.quameto.b.request2.ConfigBean;

public interface SchoolListRequest extends Request<SchoolItemList, ConfigBean> {}
