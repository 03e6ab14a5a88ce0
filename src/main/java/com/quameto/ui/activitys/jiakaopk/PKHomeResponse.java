/*
 * Reply type for the PK home request: an ApiBase whose payload is a PKHome.
 */
package com.quameto.ui.activitys.jiakaopk;

import com.quameto.bean.ApiBase;
import com.quameto.bean.jiakaopk.PKHome;

public class PKHomeResponse extends ApiBase<PKHome> {
    public PKHomeResponse ()
    {
        super();
    }
}
