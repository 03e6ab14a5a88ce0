/*
 * Opens the video download list for one driving-test subject. It reads the subject number and an
 * old-source flag from the launching intent and uses the subject to build the title. Both values
 * go to a VideoDownFragment that is placed in the down_load_fragment container.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.os.Bundle;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.VideoDownFragment;

public class MoreVideoDownloadActivity extends BaseActivity {

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected void afterOnCreate() {
        Intent intent = getIntent();
        // A missing extra defaults to 2. In the title, 2 picks the subject-two label and every
        // other value, not only 3, picks subject three.
        int kemuType = intent.getIntExtra("kemuType", 2);
        boolean isFormOld = getIntent().getBooleanExtra("is_form_old", false);
        setTitle(String.format(getString(R.string.title_more_subject_video_download),
                kemuType == 2 ? getString(R.string.subject_two) : getString(R.string.subject_three)));

        Bundle args = new Bundle();
        // The fragment receives the subject under "kemu_type", which is a different key from the
        // intent's "kemuType".
        args.putInt("kemu_type", kemuType);
        args.putBoolean("is_form_old", isFormOld);

        VideoDownFragment downLoadFragment = new VideoDownFragment();
        downLoadFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.down_load_fragment, downLoadFragment).commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registers this screen as the app's current activity on every pause.
        App.getInstance().setCurrentActivity(this);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_video_down_more;
    }
}
