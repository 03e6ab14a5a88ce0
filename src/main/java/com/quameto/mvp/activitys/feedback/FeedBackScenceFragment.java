/*
 * Lists feedback scenes and opens the submit form for the one the user taps. The presenter, a
 * BrandAdapter built from this fragment unless setPresenter supplied one, is asked to load scenes
 * in onActivityCreated and returns them through showView. A tap starts FeedBackActivity for a
 * result, with the scene and source FROM_FEEDBACK_SCENCE, so the new activity shows
 * FeedBackFragment. When the form finishes with RESULT_OK, a success dialog shows the message it
 * returned.
 */
package com.quameto.mvp.activitys.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.kmer.R;
import com.quameto.mvp.model.bean.FeedBackScene;
import com.quameto.analytics.Analytics;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnCancelClickListener;

import java.util.List;

/**
 * desc   : 意见反馈fragment
 */

public class FeedBackScenceFragment extends BaseFragment implements FeedBackScenceContract.DetailViewApi {

    private FeedBackScenceContract.DetailPresenterApi mPresenter;

    private FeedBackScenceAdapter mFeedBackAdapter;

    /**
     * The request code matched in onActivityResult, so only results from the form trigger the
     * success dialog.
     */
    private int REQUESTCODE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_scence, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A presenter that was injected through setPresenter is kept and not replaced.
        if (mPresenter == null) {
            mPresenter = new BrandAdapter(this);
        }

        // Loading starts here because onActivityCreated runs after onViewCreated, so
        // mFeedBackAdapter already exists when showView uses it.
        mPresenter.loadFeedBackScenes();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_feedback_scence);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFeedBackAdapter = new FeedBackScenceAdapter();
        mFeedBackAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the FeedBackScene that FeedBackScenceAdapter set when it bound the
                // row.
                FeedBackScene scene = (FeedBackScene) v.getTag();
                Intent intent = new Intent(getContext(), FeedBackActivity.class);
                intent.putExtra("feed_back_scene_key", scene);
                intent.putExtra("feed_back_source", FeedBackActivity.FROM_FEEDBACK_SCENCE);
                startActivityForResult(intent, REQUESTCODE);
            }
        });

        recyclerView.setAdapter(mFeedBackAdapter);
        Analytics.onEvent("FeedBack_PVOne");
    }

    @Override
    public void showView(List<FeedBackScene> data) {
        mFeedBackAdapter.setData(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed form returns without RESULT_OK and shows nothing.
        if (Activity.RESULT_OK == resultCode && requestCode == REQUESTCODE) {
            // The tip stays empty when no data comes back. If data lacks the key, getStringExtra
            // yields null instead.
            String tip = "";
            if (data != null) {
                tip = data.getStringExtra("feed_back_tip_key_key");
            }
            final CommonDialog dialog = new CommonDialog(getContext());
            // Only the cancel action is wired, and it just closes the dialog. The confirm button
            // gets its text but no listener here.
            dialog.setCancelListener(new OnCancelClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setTitle("提交成功");
            dialog.setConfirmText("确定");
            dialog.setSubtitle(tip);
            dialog.show();
        }
    }

    @Override
    public void setPresenter(FeedBackScenceContract.DetailPresenterApi presenter) {
        mPresenter = presenter;
    }
}
