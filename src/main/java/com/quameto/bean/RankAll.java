/*
 * Wraps the RankList under rank, matching the response shape.
 */
package com.quameto.bean;

public class RankAll {
    public RankList rank;
}
