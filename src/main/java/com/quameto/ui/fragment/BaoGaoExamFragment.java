/*
 * Child type 2 of AbsBaoGuoBaseListFragment. It fills up to five score fields from mBaoGuoRenList
 * and labels the exam button according to whether all five scores exist. With five scores, a tap
 * checks the network and then reports completion to the server. Otherwise a tap logs a
 * subject-specific statistic and opens ReadyToTestActivity.
 */
package com.quameto.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quameto.bean.BaoGuoRenList;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;

import java.util.List;

public class BaoGaoExamFragment extends AbsBaoGuoBaseListFragment {


    String TAG = "BaoGaoExamFragment";

    private Button mBTNGoumai;

    private BaseRequest mSimpleNetParams;
    private BaseNetworkModel<BaoGuoRenList, BaseRequest> mSimpleNetWrokModel;

    /**
     * 用于标识是否已经报过考 <br>
     * !mBIsFinishedEXam --- “参加考试”
     * mBIsFinishedEXam --- “考试完成”
     */
    private boolean mBIsFinishedEXam = false;

    private TextView mTvBtnExam;


    private void notifyFinishExamToServer() {
        mSimpleNetParams = new BaoGaoExamRequestParams(this);

        // The report is a request to the setsharestate path with method 0, and its reply is
        // handled by BaoGaoExamListCallback.
        mSimpleNetParams.setTailUrl("/baoguo/setsharestate");
        mSimpleNetParams.setMethod(0);

        mSimpleNetWrokModel = new BaoGaoExamListRequest(this, mContext);

        mSimpleNetWrokModel.request(mSimpleNetParams, new BaoGaoExamListCallback(this));
    }

    @Override
    protected int getChildType() {
        return 2;
    }

    @Override
    protected void initChildView(View v) {
        mTvBtnExam = (TextView) v.findViewById(R.id.btn_exam);
        mTvBtnExam.setOnClickListener(this);

        //填写成绩
        TextView[] textViews = {
            (TextView) v.findViewById(R.id.baoguo_exam_1),
            (TextView) v.findViewById(R.id.baoguo_exam_2),
            (TextView) v.findViewById(R.id.baoguo_exam_3),
            (TextView) v.findViewById(R.id.baoguo_exam_4),
            (TextView) v.findViewById(R.id.baoguo_exam_5)
        };

        // Score i goes into text view i, in order; the array holds five views.
        List<String> scores = mBaoGuoRenList.getScorelist();

        for (int i = 0; i < scores.size(); i++) {
            textViews[i].setText(scores.get(i));
        }

        //设置“参加考试” and "考试完成"的按钮UI
        if (scores.size() == 5) {
            mBIsFinishedEXam = true;
            mTvBtnExam.setText(R.string.baoguo_finish_exam);

        } else {
            mBIsFinishedEXam = false;
            mTvBtnExam.setText(R.string.baoguo_exam_canjia);
        }
    }

    @Override
    public void onClick(View v) {

        // The base class handles the click first; this switch then handles only the exam button.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_exam:
                if (mBIsFinishedEXam){
                    // Without a network, a toast is shown and nothing is sent.
                    if (!com.dortefen.android.lib.network.NetworkUtils.isNetworkAvailable(mContext)){
                        com.dortefen.android.lib.commons.ToastUtil.show(mContext, R.string.baoguo_network_error);
                        return ;
                    }

                    notifyFinishExamToServer();

                }else {
                    //添加统计
                    if (mKemuType == 1) {
                        writeToStatistical("OneAdapter_baoguo_test", false);
                    } else {
                        writeToStatistical("FourAdapter_baoguo_test", false);
                    }
                    startActivity(new Intent(getActivity(), ReadyToTestActivity.class));
                }

                break;
            default:
                break;
        }
    }
}
