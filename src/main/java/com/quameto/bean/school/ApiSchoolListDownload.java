/*
 * Parameterises ApiBase with SchoolItemListParent and adds no members of its own.
 */
package com.quameto.bean.school;

import com.quameto.bean.ApiBase;

public class ApiSchoolListDownload extends ApiBase<SchoolItemListParent> {
}
