/*
 * A sliding panel that shows the current question list as a six-column grid of numbers, with a
 * "position/total" label and a right/wrong tally. Nothing is built until setModelListener supplies
 * a ModelProvider; if that provider has no question list, it gets onModelSelected(-1) and no child
 * views are created. setmCurModelType has to be called first, because the model type goes to the
 * grid adapter and decides the tally and the review radio group. The panel slides by translationY
 * and recolors itself when NightModeManager reports a day/night switch.
 */
package com.quameto.ui.activitys.exercise;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.bean.Question;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.chapter.QuestionGridAdapter;
import com.quameto.ui.adatpers.chapter.QuestionHeaderGridAdapter;
import com.quameto.ui.views.stickygridheaders.StickyGridHeadersGridView;
import com.quameto.b.request.Selectable;
import com.quameto.b.request.SwitchListener;
import com.quameto.provider.NightModeManager;
import com.dortefen.android.lib.commons.DensityUtil;

public class ModelView extends FrameLayout implements SwitchListener {

    Context context;
    GridView gridView;
    QuestionGridAdapter adapter;

    private TextView indexText;
    private TextView statusText;
    private RadioGroup radioGroup;
    private RelativeLayout headerLayout;
    private View headerDivider;

    /**
     * Tally colors for right and wrong answers; applyColors sets them before updateStatusText uses
     * them.
     */
    private int trueColor, falseColor;

    private ImageView arrowView;
    private int modelType;

    int headerHeight = 0; //显示头部时为头部高度，否则为0
    int fullHeight = 0; //当前view的高度，由getMeasuredHeight设置
    private Selectable changeObserver;
    /**
     * Flipped by each toggleHeader call rather than set from its argument.
     */
    boolean expanded = false;
    /**
     * Supplies the questions, the current index and the sticky-header choice, and receives
     * selections. It is null until setModelListener runs.
     */
    ModelProvider listener;

    public ModelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public ModelView(Context context) {
        super(context);
        this.context = context;
    }

    private void initModel() {
        // A null list leaves every view field null, so refresh, applyColors and the label updates
        // would fail if called afterwards.
        if (listener.getModelQuestions() == null) {
            listener.onModelSelected(-1);
        } else {
            initViews();
        }
    }

    /**
     * Returns {right, wrong}. A current my_answer is compared with answerTrue. With no current
     * answer, only model type 0 counts further: is_show_in_wrong counts as wrong, and otherwise a
     * last_answer equal to answerTrue counts as right. For example, my_answer "B" against
     * answerTrue "A" adds one to wc[1].
     */
    private int[] countResults() {
        int[] wc = new int[2];
        for (Question q : listener.getModelQuestions()) {
            if (q.my_answer != null) {
                if (q.my_answer.equals(q.answerTrue))
                    wc[0]++;
                else
                    wc[1]++;
            } else if (modelType == 0 && q.is_show_in_wrong) {
                wc[1]++;
            } else if (modelType == 0 && q.last_answer != null) {
                if (q.last_answer.equals(q.answerTrue))
                    wc[0]++;
                else if (q.is_show_in_wrong)
                    wc[1]++;
            }
        }
        return wc;
    }


    private void initViews() {
        // Registering here makes onChange rerun applyColors on each day/night switch.
        changeObserver = NightModeManager.getInstance(context);
        changeObserver.setChangeListener(this);

        inflate(context, R.layout.layout_exercise_model, this);

        indexText = (TextView) findViewById(R.id.tv_index);

        statusText = (TextView) findViewById(R.id.tv_status);
        radioGroup = (RadioGroup) findViewById(R.id.rgSelQuestion);

        headerLayout = (RelativeLayout) findViewById(R.id.rlhand);
        headerDivider = (View) findViewById(R.id.header_divider);

        // The sticky-header choice picks both the grid class and the matching adapter below, so
        // the two have to change together.
        gridView = listener.isShowStickyHeader() ? new StickyGridHeadersGridView(context) : new GridView(context);
        gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); //点击时背景设为透明
        gridView.setNumColumns(6);
        gridView.setVerticalSpacing(4);
        gridView.setPadding(3, 3, 3, 0);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setHorizontalScrollBarEnabled(false);

        ViewGroup gridContainer = (ViewGroup) findViewById(R.id.grid_view_container);
        // The container is emptied first so that it holds only one grid.
        gridContainer.removeAllViews();
        gridContainer.addView(gridView);

