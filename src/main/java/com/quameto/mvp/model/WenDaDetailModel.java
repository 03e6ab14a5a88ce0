package com.quameto.mvp.model;

import com.quameto.bean.ApiBase;
import com.quameto.bean.examgroup.CircleDetailInfo;

/**
 * 问答详情接口的返回.
 */
public class WenDaDetailModel extends ApiBase<CircleDetailInfo.InfoEntity> {
}
