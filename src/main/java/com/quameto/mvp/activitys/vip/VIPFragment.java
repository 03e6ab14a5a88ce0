/*
 * Shows one subject's VIP statistics, chosen by kemuType, through VipFragmentBinding: exercise
 * progress, average score, exams passed and an optional animated pass rate. onCreate reads
 * kemuType, getChildRoot inflates and binds the layout, and initViews creates VipPresenter with
 * this fragment as its view and asks it to load from the server. The presenter pushes numbers
 * through the setters, which only store them until updateView copies them into the binding.
 * onActivityCreated gives the binding the presenter and builds the AddrListPresenter used for
 * clicks and sync values, and every resume after the first calls refresh.
 */
package com.quameto.mvp.activitys.vip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.kmer.databinding.VipFragmentBinding;
import com.quameto.mvp.activitys.BaseNetActivity.BaseNetFragment;
import com.quameto.ui.views.RoundProgressBar;

public class VIPFragment extends BaseNetFragment implements BrandContract.AddrListView {
    private View mRootView;
    private Context mContext;
    private TextView mTVPassRate;
    private RoundProgressBar mRPBPassRate;
    private AddrListPresenter vipOnclick;

    /**
     * Filled by the presenter's setters and read only in updateView; they stay at zero or false
     * until the first update.
     */
    private float mEvaluatePassRate = 0;
    private int kemuType;
    private float mExerciseFinishedRate = 0;
    private int mExamAverScore = 0;
    private int mExamPassedTimes = 0;
    private boolean mIsShowPassRate = false;
    /**
     * True until the first onResume, which only clears it; later resumes call refresh.
     */
    private boolean mBIsFirstUpdateFromServer = true;

    private VipFragmentBinding mViewDataBinding;
    private BrandContract.AddrListPresenterContract vipPresenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setVipPresenter(vipPresenter);

        vipOnclick = new AddrListPresenter(mContext);
        vipOnclick.setKemuType(kemuType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to 1; with no arguments at all, kemuType stays 0.
            kemuType = getArguments().getInt("kemuType", 1);
        }
    }

    @Override
    public View getChildRoot() {
        // mContext is taken from the host activity here, and initViews and onActivityCreated use
        // it to build their presenters.
        mContext = getActivity();
        mRootView = View.inflate(mContext, R.layout.layout_drawer_child_vip, null);
        mViewDataBinding = VipFragmentBinding.bind(mRootView);
        return mRootView;
    }

    @Override
    public void setPresenter(BrandContract.AddrListPresenterContract presenter) {
        this.vipPresenter = presenter;
    }

    /**
     * 使得评估通过率跳字
     */
    private void updateEvaluatePassRate() {
        if (mEvaluatePassRate > 0) {
            // Counts from 0 up to the rate over 1200 ms. Each frame shows the whole percent and
            // scales progress to the bar's max, so a rate of 80 on a bar with max 360 ends at text
            // 80% and progress 288.
            ValueAnimator passRateAnimator = ValueAnimator.ofFloat(0, mEvaluatePassRate);
            passRateAnimator.setTarget(mTVPassRate);
            passRateAnimator.setDuration(1200).start();
            passRateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cuRate = (Float) animation.getAnimatedValue();
                    mTVPassRate.setText((int) cuRate + "%");
                    mRPBPassRate.setProgress((int) (cuRate * (mRPBPassRate.getMax()) / 100.0f));
                }
            });

            //加上弹跳因子
            passRateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Keyframes over the 1000 ms run: scale 1 at 0 ms, 2 at 200 ms, back to 1 at
                    // 500 ms, 0.5 at 750 ms and 1 at the end, applied to both axes.
                    Keyframe frame0 = Keyframe.ofFloat(0f, 1.0f);
                    Keyframe frame1 = Keyframe.ofFloat(0.2f, 2.0f);
                    Keyframe frame2 = Keyframe.ofFloat(0.5f, 1.0f);
                    Keyframe frame3 = Keyframe.ofFloat(0.75f, 0.5f);
                    Keyframe frame4 = Keyframe.ofFloat(1f, 1.0f);

                    PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofKeyframe("scaleX", frame0, frame1, frame2, frame3, frame4);
                    PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofKeyframe("scaleY", frame0, frame1, frame2, frame3, frame4);
                    ObjectAnimator.ofPropertyValuesHolder(mTVPassRate, scaleXValuesHolder, scaleYValuesHolder).setDuration(1000).start();
                }
            });

        } else {
            // A rate of zero or less skips the animation and resets both the text and the bar.
            mTVPassRate.setText("0%");
            mRPBPassRate.setProgress(0);
        }

    }

    @Override
    public void initViews() {
        vipPresenter = new VipPresenter(mContext, getStateView(), this, this.kemuType);

        mRPBPassRate = (RoundProgressBar) mRootView.findViewById(R.id.rpb_pass_rate);
        mTVPassRate = (TextView) mRootView.findViewById(R.id.tv_pass_rate);

        syncFromServer();
    }

    @Override
    public void updateView() {
        // Skips the update while detached, since getResources needs an attached fragment.
        if (isAdded()) {
            // The float rate is cut, not rounded: 66.9 shows as 66.
            mViewDataBinding.setExerciseProgress((int) mExerciseFinishedRate);
            mViewDataBinding.setExerciseText(getResources().getString(R.string.vip_finished_rate, (int) mExerciseFinishedRate));
            mViewDataBinding.setScoreProgress(mExamAverScore);
            mViewDataBinding.setScoreText(getResources().getString(R.string.vip_average_score, mExamAverScore));

            mViewDataBinding.setExamNumText(getResources().getString(R.string.vip_finished_exam_num, mExamPassedTimes));
            if (mIsShowPassRate) {
                mViewDataBinding.setShowPassRate(true);
                // Restarts the count-up from 0 on every update while the pass rate is shown.
                updateEvaluatePassRate();
            } else {
                mViewDataBinding.setShowPassRate(false);
            }
            mViewDataBinding.setVipOnclick(vipOnclick);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mBIsFirstUpdateFromServer) {
            vipPresenter.refresh();
        }
        mBIsFirstUpdateFromServer = false;
    }

    private void syncFromServer() {
        vipPresenter.loadFromServer();
    }

    @Override
    public void showSyncValue(int score, int num) {
        // num is the phase and score the chapter (see BrandContract), handed on as phase, chapter.
        vipOnclick.updateSyncValue(num, score);
    }

    @Override
    public void setExerciseFinishedRate(float exerciseFinishedRate) {
        mExerciseFinishedRate = exerciseFinishedRate;
    }


    public void setExamPassedTimes(int examPassedTimes) {
        mExamPassedTimes = examPassedTimes;

    }

    public void setExamAverScore(int examAverScore) {
        mExamAverScore = examAverScore;

    }

    @Override
    public void setEvaluatePassRate(float evaluatePassRate) {
        mEvaluatePassRate = evaluatePassRate;
    }

    @Override
    public void setIsShowPassRate(boolean isShowPassRate) {
        mIsShowPassRate = isShowPassRate;
    }
}
