package com.quameto.bean.banner;

import com.quameto.bean.ApiBase;

/**
 * 广告位接口的返回, result 为各广告位.
 */
public class AllBannerData extends ApiBase<AllBannerResult> {
}
