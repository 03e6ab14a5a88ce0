/*
 * Types the ApiBase payload as CarBrandListEntry; declares no members of its own.
 */
package com.quameto.bean.newcar;

import com.quameto.bean.ApiBase;
import com.quameto.bean.CarBrandListEntry;

public class ApiCarBrand extends ApiBase<CarBrandListEntry>{

}
