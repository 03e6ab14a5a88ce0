/*
 * Request yielding a PeilianItemList, configured by a ConfigBean.
 */
package com.quameto.b.request;

import com.quameto.bean.school.PeilianItemList;
import com.quameto.b.request2.ConfigBean;

public interface PeilianListRequest extends Request<PeilianItemList, ConfigBean> {}