        adapter = listener.isShowStickyHeader() ? new QuestionHeaderGridAdapter(context, listener.getModelQuestions(), modelType, listener.getModelIndex())
                : new QuestionGridAdapter(context, listener.getModelQuestions(), modelType, listener.getModelIndex());
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new ModelItemClickListener(this));

        bindListeners();

        applyColors();
    }

    final void updateIndexText() {
        indexText.setText((listener.getModelIndex() + 1) + "/" + listener.getModelQuestions().size());
    }

    final void updateStatusText() {
        if (modelType == 4) {
            statusText.setVisibility(GONE); //背题模式不显示统计数字
        } else {
            int[] record = countResults();
            String out = ("对 " + record[0] + "  错 " + record[1]);
            SpannableString ss = new SpannableString(out);
            // The spans split at "错". For 3 right and 1 wrong the text is "对 3  错 1", so chars 0
            // to 4 take trueColor and char 5 to the end takes falseColor; indexOf keeps the split
            // correct for multi-digit counts.
            ss.setSpan(new ForegroundColorSpan(trueColor), 0, out.indexOf("错"), 33);
            ss.setSpan(new ForegroundColorSpan(falseColor), out.indexOf("错"), out.length(), 33);
            statusText.setText(ss);
        }
    }

    final void setShowHeaderInternal(boolean show) {
        // The view moves down by fullHeight minus the header height, and its height becomes the
        // header height, or stays the full height when the header is hidden. A measured height of
        // 600 px with a 132 px header gives translationY 468 and height 132.
        headerHeight = show ? getHeaderHeight() : 0;
        fullHeight = getMeasuredHeight();
        com.nineoldandroids.view.ViewHelper.setTranslationY(this, fullHeight - headerHeight);
        if (headerHeight > 0) {
            getLayoutParams().height = headerHeight;
        } else {
            getLayoutParams().height = fullHeight;
        }
        setLayoutParams(getLayoutParams());
        setVisibility(VISIBLE);
    }

    /**
     * 刷新选中位置、序号和统计
     */
    public void refresh() {
        // The grid selection is synced before the labels, and SelectionRunnable is posted to run
        // after the current message.
        adapter.setSelectedIndex(listener.getModelIndex());
        updateIndexText();
        updateStatusText();
        post(new SelectionRunnable(this));
    }

    /**
     * 选中题目并刷新序号
     */
    void selectQuestion(int index) {
        int cur = modelType;
        listener.onModelSelected(index);
        updateIndexText();
    }

    public void toggleHeader(boolean expand) {
        com.nineoldandroids.animation.ObjectAnimator ani;
        // Expanding turns the arrow from 0 to 180 degrees over 500 ms while the panel slides over
        // 250 ms from its collapsed offset to 100 dp; collapsing runs both the other way. The
        // collapsed offset uses the fullHeight and headerHeight saved by setShowHeaderInternal.
        if (expand) {
            com.nineoldandroids.animation.ObjectAnimator.ofFloat(arrowView, "rotation", new float[]{0.0F, 180.0F}).setDuration(500L).start();
            ani = com.nineoldandroids.animation.ObjectAnimator.ofFloat(this, "translationY", new float[]{fullHeight - headerHeight, DensityUtil.dip2px(context, 100)}).setDuration(250L);
            ani.addListener(new ExpandAnimatorListener(this));
        } else {
            com.nineoldandroids.animation.ObjectAnimator.ofFloat(arrowView, "rotation", new float[]{180.0F, 0.0F}).setDuration(500L).start();
            ani = com.nineoldandroids.animation.ObjectAnimator.ofFloat(this, "translationY", new float[]{DensityUtil.dip2px(context, 100), fullHeight - headerHeight}).setDuration(250L);
            ani.addListener(new CollapseAnimatorListener(this));
        }
        ani.setInterpolator(new AccelerateInterpolator(1.2f));
        ani.start();
        expanded = !expanded;

    }

    public boolean isExpanded() {
        return expanded;
    }


    /**
     * Colors pass through NightModeManager.resolveDayNightStyle, so the same resource ids give day
     * or night values. trueColor and falseColor are set before updateStatusText so the tally uses
     * the new colors, and notifyDataSetChanged redraws the cells.
     */
    void applyColors() {
        headerLayout.setBackgroundColor(context.getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.exercise_model_header)));
        headerDivider.setBackgroundColor(context.getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.exercise_model_divider)));

        gridView.setBackgroundColor(context.getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.exercise_model_grid)));

        indexText.setTextColor(context.getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.exercise_model_index)));

        falseColor = context.getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.exercise_model_btn_false));
        trueColor = context.getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.exercise_model_btn_true));

        updateIndexText();
        updateStatusText();

        adapter.notifyDataSetChanged();
    }

    void bindListeners() {
        // The review radio group appears only in model type 2 with at least one question, and its
        // first check follows UserPrefs.isOnlyErrorQuestions.
        if (modelType == 2) {
            if (listener.getModelQuestions().size() > 0) {
                radioGroup.setVisibility(VISIBLE);
                radioGroup.check(UserPrefs.isOnlyErrorQuestions(context) ? R.id.rbLookFalse : R.id.rbReview);
                radioGroup.setOnCheckedChangeListener(new ReviewModeCheckListener(this));
            }
        }
        // arrowView is looked up here, so toggleHeader works only after initViews has run.
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        headerLayout.setOnClickListener(new ToggleClickListener(this));
    }

    public int getHeaderHeight() {
        return DensityUtil.dip2px(context, 44);
    }

    @Override
    public void onChange(boolean isNight) {
        applyColors();
    }

    public void setModelListener(ModelProvider listener) {
        this.listener = listener;
        initModel();
    }

    public void setShowHeader(boolean show) {
        // Before the first measure the height is 0, so instead of working with a zero height, show
        // is handed to a HeaderVisibilityLayoutListener on the view tree.
        if (getMeasuredHeight() > 0) {
            setShowHeaderInternal(show);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new HeaderVisibilityLayoutListener(this, show));
        }
    }

    public void setmCurModelType(int modelType) {
        this.modelType = modelType;
    }


}
