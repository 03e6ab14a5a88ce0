/*
 * API envelope whose payload is a CoachExam; CoachExamLoader parses replies into it.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.bean.ApiBase;
import com.quameto.bean.supercoach.CoachExam;

public class CoachExamResponse extends ApiBase<CoachExam> {

}
