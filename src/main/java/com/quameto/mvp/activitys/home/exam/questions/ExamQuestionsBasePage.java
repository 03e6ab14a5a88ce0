/*
 * Exam home section showing practice progress, best simulated-exam score and wrong-question count
 * for one exam type, with buttons into practice, simulated exam and the wrong, collected, undone
 * and excluded question lists. The counts are requested from ExamQuestionsPresenter on each resume
 * and whenever an ExamChangedEvent arrives while the page is resumed; the presenter replies
 * through showExerciseProgress, showMaxScore and showErrorCount. Practice and simulated exam are
 * started through the parent fragment with request codes 1 and 2, so results reach that fragment;
 * the other screens start straight from the context. Each handled click first logs an analytics
 * event under the tag from statTag.
 */
package com.quameto.mvp.activitys.home.exam.questions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.analytics.Analytics;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppUtils;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.exam.ReadyToExamActivity;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.ui.activitys.exercise.OrdeExerciseActivity;
import com.quameto.ui.activitys.exercise.record.CollectionAndRemoveActivity;
import com.quameto.ui.activitys.exercise.record.ErrorQuestionActivity;
import com.quameto.ui.activitys.exercise.record.UndoQuestionActivity;

import de.greenrobot.event.EventBus;

public class ExamQuestionsBasePage extends HomeBasePage implements View.OnClickListener, ExamQuestionsContract.QuestionsView {
    private ExamQuestionsPresenter presenter = null;

    private TextView progressText = null;
    private TextView scoreText = null;
    /**
     * Sent with the car type to every presenter load and mapped to an analytics tag by statTag.
     */
    private int examType = -1;
    private TextView errorCountText = null;

    /**
     * Used to start activities for a result so onActivityResult is delivered to this fragment
     * rather than to the page.
     */
    private Fragment parentFragment;

    public ExamQuestionsBasePage(Fragment parentFragment, int examType) {
        super();
        this.parentFragment = parentFragment;
        this.examType = examType;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a non-null container and no attach flag, inflate adds the layout to container and
        // returns container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.basepage_exam_questions, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.progressText = (TextView) view.findViewById(R.id.exam_questions_progress_text);
        this.scoreText = (TextView) view.findViewById(R.id.exam_questions_score_text);

        view.findViewById(R.id.exam_questions_exercise).setOnClickListener(this);
        view.findViewById(R.id.exam_questions_simulation).setOnClickListener(this);

        view.findViewById(R.id.exam_function_error).setOnClickListener(this);
        view.findViewById(R.id.exam_function_collection).setOnClickListener(this);
        view.findViewById(R.id.exam_function_undo).setOnClickListener(this);
        view.findViewById(R.id.exam_function_remove).setOnClickListener(this);

        this.errorCountText = (TextView) view.findViewById(R.id.exam_function_error_count);

        // Created only here; refreshCounts checks for null in case a resume arrives before the
        // view exists.
        presenter = new ExamQuestionsPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCounts();
        // Registering in onResume and unregistering in onPause keeps the two calls paired; events
        // missed while paused are covered by the refresh above on the next resume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this by its method name on the main thread, so the views can be updated
     * directly.
     */
    public void onEventMainThread(CommentEvents.ExamChangedEvent event) {
        refreshCounts();
    }

    private void refreshCounts() {
        if (presenter != null) {
            // The car type is read again on each refresh, so a change made elsewhere shows on the
            // next resume or exam-change event.
            presenter.loadExerciseProgress(UserPrefs.getCarType(getContext()), examType);
            presenter.loadMaxScore(UserPrefs.getCarType(getContext()), examType);
            presenter.loadErrorCount(UserPrefs.getCarType(getContext()), examType);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exam_questions_exercise:
                Analytics.onEvent(statTag(examType), "Exercise", new String[0]);
                Intent exerciseIntent = new Intent(getContext(), OrdeExerciseActivity.class);
                // Request code 1 marks a practice result and 2 below marks a simulated exam,
                // letting the parent fragment tell them apart.
                parentFragment.startActivityForResult(exerciseIntent, 1);
                break;

            case R.id.exam_questions_simulation:
                Analytics.onEvent(statTag(examType), "ModelTest", new String[0]);
                Intent simulationIntent = new Intent(getContext(), ReadyToExamActivity.class);
                parentFragment.startActivityForResult(simulationIntent, 2);
                break;

            case R.id.exam_function_error:
                Analytics.onEvent(statTag(examType), "myerror", new String[0]);
                getContext().startActivity(new Intent(getContext(), ErrorQuestionActivity.class));
                break;

            case R.id.exam_function_collection: {
                Analytics.onEvent(statTag(examType), "mycollection", new String[0]);
                Intent intent = new Intent(getContext(), CollectionAndRemoveActivity.class);
                // Collection and excluded lists share one activity and differ only in the title
                // string and INDICATOR_TYPE, 1 here and 0 for excluded.
                intent.putExtra("TITLE", "收藏夹");
                intent.putExtra("INDICATOR_TYPE", 1);
                getContext().startActivity(intent);
                break; }

            case R.id.exam_function_undo: {
                Analytics.onEvent(statTag(examType), "NotDone", new String[0]);
                Intent intent = new Intent(getContext(), UndoQuestionActivity.class);
                getContext().startActivity(intent);
                break; }

            case R.id.exam_function_remove: {
                Analytics.onEvent(statTag(examType), "myremove", new String[0]);
                Intent intent = new Intent(getContext(), CollectionAndRemoveActivity.class);
                intent.putExtra("TITLE", "已排除");
                intent.putExtra("INDICATOR_TYPE", 0);
                getContext().startActivity(intent);
                break; }

            default:
                break;
        }
    }

    @Override
    public void setPresenter(ExamQuestionsContract.Presenter presenter) {}

    @Override
    public void showExerciseProgress(int progress) {
        if (progressText != null) {
            // -1 means no practice record and shows the placeholder text; otherwise 45 becomes
            // "45%".
            if (progress != -1) {
                progressText.setText(String.valueOf(progress) + "%");
            }
            else {
                progressText.setText("未练习");
            }
        }
    }

    @Override
    public void showMaxScore(int score) {
        if (scoreText != null) {
            // -1 means no exam taken yet; a score of 92 is shown with the points suffix as "92分".
            if (score != -1) {
                scoreText.setText(String.valueOf(score) + "分");
            }
            else {
                scoreText.setText("未考试");
            }
        }
    }

    @Override
    public void showErrorCount(Integer count) {
        if (errorCountText != null) {
            // Caps the badge: 150 shows "99+", 7 shows "7", and zero or below hides it while
            // keeping its space.
            if (count > 99) {
                errorCountText.setText("99+");
                errorCountText.setVisibility(View.VISIBLE);
            }
            else if (count > 0) {
                errorCountText.setText(String.valueOf(count));
                errorCountText.setVisibility(View.VISIBLE);
            }
            else {
                errorCountText.setVisibility(View.INVISIBLE);
            }
        }
    }

    private String statTag(int examType) {
        String tag;
        // Advanced users get one tag regardless of exam type; other users get a tag only for exam
        // types 1 and 4, and an empty tag for the rest.
        if (AppUtils.isAdvancedUser(getContext())) {
            tag = "ZiGeZheng";
        }
        else {
            switch (examType){
                case 1:
                    tag = "OneAdapter";
                    break;
                case 4:
                    tag = "FourAdapter";
                    break;
                default:
                    tag = "";
                    break;
            }
        }
        return tag;
    }
}
