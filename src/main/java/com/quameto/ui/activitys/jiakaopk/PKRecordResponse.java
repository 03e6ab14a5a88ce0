package com.quameto.ui.activitys.jiakaopk;

import com.quameto.bean.ApiBase;
import com.quameto.bean.jiakaopk.PKRecord;

/**
 * Response wrapper that parses to PKRecord.
 */
public class PKRecordResponse extends ApiBase<PKRecord> {
    public PKRecordResponse ()
    {
        super();
    }
}
