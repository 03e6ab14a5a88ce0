/*
 * Plays one exam video beside a local web page and drives that video's download through a bound
 * service. onCreate reads the launch extras, lets a saved download record override the sizes and
 * state, binds to the service and fills the views. A button press, or a resume in the foreground,
 * either acts at once through mDownloadHandler or first binds, and the service connection then
 * applies the action. Download events arrive through mDownloadListener, which writes mState,
 * mTotal and mCurrent and redraws the button and size label.
 */
package com.quameto.ui.activitys.video;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.SuperBaseActivity;
import com.quameto.util.AppUtils;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.VideoActionParam;
import com.quameto.dao.database.download.DownloadDbHelper;
import com.quameto.kmer.R;
import com.quameto.service.DownloadController;
import com.quameto.service.DownloadService;
import com.quameto.ui.views.CommonWebView;
import com.quameto.ui.views.video.ProgressImageView;
import com.quameto.ui.views.video.VideoPlayerView;

import java.text.DecimalFormat;

public class ExamVideoActivity extends SuperBaseActivity {
    /**
     * Bytes downloaded so far; with mTotal it drives the size label and the progress percentage.
     */
    long mCurrent;
    private String mCoverPath;
    /**
     * Controller from the bound service. It is null until connected and again after a disconnect
     * or the unbind broadcast, and callers check it to choose between acting and binding.
     */
    DownloadController mDownloadHandler;
    VideoDownloadCallback mDownloadListener;
    HomeVideoItem mItem;
    /**
     * Defaults to 2, is replaced by the launch parameter, and is passed on to the video download
     * screen.
     */
    int kemuType = 2;
    ProgressImageView mProgressBtn;
    /**
     * Last known download state, from the database or from progress events; 0 makes updateProgress
     * leave the views untouched, and 3 shows the total size.
     */
    int mState;
    private String mTitle;
    long mTotal;
    private TextView mTvCenter;
    private TextView mTvMoreJiqiao;
    private TextView mTvMoreVideo;
    View mTipsContainer;
    private BroadcastReceiver mUnBindReceiver;
    /**
     * URL as resolved by HomeVideoItem.getUrl(this); it keys the database lookup, the service
     * callbacks and the URL checks in the download callback.
     */
    String mUrl;
    VideoPlayerView mVideoView;
    private String mVideoName;
    String mVideoPath;
    private String mWebPath;
    private CommonWebView mWebView;
    private ServiceConnection connection = new DownloadServiceConnection(this);
    /**
     * Raised when binding is requested, not when it completes, so a second bindService call before
     * the connection arrives does nothing.
     */
    boolean mIsBindToService = false;
    /**
     * Set when onResume rebinds to an active download, so the after-bind step re-adds the callback
     * without pausing.
     */
    boolean mIsNeedResumeDownload = false;
    /**
     * Separates the bind from onCreate, which only resumes a download in state 2, from later binds
     * that carry out a pending button action.
     */
    boolean bFirstIn = true;

    private void bindService() {
        if (mIsBindToService) {
            return;
        }

        mIsBindToService = true;
        Intent serviceIntent = new Intent(this, DownloadService.class);
        // The service is started as well as bound, so its lifetime does not depend on this binding
        // alone.
        startService(serviceIntent);
        bindService(serviceIntent, this.connection, BIND_AUTO_CREATE);
    }

    /**
     * Mirrors the state on the button, and only state 3 also rewrites the label; for example
     * mTotal 5242880 gives 5.0MB.
     */
    final void changeState(int state) {
        mProgressBtn.setState(state);
        switch (state) {
        // finished: show the total file size
        case 3:
            DecimalFormat mDecimalFormat = new DecimalFormat("0.0");
            mTvCenter.setText(mDecimalFormat.format(mTotal / 1024.0f / 1024.0f) + "MB");
            break;
        default:
            break;
        }
    }

    /**
     * With a controller it acts at once; otherwise it binds and leaves the action to
     * DownloadServiceConnection.
     */
    final void doDownloadAndStop() {
        if (null != mDownloadHandler) {
            secureDownloadAndStopAfterBind();
        } else {
            bindService();
        }
    }

    private void initView() {
        mVideoView = (VideoPlayerView) findViewById(R.id.vpv);
        mWebView = (CommonWebView) findViewById(R.id.wv_content);
        mTipsContainer = findViewById(R.id.rl_tip_container);
        // Fades the tips panel in over one second; TipsCloseListener fades it out again.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(1000);
        mTipsContainer.startAnimation(animation);
        findViewById(R.id.iv_tips_close).setOnClickListener(new TipsCloseListener(this));
        // The progress button and the centre label belong to the player view, so the player has to
        // be found first.
        mProgressBtn = mVideoView.getProgressImage();
        mTvCenter = mVideoView.getCenterTextView();
        mVideoView.setmIvCover(mCoverPath);
        mVideoView.setDownloadPressedListener(new DownloadButtonListener(this));
        mTvMoreVideo = (TextView) findViewById(R.id.tv_more_video);
        mTvMoreJiqiao = (TextView) findViewById(R.id.tv_more_jiqiao);
        mTvMoreVideo.setOnClickListener(new VideoDownClickListener(this));
        mTvMoreJiqiao.setOnClickListener(new StudyGuideClickListener(this));
    }

