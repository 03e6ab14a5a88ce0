/*
 * Builds one answer option row: an indicator text or a correct or wrong icon, a title and a
 * divider, all tinted through a Selectable that maps each resource id to its display variant.
 * applyTheme resets the row, and applyColorState and applyAnswerState move it between states.
 * Along the way they record in colorKeys which resource drove each color, so refreshColors can
 * resolve them again after a theme switch. The title size follows ShareProvider's scale and is
 * applied again through onSizeChange. initViews must run before the other methods, since each of
 * them touches the views it looks up.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.b.request.FontSizeListener;
import com.quameto.b.request.Selectable;
import com.quameto.provider.NightModeManager;
import com.quameto.provider.ShareProvider;
import com.quameto.kmer.R;

import java.util.HashMap;
import java.util.Map;

public class AnswerItem extends BaseLayoutView implements FontSizeListener {
    /**
     * Each of the four keys names one view property that refreshColors can restore; a key holds
     * one resource id at a time, so a later put replaces the earlier one.
     */
    private static final String KEY_ANSWER_TITLE_TEXT = "key_answer_title_text";
    private static final String KEY_INDICATOR_BG = "key_indicator_bg";
    private static final String KEY_INDICATOR_TITLE_TEXT = "key_indicator_title_text";
    private static final String KEY_BG = "key_bg";

    private TextView indicatorText;
    private TextView titleView;
    private View itemView;
    private View dividerView;
    private FrameLayout indicatorParent;
    /**
     * Unscaled title size in pixels, read from the layout once in initViews.
     */
    private float textSize;
    private String answerText;
    private View wrongIndicator;
    private View correctIndicator;
    // key -> resource id, re-resolved for the current theme in refreshColors
    private HashMap<String, Integer> colorKeys = new HashMap<String, Integer>();

    public AnswerItem(Context context) {
        super(context);
    }

    public AnswerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always scales from the stored base size, so repeated font-size changes do not compound;
     * titleView must already be bound.
     */
    private void applyTextSize() {
        titleView.setTextSize(ShareProvider.getInstance(getContext()).scaleTextSize(textSize));
    }

    @Override
    protected void initViews() {
        itemView =  findViewById(R.id.answer_item);
        indicatorText = (TextView) findViewById(R.id.tv_answer_indicator);
        titleView = (TextView) findViewById(R.id.tv_answer_title);
        dividerView = findViewById(R.id.v_answer_item_divider);
        indicatorParent = (FrameLayout) findViewById(R.id.indicator_parent);
        // Captured before applyTextSize so the base is the layout value, not an already scaled
        // one.
        textSize = titleView.getTextSize();
        correctIndicator = findViewById(R.id.currect_indicator);
        wrongIndicator = findViewById(R.id.wrong_indicator);
        applyTextSize();
        // answerText comes from onReadAttributes, so it appears only if the attributes were read
        // before this runs; an empty or missing attribute keeps the layout's own indicator text.
        if(!TextUtils.isEmpty(answerText)) {
            indicatorText.setText(answerText);
        }
        applyIndicatorSize();
        // From here on, font-size changes reach onSizeChange.
        ShareProvider.getInstance(getContext()).addSizeListener(this);
    }

    @Override
    protected void onReadAttributes(TypedArray a) {
        // Index 0 is the first attribute in the styleable array returned by getStyleId.
        answerText = a.getString(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.answer_item;
    }

    @Override
    protected int[] getStyleId() {
        return R.styleable.AnswerItem;
    }

    @Override
    public void onSizeChange() {
        applyTextSize();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 主题切换时需改变的颜色
     *
     * @param step input
     */
    public void applyColorState(int step, Selectable colorConfig) {
        // Step 0 is the unselected look and step 1 the selected one; step 2 only records keys and
        // changes no view until refreshColors runs, and any other step does nothing.
        switch (step) {
            case 0: {
                // KEY_BG is recorded here, but itemView is not repainted.
                colorKeys.put(KEY_BG, R.color.exercise_even_bg);
                indicatorText.setBackgroundResource(colorConfig.getDisplayValue(R.drawable.shape_exercise_chose_circle_bg));
                colorKeys.put(KEY_INDICATOR_BG, R.drawable.shape_exercise_chose_circle_bg);
                indicatorText.setTextColor(getResources().getColor(colorConfig.getDisplayValue(R.color.exercise_model_answer_item)));
                colorKeys.put(KEY_INDICATOR_TITLE_TEXT, R.color.exercise_model_answer_item);
                titleView.setTextColor(getResources().getColor(colorConfig.getDisplayValue(R.color.exercise_model_answer_item)));
                colorKeys.put(KEY_ANSWER_TITLE_TEXT, R.color.exercise_model_answer_item);
                break;
            }
            case 1: {
                colorKeys.put(KEY_BG, R.color.exercise_even_on_bg);
                indicatorText.setBackgroundResource(colorConfig.getDisplayValue(R.drawable.shape_exercise_chose_selected_circle_bg));
                // White is not passed through colorConfig, and the key recorded below names
                // another color, so a later refreshColors replaces white with
                // qustion_indicator_text_color.
                indicatorText.setTextColor(getResources().getColor(R.color.white));
                colorKeys.put(KEY_INDICATOR_BG, R.drawable.shape_exercise_chose_selected_circle_bg);
                colorKeys.put(KEY_INDICATOR_TITLE_TEXT, R.color.qustion_indicator_text_color);
                titleView.setTextColor(getResources().getColor(colorConfig.getDisplayValue(R.color.answer_icon_text_color)));
                // The title is likewise painted with answer_icon_text_color but recorded as
                // question_title_text.
                colorKeys.put(KEY_ANSWER_TITLE_TEXT, R.color.question_title_text);
                break;
            }
            case 2: {
                colorKeys.put(KEY_BG, R.color.exercise_even_on_bg);
                colorKeys.put(KEY_INDICATOR_TITLE_TEXT, R.color.answer_icon_text_touch_on);
                break;
            }
        }
    }

    /**
     * 初始化样式
     *
     * @param colorConfig input
     */
    public void applyTheme(Selectable colorConfig) {
        // Hides both result icons so only the indicator text shows.
        correctIndicator.setVisibility(View.GONE);
        wrongIndicator.setVisibility(View.GONE);
        indicatorText.setVisibility(View.VISIBLE);
        dividerView.setBackgroundColor(getResources().getColor(colorConfig.getDisplayValue(R.color.answer_item_divider)));

        titleView.setTextColor(getResources().getColor(colorConfig.getDisplayValue(R.color.answer_icon_text_color)));
        // applyColorState(0) below overwrites both the title color and this key, so the title ends
        // with exercise_model_answer_item; it also rewrites KEY_BG with the same value.
        colorKeys.put(KEY_ANSWER_TITLE_TEXT, R.color.answer_icon_text_color);
        colorKeys.put(KEY_BG, R.color.exercise_even_bg);
        applyColorState(0, colorConfig);
        // Set after the state colors, so the selector drawable is the final background.
        itemView.setBackgroundResource(colorConfig.getDisplayValue(R.drawable.answeritem_bg_selector));
        // Clears the selection and re-enables the row.
        setSelected(false);
        setEnabled(true);
    }

    public void applyAnswerState(OptionSelectState selectState, Selectable colorConfig) {
        // Both icons are refreshed and the indicator text is hidden on every call; only
        // NOT_SELECT_TRUE shows the text again.
        wrongIndicator.setBackgroundResource(colorConfig.getDisplayValue(R.drawable.ic_answer_wrong));
        correctIndicator.setBackgroundResource(colorConfig.getDisplayValue(R.drawable.ic_answer_currect));
        indicatorText.setVisibility(View.GONE);
        switch (selectState) {
            // SELECT_TRUE and SELECT_FALSE record no colorKeys, so a later refreshColors restores
            // the last recorded title color rather than the correct or wrong color set here.
            case SELECT_TRUE:
                wrongIndicator.setVisibility(View.GONE);
                correctIndicator.setVisibility(View.VISIBLE);
                titleView.setTextColor(getResources().getColor(colorConfig.getDisplayValue(R.color.answer_currect_color)));
                break;
            case SELECT_FALSE:
                wrongIndicator.setVisibility(View.VISIBLE);
                correctIndicator.setVisibility(View.GONE);
                titleView.setTextColor(getResources().getColor(colorConfig.getDisplayValue(R.color.answer_wrong_color)));
                break;
            case NOT_SELECT_TRUE:
                wrongIndicator.setVisibility(View.GONE);
                correctIndicator.setVisibility(View.GONE);
                indicatorText.setVisibility(View.VISIBLE);

                // This branch resolves its drawable and title color through NightModeManager
                // instead of colorConfig, while the indicator text color still goes through
                // colorConfig.
                indicatorText.setBackgroundResource(NightModeManager.resolveDayNightStyle(R.drawable.shape_exercise_not_select_true_circle_bg));
                colorKeys.put(KEY_INDICATOR_BG, R.drawable.shape_exercise_not_select_true_circle_bg);
                titleView.setTextColor(getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.answer_currect_color)));
                colorKeys.put(KEY_ANSWER_TITLE_TEXT, R.color.answer_currect_color);
                indicatorText.setTextColor(getResources().getColor(colorConfig.getDisplayValue(R.color.answer_icon_text_correct)));
                colorKeys.put(KEY_INDICATOR_TITLE_TEXT, R.color.answer_icon_text_correct);
                break;
        }
    }

    private void applyIndicatorSize() {
        // Keeps only the UI mode type bits. Only types 13 and 14 resize the indicator, to 80 and
        // 100 pixels square; any other type keeps the layout size.
        int uiMode = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        RelativeLayout.LayoutParams layoutParams;
        if (uiMode == 13) {
            // The cast requires indicatorParent to sit in a RelativeLayout; the params are edited
            // in place and set back so the new size is laid out.
            layoutParams = (RelativeLayout.LayoutParams) indicatorParent.getLayoutParams();
            layoutParams.height = 80;
            layoutParams.width = 80;
            indicatorParent.setLayoutParams(layoutParams);
        }
        if (uiMode == 14) {
            layoutParams = (RelativeLayout.LayoutParams) indicatorParent.getLayoutParams();
            layoutParams.height = 100;
            layoutParams.width = 100;
            indicatorParent.setLayoutParams(layoutParams);
        }
    }

    /**
     * 切换主题时刷新颜色
     *
     * @param colorConfig
     */
    public void refreshColors(Selectable colorConfig) {
        // Each key drives a different property, so HashMap order does not matter, except that
        // KEY_BG's itemView background is replaced by the selector below.
        for (Map.Entry<String, Integer> stringIntegerEntry : colorKeys.entrySet()) {
            int val = stringIntegerEntry.getValue();
            switch (stringIntegerEntry.getKey()) {
                case KEY_ANSWER_TITLE_TEXT:
                    titleView.setTextColor(getResources().getColor(colorConfig.getDisplayValue(val)));
                    break;
                case KEY_BG:
                    itemView.setBackgroundResource(colorConfig.getDisplayValue(val));
                    break;
                case KEY_INDICATOR_TITLE_TEXT:
                    indicatorText.setTextColor(getResources().getColor(colorConfig.getDisplayValue(val)));
                    break;
                case KEY_INDICATOR_BG:
                    indicatorText.setBackgroundResource(colorConfig.getDisplayValue(val));
                    break;
            }
        }

        // The divider and both icons are not in colorKeys, so they are resolved again directly
        // from their fixed resources.
        dividerView.setBackgroundColor(getResources().getColor(colorConfig.getDisplayValue(R.color.answer_item_divider)));
        wrongIndicator.setBackgroundResource(colorConfig.getDisplayValue(R.drawable.ic_answer_wrong));
        correctIndicator.setBackgroundResource(colorConfig.getDisplayValue(R.drawable.ic_answer_currect));
        // Runs after the loop, so the selector replaces any background that KEY_BG set on
        // itemView.
        itemView.setBackgroundResource(colorConfig.getDisplayValue(R.drawable.answeritem_bg_selector));
        dividerView.setBackgroundColor(getResources().getColor(colorConfig.getDisplayValue(R.color.answer_item_divider)));
    }
}
