/*
 * Types the ApiBase payload as ChexiDetailList; declares no members of its own.
 */
package com.quameto.bean.newcar;

import com.quameto.bean.ApiBase;

public class ApiChexiDetail extends ApiBase<ChexiDetailList>{

}
