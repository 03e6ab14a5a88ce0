/*
 * Mutable pair of two public int values, x and y.
 */
package com.quameto.b.request2;

public class IntPair {
    public IntPair(int x, int y) {
        this.x = x;
        this.y = y;
    }
    public int x;
    public int y;
}
