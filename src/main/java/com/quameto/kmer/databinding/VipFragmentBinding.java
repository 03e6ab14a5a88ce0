/*
 * Binds one subject's VIP statistics panel. It shows exercise and score progress bars with their
 * texts, a pass-count text, and a pass-rate block that swaps places with a could-not-evaluate
 * message. Each setter stores its value and requests a full rebind, and executeBindings writes
 * every value to its view each time. One shared click listener is attached to the five entry views
 * only while an AddrListPresenter is set. It finds the clicked view by comparing it with the
 * fields and calls the matching presenter method.
 */
package com.quameto.kmer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quameto.kmer.BR;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.vip.BrandContract;
import com.quameto.mvp.activitys.vip.AddrListPresenter;

/**
 * layout_drawer_child_vip 的绑定: 一个科目的 VIP 统计(练习进度、平均分、及格次数、预估通过率)和各入口的点击
 */
public class VipFragmentBinding extends ViewDataBinding {

    public final View flPassRate;
    public final TextView tvCannotEvaluate;
    public final TextView tvExerciseText;
    public final ProgressBar pbExercise;
    public final TextView tvScoreText;
    public final ProgressBar pbScore;
    public final TextView tvExamNumText;
    public final View vipExpertCourse;
    public final View vipClassifyExercise;
    public final View vipIntelligentExam;
    public final View vipExpertDifficulty;
    public final View tvCheckValidTime;
    private BrandContract.AddrListPresenterContract mVipPresenter;
    /**
     * The target of all entry clicks; while it is null, the entry views get no listener.
     */
    private AddrListPresenter mVipOnclick;
    /**
     * Passed straight to ProgressBar.setProgress, so it is read against the bar's max as defined
     * in the layout; the same holds for mScoreProgress.
     */
    private int mExerciseProgress;
    private String mExerciseText;
    private int mScoreProgress;
    private String mScoreText;
    private String mExamNumText;
    /**
     * Defaults to false, so until it is set the could-not-evaluate text is visible and the
     * pass-rate block is gone.
     */
    private boolean mShowPassRate;
    private boolean mDirty = true;

    /**
     * A single listener instance serves all five entry views. Identity comparison against the
     * fields picks the handler, and a click on any other view does nothing.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Copied to a local so the null check and the calls below use the same presenter
            // reference.
            AddrListPresenter onclick = mVipOnclick;
            if (onclick == null) {
                return;
            }
            if (v == vipExpertCourse) {
                onclick.onExpertCourseClick(v);
            } else if (v == vipClassifyExercise) {
                onclick.onClassifyExerciseClick(v);
            } else if (v == vipIntelligentExam) {
                onclick.onIntelligentExamClick(v);
            } else if (v == vipExpertDifficulty) {
                onclick.onExpertDifficultyClick(v);
            } else if (v == tvCheckValidTime) {
                onclick.onCheckValidTimeClick(v);
            }
        }
    };

    public VipFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        flPassRate = root.findViewById(R.id.fl_pass_rate);
        tvCannotEvaluate = (TextView) root.findViewById(R.id.tv_cannot_evaluate);
        tvExerciseText = (TextView) root.findViewById(R.id.tv_exercise_text);
        pbExercise = (ProgressBar) root.findViewById(R.id.pb_exercise);
        tvScoreText = (TextView) root.findViewById(R.id.tv_score_text);
        pbScore = (ProgressBar) root.findViewById(R.id.pb_score);
        tvExamNumText = (TextView) root.findViewById(R.id.tv_exam_num_text);
        vipExpertCourse = root.findViewById(R.id.vip_expert_course);
        vipClassifyExercise = root.findViewById(R.id.vip_classify_exercise);
        vipIntelligentExam = root.findViewById(R.id.vip_intelligent_exam);
        vipExpertDifficulty = root.findViewById(R.id.vip_expert_difficulty);
        tvCheckValidTime = root.findViewById(R.id.tv_check_valid_time);
        setRootTag(root);
        // Marks the binding dirty at once, so the first rebind sets visibility and listeners even
        // if no setter is ever called.
        invalidateAll();
    }

    public static VipFragmentBinding bind(View view) {
        return new VipFragmentBinding(null, view);
    }

    public void setVipPresenter(BrandContract.AddrListPresenterContract vipPresenter) {
        mVipPresenter = vipPresenter;
    }

    public void setVipOnclick(AddrListPresenter vipOnclick) {
        mVipOnclick = vipOnclick;
        invalidateAll();
    }

    public void setExerciseProgress(int exerciseProgress) {
        mExerciseProgress = exerciseProgress;
        invalidateAll();
    }

    public void setExerciseText(String exerciseText) {
        mExerciseText = exerciseText;
        invalidateAll();
    }

    public void setScoreProgress(int scoreProgress) {
        mScoreProgress = scoreProgress;
        invalidateAll();
    }

    public void setScoreText(String scoreText) {
        mScoreText = scoreText;
        invalidateAll();
    }

    public void setExamNumText(String examNumText) {
        mExamNumText = examNumText;
        invalidateAll();
    }

    public void setShowPassRate(boolean showPassRate) {
        mShowPassRate = showPassRate;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The casts unbox the values, so passing null for exerciseProgress, scoreProgress or
        // showPassRate throws NullPointerException.
        switch (variableId) {
            case BR.vipPresenter:
                setVipPresenter((BrandContract.AddrListPresenterContract) variable);
                break;
            case BR.vipOnclick:
                setVipOnclick((AddrListPresenter) variable);
                break;
            case BR.exerciseProgress:
                setExerciseProgress((Integer) variable);
                break;
            case BR.exerciseText:
                setExerciseText((String) variable);
                break;
            case BR.scoreProgress:
                setScoreProgress((Integer) variable);
                break;
            case BR.scoreText:
                setScoreText((String) variable);
                break;
            case BR.examNumText:
                setExamNumText((String) variable);
                break;
            case BR.showPassRate:
                setShowPassRate((Boolean) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // Every value is written on every rebind, because the single dirty flag does not record
        // which value changed.
        pbExercise.setProgress(mExerciseProgress);
        tvExerciseText.setText(mExerciseText);
        pbScore.setProgress(mScoreProgress);
        tvScoreText.setText(mScoreText);
        tvExamNumText.setText(mExamNumText);
        // The two visibility lines are exact opposites, so exactly one of the pass-rate block and
        // the could-not-evaluate text is shown. For example, true shows the block and hides the
        // text.
        flPassRate.setVisibility(mShowPassRate ? View.VISIBLE : View.GONE);
        tvCannotEvaluate.setVisibility(mShowPassRate ? View.GONE : View.VISIBLE);
        // A null listener is passed when no presenter is set, which removes any listener attached
        // on an earlier rebind.
        View.OnClickListener listener = mVipOnclick == null ? null : mClickListener;
        vipExpertCourse.setOnClickListener(listener);
        vipClassifyExercise.setOnClickListener(listener);
        vipIntelligentExam.setOnClickListener(listener);
        vipExpertDifficulty.setOnClickListener(listener);
        tvCheckValidTime.setOnClickListener(listener);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
