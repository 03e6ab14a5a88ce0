/*
 * Single-method contract for objects that release their resources through dispose().
 */
package com.quameto.ui.views;

public interface Disposable {
    void dispose();
}
