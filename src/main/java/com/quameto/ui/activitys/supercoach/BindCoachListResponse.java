/*
 * API envelope whose payload is a BindCoachList; BindListLoader parses replies into it.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.bean.ApiBase;
import com.quameto.bean.supercoach.BindCoachList;

public class BindCoachListResponse extends ApiBase<BindCoachList> {


}
