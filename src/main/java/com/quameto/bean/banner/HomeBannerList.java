package com.quameto.bean.banner;

import com.quameto.b.request.CircleInfo2;

/**
 * 首页banner类
 */
public class HomeBannerList extends BannerDataList<CircleInfo2> {

}
