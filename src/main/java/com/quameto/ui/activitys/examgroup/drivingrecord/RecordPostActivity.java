/*
 * Adapts the group post screen to driving records. It fills the comment from the RecordSelectInfo
 * passed in the intent and hides the exam score panel for some item ids. Two buttons step a score
 * between 89 and 100. When a post is sent, doPostComment adds the shown score text to the slot
 * string only while the score panel is visible. doFinishTask reports a fixed task state to
 * LocationProvider.
 */
package com.quameto.ui.activitys.examgroup.drivingrecord;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quameto.bean.examgroup.RecordSelectInfo;
import com.quameto.kmer.R;
import com.quameto.network.UploadFile;
import com.quameto.ui.activitys.examgroup.GroupPostActivity;
import com.quameto.provider.LocationProvider;

import java.util.List;

public class RecordPostActivity extends GroupPostActivity {

    private static final int NOTIFY_RECORD_ADDED = 103;

    Button mBtnSub;

    Button mBtnAdd;

    TextView txvValue;

    /**
     * Starts at 100, the top of the range, so only the subtract button can move it at first.
     */
    private int mScore = 100;

    private RecordSelectInfo mSelectInfo;

    @Override
    protected void afterOnCreate() {
        super.afterOnCreate();
        mBtnSub = (Button) findViewById(R.id.btnSub);
        mBtnSub.setOnClickListener(this);
        mBtnAdd = (Button) findViewById(R.id.btnAdd);
        mBtnAdd.setOnClickListener(this);

        txvValue = ((TextView) findViewById(R.id.txvValue));
        // The extra is required: if it is missing, the getDesc call on the next line throws.
        mSelectInfo = (RecordSelectInfo) getIntent().getSerializableExtra("RecordSelectInfo");
        edtComment.setText(mSelectInfo.getDesc());
        cbSelectGroup.setText("学车记录");

        String uid = mSelectInfo.getUid();
        // For these four uid values the score is not collected, and hiding the panel also changes
        // what doPostComment sends.
        if (uid.equals("5") || uid.equals("3") || uid.equals("1") || uid.equals("8")) {
            findViewById(R.id.PanelExamScore).setVisibility(View.GONE);
            findViewById(R.id.PanelExamScoreTitle).setVisibility(View.GONE);
        }
    };

    @Override
    protected void doFinishTask() {
        LocationProvider.getInstance().setTaskState(NOTIFY_RECORD_ADDED);
    }

    @Override
    protected void doPostComment(List<UploadFile> uploadfilename, String strSlot) {

        // Visibility is the only signal used, so the label text, such as "95分" or "未通过", is added
        // after three spaces only while the panel is shown.
        if (findViewById(R.id.PanelExamScore).getVisibility() == View.VISIBLE) {
            super.doPostComment(uploadfilename, strSlot + "   " + (((TextView) txvValue).getText()));
        } else {
            super.doPostComment(uploadfilename, strSlot);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activitycirclepost_record;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSub:
                mBtnAdd.setEnabled(true);
                // Trace from 90: one press gives 89, shows "89分", disables this button, then
                // replaces the label with "未通过". At 89 the guard stops any further decrease, so 89
                // is the floor.
                if (mScore > 89) {
                    mScore--;
                    txvValue.setText(mScore + "分");
                }
                if (mScore < 90) {
                    mBtnSub.setEnabled(false);
                } else {
                    mBtnSub.setEnabled(true);
                }
                if (mScore == 89) {
                    txvValue.setText("未通过");
                }
                break;
            case R.id.btnAdd:
                mBtnSub.setEnabled(true);
                // Trace from 99: one press gives 100 and disables this button. At 100 the guard
                // blocks any rise, so 100 is the cap.
                if (mScore + 1 < 101) {
                    mScore++;
                    txvValue.setText(mScore + "分");
                }
                if (mScore >= 100) {
                    mBtnAdd.setEnabled(false);
                } else {
                    mBtnAdd.setEnabled(true);
                }
                break;
        }
    }

}
