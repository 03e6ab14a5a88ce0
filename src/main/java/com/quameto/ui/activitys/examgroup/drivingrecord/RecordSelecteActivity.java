/*
 * Lists the driving-record types to choose from, parsed from a raw JSON resource shipped with the
 * app. Tapping an entry opens the post screen for that entry.
 */
package com.quameto.ui.activitys.examgroup.drivingrecord;

import android.widget.ListView;

import com.quameto.BaseActivity;
import com.quameto.bean.examgroup.RecordSelectInfo;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.examgroup.record.RecordSelectAdapter;
import com.quameto.util.FileUtil;

import java.lang.reflect.Type;
import java.util.List;

public class RecordSelecteActivity extends BaseActivity {

    protected ListView lvRecordContainer;

    /**
     * Public so that RecordSelectItemClickListener can look entries up by click position.
     */
    public List<RecordSelectInfo> mRecordData;

    @Override
    protected void afterOnCreate() {
        // Subclassing TypeToken keeps the list's element type at runtime, which a plain List class
        // would lose; the parser needs it to build RecordSelectInfo items.
        Type type = new RecordSelectTypeToken(this).getType();
        mRecordData = (List<RecordSelectInfo>) FileUtil.readObjectByType(mContext, mContext.getResources().openRawResource(R.raw.drivinglist_json),type);
        lvRecordContainer = (ListView) findViewById(R.id.comment_container);
        lvRecordContainer.setAdapter(new RecordSelectAdapter(this, mRecordData));
        lvRecordContainer.setOnItemClickListener(new RecordSelectItemClickListener(this));
    };

    @Override
    protected int getContentResId() {
        return R.layout.activity_drivingrecord_select;
    }

    @Override
    protected String getSubTitle() {
        return "学车记录";
    }
}
