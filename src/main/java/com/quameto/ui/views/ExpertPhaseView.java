/*
 * Card view for one VIP phase, inflated from item_expert_course. From a VIPPhaseLockInfoBean it
 * shows either a locked state with the title and an unlock hint, or an unlocked state with an
 * animated dial pointer, chapter progress and a click-through to the phase screen. Data arrives
 * either directly through bindPhaseInfo or through the StateListener callback onReceiveData.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.bean.vip.VIPPhaseLockInfoBean;
import com.quameto.kmer.R;
import com.quameto.util.StageTitles;
import com.quameto.util.StateListener;

public class ExpertPhaseView extends BaseLayoutView implements StateListener {

    private TextView phaseText;
    private ImageView lockIcon;
    private TextView totalPhaseText;
    private TextView unlockInfoText;
    private TextView whichPhaseText;
    private TextView phaseIndexText;
    private ImageView dialImage;
    private ImageView pointerImage;
    private TextView startButton;

    /**
     * Only a code constructor exists, so attrs is null and no styled attributes are read.
     */
    public ExpertPhaseView(Context context) {
        super(context);
    }

    /**
     * Called from the base constructor after inflation, so every one of these ids must exist in
     * item_expert_course.
     */
    @Override
    protected void initViews() {
        phaseText = (TextView) findViewById(R.id.tv_expert_phase);
        lockIcon = (ImageView) findViewById(R.id.iv_expert_locked);
        dialImage = (ImageView) findViewById(R.id.iv_biaopan);
        pointerImage = (ImageView) findViewById(R.id.iv_pointer);
        unlockInfoText = (TextView) findViewById(R.id.tv_unlock_info);
        whichPhaseText = (TextView) findViewById(R.id.tv_which_phase);
        phaseIndexText = (TextView) findViewById(R.id.tv_phase_index);
        totalPhaseText = (TextView) findViewById(R.id.tv_total_phase);
        startButton = (TextView) findViewById(R.id.btn_vip_start);
    }

    protected int getLayoutId() {
        return R.layout.item_expert_course;
    }

    /**
     * State changes are ignored; only a data delivery rebinds the view.
     */
    @Override
    public void onStateChange(int status) {
    }

    /**
     * In both branches getPhaseIndex() must be a valid index into StageTitles.TITLES.
     */
    public void bindPhaseInfo(VIPPhaseLockInfoBean phaseInfo) {
        if (phaseInfo.isLocked()) {
            phaseText.setText(getResources().getString(R.string.title_stage_one,
                    StageTitles.TITLES[phaseInfo.getPhaseIndex()]));
            phaseText.setVisibility(View.VISIBLE);
            lockIcon.setVisibility(View.VISIBLE);
            unlockInfoText.setVisibility(View.VISIBLE);

            dialImage.setVisibility(View.GONE);
            pointerImage.setVisibility(View.GONE);
            whichPhaseText.setVisibility(View.GONE);
            phaseIndexText.setVisibility(View.GONE);
            totalPhaseText.setVisibility(View.GONE);
            startButton.setEnabled(false);
        } else {
            phaseText.setVisibility(View.GONE);
            lockIcon.setVisibility(View.GONE);
            unlockInfoText.setVisibility(View.GONE);

            dialImage.setVisibility(View.VISIBLE);
            pointerImage.setVisibility(View.VISIBLE);
            // Spreads chapters across 229 degrees. The current chapter is capped at total-1 and
            // divided by total-1, which is at least 1, using integer division. Example: chapter 2
            // of 5 gives 2*229/4 = 114 degrees. With a single chapter the angle is 0.
            float angle = (Math.min(phaseInfo.getCurrentChapter(),
                    phaseInfo.getTotalChapter() - 1) * 229)
                    / Math.max(phaseInfo.getTotalChapter() - 1, 1);
            RotateAnimation animation = new RotateAnimation(0, angle, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(2000);
            // Fill-after keeps the pointer at the end angle once the two-second rotation ends.
            animation.setFillAfter(true);
            pointerImage.startAnimation(animation);

            whichPhaseText.setText(getResources().getString(R.string.title_stage_one,
                    StageTitles.TITLES[phaseInfo.getPhaseIndex()]));
            // Shows a 1-based chapter capped at the total. For example, chapter 2 of 5 shows
            // "3/5", and chapter 5 of 5 also shows "5/5".
            phaseIndexText.setText(Math.min(phaseInfo.getCurrentChapter() + 1,
                    phaseInfo.getTotalChapter())
                    + "/" + phaseInfo.getTotalChapter());
            totalPhaseText.setText(getResources().getString(R.string.vip_total_phase,
                    phaseInfo.getTotalChapter()));

            whichPhaseText.setVisibility(View.VISIBLE);
            phaseIndexText.setVisibility(View.VISIBLE);
            totalPhaseText.setVisibility(View.VISIBLE);
            startButton.setEnabled(true);

            // A new listener is created on each unlocked bind and captures this phaseInfo for the
            // click.
            setOnClickListener(new PhaseClickListener(this, phaseInfo));
        }
    }

    @Override
    public void onReceiveData(Object serializable) {
        // The payload must be a VIPPhaseLockInfoBean; any other type throws ClassCastException.
        bindPhaseInfo((VIPPhaseLockInfoBean) serializable);
    }
}
