/*
 * Abstract base screen that shows a list of questions in a ViewPager and drives the shared bottom
 * tabs, settings dialog, sounds and model panel around it. Subclasses provide the questions, the
 * fragment type, the model type, the page name and the panel setup through setUpPanel.
 * afterOnCreate runs initViews, which builds the views and starts LoadQuestionsTask; after that,
 * page changes flow through onFragmentSelected to track the current fragment and refresh the panel
 * and model view. Fragments report back through the ExerciseObserver callbacks onCheckQuestion and
 * onGoNextScreen. Night-mode changes arrive in onChange and recolor the screen through getRes and
 * updateUI.
 */
package com.quameto.ui.activitys.exercise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.bean.Question;
import com.quameto.business.StatisticsHelper;
import com.quameto.util.AppUtils;
import com.quameto.b.request.Selectable;
import com.quameto.b.request.SettingsToggle;
import com.quameto.b.request.SwitchListener;
import com.quameto.provider.AppServiceProvider;
import com.quameto.provider.NightModeManager;
import com.quameto.provider.UpdateProvider;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.exerices.ExerciseObserver;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.WrongAddedDialog;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.List;

public abstract class QuestionBaseActivity extends BaseActivity implements SwitchListener, ModelProvider, ExerciseObserver {
    /**
     * Request code that onActivityResult matches to jump to the page index returned under the
     * "index" extra.
     */
    public static final int MODEL_PAGE_RESULT = 10000;

    protected ModelView mModel;

    /**
     * Each page selection is routed to onFragmentSelected with the adapter's cached fragment for
     * that position, so the current fragment and the panel follow swipes.
     */
    OnPageChangeListener mListener = new OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            onFragmentSelected(mAdapter.getFragmentByPosition(position), position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    };

    View.OnClickListener mSettingOnClick = new SettingsClickListener(this);

    /**
     * These audio fields are created once by initMusic and then read by playMusic.
     */
    @SuppressWarnings("deprecation")
    private AudioManager mgr;
    private SoundPool soundPool;
    private int volume;
    private SparseIntArray soundPoolMap;
    ViewPager mQuestionPager;
    QuestionBaseActivity$QuestionPagerAdapter mAdapter;
    private List<Question> questions;
    public LinearLayout mUpPanelContainer;
    private RelativeLayout mBtnBack;
    /**
     * Five bottom tabs, filled by initUpPanel. Index 1 is the collect tab that doCollection and
     * updateCollectText restyle.
     */
    public TextView tvBottom[] = new TextView[5];
    private QuestionBaseFragment mQuestionFragment;
    protected SettingsToggle mSettingModel;
    private Selectable mNightModeModel;

    SimpleDraweeView mLoading ;
    @Override
    protected String getSubTitle() {
        return " ";
    }

    /**
     * Shows the night-mode prompt only when the provider's check() returns true.
     */
    final void checkNightModeDialog() {
        if (AppServiceProvider.getInstance(mContext).check()) {
            showNightModeDialog();
        }
    }

    /**
     * Resolves a resource id through mNightModeModel's getDisplayValue. It needs initViews to have
     * set that model first.
     */
    protected int getRes(int id) {
        return mNightModeModel.getDisplayValue(id);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_base_choice_question;
    }

    protected abstract String getPageName();

    public TextView[] getTvUp() {
        return tvBottom;
    }

    final void initSlidingView() {
        mModel = (ModelView) findViewById(R.id.vPanelModel);
        mModel.setmCurModelType(getModelType());
        mModel.setModelListener(this);
        mModel.setShowHeader(modelShowHeader());
        // Adds bottom padding equal to the model header's height only when the header is shown, so
        // the pager's content is not covered by it.
        mQuestionPager.setPadding(0, 0, 0, modelShowHeader() ? mModel.getHeaderHeight() : 0);
    }

    protected boolean isNeedBottomPanel() {
        return false;
    }

