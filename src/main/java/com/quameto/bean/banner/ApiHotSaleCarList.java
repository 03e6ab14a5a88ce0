/*
 * Fixes ApiBase's type parameter to HotCarType and adds no members.
 */
package com.quameto.bean.banner;

import com.quameto.bean.ApiBase;
import com.quameto.bean.newcar.HotCarType;

public class ApiHotSaleCarList extends ApiBase<HotCarType> {
}
