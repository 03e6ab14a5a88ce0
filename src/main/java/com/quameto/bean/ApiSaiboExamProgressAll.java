/*
 * Response envelope whose result is one ApiSaiboExamProgress.
 */
package com.quameto.bean;

public class ApiSaiboExamProgressAll extends ApiBase<ApiSaiboExamProgress> {
}
