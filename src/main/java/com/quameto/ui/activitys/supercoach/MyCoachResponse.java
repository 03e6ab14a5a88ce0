/*
 * Response type for the user's coach: ApiBase typed with MyCoach.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.bean.ApiBase;
import com.quameto.bean.supercoach.MyCoach;

public class MyCoachResponse extends ApiBase<MyCoach> {

}
