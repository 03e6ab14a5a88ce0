/*
 * Shows the read-only state of an application whose status code is 7 to 10. initChildView fills a
 * tip chosen by mKemuType, maps mPeiFuStatus onto a status title, a hint and the label of the time
 * row, then copies mPhoneNum, mZFBAccount and mApplyTime from the base fragment into the value
 * fields. When the ZFB account is empty, its row and divider are hidden.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.kmer.R;

public class BaoGaoResultApplyDoneFragment extends AbsBaoGuoBaseFragment {
    
    TextView mTvBaoGuoKaDown;
    TextView mTvPeiFuStatus;
    TextView mTvPeiFuStatusTip;
    TextView mTvApply;
    TextView mTvPhoneNum;
    TextView mTvZfbAccount;
    TextView mTvApplyTime;
    
    @Override
    protected int getChildType() {
        // Type code this fragment reports to the base class; the done page uses 6.
        return 6;
    }

    @Override
    protected void initChildView(View view) {
        String pingyin =null;
        // Kemu type 1 gets its own tip, and every other value falls back to the kemu-4 text.
        if(mKemuType == 1){
            pingyin = getResources().getString(R.string.baoguo_result_kemu1_peifu_tip);
        } else {
            pingyin = getResources().getString(R.string.baoguo_result_kemu4_peifu_tip);
        }
        mTvBaoGuoKaDown = (TextView)view.findViewById(R.id.tv_baoguo_ka_down);
        mTvBaoGuoKaDown.setText(pingyin);
        mTvPeiFuStatus = (TextView)view.findViewById(R.id.tv_peifu_status);
        mTvPeiFuStatusTip = (TextView)view.findViewById(R.id.tv_peifu_status_tip);
        mTvPhoneNum = (TextView)view.findViewById(R.id.tv_phone_num_value);
        mTvZfbAccount = (TextView)view.findViewById(R.id.tv_zfb_account_value);
        mTvApplyTime = (TextView)view.findViewById(R.id.tv_apply_time_value);
        mTvApply = (TextView)view.findViewById(R.id.tv_apply_time);
        // Status 7 labels the time row as an apply time, while 8, 9 and 10 relabel it as a review
        // time. Any other value leaves the layout's default texts untouched, so the status views
        // show whatever the XML holds.
        switch(mPeiFuStatus){
        case 7:
            mTvPeiFuStatus.setText(getResources().getString(R.string.baoguo_result_peifu_yitijiao));
            mTvPeiFuStatusTip.setText(getResources().getString(R.string.baoguo_result_peifu_yitijiao_tip));
            mTvApply.setText(R.string.baoguo_result_apply_time);
            break;
        case 8:
            mTvPeiFuStatus.setText(getResources().getString(R.string.baoguo_result_peifu_apply_verify_passed));
            mTvPeiFuStatusTip.setText(getResources().getString(R.string.baoguo_result_peifu_apply_verify_passed_tip));
            mTvApply.setText(R.string.baoguo_result_shenhe_time);
            break;
        case 9:
            mTvPeiFuStatus.setText(getResources().getString(R.string.baoguo_result_peifu_apply_verify_failed));
            mTvPeiFuStatusTip.setText(getResources().getString(R.string.baoguo_result_peifu_apply_verify_failed_tip));
            mTvApply.setText(R.string.baoguo_result_shenhe_time);
            break;
        case 10:
            mTvPeiFuStatus.setText(getResources().getString(R.string.baoguo_result_peifu_finished));
            mTvPeiFuStatusTip.setText(getResources().getString(R.string.baoguo_result_peifu_finished_tip));
            mTvApply.setText(R.string.baoguo_result_shenhe_time);
            break;
        default:
            break;
        }
        
        // The values are copied as they are, with no formatting.
        mTvPhoneNum.setText(mPhoneNum);
        mTvZfbAccount.setText(mZFBAccount);
        mTvApplyTime.setText(mApplyTime);
        
        // A null or zero-length ZFB account hides both the info row and its divider, so no empty
        // row with a stray line is left. The null checks let a layout lack either view without
        // failing.
        if(mZFBAccount == null || mZFBAccount.length() == 0){
            RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_zfb_info);
            if(rl != null){
                rl.setVisibility(View.GONE);
            }
            // gone line
            View lineView = view.findViewById(R.id.v_zfb_line);
            if(lineView != null){
                lineView.setVisibility(View.GONE);
            }
        }
    }

}