    final void showBottomPanel(boolean show) {
    }

    protected boolean isNeedHideSettingDialogNoUseItem() {
        return false;
    }

    private ImageView mSettingAutoNext;
    private ImageView mSettingAutoHasExplain;
    private ImageView mSettingSound;
    private ImageView mSettingNightMode;
    private TextView mSettingTextSizeSmall;
    private TextView mSettingTextsizeNormal;
    private TextView mSettingTextsizeBig;

    private void showAddToMyWrong() {
        // The first-time flag is cleared before the dialog is shown, so the dialog appears at most
        // once across wrong answers.
        if (getCurQuestion().isWrong() && UserPrefs.isFirstDoWrongQuestion()) {
            UserPrefs.setFirstDoWrongQuestion(mContext, false);
            WrongAddedDialog wad = new WrongAddedDialog(mContext);
            wad.show();
        }
    }

    private void goToSet() {
        writeToStatistical("ChoiceQuestion_set", false);
        StatisticsHelper.onEventWithLog(this, getPageName(), "set");
        final CommonDialog dialog = new CommonDialog(this, false);
        View contentView = View.inflate(this, R.layout.dialog_content_question_setting, null);
        // Subclasses that override the hook hide four rows of the dialog. The rows are hidden only
        // if all four views are found, otherwise the layout is left unchanged.
        if (isNeedHideSettingDialogNoUseItem() && contentView != null) {
            RelativeLayout rlone = (RelativeLayout) contentView.findViewById(R.id.rlone);
            View line_rlone = contentView.findViewById(R.id.line_rlone);
            RelativeLayout relativeLayout01 = (RelativeLayout) contentView.findViewById(R.id.RelativeLayout01);
            View line_expand_explain = contentView.findViewById(R.id.line_expand_explain);
            if (rlone != null && line_rlone != null && relativeLayout01 != null && line_expand_explain != null) {
                rlone.setVisibility(View.GONE);
                line_rlone.setVisibility(View.GONE);
                relativeLayout01.setVisibility(View.GONE);
                line_expand_explain.setVisibility(View.GONE);
            }
        }
        initSetData(contentView);
        dialog.setContent(contentView);
        dialog.setTitle(R.string.exerce_set_title);
        dialog.setConfirmText(android.R.string.ok);
        dialog.setConfirmListener(new DialogDismissListener(this, dialog));
        dialog.setCancelListener(new DialogCancelListener(this, dialog));
        dialog.show();
    }

    /**
     * Binds the dialog's toggle views to the shared click listener and then paints them from the
     * current settings. updateSettingUIs depends on these fields, so this must run before it.
     */
    private void initSetData(View view) {
        mSettingAutoNext = (ImageView) view.findViewById(R.id.ImageViewNext);
        mSettingAutoHasExplain = (ImageView) view.findViewById(R.id.ImageViewExplain);
        mSettingSound = (ImageView) view.findViewById(R.id.ImageViewSound);
        mSettingNightMode = (ImageView) view.findViewById(R.id.ImageViewNight);
        mSettingTextSizeSmall = (TextView) view.findViewById(R.id.set_text_size_small);
        mSettingTextsizeNormal = (TextView) view.findViewById(R.id.set_text_size_normal);
        mSettingTextsizeBig = (TextView) view.findViewById(R.id.set_text_size_big);
        mSettingAutoNext.setOnClickListener(mSettingOnClick);
        mSettingAutoHasExplain.setOnClickListener(mSettingOnClick);
        mSettingSound.setOnClickListener(mSettingOnClick);
        mSettingNightMode.setOnClickListener(mSettingOnClick);
        mSettingTextSizeSmall.setOnClickListener(mSettingOnClick);
        mSettingTextsizeBig.setOnClickListener(mSettingOnClick);
        mSettingTextsizeNormal.setOnClickListener(mSettingOnClick);
        mSettingTextsizeNormal.setOnClickListener(mSettingOnClick);
        updateSettingUIs();
    }

