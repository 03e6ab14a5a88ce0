/*
 * Shows one question-record fragment in content_fragment, chosen by the INDICATOR_TYPE extra,
 * under a title taken from the TITLE extra.
 */
package com.quameto.ui.activitys.exercise.record;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quameto.SuperBaseActivity;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.record.CollectionQuestionFragment;
import com.quameto.ui.fragment.record.RemoveQuestionFragment;

public class CollectionAndRemoveActivity extends SuperBaseActivity implements View.OnClickListener {

    public final static String INDICATOR_TYPE = "INDICATOR_TYPE";
    public final static String TITLE = "TITLE";

    public static final int INDICATOR_POSITION_1 = 0;
    public static final int INDICATOR_POSITION_2 = 1;

    private int mDefaultPosition = 0;
    private Fragment mFragment;
    private TextView tvTitle = null;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_and_remove_new);
        initView();
    }

    private void initView() {
        // A missing extra falls back to INDICATOR_POSITION_1.
        mDefaultPosition = getIntent().getIntExtra(INDICATOR_TYPE, INDICATOR_POSITION_1);

        findViewById(R.id.rl_btn_back).setOnClickListener(this);
        this.tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getIntent().getStringExtra(TITLE));

        // Only 0 shows RemoveQuestionFragment; 1 or any other value shows
        // CollectionQuestionFragment.
        if (mDefaultPosition == INDICATOR_POSITION_1) {
            mFragment = new RemoveQuestionFragment();
        } else {
            mFragment = new CollectionQuestionFragment();
        }
        // replace swaps out whatever fragment is already in the container instead of stacking
        // another on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, mFragment)
                                  .commit();
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_btn_back:
                // The back button goes through the normal back handling.
                onBackPressed();
                break;
        }
    }

}