    /**
     * Plays the local file only when a path is known, then draws the stored state and progress.
     */
    private void loadData() {
        if (!TextUtils.isEmpty(mVideoPath)) {
            mVideoView.setVideoPath(mVideoPath);
        }

        mWebView.setIsShowLoading(false);
        mWebView.setIsLocal(true);
        mWebView.loadPath(mWebPath);
        mVideoView.setTitle(mTitle);
        changeState(mState);
        updateProgress(mTotal, mCurrent);
    }

    private void registerUnBindReceiver() {
        IntentFilter filter = new IntentFilter();
        // The action string must match the one UnbindReceiver checks; onDestroy unregisters the
        // receiver.
        filter.addAction("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE");
        mUnBindReceiver = new UnbindReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mUnBindReceiver, filter);
    }

    /**
     * Chooses by the button's state, not mState. States 0 and 4 start the download. States 1 and 2
     * pause it and mark the button 4 unless the call is a resume. State 3 and any other state do
     * nothing.
     */
    final void secureDownloadAndStopAfterBind() {
        switch (mProgressBtn.getState()) {
        case 0:
        case 4:
            startDownload();
            break;
        case 1:
        case 2:
            // a press while downloading pauses, unless the download is only being resumed
            if (!mIsNeedResumeDownload) {
                mDownloadHandler.pause(mItem);
                mProgressBtn.setState(4);
            }
            // Re-added in both the pause and the resume case, so progress events reach this screen
            // again after a rebind.
            mDownloadHandler.addCallback(mUrl, this.mDownloadListener);
            break;
        default:
            break;
        }
    }

    final void startDownload() {
        String alertMessage = "您当前处于非Wifi网络，下载视频可能会产生流量费用。";
        // The warning text about mobile data charges goes to the network check, which decides
        // whether StartDownloadRunnable runs.
        AppUtils.checkNetworkAndRun(this, alertMessage, new StartDownloadRunnable(this));
    }

    /**
     * Unbinds only while the flag says a bind is held, so repeated calls do nothing.
     */
    final void unBindService() {
        if (!mIsBindToService) {
            return;
        }

        mIsBindToService = false;
        unbindService(this.connection);
    }

    private void unRegisterUnBindReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUnBindReceiver);
    }

    /**
     * State 0 leaves the views as they are. A finished download (total equals current, or state 3)
     * shows the total size; otherwise the label shows current/total in MB and the button a
     * percentage. For example, 1048576 of 4194304 bytes gives 1.0MB/4.0MB and 25.
     */
    final void updateProgress(long total, long current) {
        if (mState == 0) {
            return;
        }
        DecimalFormat mDecimalFormat = new DecimalFormat("0.0");
        if (total == current || mState == 3) {
            changeState(3);
            mTvCenter.setText(mDecimalFormat.format(mTotal / 1024.0f / 1024.0f) + "MB");
        } else {
            mProgressBtn.setVisibility(View.VISIBLE);
            String str = mDecimalFormat.format(current / 1024.0f / 1024.0f) + "MB" + "/"
                    + mDecimalFormat.format(mTotal / 1024.0f / 1024.0f) + "MB";
            mTvCenter.setText(str);
            // current * 100 is computed as a long before the int cast, so it cannot overflow int
            // for large files.
            mProgressBtn.setProgress((int) (current * 100 / total));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_exam_video);
        // The cover, sizes, video name and paths all come from this extparam extra.
        VideoActionParam param = (VideoActionParam) getIntent().getSerializableExtra("extparam");
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mCoverPath = param.getCover();
        mCurrent = param.getCurrent();
        kemuType = param.getKemutype();
        mVideoName = param.getVideoname();
        mVideoPath = param.getPath();
        mWebPath = param.getWebpath();
        mItem = new HomeVideoItem();
        mItem.setUrl(mUrl);
        mItem.setFilename(mVideoName);
        // mUrl is replaced by the item's resolved URL, the form used by the database and the
        // service.
        mUrl = mItem.getUrl(this);
        mTotal = param.getTotal();
        mCurrent = param.getCurrent();
        // A saved record wins over the passed sizes and supplies the state; without one, mState
        // stays 0.
        HomeVideoItem itemEntity = DownloadDbHelper.getInstance(this).findByUrl(mItem.getUrl(this));
        if (null != itemEntity) {
            mTotal = itemEntity.getTotal();
            mCurrent = itemEntity.getCurrent();
            mState = itemEntity.getState();
        }
        mDownloadListener = new VideoDownloadCallback(this);
        // Connection callbacks are delivered on the main thread after onCreate returns, so the
        // views set up below already exist when they run.
        registerUnBindReceiver();
        bindService();
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterUnBindReceiver();
        if (null != mDownloadHandler) {
            // The callback is removed while the controller is still held, and only then is the
            // service unbound.
            this.mDownloadHandler.removeCallback(mUrl, this.mDownloadListener);
            unBindService();
        }
        if (null != mVideoView) {
            mVideoView.stop();
            mVideoView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.getInstance().setCurrentActivity(this);
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a button in a downloading state (not 0 or 4) triggers a rebind, and only in the
        // foreground with no controller held; the resume flag then keeps the download running.
        int mode = mProgressBtn.getState();
        if (mode != 0 && mode != 4) {
            if (App.getInstance().getForeground() && null == mDownloadHandler) {
                mIsNeedResumeDownload = true;
                bindService();
            }
        }
    }
}
