/*
 * Types the ApiBase payload as CarPicGroup; declares no members of its own.
 */
package com.quameto.bean.newcar;

import com.quameto.bean.ApiBase;

public class ApiPicGroup  extends ApiBase<CarPicGroup>{

}
