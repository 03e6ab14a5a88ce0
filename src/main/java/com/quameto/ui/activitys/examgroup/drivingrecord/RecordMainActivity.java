/*
 * Shows the driving-record screen: the current date, a post button, and a grid of record
 * categories loaded over the network. initViews wires the grid and the button, then calls
 * updateData, which passes a VersionedRequest with a fixed tail URL to the base class. The result
 * arrives in onReceiveData, which keeps the whole list in mRecordInfoList and fills the adapter.
 * RecordMainItemClickListener reads that kept list by position, so grid clicks depend on
 * onReceiveData having run first.
 */
package com.quameto.ui.activitys.examgroup.drivingrecord;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.bean.examgroup.RecordInfoList;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.examgroup.record.DrivingRecordAdapter;
import com.quameto.b.request.Request;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.b.account.AccountManager;
import com.dortefen.android.lib.commons.DateUtil;

public class RecordMainActivity extends BaseNetWorkActivity<RecordInfoList, BaseRequest> {

    protected GridView lvRecordContainer;

    private DrivingRecordAdapter mRecordAdapter = null;

    protected Button btnGoPost;

    private TextView record_time;

    /**
     * Read by RecordMainItemClickListener to resolve clicks; it stays null until the first
     * response arrives.
     */
    protected RecordInfoList mRecordInfoList;

    @Override
    protected int getContentResId() {
        return R.layout.activity_drivingrecord_main;
    }

    @Override
    protected Request<RecordInfoList, BaseRequest> getNetWorkModel() {
        return App.getInstance().getUserManager().getRecordService();
    }

    @Override
    protected String getSubTitle() {
        return "学车记录";
    }

    @Override
    protected void initViews() {
        record_time = (TextView) findViewById(R.id.record_time);
        lvRecordContainer = (GridView) findViewById(R.id.comment_container);
        mRecordAdapter = new DrivingRecordAdapter(this);
        lvRecordContainer.setAdapter(mRecordAdapter);
        lvRecordContainer.setOnItemClickListener(new RecordMainItemClickListener(this));

        btnGoPost = (Button) findViewById(R.id.btnPost);
        btnGoPost.setOnClickListener(this);
        // The date pattern holds month and day only, with no year.
        record_time.setText(DateUtil.getCurrentDate("MM月dd日"));
        // Called only after mRecordAdapter exists, because onReceiveData writes the received
        // records straight into it.
        updateData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPost:
                // Posting needs a logged-in account; otherwise the login page opens and the
                // selection screen is not started.
                if (!AccountManager.getInstance(mContext).checkLogin()) {
                    AccountManager.getInstance(mContext).openLoginPage();
                } else {
                    startActivity(new Intent(mContext, RecordSelecteActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveData(RecordInfoList data) {
        // The full response is kept because the click listener looks records up in it by the same
        // positions the adapter shows.
        setmRecordInfoList(data);
        mRecordAdapter.setRecords(data.getList());
    }

    public void setmRecordInfoList(RecordInfoList mRecordInfoList) {
        this.mRecordInfoList = mRecordInfoList;
    }

    protected void updateData() {
        BaseRequest request = new VersionedRequest();
        // Only the tail path is set here; the base class sends the request and routes the answer
        // to onReceiveData.
        request.setTailUrl("listsubcate/5/");
        setParamsAndUpdateData(request);
    }
}
