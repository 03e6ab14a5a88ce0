/*
 * Fixes ApiBase's type argument to RecordInfoList, adding no fields or methods.
 */
package com.quameto.bean.examgroup;

import com.quameto.bean.ApiBase;

public class ApiRecordInfoList extends ApiBase<RecordInfoList> {
}
