/*
 * Request yielding lists of banner data, which can also be read directly by an integer banner
 * type.
 */
package com.quameto.b.request;

import com.quameto.bean.banner.BannerData;

import java.util.List;

public interface BannerRequest extends Request<List<BannerData>, Integer> {
    List<BannerData> getBanners(int type);
}
