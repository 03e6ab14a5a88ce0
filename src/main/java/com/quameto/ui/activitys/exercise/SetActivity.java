/*
 * Settings screen for exercises. Four on/off options are read from the "user_info" preferences
 * into fields and shown as toggle images wired to SettingToggleListener. A seek bar drives screen
 * brightness through BrightnessSeekListener. Toggles save at once, and the commit button writes
 * all four flags again and leaves the screen. afterOnCreate must load the flags before initView,
 * since the images are drawn from them.
 */
package com.quameto.ui.activitys.exercise;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;

/**
 * 练习设置页面
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "SetActivity";
	/**
	 * Page name sent with the statistics events logged by this screen's listeners.
	 */
	String PAGE_NAME = "ExerciseSettingActivity";

	/**
	 * 下一题
	 */
	boolean next;
	/**
	 * 显示讲解
	 */
	boolean explain;
	/**
	 * Backed by the "exercise_move" key, defaulting to false.
	 */
	boolean move;
	/**
	 * 声音
	 */
	boolean sound;

	/**
	 * Setting ids passed to SettingToggleListener, whose switch matches these values as the
	 * literals 1 to 4.
	 */
	private final int SELECT_SOUND = 1;
	private final int SELECT_MOVE = 2;
	private final int SELECT_NEXT = 3;
	private final int SELECT_EXPLAIN = 4;

	ImageView ivNext;
	ImageView ivExplain;
	ImageView ivMove;
	ImageView ivSound;

	TextView seekBarText;

	/**
	 * Defaults apply when a key is absent: next and explain are on, move and sound are off.
	 */
	private void getData() {
		SharedPreferences pref = getSharedPreferences("user_info", MODE_PRIVATE);
		next = pref.getBoolean("exercise_next", true);
		explain = pref.getBoolean("exercise_explain", true);
		move = pref.getBoolean("exercise_move", false);
		sound = pref.getBoolean("exercise_sound", false);
	}

	/**
	 * Sets the on or off drawable and replaces the click listener with one holding the current
	 * state, so the next click flips this value. SettingToggleListener calls it again after every
	 * toggle.
	 */
	final void initIvAction(ImageView iv, boolean wasSelected, int settingId) {
		// 由于只用 开 关的图片状态 所以用表格的方式 可以不用判断了
		int table_src[] = { R.drawable.table_off, R.drawable.table_on };
		iv.setBackgroundResource(table_src[wasSelected ? 1 : 0]);

		iv.setOnClickListener(new SettingToggleListener(this, wasSelected, settingId));
	}

	private Button btnCommit;

	private void initView() {
		btnCommit = (Button) findViewById(R.id.btnCommit);
		btnCommit.setOnClickListener(this);
		ivNext = (ImageView) findViewById(R.id.ImageViewNext);
		ivExplain = (ImageView) findViewById(R.id.ImageViewExplain);
		ivMove = (ImageView) findViewById(R.id.ImageViewMove);
		ivSound = (ImageView) findViewById(R.id.ImageViewSound);

		initIvAction(ivNext, next, SELECT_NEXT);
		initIvAction(ivExplain, explain, SELECT_EXPLAIN);
		initIvAction(ivMove, move, SELECT_MOVE);
		initIvAction(ivSound, sound, SELECT_SOUND);

		seekBarText = (TextView) findViewById(R.id.SeekBarText);

		SeekBar seekbar = (SeekBar) findViewById(R.id.MySeekBar);

		// The seek bar starts at the stored system brightness, or at 255 if the setting is
		// missing. No change callback fires here because the listener is attached afterwards.
		seekbar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255));
		seekbar.setOnSeekBarChangeListener(seekListener);
	}

	/**
	 * Created during field initialisation, before afterOnCreate runs.
	 */
	private SeekBar.OnSeekBarChangeListener seekListener = new BrightnessSeekListener(this);

	@Override
	protected String getSubTitle() {
		return null;
	}

	@Override
	protected void afterOnCreate() {
		getData();
		initView();
	}

	@Override
	protected int getContentResId() {
		return R.layout.layout_setting_exercise;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit animation with the no_anim pair.
		overridePendingTransition(R.anim.no_anim_in, R.anim.no_anim_out);
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor;
		switch (v.getId()) {
			case R.id.btnCommit :// 确定保存设置
				// Writes the same four keys the toggles already saved, then closes the screen
				// through onBackPressed so the same transition applies.
				editor = getSharedPreferences("user_info", MODE_PRIVATE).edit();
				editor.putBoolean("exercise_next", next);
				editor.putBoolean("exercise_explain", explain);
				editor.putBoolean("exercise_move", move);
				editor.putBoolean("exercise_sound", sound);
				editor.commit();
				onBackPressed();
				break;

			default :
				break;
		}
	}
}
