/*
 * Runs the PK exam's steps on the thread that owns this Handler, chosen by message code. Code 1
 * ends the start countdown by fading out the overlay, 2 shows the fetched opponent, 3 passes the
 * current question to the fragment, and 4 is a timer tick that drives the machine opponent.
 * RoundProgressRunnable posts code 1, PKUserCallback posts 2 and PKExamTimerTask posts 4. All
 * state is held in the activity's fields.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AccelerateInterpolator;

import com.quameto.bean.Question;

class PKExamHandler extends Handler {
    final PKExamActivity activity;

    PKExamHandler(PKExamActivity activity) {
        this.activity = activity;
    }
    public void handleMessage ( Message msg )
    {
        switch(msg.what) {
            case 1: {
                this.activity.mProgressBar.setIsAnim(true);
                this.activity.mProgressBar.setBackcolor(true);
                this.activity.mProgressBar.setFromtype(1);
                this.activity.mProgressBar.setProgress(50);
                ObjectAnimator animator = ObjectAnimator.ofFloat(this.activity.anim_container, "alpha", new float[]{0.0F});
                animator.setDuration(300);
                animator.setInterpolator(new AccelerateInterpolator());
                // Hiding the overlay, showing the exam frame and starting the timer wait until the
                // fade ends, through this listener.
                animator.addListener(new PKStartAnimatorListener(this));
                animator.start();
                return;
            }
            case 2: {
                this.activity.initPK();
                this.activity.lineLayout.setUserState(true, this.activity.user);
                return;
            }
            case 3: {
                // The question is read at mPosition, so mPosition must be below the size of
                // mQuestions.
                this.activity.mPKFragment.onReceiveData(((Question)this.activity.mQuestions.get(this.activity.mPosition)));
                return;
            }
            case 4: {
                this.activity.mUseTime += 1;
                // Each tick counts as 100, so with mMachineUseTimePerQuestion at 5000 the opponent
                // acts on ticks 50, 100, 150 and so on.
                long use_time = this.activity.mUseTime * 100;
                // The machine opponent answers its next question each time its per-question time has passed
                if((this.activity.mMachineUseTimePerQuestion != 0) && (use_time%this.activity.mMachineUseTimePerQuestion == 0)) {
                    // Only the first 10 entries are read, and a nonzero entry adds 10 points and
                    // one machine win.
                    if((this.activity.mMachinePosition < 10) && (this.activity.mMachineScoreList.get(this.activity.mMachinePosition) != 0)) {
                        this.activity.mRightCurrentScore += 10;
                        this.activity.updateProgress(1);
                        this.activity.mMachineWinCount += 1;
                    }
                    this.activity.mMachinePosition += 1;
                    // The exam ends here only when the machine's tenth step comes after the player
                    // has already reached the question count.
                    if((this.activity.mMachinePosition == 10) && (this.activity.mPosition >= this.activity.mQuestionCount)) {
                        this.activity.finishExam();
                    }
                }
                break;
            }
        }
    }
}
