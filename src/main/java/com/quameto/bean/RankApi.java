/*
 * Binds the common response envelope to a RankAll result.
 */
package com.quameto.bean;

public class RankApi extends ApiBase<RankAll> {
}
