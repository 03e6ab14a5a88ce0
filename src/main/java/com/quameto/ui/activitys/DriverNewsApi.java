/*
 * Specializes ApiBase with DriverNewsContent as its type argument and adds no members of its own.
 */
package com.quameto.ui.activitys;

import com.quameto.bean.ApiBase;
import com.quameto.bean.DriverNewsContent;

public class DriverNewsApi extends ApiBase<DriverNewsContent> {

}
