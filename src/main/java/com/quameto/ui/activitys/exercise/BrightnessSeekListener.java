/*
 * Applies a brightness seek bar to both the system brightness setting and the SetActivity window.
 * On a user drag it writes the progress to Settings.System and reads the stored value back. Only
 * when that value lies between 30 and 255 does it scale it to the window's 0 to 1 range, update
 * the percent label, log a statistics event and apply the window attributes.
 */
package com.quameto.ui.activitys.exercise;

import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.quameto.business.StatisticsHelper;
import com.quameto.util.Logger;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    final SetActivity mActivity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Programmatic progress changes are ignored here.
        if (fromUser) {
            Integer curProgress = seekBar.getProgress();
            System.out.println(curProgress);
            try {
                Settings.System.putInt(
                        mActivity.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS,
                        curProgress);
            }catch (Exception e) {
                // If the write throws, it is only logged, and the read-back below still runs and
                // returns the previous stored value.
                Logger.logError("SetActivity", e.toString(), e);
            }
            // A default of -1 is returned when the setting is absent, and that value falls outside
            // the accepted range.
            Integer now = Settings.System.getInt(
                    mActivity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, -1);

            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            // Values below 30 leave the window and label unchanged. For example, 128 gives 128/255
            // ≈ 0.502 and the label "50 %".
            if (now <= 255 && now >= 30) {
                float fbiFloat = ((float) now) / 255;
                mActivity.seekBarText.setText((int) (fbiFloat * 100) + " %");
                // 窗口亮度取值范围为 0 到 1
                lp.screenBrightness = fbiFloat;
                StatisticsHelper.onEventWithLog(mActivity, mActivity.PAGE_NAME, "setlight");
                mActivity.getWindow().setAttributes(lp);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    BrightnessSeekListener(SetActivity activity) {
        mActivity = activity;
    }
}
