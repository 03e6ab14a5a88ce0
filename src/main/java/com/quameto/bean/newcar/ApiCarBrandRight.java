/*
 * Types the ApiBase payload as CarBrandRight; adds no fields or methods.
 */
package com.quameto.bean.newcar;

import com.quameto.bean.ApiBase;

public class ApiCarBrandRight extends ApiBase<CarBrandRight>{

}
