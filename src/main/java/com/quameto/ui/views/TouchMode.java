/*
 * Three touch states, NONE, DRAG and ZOOM, in that ordinal order.
 */
package com.quameto.ui.views;

enum TouchMode {
    NONE, DRAG, ZOOM
}
