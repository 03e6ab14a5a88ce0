/*
 * Request yielding lists of CircleHomeInfo, plus a load method that takes an integer type and a
 * selection listener.
 */
package com.quameto.b.request;

import com.quameto.bean.examgroup.CircleHomeInfo;
import com.quameto.b.request2.BaseRequest;

import java.util.List;

public interface CircleHomeRequest extends Request<List<CircleHomeInfo>, BaseRequest> {
    void loadCircleHome(int type, CircleHomeListener callback);
}
