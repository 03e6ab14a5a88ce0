/*
 * Response type for the coach list: ApiBase typed with CoachList.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.bean.ApiBase;
import com.quameto.bean.supercoach.CoachList;

public class CoachListResponse extends ApiBase<CoachList> {

}