    protected void onCheckLastQuestion(boolean isLastOne) {
        ToastUtil.show(mContext, mContext.getString(R.string.last_question));
    }

    private void updateSettingUI(ImageView v, boolean isEnable) {
        v.setBackgroundResource(isEnable ? R.drawable.table_on : R.drawable.table_off);
    }

    private void updateSettingTextUI(TextView v, boolean isEnable) {
        v.setSelected(isEnable);
    }

    /**
     * Each toggle image shows table_on or table_off from one flag of mSettingModel, and each
     * text-size option is marked selected from its own flag.
     */
    final void updateSettingUIs() {
        updateSettingUI(mSettingAutoNext, mSettingModel.isShowInput());
        updateSettingUI(mSettingAutoHasExplain, mSettingModel.isHomeEnter());
        updateSettingUI(mSettingSound, mSettingModel.isShowRing());
        updateSettingUI(mSettingNightMode, mSettingModel.isVip());
        updateSettingTextUI(mSettingTextsizeBig, mSettingModel.isLoggedIn());
        updateSettingTextUI(mSettingTextsizeNormal, mSettingModel.isNetworkAvailable());
        updateSettingTextUI(mSettingTextSizeSmall, mSettingModel.isWifi());
    }

    private void showNightModeDialog() {
        CommonDialog dialog = new CommonDialog(mContext);
        // The subtitle offers the opposite of the current state, which is read from isVip().
        if (!mSettingModel.isVip()) {
            dialog.setSubtitle(getString(R.string.go_to_night_mode));
        } else {
            dialog.setSubtitle(getString(R.string.go_to_day_mode));
        }
        dialog.setCancelText(getString(R.string.night_mode_auto_cancel));
        dialog.setConfirmText(R.string.night_mode_auto_ok);
        dialog.setConfirmListener(new SettingToggleClickListener(this));
        dialog.setCancelListener(new EmptyClickListener(this));
        dialog.show();
    }

