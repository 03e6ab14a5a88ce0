/*
 * Hosts one of two feedback fragments in fl_feedback_content, picked by the "feed_back_source"
 * extra that getIntentData stores in source. A source of FROM_FEEDBACK_SCENCE shows the submit
 * form and hands it this activity's extras. Any other value, including a missing extra (0), shows
 * the scene list. Leaving the form hides the keyboard first and runs the normal back handling 300
 * ms later.
 */
package com.quameto.mvp.activitys.feedback;

import android.content.Intent;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;

public class FeedBackActivity extends BaseActivity {

    /**
     * FeedBackScenceFragment puts this value in "feed_back_source" when it opens a scene, so that
     * launch shows the form.
     */
    public static final int FROM_FEEDBACK_SCENCE = 1;

    private int source = 0;

    @Override
    protected String getSubTitle() {
        return "意见反馈";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the default 0 applies, so afterOnCreate falls through to the scene
            // list.
            source = intent.getIntExtra("feed_back_source", 0);
        }
    }

    @Override
    protected void afterOnCreate() {
        if (source == FROM_FEEDBACK_SCENCE) {
            FeedBackFragment feedBackFragment = new FeedBackFragment();
            // The whole extras bundle is passed on because FeedBackFragment reads its
            // FeedBackScene from the "feed_back_scene_key" entry.
            feedBackFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_feedback_content, feedBackFragment)
                    .commitAllowingStateLoss();
        } else {
            FeedBackScenceFragment feedBackScenceFragment = new FeedBackScenceFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_feedback_content, feedBackScenceFragment)
                    .commitAllowingStateLoss();
        }
    }


    @Override
    public void onBackPressed() {
        if (source == FROM_FEEDBACK_SCENCE) {
            hideSoftKeyBoard();
            // The real back handling is posted 300 ms later on a new Handler so the keyboard-hide
            // request is issued before the activity goes away.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FeedBackActivity.super.onBackPressed();
                }
            }, 300);
        } else {
            super.onBackPressed();
        }
    }

    private void hideSoftKeyBoard() {
        InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        // The back button's window token is used because any view attached to this window can
        // close the soft input.
        imm.hideSoftInputFromWindow(getIvBtnBack().getWindowToken(), 0);
    }
}
