package com.quameto.bean.vip;

import com.quameto.bean.ApiBase;

/**
 * Parameterises ApiBase with CheckVoucherEnable and declares no members of its own.
 */
public class ApiCheckVoucherEnable extends ApiBase<CheckVoucherEnable> {
}
