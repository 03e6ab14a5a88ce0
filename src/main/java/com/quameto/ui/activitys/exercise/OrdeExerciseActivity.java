/*
 * Runs the question-practice screen in either order or random mode, with the mode stored in
 * UserPrefs per user ID and kemuType. getQuestionObservable, getIndex and saveQuestionIndexs each
 * read that mode again, so changing it in the title's radio group and calling loadData changes
 * which list loads and where practice starts. initUpPanel builds the title panel once and sets a
 * tips flag that isShowExerciseTips reads and clears. updateUpPanel and onLoadDataFinish use views
 * that initUpPanel creates, so initUpPanel must run before them.
 */
package com.quameto.ui.activitys.exercise;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quameto.bean.Question;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.data.ExerciseDataManager;
import com.quameto.kmer.R;
import com.quameto.analytics.Analytics;

import java.util.List;

import rx.Observable;

public class OrdeExerciseActivity extends ExerciseActivity {

    private TextView txvDoInfo;

    private View titleView;
    private RadioGroup rgSwitch;
    private RadioButton rbOrder;
    private RadioButton rbRandom;
    private ImageView btnBack;

    /**
     * Set on each initUpPanel call and cleared by the first isShowExerciseTips read, so one
     * setting is reported at most once.
     */
    boolean bNeedShowTips = false;

    @Override
    protected void initViews() {
        Analytics.onEvent("HomeActivity_Exercise");
        super.initViews();
    }

    @Override
    protected Observable<List<Question>> getQuestionObservable() {
        // Mode is looked up by the current user's ID and kemuType; true picks the ordered source,
        // false the random one.
        boolean isOrd = UserPrefs.isOrderMode(AccountManager.getInstance(this).getUserId(), kemuType);
        return isOrd ? ExerciseDataManager.getInstance().getOrderQuestions(carType, kemuType)
                : ExerciseDataManager.getInstance().getRandomQuestions(carType, kemuType);
    }

    @Override
    protected int getIndex() {
        // Random mode starts at the first question that is neither lastRight nor is_show_in_wrong;
        // e.g. if questions 0 and 1 were answered right, it returns 2.
        int index = 0;
        boolean isOrd = UserPrefs.isOrderMode(AccountManager.getInstance(this).getUserId(), kemuType);
        if (!isOrd) {
            List<Question> questions = getQuestions();
            for (index = 0; index < questions.size(); ++index) {
                if (!questions.get(index).isLastRight()
                        && !questions.get(index).is_show_in_wrong()) {
                    return index;
                }
            }
            // The loop only exits normally with index equal to the size, so an all-done random
            // list starts again from the first question.
            if (index == questions.size()) {
                index = 0;
            }
        } else {
            // Position saved by saveQuestionIndexs, keyed by kemuType and carType only, not by
            // user ID as the mode is.
            index = UserPrefs.getOrderIndex(mContext, kemuType, carType);
        }
        return index;
    }

    @Override
    protected void saveQuestionIndexs(int currentItem) {
        //只有顺序才保存历史做题记录
        boolean isOrd = UserPrefs.isOrderMode(AccountManager.getInstance(this).getUserId(), kemuType);
        // Only order mode keeps a position; random mode recomputes its start from the answers in
        // getIndex.
        if (isOrd) {
            UserPrefs.setOrderIndex(mContext, kemuType, carType, currentItem);
        }
    }

    @Override
    protected boolean isShowExerciseTips() {
        // Read-and-clear, so a second call returns false until initUpPanel sets the flag again.
        boolean result = bNeedShowTips;
        bNeedShowTips = false;
        return result;
    }


    @Override
    protected void setUpPanel() {
        if (txvDoInfo != null) {
            // The int sum is computed before the string concatenation, so item 0 of 50 questions
            // shows "1/50".
            txvDoInfo.setText(getCurrentItem() + 1 + "/" + getQuestions().size());
        }
    }