    @Override
    public void onShowExplain(boolean isExpand) {

    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    protected abstract QuestionBaseFragment getQuestionFragment();

    public List<Question> getQuestions() {
        return questions;
    }

    public void playMusic(boolean isRight) {
        if (mSettingModel.isShowRing()) {
            // Sample key 2 is loaded from R.raw.right and key 1 from R.raw.wrong in initMusic. The
            // sound plays at the stored volume with priority 1, no loop and normal rate, and only
            // when isShowRing() is true.
            soundPool.play(soundPoolMap.get(isRight ? 2 : 1), volume, volume, 1, 0, 1);
        }
    }

    @SuppressWarnings("deprecation")
    public void initMusic() {
        // The null check on mgr makes the setup run once, even if it is called again. The pool
        // allows up to four streams at a time.
        if (mgr == null) {
            mgr = (AudioManager) getSystemService(AUDIO_SERVICE);
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            soundPoolMap = new SparseIntArray();
            soundPoolMap.put(1, soundPool.load(mContext, R.raw.wrong, 1));
            soundPoolMap.put(2, soundPool.load(mContext, R.raw.right, 1));
        }
    }

    protected int getIndex() {
        return 0;
    }

    protected abstract int getModelType();

    protected void initUpPanel() {
        mBtnBack = (RelativeLayout) findViewById(R.id.rl_question_btn_back);
        mBtnBack.setOnClickListener(new BackClickListener(this));
        mUpPanelContainer = (LinearLayout) findViewById(R.id.rl_buttom);
        tvBottom[0] = (TextView) findViewById(R.id.tv_first);
        tvBottom[1] = (TextView) findViewById(R.id.tv_second);
        tvBottom[2] = (TextView) findViewById(R.id.tv_third);
        tvBottom[3] = (TextView) findViewById(R.id.tv_fourth);
        tvBottom[4] = (TextView) findViewById(R.id.tv_paichu);
        // All five tabs share the activity as their click listener, and onClick dispatches on
        // their view ids.
        for (int i = 0; i < tvBottom.length; i++) {
            tvBottom[i].setOnClickListener(this);
        }
    }

    protected boolean modelShowHeader() {
        return false;
    }

    protected void initFeature() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On a back press, an expanded model panel is collapsed and the event is consumed instead
        // of leaving the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mModel != null && mModel.isExpanded()) {
                mModel.toggleHeader(false);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private float posx = 0;
    private boolean bTouchDown = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swipes are watched only on the last page, with the model panel collapsed. Every event
        // still goes to the superclass at the end.
        if (getQuestions() != null && getCurrentItem() == getQuestions().size() - 1 && mModel != null && !mModel.isExpanded())
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    posx = ev.getX();
                    bTouchDown = true;
                    break;
                case MotionEvent.ACTION_UP:
                    bTouchDown = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = ev.getX();
                    // A leftward drag longer than a fifth of the screen width counts once per
                    // touch, because bTouchDown is cleared. For example, on a 1080-pixel-wide
                    // screen the threshold is 1080 / 5 = 216 pixels.
                    if (bTouchDown && posx - moveX > getResources().getDisplayMetrics().widthPixels / 5) {
                        onCheckLastQuestion(false);
                        bTouchDown = false;
                    }
                    break;
            }
        return super.dispatchTouchEvent(ev);
    }

    protected void initViews() {
        // The models must be set before updateUI, because getRes and updateSettingUIs read them.
        mNightModeModel = NightModeManager.getInstance(this);
        mNightModeModel.setChangeListener(this);
        mSettingModel = UpdateProvider.getInstance(this);
        mLoading = (SimpleDraweeView)findViewById(R.id.vLoading);
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(AppUtils.buildResourceUri(mContext, R.drawable.loading))
                .build();
        mLoading.setController(draweeController);
        mQuestionPager = (ViewPager) findViewById(R.id.viewpager);
        mQuestionPager.setOnPageChangeListener(mListener);
        initMusic();
        // initUpPanel has to come before updateUI, which colors mUpPanelContainer and reads tab 1
        // through updateCollectText.
        initUpPanel();
        updateUI();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Questions are loaded last, after the pager, listener and panel exist.
        new LoadQuestionsTask(this).execute();
    }


    protected abstract List<Question> getQuestionsFromSql();

    protected void onQuestionsFromSqlFinished() {

    }

    public void doCollection() {
        // The collect flag, the tab's selected state, its color and its text change only when the
        // DAO call reports more than zero affected rows. A zero result leaves everything as it
        // was.
        if (getCurQuestion().collect) {
            if (QuestionDao.markModified(mContext, getCurQuestion().id, carType, kemuType) > 0) {
                getCurQuestion().collect = false;
                getTvUp()[1].setSelected(false);
                getTvUp()[1].setTextColor(getResources().getColor(getRes(R.color.tab_buttom_text)));
                getTvUp()[1].setText(getResources().getString(R.string.exam_collect));
                ToastUtil.show(mContext, R.string.collect_cancel_success);
            }
        } else {
            if ((int) QuestionDao.updateAnswerRecord(mContext, getCurQuestion().id, carType, kemuType) > 0) {
                getCurQuestion().collect = true;
                getTvUp()[1].setSelected(true);
                getTvUp()[1].setTextColor(getResources().getColor(getRes(R.color.base_green)));
                getTvUp()[1].setText(getResources().getString(R.string.exam_cancel_collect));
                ToastUtil.show(mContext, R.string.collect_success);
            }
        }
        // Rebuilds the panel for the current page only when questions remain, since setUpPanel
        // receives the current index.
        if (getQuestions().size() > 0) {
            setUpPanel(getCurQuestionFragment(), getCurrentItem());
        }
        writeToStatistical("OneChoiceQuestion_collect", false);
    }


    public void doDelete() {
        long result = QuestionDao.deleteTestDo(mContext, getCurQuestion(), carType, kemuType);
        ToastUtil.show(mContext, result > 0 ? R.string.recover_success : R.string.recover_error);
        // On success, the current question is removed, and the screen closes once the list is
        // empty. Otherwise the page now at the same index is selected again, which also happens
        // when the DAO call fails.
        if(result > 0){
            removeItem(getCurrentItem());
            if (getQuestions().size() <= 0) {
                finish();
                return;
            }
        }
        onFragmentSelected(getCurQuestionFragment(), getCurrentItem());
        writeToStatistical("OneChoiceQuestion_remove", false);
    }

    /**
     * Follows the same flow as doDelete, except that the DAO call is saveQuestionIfAbsent and the
     * toast strings differ.
     */
    public void doPaichu(){
        long result = QuestionDao.saveQuestionIfAbsent(mContext, getCurQuestion(), carType, kemuType);
        ToastUtil.show(mContext, result > 0 ? R.string.remore_success : R.string.remore_fail);
        if(result > 0){
            removeItem(getCurrentItem());
            if (getQuestions().size() <= 0) {
                finish();
                return;
            }

        }
        onFragmentSelected(getCurQuestionFragment(), getCurrentItem());
        writeToStatistical("OneChoiceQuestion_remove", false);
    }

    public void lookModel() {
        StatisticsHelper.onEventWithLog(this, getPageName(), "model");
        if (mModel.isExpanded()) {
            mModel.toggleHeader(false);
        } else {
            mModel.toggleHeader(true);
        }
    }

    public void setBottomNumColorText(int numberOfRight, int numberOfWrong) {
        String str = "对 " + numberOfRight + "     " + "错 " + numberOfWrong;
        SpannableString msp = new SpannableString(str);
        // For 3 right and 2 wrong, the string is the first label, a space, "3", five spaces, the
        // second label, a space and "2". start is 0 and end is 8, so indices 0 to 7 get base_green
        // and 8 to the end get the second color.
        int start = str.indexOf("对");
        int end = str.indexOf("错");
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_green)), start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.baoguo_ren_count_color)), end, str.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /*** 刷新选项卡上的"收藏"的状态 **/
    protected void updateCollectText() {
        // A selected collect tab only has its text colored green. Otherwise its text is reset to
        // exam_collect with the tab_buttom_text color applied as a span.
        if (getTvUp()[1].isSelected()) {
            getTvUp()[1].setTextColor(getResources().getColor(getRes(R.color.base_green)));
        } else {
            String str = getResources().getString(R.string.exam_collect);
            SpannableString msp = new SpannableString(str);
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_buttom_text)), 0, str.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getTvUp()[1].setText(msp);
        }
    }

    @Override
    public void onChange(boolean isNight) {
        updateUI();
    }

    /**
     * Indexes the question list by the pager's current page, so questions must already be set.
     */
    protected Question getCurQuestion() {
        return getQuestions().get(getCurrentItem());
    }

    public ViewPager getmQuestionPager() {
        return mQuestionPager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for MODEL_PAGE_RESULT moves the pager, and a missing index
        // extra falls back to page 0.
        if (requestCode == MODEL_PAGE_RESULT && resultCode == Activity.RESULT_OK) {
            setCurrentItem(data.getIntExtra("index", 0));
        }
    }

    public QuestionBaseFragment getCurQuestionFragment() {
        return mQuestionFragment;
    }

    protected abstract void setUpPanel(QuestionBaseFragment fragment, int position);

    public void removeItem(int position) {
        getQuestions().remove(position);
        // The current fragment is detached with commitNow, so the detach finishes before
        // notifyDataSetChanged. When the adapter then instantiates the page again and finds that
        // fragment by its tag, it re-attaches it, and its view is built anew for the question that
        // moved into this slot.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.detach(getCurQuestionFragment()).commitNow();
        getmQuestionPager().getAdapter().notifyDataSetChanged();
    }

    /**
     * Recolors the title bar, the dividers, the background and the bottom panel from
     * night-mode-aware resources. It also runs on every onChange.
     */
    protected void updateUI() {
        getIvBtnBack().setImageResource(getRes(R.drawable.btn_back_selector));
        getTitleTextView().setTextColor(getResources().getColor(getRes(R.color.title_text)));
        setActionBarBackgroundColor(getRes(R.color.title_bg_color));
        findViewById(R.id.title_divider).setBackgroundColor(getResources().getColor(getRes(R.color.choice_qustion_divider_color)));
        findViewById(R.id.choice_question_rootview).setBackgroundColor(getResources().getColor(getRes(R.color.bg)));
        mUpPanelContainer.setBackgroundColor(getResources().getColor(getRes(R.color.title_bg_color)));
        findViewById(R.id.header_dividr).setBackgroundColor(getResources().getColor(getRes(R.color.choice_qustion_divider_color)));
        updateCollectText();
    }

    @Override
    protected void afterOnCreate() {
        initViews();
    }

    public void setCurrentItem(int index) {
        mQuestionPager.setCurrentItem(index, false);
        // The explicit call keeps the panel in step even when index is already the current page,
        // in which case ViewPager reports no page change.
        onFragmentSelected((QuestionBaseFragment) mAdapter.getFragmentByPosition(index), index);
    }

    public int getCurrentItem() {
        return getmQuestionPager().getCurrentItem();
    }

    protected void showUpPanel(boolean isShowExamUp) {
        if(isShowExamUp){
            findViewById(R.id.include_top).setVisibility(View.GONE);
            findViewById(R.id.include_exam_up_panel).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.include_top).setVisibility(View.VISIBLE);
            findViewById(R.id.include_exam_up_panel).setVisibility(View.GONE);
        }
    }

    public void onFragmentSelected(QuestionBaseFragment fragment, int position) {
        // Tells the previous fragment it is no longer selected before switching. The new fragment
        // is marked selected and gets the activity as an observer through addUniqueObserver.
        // mModel must already be set by initSlidingView, since it is refreshed here.
        if (this.mQuestionFragment != null) mQuestionFragment.onQuestionSelected(false);
        mQuestionFragment = fragment;
        this.mQuestionFragment.onQuestionSelected(true);
        fragment.addUniqueObserver(this);
        setUpPanel(fragment, position);
        mModel.refresh();
    }

    @Override
    public void onGoNextScreen() {

        // Advances with animation unless the current page is the last, and the pager listener then
        // calls onFragmentSelected for the new page.
        if (getCurrentItem() < getQuestions().size() - 1) {
            mQuestionPager.setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_first:
                lookModel();
                break;
            case R.id.tv_second:// 收藏
                doCollection();
                break;
            case R.id.tv_fourth:// 设置
                goToSet();
                break;
            case R.id.tv_paichu:
                doPaichu();
                break;
        }

    }

    /**
     * The superclass is not called, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onModelSelected(int position) {
        // Negative positions from the model panel are ignored.
        if (position>=0)
            setCurrentItem(position);
    }

    @Override
    public void onCheckQuestion() {
        playMusic(getCurQuestion().isRight());
        showAddToMyWrong();
        mModel.refresh();
        // Reaching the last question calls onCheckLastQuestion(true). For example, with 10
        // questions and current index 9, 9 + 1 >= 10.
        if (getCurrentItem() + 1 >= getQuestions().size()) {
            onCheckLastQuestion(true);
        }
    }

    @Override
    public int getModelIndex() {
        return getCurrentItem();
    }

    @Override
    public List<Question> getModelQuestions() {
        return getQuestions();
    }

}
