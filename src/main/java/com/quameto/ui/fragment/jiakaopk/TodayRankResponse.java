/*
 * Binds ApiBase to PKRank, so TodayRankCallback's getResult returns a PKRank.
 */
package com.quameto.ui.fragment.jiakaopk;

import com.quameto.bean.ApiBase;
import com.quameto.bean.jiakaopk.PKRank;

public class TodayRankResponse extends ApiBase<PKRank>
{
}
