/*
 * Shows four record shortcuts for one kemu value (error questions, collection, undone questions
 * and removed questions) plus a badge with the error count. onViewCreated wires the clicks and
 * creates an ExamFunctionPresenter bound to this view. Each onResume asks that presenter for the
 * error count for the saved car type and this kemu, and showErrorCount updates the badge.
 */
package com.quameto.mvp.activitys.home.exam.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.ui.activitys.exercise.record.CollectionAndRemoveActivity;
import com.quameto.ui.activitys.exercise.record.ErrorQuestionActivity;
import com.quameto.ui.activitys.exercise.record.UndoQuestionActivity;

/**考试功能
 */
public class ExamFunctionBasePage extends HomeBasePage implements View.OnClickListener,ExamFunctionContract.FunctionView {

    private ExamFunctionPresenter presenter = null;
    private TextView errorCountView = null;
    private int kemuType = -1;
    public ExamFunctionBasePage(int kemu){
        kemuType = kemu;
    }
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a non-null container, this two-argument inflate attaches the layout and returns the
        // container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.basepage_exam_function,container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.exam_function_error).setOnClickListener(this);
        view.findViewById(R.id.exam_function_collection).setOnClickListener(this);
        view.findViewById(R.id.exam_function_undo).setOnClickListener(this);
        view.findViewById(R.id.exam_function_remove).setOnClickListener(this);
        errorCountView = (TextView) view.findViewById(R.id.exam_function_error_count);

        presenter = new ExamFunctionPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter exists only after onViewCreated, so a resume before that skips loading the
        // count.
        if( presenter != null ){
            presenter.loadErrorCount(UserPrefs.getCarType(getContext()),kemuType);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch ( v.getId())  {
            case R.id.exam_function_error:
                intent = new Intent(getContext(),ErrorQuestionActivity.class);
                getContext().startActivity(intent);
                break;
            // Collection and removed both open CollectionAndRemoveActivity, told apart only by the
            // TITLE text and INDICATOR_TYPE, 1 for collection and 0 for removed.
            case R.id.exam_function_collection:
                intent = new Intent(getContext(),CollectionAndRemoveActivity.class);
                intent.putExtra("TITLE", "收藏夹");
                intent.putExtra("INDICATOR_TYPE", 1);
                getContext().startActivity(intent);
                break;
            case R.id.exam_function_undo:
                intent = new Intent(getContext(),UndoQuestionActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.exam_function_remove:
                intent = new Intent(getContext(),CollectionAndRemoveActivity.class);
                intent.putExtra("TITLE", "已排除");
                intent.putExtra("INDICATOR_TYPE", 0);
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * Left empty because the presenter is created directly in onViewCreated.
     */
    @Override
    public void setPresenter(ExamFunctionContract.Presenter presenter) {

    }

    @Override
    public void showErrorCount(Integer count) {
        // Before onViewCreated the badge is null and nothing changes. After it, a count above 99
        // (150, say) shows 99+, 1 to 99 shows the number, and 0 or less hides the badge with
        // INVISIBLE, so it keeps its space.
        if( errorCountView != null ){
            if(count > 99 ){
                errorCountView.setText("99+");
                errorCountView.setVisibility(View.VISIBLE);
            }else if(count > 0){
                errorCountView.setText(String.valueOf(count));
                errorCountView.setVisibility(View.VISIBLE);
            }else{
                errorCountView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
