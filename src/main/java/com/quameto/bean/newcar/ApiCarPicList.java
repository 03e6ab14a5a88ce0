/*
 * Types the ApiBase payload as CarPicList; adds no fields or methods.
 */
package com.quameto.bean.newcar;

import com.quameto.bean.ApiBase;

public class ApiCarPicList extends ApiBase<CarPicList>{

}
