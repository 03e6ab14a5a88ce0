/*
 * Types the ApiBase payload as CarBrand, which holds allList and hotList.
 */
package com.quameto.bean.newcar;

import com.quameto.bean.ApiBase;

public class ApiBrandList extends ApiBase<CarBrand>{

}
