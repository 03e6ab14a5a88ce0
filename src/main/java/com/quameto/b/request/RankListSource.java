/*
 * Declares a request contract that yields a RankList and takes ExtraInfo as its parameter.
 */
package com.quameto.b.request;

import com.quameto.bean.RankList;
import com.quameto.b.request2.ExtraInfo;

public interface RankListSource extends Request<RankList, ExtraInfo> {

}
