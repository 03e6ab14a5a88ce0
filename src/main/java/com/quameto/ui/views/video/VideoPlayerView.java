/*
 * Embedded video player built on a SurfaceView and a MediaPlayer, with a seek bar, time labels,
 * play, zoom and center buttons, a cover image and a ProgressImageView whose state gates playback.
 * The player is created in surfaceCreated and loaded from the local file in videoPath by
 * prepareVideo, which also runs when the ProgressImageView enters state 3 through
 * CenterTextStateListener. While playing, ProgressHandler calls updateProgress every 500 ms, and
 * pause, stop, completion and surface destruction remove its messages. The center button either
 * hands the current state to the DownloadPressListener or toggles playback. setVideoPath and
 * setCurrentPosition take effect only if they are called before the video is prepared.
 */
package com.quameto.ui.views.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.video.FullVideoActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 视频播放view
 * 
 * 
 */
public class VideoPlayerView extends FrameLayout implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Null until the surface is first created and again after stop; play, updateProgress and
     * onProgressChanged need it to be non-null.
     */
    public MediaPlayer mediaPlayer;

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private View controlBar;
    private SeekBar seekBar;
    private TextView totalTimeText;
    private TextView currentTimeText;
    private View zoomButton;
    private View playButton;
    private TextView titleText;
    private View topBar;
    private String title;
    private View rootView;
    private SimpleDraweeView coverImage;
    private String videoPath;
    private View centerButton;
    /** 下载按钮的状态 */
    private ProgressImageView progressImage;
    /** 中间状态文字 */
    private TextView centerText;
    private Context context;
    /** 是否准备完成 */
    private boolean prepared;
    /** 当前播放进度 */
    private int currentPosition;
    /** 点击下载回调 */
    private DownloadPressListener downloadPressListener;
    /**
     * Kept so openFullScreen can pass it on and show the cover again; it is set only through
     * setmIvCover.
     */
    private String coverPath;

    public VideoPlayerView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Formats milliseconds as mm:ss with two-digit padding and drops the sub-second part; minutes
     * do not roll over into hours, so 125000 gives "02:05" and 3725000 gives "62:05".
     */
    private String formatTime(final int duration) {
        int second = (duration / 1000) % 60;
        int minute = (duration / 1000) / 60;

        String res = "";

        if (second < 10) {
            res += "0" + second;
        } else {
            res += second;
        }

        if (minute < 10) {
            res = "0" + minute + ":" + res;
        } else {
            res = minute + ":" + res;
        }

        return res;
    }

    private void initView(final Context context) {
        // Inflated without a parent and then added, so this FrameLayout is the container of the
        // whole layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_total_video, null, false);
        addView(rootView);

        coverImage = (SimpleDraweeView) rootView.findViewById(R.id.iv_cover);

        topBar = rootView.findViewById(R.id.ll_video_top);

        surfaceView = (SurfaceView) rootView.findViewById(R.id.sv_video);
        seekBar = (SeekBar) rootView.findViewById(R.id.sb_progress);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        currentTimeText = (TextView) rootView.findViewById(R.id.tv_currenttime);
        totalTimeText = (TextView) rootView.findViewById(R.id.tv_totaltime);
        zoomButton = rootView.findViewById(R.id.iv_zoom);
        playButton = rootView.findViewById(R.id.iv_play);
        // 下载按钮
        progressImage = (ProgressImageView) rootView.findViewById(R.id.iv_download);
        centerButton = rootView.findViewById(R.id.btn_center);
        centerText = (TextView) rootView.findViewById(R.id.tv_center_text);
        controlBar = rootView.findViewById(R.id.ll_video_control);

        surfaceHolder = surfaceView.getHolder();
        // The surface callbacks below create the player, reattach its display and stop polling.
        surfaceHolder.addCallback(this);
        // seekbar没准备好时不能使用
        seekBar.setEnabled(false);

        // The cover stays hidden until pause, openFullScreen or setmIvCover shows it.
        coverImage.setVisibility(View.GONE);

        // set listeners
        playButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        surfaceView.setOnTouchListener(this);
        centerButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        // Links the download image to updateCenterState, so setting state 3 from outside triggers
        // prepareVideo.
        progressImage.setStateChangeListener(new CenterTextStateListener(this));

        // 准备视频的时候默认隐藏控制面板
        controlBar.setVisibility(View.GONE);
    }

    /**
     * 更新中间状态
     * 
     * @param state 需要更新的状态
     */
    final void updateCenterState(final int state) {
        // Only state 0 sets its own text; 1, 2 and 4 just make the text visible and show whatever
        // was last put there, for example by a caller through getCenterTextView. State 3 hides it
        // and prepares the video, which does nothing until the path is set, the file exists and
        // the surface has created the player.
        switch (state) {
            // 下载完毕
            case 3:
                centerText.setVisibility(View.GONE);
                prepareVideo();
                break;
            case 1:
                centerText.setVisibility(View.VISIBLE);
                break;
            case 0:
                centerText.setVisibility(View.VISIBLE);
                centerText.setText("视频还未下载，请点击下载后观看");
                break;
            case 4:
                centerText.setVisibility(View.VISIBLE);
                break;
            case 2:
                centerText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 更新进度
     */
    final void updateProgress() {
        // Seek bar value is a truncated percentage: 30000 ms into a 120000 ms video gives 25.
        int totalTime = mediaPlayer.getDuration();
        int curTime = mediaPlayer.getCurrentPosition();
        if (null != mediaPlayer && totalTime > 0) {
            seekBar.setProgress((int) (100 * curTime / totalTime));
            currentTimeText.setText(formatTime(curTime));
        }
    }

    /**
     * 准备好视频以供播放
     */
    private synchronized void prepareVideo() {
        // Does nothing when the path is empty, the file is missing or no player exists yet.
        // prepare is synchronous, so the calling thread waits until the file is loaded.
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            if (file.exists() && null != mediaPlayer) {
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    mediaPlayer.setDataSource(fileInputStream.getFD());
                    mediaPlayer.prepare();
                    // 开始播放位置
                    mediaPlayer.seekTo(currentPosition);
                    totalTimeText.setText(formatTime(mediaPlayer.getDuration()));
                    // Refreshes the seek bar and time label once, because polling only starts with
                    // play.
                    updateProgress();
                    // Set only after every step succeeds; any exception below is printed and
                    // leaves the flag unchanged.
                    prepared = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 打开全屏播放 */
    private void openFullScreen() {
        // Paused first so that the position passed on is fixed. The activity receives the path,
        // the position in ms, the cover path and the title under these keys.
        pause();

        Intent intent = new Intent(context, FullVideoActivity.class);
        intent.putExtra("path", videoPath);
        intent.putExtra("current_position", getCurrentPosition());
        intent.putExtra("video_cover_path", coverPath);
        intent.putExtra("title", title);
        context.startActivity(intent);

        // After launching, the small view shows its cover again.
        setmIvCover(coverPath);
    }

    /** 开始播放 */
    public void play() {
        // Expects a prepared player; togglePlay calls this only when the player is non-null.
        mediaPlayer.start();
        seekBar.setEnabled(true);
        playButton.setSelected(true);
        // Starts the polling loop at once; ProgressHandler then queues itself again every 500 ms.
        progressHandler.sendEmptyMessage(1);

        coverImage.setVisibility(View.GONE);
        centerButton.setVisibility(View.GONE);
    }

    /** 播放或者暂停 */
    public void togglePlay() {
        // With no player this falls through to pause, which then does nothing.
        if (null != mediaPlayer && !mediaPlayer.isPlaying()) {
            play();
        } else {
            pause();
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // Acts only while playing, so it has no effect when already paused or without a player.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            progressHandler.removeMessages(1);
            seekBar.setEnabled(false);
            centerButton.setVisibility(View.VISIBLE);
            playButton.setSelected(false);
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭
     */
    public void stop() {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            // After release this player can no longer be used, so the field is cleared and a new
            // player is created with the next surface.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The seek bar and polling are reset even when no player existed.
        seekBar.setEnabled(false);
        progressHandler.removeMessages(1);
    }

    /**
     * 隐藏视频全屏按钮
     */
    public void hideZoomButton() {
        zoomButton.setVisibility(View.GONE);
    }

    public TextView getCenterTextView() {
        return centerText;
    }

    /**
     * 获取当前播放位置
     * 
     * @return current position in milliseconds
     */
    public int getCurrentPosition() {
        // Returns 0 when no player exists, for example after stop.
        return null != mediaPlayer ? mediaPlayer.getCurrentPosition() : 0;
    }

    public ProgressImageView getProgressImage() {
        return progressImage;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // 当前页面下，全屏播放
            case R.id.iv_zoom:
                openFullScreen();
                break;
            case R.id.iv_play:
                togglePlay();
                break;
            // A tap on the title finishes the host, so the context given to this view must be an
            // Activity.
            case R.id.tv_title:
                ((Activity) context).finish();
                break;
            case R.id.btn_center:
                // Without a listener the center button always toggles playback. With one, it
                // toggles only in state 3 and otherwise passes the current state on.
                if (null != downloadPressListener
                        && 3 != progressImage.getState()) {
                    downloadPressListener.onDownloadPressed(progressImage.getState());
                } else {
                    // Hiding the button afterwards overrides the visibility that pause sets when
                    // this tap pauses.
                    togglePlay();
                    centerButton.setVisibility(View.GONE);
                    centerText.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 播放结束后，重置播放条
     */
    @Override
    public void onCompletion(final MediaPlayer mp) {
        // Rewinds both the player and the stored start position, so the next play or prepare
        // begins at 0; unlike pause, the cover stays hidden. Errors are only logged.
        try {
            seekBar.setEnabled(false);
            centerButton.setVisibility(View.VISIBLE);
            playButton.setSelected(false);
            mediaPlayer.seekTo(0);
            setCurrentPosition(0);
            progressHandler.removeMessages(1);
        } catch (Exception e) {
            Log.e("VideoPlayerView", "error", e);
        }
    }

    /**
     * Left empty; prepareVideo calls the synchronous prepare and continues inline.
     */
    @Override
    public void onPrepared(final MediaPlayer mp) {

    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress,
            final boolean fromUser) {
        // Only drags by the user seek, since the setProgress in updateProgress also reaches this
        // callback with fromUser false. The progress is treated as a percent, so 30 on a 200000 ms
        // video seeks to 60000 ms.
        if (fromUser) {
            int change = mediaPlayer.getDuration() * progress / 100;
            mediaPlayer.seekTo(change);
            currentTimeText.setText(formatTime(mediaPlayer.getCurrentPosition()));
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Only touches above the control bar's height from the bottom count, and only in state 3.
        // Showing the bar also fills in the title and the top bar colour, and hiding it clears
        // both.
        if (v == surfaceView) {
            // 已下载完毕且不是点到小图标上，就隐藏或者显示控制面板
            if (event.getY() < getHeight() - controlBar.getHeight()
                    && 3 == progressImage.getState()) {
                if (controlBar.getVisibility() == View.VISIBLE) {
                    controlBar.setVisibility(View.GONE);
                    titleText.setText("");
                    topBar.setBackgroundColor(context.getResources().getColor(
                            android.R.color.transparent));
                } else {
                    controlBar.setVisibility(View.VISIBLE);
                    titleText.setText(title);
                    topBar.setBackgroundColor(context.getResources().getColor(
                            R.color.video_top_bottom_bg));
                }
            }
        }
        // Returns false, so the touch is not consumed here.
        return false;
    }

    /**
     * @param currentPosition 开始播放位置
     */
    public void setCurrentPosition(final int currentPosition) {
        // Read only by prepareVideo, so it applies at the next preparation and not to a video that
        // is already playing.
        this.currentPosition = currentPosition;
    }

    /**
     * @param downloadListener 点击时的监听，空表示播放已下载的视频
     */
    public void setDownloadPressedListener(final DownloadPressListener downloadListener) {
        // With null, the center button toggles playback in every state.
        this.downloadPressListener = downloadListener;
    }

    /**
     * @param title 页面标题
     */
    public void setTitle(final String title) {
        // Kept so onTouch and openFullScreen can reuse it after the label is cleared.
        this.title = title;
        titleText.setText(title);
    }

    /**
     * 必须先设置视频地址
     * 
     * @param videoPath 视频地址
     */
    public void setVideoPath(String videoPath) {
        // Only stored; it is used at the next prepareVideo, on surface creation or on state 3.
        this.videoPath = videoPath;
    }

    /**
     * @param path 封面图片地址
     */
    public void setmIvCover(final String path) {
        this.coverPath = path;
        // The cover becomes visible at once, over the surface.
        coverImage.setImageURI(Uri.parse(path));
        coverImage.setVisibility(View.VISIBLE);
    }

    /**
     * 进度跟新handler
     */
    private Handler progressHandler = new ProgressHandler(this);

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width,
            final int height) {
        // Reattaches the display only when a player exists.
        if (null != mediaPlayer) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        try {
            // A player is created on the first surface or after stop; otherwise the existing
            // player is kept and prepareVideo runs again on it.
            if (null == mediaPlayer) {
                mediaPlayer = new MediaPlayer();
                surfaceHolder = holder;

                mediaPlayer.setDisplay(surfaceHolder);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(VideoPlayerView.this);
                mediaPlayer.setOnCompletionListener(VideoPlayerView.this);
                mediaPlayer.setScreenOnWhilePlaying(true);
                prepareVideo();
            } else {
                prepareVideo();
            }
        } catch (Exception e) {
            Log.e("VideoPlayerView", "error", e);
        }
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        // Only polling stops here; the player is neither paused nor released.
        progressHandler.removeMessages(1);
        Log.e("VideoPlayerView", "surface destroyed");
    }
}
