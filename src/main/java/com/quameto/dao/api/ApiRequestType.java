/*
 * Selects which extra entries buildParamsWithType adds; only BYSYBOX has its own case there.
 */
package com.quameto.dao.api;

enum ApiRequestType {
    BYSYBOX, DISCOVER, DRIVERNECESSARILY
}
