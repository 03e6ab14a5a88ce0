/*
 * Names the three points of a quadratic Bézier path that FavoriteAnimLayout turns into
 * coordinates.
 */
package com.quameto.ui.views.anim;

enum PathPoint {
    START,
    CONTROL,
    END
}
