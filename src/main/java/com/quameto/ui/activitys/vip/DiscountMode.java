package com.quameto.ui.activitys.vip;

/**
 * 折扣模式，有无折扣
 */
enum DiscountMode {
	/**
	 * 无折扣
	 */
	NO_DISCOUNT,

	/**
	 * 选择支付方式
	 */
	SELECT_PAY_WAY;
}
