/*
 * Binds the common response envelope to an ExamAnalysisList result.
 */
package com.quameto.bean;

public class ApiAnalysisList extends ApiBase<ExamAnalysisList> {
}
