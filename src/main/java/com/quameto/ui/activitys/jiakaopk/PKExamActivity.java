/*
 * Runs one timed question duel between the user and a matched opponent. afterOnCreate binds the
 * views, reads the stored challenge count and sends the match request to gamepk/matchuser. initPK
 * reads the opponent from user, so user must be set before it runs; it then loads the questions,
 * adds the PKFragment and prepares the upload dialog. Each answer comes back through
 * onCheckQuestion, which scores it and moves on through a delayed handler message. After the last
 * question, finishExam stops both timers and saveScore posts to gamepk/savescore, and showResult
 * lowers the stored challenge count and opens PKResultActivity with the result, opponent and
 * score.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.bean.ApiPKUserResult;
import com.quameto.bean.Question;
import com.quameto.bean.jiakaopk.PKUser;
import com.quameto.bean.jiakaopk.SaveScore;
import com.quameto.bean.jiakaopk.Score;
import com.quameto.b.account.AccountManager;
import com.quameto.data.repo.impl.BannerManager;
import com.quameto.b.request2.BaseRequest;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.jiakaopk.OnCheckQuestionListener;
import com.quameto.ui.fragment.jiakaopk.PKFragment;
import com.quameto.ui.views.AdBannerView;
import com.quameto.ui.views.PKEmotionView;
import com.quameto.ui.views.PKLinearLayout;
import com.quameto.ui.views.PKProgressBar;
import com.quameto.ui.views.PKRoundProgress;
import com.quameto.ui.views.RingDraweeView;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PKExamActivity extends BaseActivity implements View.OnClickListener, OnCheckQuestionListener {
    /**
     * Round length in seconds, the same value that initPK passes to the countdown as 90000 ms and
     * that onCheckQuestion subtracts mLeftTime from.
     */
    private static final int TOTAL_TIME = 90;
    FrameLayout anim_container;
    LinearLayout frame_container;
    private CountDownTimer mCountTitleTimer;
    private ProgressDialog mDialog;
    private FrameLayout mFLBanner;
    private AdBannerView mInTimeBanner;
    private RingDraweeView mLeftImage;
    private TextView mLeftScoreView;
    /**
     * Seconds left in the round; onCheckQuestion turns it into user_time as 90 minus this value.
     */
    int mLeftTime;
    int mMachinePosition;
    private int mMachineUseTime;
    /**
     * Opponent's time per question in milliseconds, set once in initPK.
     */
    long mMachineUseTimePerQuestion;
    int mMachineWinCount;
    PKFragment mPKFragment;
    int mPosition;
    PKProgressBar mProgressBar;
    int mQuestionCount;
    private RingDraweeView mRightImage;
    private TextView mRightScoreView;
    TextView mTimer;
    int mWinCount;
    String muserid;
    private int pkcount;
    PKEmotionView pkemotionview;
    public RelativeLayout rlBtnBack;
    PKRoundProgress roundProgressBar;
    Score score;
    PKUser user;
    int user_time;
    List<Question> mQuestions = new ArrayList<Question>();
    int mUseTime = 0;
    private Timer timer = null;
    private TimerTask timerTask = null;
    private int mLeftCurrentScore = 0;
    int mRightCurrentScore = 0;
    /**
     * Opponent's points per question, one entry per question in shuffled order; initPK resets
     * mMachinePosition to 0 alongside it.
     */
    List<Integer> mMachineScoreList = new ArrayList<Integer>();
    /**
     * Stays 0 until close sets it to 150; onBackPressed and setRount act only while it is 0.
     */
    int progress = 0;
    /**
     * Created with the activity but started only by setRount; a Thread object can be started once.
     */
    Thread thread = new Thread(new RoundProgressRunnable(this));
    Handler handler = new PKExamHandler(this);
    private int leftcount;
    PKLinearLayout lineLayout;

    /**
     * Hides the upload dialog only when it is showing and the activity is not finishing, so
     * repeated calls do nothing.
     */
    final void dismissDialog()
    {
        if ((mDialog != null) && (mDialog.isShowing()) && (!isFinishing()))
            mDialog.dismiss();
    }

    /**
     * Cancels the 90-second countdown and the 100 ms timer before uploading, so no further ticks
     * run while the score is being saved.
     */
    final void finishExam()
    {
        if (mCountTitleTimer != null)
            mCountTitleTimer.cancel();
        stopTimer();
        saveScore();
    }

    /**
     * Sets up a round once the opponent is known: it needs user set and the views from
     * afterOnCreate bound, and it creates mCountTitleTimer, which startTimer later starts.
     */
    final void initPK()
    {
        mLeftImage.setImageURI(Uri.parse(UserPrefs.getUserFace(mContext)));
        String img = user.getMimg();
        // The opponent's avatar is set only when the server gave one; otherwise the right image is
        // left unchanged.
        if (img != null)
            mRightImage.setImageURI(Uri.parse(img));
        this.muserid = ("" + this.user.getMuserid());
        // A 90-second countdown that ticks each second; it is only created here and is started by
        // startTimer.
        this.mCountTitleTimer = new PKExamTimer(this, 90000L, 1000L);
        // A round has 10 questions, as the opponent and the scoring expect.
        this.mQuestions = QuestionDao.getRandomExamQuestions(this, this.carType, this.kemuType, 10, this.user.getMlevel());
        this.mQuestionCount = this.mQuestions.size();
        // An empty question list ends the activity here, which also keeps the divisions by
        // mQuestionCount below from dividing by zero.
        if (this.mQuestionCount == 0)
        {
            ToastUtil.show(this.mContext, "获取题目列表出错");
            finish();
            return;
        }
        this.mPosition = 0;
        // The fragment gets its listener and first question before the transaction commits, so its
        // answers reach onCheckQuestion.
        this.mPKFragment = new PKFragment();
        this.mPKFragment.setListener(this);
        this.mPKFragment.onQuestionSelected(true);
        this.mPKFragment.onReceiveData(this.mQuestions.get(this.mPosition));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_pk_exam_container, this.mPKFragment);
        transaction.show(this.mPKFragment);
        // commitAllowingStateLoss does not throw if the state was already saved; the commit is
        // skipped when the activity is already finishing.
        if (!isFinishing())
            transaction.commitAllowingStateLoss();
        // Opponent's total answer time, converted from seconds to milliseconds.
        this.mMachineUseTime = (1000 * this.user.getMusertime());
        // Integer division in milliseconds. For example, a musertime of 60 seconds with 10
        // questions gives 60000 / 10 = 6000 ms per question.
        this.mMachineUseTimePerQuestion = (this.mMachineUseTime / this.mQuestionCount);
        // Integer division: 10 questions give 10 per right answer, while 3 questions give 33, so
        // the opponent's total can fall short of 100.
        int scorePerQuestion = 100 / this.mQuestionCount;
        int machineWinCount = this.user.getMwincount();
        // the opponent answers the first machineWinCount questions right, then the order is shuffled
        for (int index = 0; index < this.mQuestionCount; index++)
        {
            // With 10 questions and an mwincount of 6, the list holds six 10s and four 0s before
            // shuffling; an mwincount at or above the question count gives every entry the full
            // points.
            this.mMachineScoreList.add(Integer.valueOf(index < machineWinCount ? scorePerQuestion : 0));
        }
        Collections.shuffle(this.mMachineScoreList);
        this.mMachinePosition = 0;
        this.mWinCount = 0;
        this.mMachineWinCount = 0;
        // A spinner dialog (style 0) that neither a touch outside nor the back key can cancel, so
        // it stays up while the score uploads.
        this.mDialog = new ProgressDialog(this.mContext);
        this.mDialog.setProgressStyle(0);
        this.mDialog.setMessage("成绩上传中，请稍候……");
        this.mDialog.setCanceledOnTouchOutside(false);
        this.mDialog.setCancelable(false);
    }

    /**
     * Shows the upload dialog unless it is already showing, then sends the score through
     * SaveScoreLoader, with SaveScoreCallback handling the reply.
     */
    private void saveScore()
    {
        if ((this.mDialog != null) && (!this.mDialog.isShowing()) && (!isFinishing()))
            this.mDialog.show();
        BaseRequest request = new SubmitScoreRequest(this);
        request.setTailUrl("gamepk/savescore");
        request.setMethod(1);
        new SaveScoreLoader(this, this).request(request, new SaveScoreCallback(this));
    }

    /**
     * Stores pkcount minus one, using the count read in afterOnCreate; for example, a stored 5
     * becomes 4. The result, opponent and score go to PKResultActivity as serializable extras.
     */
    final void showResult(SaveScore result)
    {
        UserPrefs.setPkCount(this.mContext, -1 + this.pkcount);
        Intent intent = new Intent(this.mContext, PKResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("savescore", result);
        bundle.putSerializable("pkuser", this.user);
        bundle.putSerializable("score", this.score);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Cancels and clears both the Timer and its task; the null checks let it run twice, and
     * clearing lets startTimer build fresh ones.
     */
    private void stopTimer()
    {
        if (this.timer != null)
        {
            this.timer.cancel();
            this.timer = null;
        }
        if (this.timerTask != null)
        {
            this.timerTask.cancel();
            this.timerTask = null;
        }
    }

    /**
     * Shows both scores and sets the bar to the left player's share of the total; for example, 30
     * against 20 gives 30 / 50 = 0.6, so 60. The type is passed through to the bar unchanged.
     */
    final void updateProgress(int type)
    {
        this.mLeftScoreView.setText("" + this.mLeftCurrentScore);
        this.mRightScoreView.setText("" + this.mRightCurrentScore);
        float f = (float) this.mLeftCurrentScore / (this.mLeftCurrentScore + this.mRightCurrentScore);
        this.mProgressBar.updateProgress((int)(100.0F * f), type);
    }

    @Override
    protected void afterOnCreate()
    {
        this.pkcount = UserPrefs.getPkCount(this.mContext);
        this.mLeftImage = ((RingDraweeView)findViewById(R.id.activity_pk_exam_left_image));
        this.mRightImage = ((RingDraweeView)findViewById(R.id.activity_pk_exam_right_image));
        this.mLeftScoreView = ((TextView)findViewById(R.id.activity_pk_exam_left_score));
        this.mRightScoreView = ((TextView)findViewById(R.id.activity_pk_exam_right_score));
        this.mTimer = ((TextView)findViewById(R.id.activity_pk_exam_timer));
        this.mProgressBar = ((PKProgressBar)findViewById(R.id.activity_pk_exam_progress));
        this.frame_container = ((LinearLayout)findViewById(R.id.activity_pk_exam));
        this.anim_container = ((FrameLayout)findViewById(R.id.activity_pk_anim_container));
        this.rlBtnBack = ((RelativeLayout)findViewById(R.id.rl_btn_back));
        this.rlBtnBack.setOnClickListener(this);
        this.mProgressBar.setIsAnim(false);
        this.mProgressBar.setPaintColor(R.color.pk_progress_line_back);
        this.mProgressBar.setBackcolor(true);
        this.mProgressBar.setFromtype(0);
        this.lineLayout = (PKLinearLayout)findViewById(R.id.pk_line);
        this.lineLayout.setDuation(300);
        this.roundProgressBar = ((PKRoundProgress)findViewById(R.id.roundProgressBar));
        this.roundProgressBar.setMax(100);
        // leftcount comes from PKHomeActivity's extra and defaults to 0.
        this.leftcount = getIntent().getIntExtra("leftcount", 0);
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.activity_pk_anim_biaoqing);
        this.pkemotionview = ((PKEmotionView)findViewById(R.id.pkemotionview));
        // Bottom limit for the emotion view: the screen height in pixels minus 340 dp converted by
        // dip2px.
        int bottom = this.mContext.getResources().getDisplayMetrics().heightPixels - DensityUtil.dip2px(this.mContext, 340);
        this.pkemotionview.setmBottom(bottom);
        this.pkemotionview.setAnim_container(layout);
        // The match request is sent only after all views are bound.
        getPKUser();
        initBanner();
    }

    /**
     * Setting progress to 150 before finishing stops onBackPressed and setRount from acting again.
     */
    public void close()
    {
        this.progress = 150;
        if (this.mCountTitleTimer != null)
            this.mCountTitleTimer.cancel();
        stopTimer();
        finish();
    }

    @Override
    protected int getContentResId()
    {
        return R.layout.activity_pk_exam;
    }

    public void getPKUser()
    {
        // The opponent comes back through PKUserCallback as an ApiPKUserResult.
        BaseRequest request = new UserIdRequest(this);
        request.setTailUrl("gamepk/matchuser");
        request.setMethod(1);
        ApiClientHolder.getInstance(this.mContext).sendRequest(request, ApiPKUserResult.class, new PKUserCallback(this));
    }

    @Override
    protected String getSubTitle()
    {
        return null;
    }

    protected void initBanner()
    {
        this.mFLBanner = ((FrameLayout)findViewById(R.id.fl_banner));
        // The banner is added only when the login level is not 1; width -1 fills the parent and
        // the height is 56 dp.
        if (1 != AccountManager.getInstance(this.mContext).getLoginLevel())
        {
            this.mInTimeBanner = new AdBannerView(this, true, 100, 640);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, DensityUtil.dip2px(this, 56));
            this.mInTimeBanner.setLayoutParams(params);
            this.mFLBanner.addView(this.mInTimeBanner);
        }
    }

    @Override
    public void onBackPressed()
    {
        if (this.progress == 0)
            close();
    }

    @Override
    public void onCheckQuestion(boolean wrong)
    {
        // A false wrong means a right answer: it adds one win and a flat 10 points, then redraws
        // the scores.
        if (!wrong)
        {
            this.mWinCount = (1 + this.mWinCount);
            this.mLeftCurrentScore = (10 + this.mLeftCurrentScore);
            updateProgress(1);
        }
        this.mPosition = (1 + this.mPosition);
        if (this.mPosition < this.mQuestionCount)
        {
            // The next question is reached through message 3 on handler after 500 ms, not at once.
            this.handler.sendEmptyMessageDelayed(3, 500L);
            return;
        }
        // Time the user took, in seconds; for example, 30 seconds left gives 60. If the opponent's
        // musertime is longer, say 70, the method returns without finishing.
        this.user_time = (90 - this.mLeftTime);
        if (this.user_time < this.user.getMusertime())
        {
            ToastUtil.show(this.mContext, "等待对手做题完成");
            return;
        }
        finishExam();
    }

    @Override
    public void onClick(View view)
    {
        // Only the back button falls out of the switch to close; any other id returns at default.
        switch (view.getId())
        {
        default:
            return;
        case R.id.rl_btn_back:
        }
        close();
    }

    @Override
    protected void onDestroy()
    {
        // Stops both timers and dismisses a showing dialog before the activity is destroyed.
        if (this.mCountTitleTimer != null)
            this.mCountTitleTimer.cancel();
        stopTimer();
        if ((this.mDialog != null) && (this.mDialog.isShowing()))
            this.mDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The banner exists only when initBanner added it, so the ad update and resume depend on
        // that.
        if (this.mInTimeBanner != null)
        {
            BannerManager.getInstance().startUpdate();
            this.mInTimeBanner.resumeAd();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (this.mInTimeBanner != null)
            this.mInTimeBanner.pauseAd();
    }

    public void setRount()
    {
        if (this.progress == 0)
        {
            this.thread.start();
            this.pkemotionview.setMachAnim(true);
        }
    }

    /**
     * Needs initPK to have created mCountTitleTimer. Any earlier Timer and task are cancelled
     * first so repeated calls do not leave two running; the new task runs at once and then every
     * 100 ms.
     */
    public void startTimer()
    {
        this.mCountTitleTimer.start();
        if (this.timer != null)
            this.timer.cancel();
        if (this.timerTask != null)
            this.timerTask.cancel();
        this.timer = new Timer();
        this.timerTask = new PKExamTimerTask(this);
        if ((this.timer != null) && (this.timerTask != null))
            this.timer.schedule(this.timerTask, 0L, 100L);
    }
}
