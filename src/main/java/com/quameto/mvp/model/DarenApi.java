package com.quameto.mvp.model;

import com.quameto.bean.ApiBase;
import com.quameto.bean.DarenData;

/**
 * 学车达人列表接口的返回.
 */
public class DarenApi extends ApiBase<DarenData> {
}
