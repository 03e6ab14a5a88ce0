/*
 * Single-method contract that reports whether an object passes its check.
 */
package com.quameto.b.request;

public interface Checkable {
    boolean check();
}
