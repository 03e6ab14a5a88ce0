/*
 * Callback that is told which CircleHomeInfo was selected.
 */
package com.quameto.b.request;

import com.quameto.bean.examgroup.CircleHomeInfo;

public interface CircleHomeListener {
    void onCircleSelected(CircleHomeInfo info);
}