    @Override
    protected void initUpPanel(FrameLayout panelView) {
        // Inflation and listener setup happen only on the first call; later calls only recompute
        // bNeedShowTips.
        if (titleView == null) {
            // Because a root is passed, the layout is attached to panelView and panelView itself
            // is returned, so titleView lookups search the whole panel.
            titleView = View.inflate(this, R.layout.exercise_title, panelView);
            // Looked up through the activity's window, not titleView.
            txvDoInfo = (TextView) this.findViewById(R.id.txvDoInfo);
            txvDoInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.onEvent("Exercise_Model");
                    if (isBoardShow()) {
                        closeBoard();
                    } else {
                        openBoard();
                    }
                }
            });

            rbOrder = (RadioButton) titleView.findViewById(R.id.rbOrder);
            rbRandom = (RadioButton) titleView.findViewById(R.id.rbRandom);

            rgSwitch = (RadioGroup) titleView.findViewById(R.id.rgSwitch);
            // The group is checked before the listener is set, so this first selection does not
            // trigger a mode save and reload.
            rgSwitch.check(UserPrefs.isOrderMode(AccountManager.getInstance(this).getUserId(), kemuType) ?
                    R.id.rbOrder : R.id.rbRandom);
            rgSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rbRandom) {
                        Analytics.onEvent("Exercise_RandomClick");
                    }
                    closeBoard();
                    // The mode must be saved before loadData, because loadData leads to
                    // getQuestionObservable and getIndex, which read it back.
                    UserPrefs.setOrderMode(AccountManager.getInstance(mContext).getUserId(), kemuType,
                            checkedId == R.id.rbOrder);
                    loadData();
                }
            });

            //返回按钮
            btnBack = (ImageView) titleView.findViewById(R.id.exercise_btn_back);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Tips are wanted only in order mode and only when UserPrefs also asks for them for this
        // carType and kemuType.
        bNeedShowTips = UserPrefs.isOrderMode(AccountManager.getInstance(this).getUserId(), kemuType)
                && UserPrefs.needShowExerciseTips(mContext, carType, kemuType);
    }


    @Override
    protected void onLoadDataFinish(List<Question> questions) {
        super.onLoadDataFinish(questions);
        Analytics.onEvent(UserPrefs.isOrderMode(AccountManager.getInstance(this).getUserId(), kemuType) ? "Exercise_Order" : "Exercise_Random");
        // The counter and the mode switch become visible only for a non-empty list; null or empty
        // leaves them as they are.
        if (questions != null && questions.size() > 0) {
            //有题时,显示做题信息，切换顺序随机按钮
            txvDoInfo.setVisibility(View.VISIBLE);
            rgSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void updateUpPanel() {
        super.updateUpPanel();
        // Reapplies title colours and images after the base update; each resource id goes through
        // getRes before use.
        findViewById(R.id.exercise_title_divider).setBackgroundResource(getRes(R.color.choice_qustion_divider_color));
        btnBack.setImageResource(getRes(R.drawable.icon_top_back));
        titleView.findViewById(R.id.txvTitle).setBackgroundResource(getRes(R.color.title_bg_color));
        rbOrder.setBackgroundResource(getRes(R.drawable.item_exercise_switch_left));
        rbRandom.setBackgroundResource(getRes(R.drawable.item_exercise_switch_right));
        ColorStateList colorStateList = getResources().getColorStateList(getRes(R.color.btn_exercise_switch_group));
        rbOrder.setTextColor(colorStateList);
        rbRandom.setTextColor(colorStateList);
        txvDoInfo.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(getRes(R.drawable.icon_exercise_board)), null, null);
        txvDoInfo.setTextColor(getResources().getColor(getRes(R.color.title_text)));
    }

    @Override
    protected void onEnterErrorReview() {
        // Hides the order/random switch while reviewing errors, so the mode cannot be changed
        // there.
        titleView.findViewById(R.id.rgSwitch).setVisibility(View.GONE);
    }


}
