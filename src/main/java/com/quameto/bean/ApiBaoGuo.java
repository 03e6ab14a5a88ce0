/*
 * Binds ApiBase to a BaoGuoRenList payload and adds no members of its own.
 */
package com.quameto.bean;

public class ApiBaoGuo extends ApiBase< BaoGuoRenList> {
}
