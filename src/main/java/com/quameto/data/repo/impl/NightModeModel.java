/*
 * Implements a night mode switch. The flag is persisted in UserPrefs and read back on every query,
 * so there is no in-memory copy to keep in sync. getDisplayValue maps a day resource id to its
 * night counterpart while the mode is on. setSelected persists the new value and then tells every
 * live registered SwitchListener.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.b.request.Selectable;
import com.quameto.b.request.SwitchListener;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NightModeModel implements Selectable {

    /**
     * Colors and drawables share this one map keyed by resource id; it is filled once when the
     * class loads.
     */
    private static final HashMap<Integer, Integer> nightColorMap = new HashMap<>();

    static {
        nightColorMap.put(R.drawable.item_divider, R.drawable.item_divider_night);
        nightColorMap.put(R.drawable.btn_back_selector, R.drawable.btn_back_night_selector);
        nightColorMap.put(R.color.title_text, R.color.title_text_night);
        nightColorMap.put(R.color.white, R.color.white_night);
        // Several day ids share one night id: question_title_text, base_gray,
        // exercise_model_text_content, answer_icon_text_color and exercise_model_answer_item all
        // become answer_icon_text_color_night.
        nightColorMap.put(R.color.question_title_text, R.color.answer_icon_text_color_night);
        nightColorMap.put(R.color.base_gray, R.color.answer_icon_text_color_night);
        nightColorMap.put(R.color.exercise_even_bg, R.color.exercise_even_bg_night);
        nightColorMap.put(R.drawable.ic_question_sure_selector, R.drawable.ic_question_sure_selector_night);
        nightColorMap.put(R.color.bg, R.color.bg_night);
        nightColorMap.put(R.color.bg_new, R.color.bg_new_night);
        nightColorMap.put(R.color.tab_buttom_text, R.color.tab_buttom_text_night);
        // The night value here has a different name from the day key.
        nightColorMap.put(R.color.title_bg_color, R.color.common_top_bg_night);
        nightColorMap.put(R.color.exercise_even_on_bg, R.color.exercise_even_on_bg_night);
        nightColorMap.put(R.drawable.ic_question_setting, R.drawable.ic_question_setting_night);
        nightColorMap.put(R.color.common_bg, R.color.common_bg_night);
        nightColorMap.put(R.color.base_green, R.color.base_green_night);
        nightColorMap.put(R.color.text_color_exam, R.color.text_color_exam_night);
        nightColorMap.put(R.color.exercise_model_text_content, R.color.answer_icon_text_color_night);
        nightColorMap.put(R.drawable.shape_exercise_chose_circle_bg, R.drawable.shape_exercise_chose_circle_bg_night);
        nightColorMap.put(R.drawable.ic_shoucang_normal, R.drawable.ic_shoucang_normal_night);
        nightColorMap.put(R.drawable.ic_shoucang_pressed, R.drawable.ic_shoucang_pressed_night);
        nightColorMap.put(R.drawable.ic_num_normal, R.drawable.ic_num_normal_night);
        nightColorMap.put(R.drawable.ic_paichu_normal, R.drawable.ic_paichu_normal_night);
        nightColorMap.put(R.drawable.ic_paichu_pressed, R.drawable.ic_paichu_pressed_night);
        nightColorMap.put(R.drawable.ic_num_pressed, R.drawable.ic_num_pressed_night);
        // The selected circle background maps to the same night drawable as the unselected one, so
        // at night both look alike.
        nightColorMap.put(R.drawable.shape_exercise_chose_selected_circle_bg, R.drawable.shape_exercise_chose_circle_bg_night);
        nightColorMap.put(R.color.qustion_indicator_text_color, R.color.qustion_indicator_text_color_night);
        nightColorMap.put(R.drawable.btn_more_explain, R.drawable.btn_more_explain_night);
        nightColorMap.put(R.color.answer_icon_text_color, R.color.answer_icon_text_color_night);
        nightColorMap.put(R.color.exercise_model_answer_item, R.color.answer_icon_text_color_night);
        // Maps to itself, so getDisplayValue returns the same drawable in night mode instead of
        // failing the lookup.
        nightColorMap.put(R.drawable.lianxi_ask, R.drawable.lianxi_ask);
        nightColorMap.put(R.drawable.ic_answer_currect, R.drawable.ic_answer_currect_night);
        nightColorMap.put(R.drawable.ic_answer_wrong, R.drawable.ic_answer_wrong_night);
        nightColorMap.put(R.color.answer_currect_color, R.color.answer_currect_color_night);
        nightColorMap.put(R.color.answer_wrong_color, R.color.answer_wrong_color_night);
        nightColorMap.put(R.color.answer_btn_sure_select, R.color.answer_btn_sure_select_night);
        nightColorMap.put(R.color.choice_qustion_divider_color, R.color.choice_qustion_divider_color_night);
        nightColorMap.put(R.drawable.shape_exercise_not_select_true_circle_bg, R.drawable.shape_exercise_not_select_true_circle_bg_night);
        nightColorMap.put(R.color.answer_icon_text_correct, R.color.answer_icon_text_correct_night);
        nightColorMap.put(R.color.quesion_bottom_bar_tvc_onlypress_selector, R.color.quesion_bottom_bar_tvc_onlypress_selector_night);
        nightColorMap.put(R.color.quesion_bottom_bar_tvc_onlyselect_selector, R.color.quesion_bottom_bar_tvc_onlyselect_selector_night);
        nightColorMap.put(R.drawable.ic_shoucang_selector, R.drawable.ic_shoucang_selector_night);
        nightColorMap.put(R.drawable.ic_jieshi_selector, R.drawable.ic_jieshi_selector_night);
        nightColorMap.put(R.drawable.ic_submit_selector, R.drawable.ic_submit_selector_night);
        nightColorMap.put(R.drawable.ic_retry_selector, R.drawable.ic_retry_selector_night);
        nightColorMap.put(R.drawable.star, R.drawable.star_night);
        nightColorMap.put(R.drawable.star_on, R.drawable.star_on_night);
        nightColorMap.put(R.color.rating_text_color, R.color.rating_text_color_night);
        nightColorMap.put(R.color.exercise_model_header, R.color.exercise_model_header_night);
        nightColorMap.put(R.color.exercise_model_grid, R.color.exercise_model_grid_night);
        nightColorMap.put(R.drawable.shape_bg_one, R.drawable.shape_bg_one_night);
        nightColorMap.put(R.drawable.shape_bg_two, R.drawable.shape_bg_two_night);
        nightColorMap.put(R.drawable.shape_bg_three, R.drawable.shape_bg_three_night);
        nightColorMap.put(R.drawable.shape_bg_four, R.drawable.shape_bg_four_night);
        nightColorMap.put(R.drawable.shape_bg_selected, R.drawable.shape_bg_selected_night);
        nightColorMap.put(R.color.exercise_model_divider, R.color.exercise_model_divider_night);
        nightColorMap.put(R.color.exercise_model_text, R.color.exercise_model_text_night);
        nightColorMap.put(R.color.exercise_model_normal_text, R.color.exercise_model_normal_text_night);
        nightColorMap.put(R.color.exercise_model_btn_true, R.color.exercise_model_btn_true_night);
        nightColorMap.put(R.color.exercise_model_btn_false, R.color.exercise_model_btn_false_night);
        // In night mode the green corner button becomes the gray corner drawable.
        nightColorMap.put(R.drawable.btn_green_corner, R.drawable.btn_gray_corner);
        nightColorMap.put(R.drawable.btn_dianzan, R.drawable.btn_dianzan_night);
        nightColorMap.put(R.drawable.answeritem_bg_selector, R.drawable.answeritem_bg_night_selector);
        nightColorMap.put(R.color.answer_item_divider, R.color.answer_item_divider_night);
        nightColorMap.put(R.color.exercise_model_index, R.color.exercise_model_index_night);
    }

    private final Context mContext;
    /**
     * Weak references keep listeners from being held alive by this model. Entries whose referent
     * was collected are never removed.
     */
    private List<WeakReference<SwitchListener>> listeners =
            new ArrayList<WeakReference<SwitchListener>>();

    public NightModeModel(Context context) {
        this.mContext = context;
    }

    /**
     * Runs synchronously on the caller's thread, in registration order, skipping collected
     * listeners.
     */
    private void notifyModeChanged(boolean isNightMode) {
        for (WeakReference<SwitchListener> reference : listeners) {
            SwitchListener modeChangeListener = reference.get();
            if (modeChangeListener != null) {
                LogUtil.debug("NightModeModel",
                        "modeChangeListener = " + modeChangeListener.getClass().getName());
                modeChangeListener.onChange(isNightMode);
            }

        }
    }

    @Override
    public int getDisplayValue(int day) {
        if (isSelected()) {
            return nightColorMap.get(day);
        }
        return day;
    }

    @Override
    public void setChangeListener(SwitchListener listener) {
        // 列表中保存的是弱引用，需要比较引用的对象
        for (WeakReference<SwitchListener> reference : listeners) {
            // The match is by identity, not equals. Passing null returns early if any entry has
            // been collected; otherwise it adds a reference whose get is null, which
            // notifyModeChanged skips.
            if (reference.get() == listener) {
                return;
            }
        }
        listeners.add(new WeakReference<SwitchListener>(listener));
    }

    @Override
    public void setSelected(boolean isSelected) {
        // Persisting comes first so listeners that call isSelected inside onChange see the new
        // value. Listeners are notified even when the value did not change.
        UserPrefs.setNightMode(mContext, isSelected);
        notifyModeChanged(isSelected);
    }

    @Override
    public boolean isSelected() {
        // Reads the preference on every call, so getDisplayValue always follows the latest
        // persisted state.
        return UserPrefs.isNightMode(mContext);
    }
}
