/*
 * Types the ApiBase payload as ChexingDetailList, which holds car info and a franchiser list.
 */
package com.quameto.bean.newcar;

import com.quameto.bean.ApiBase;

public class ApiChexingDetail extends ApiBase<ChexingDetailList>{

}
