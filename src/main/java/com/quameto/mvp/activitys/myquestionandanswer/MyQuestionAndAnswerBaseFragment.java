/*
 * Shared base for list screens of question entries. It inflates one layout, wires a
 * pull-to-refresh list, and creates a presenter for the subclass's type. That presenter loads the
 * first page and also serves as the refresh listener. Results come back through showData, which
 * fills the adapter and switches between the list and an empty-message view. Subclasses supply the
 * type, the adapter and the empty text, and tapping a row routes to that entry's detail action.
 */
package com.quameto.mvp.activitys.myquestionandanswer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quameto.bean.MyQuestionBean;
import com.quameto.util.ActionRouter;
import com.quameto.b.request.CircleInfo2;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.BaseNetActivity.BaseNetFragment;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;

import java.util.List;

public abstract  class MyQuestionAndAnswerBaseFragment extends BaseNetFragment implements AdapterView.OnItemClickListener,MyQuestionAndAnswerContract.MyQuestionView {

    protected PullToRefreshListView mInnerListView;
    private FeedBackScenceContract myQuestionAndAnswerPresenter = null;
    private MyQuestionAdapter mAdapter = null;
    private TextView mEmptyMsg = null;
    /**
     * Set by getChildRoot. initViews looks up its views here, so getChildRoot must run before
     * initViews.
     */
    private View root = null;

    @Override
    public void initViews() {
        mInnerListView = (PullToRefreshListView) root.findViewById(R.id.list_question);
        mEmptyMsg = (TextView) root.findViewById(R.id.tv_no_msg);
        mAdapter = getAdapter();
        // The presenter starts loading before the list is configured. showData returns early while
        // any of the adapter, list or empty view is still null.
        myQuestionAndAnswerPresenter = new FeedBackScenceContract(getActivity(), getStateView(), this, getType());
        myQuestionAndAnswerPresenter.load();
        // The same presenter handles pull events, and PULL_FROM_END limits pulling to the bottom
        // of the list.
        mInnerListView.setOnRefreshListener(myQuestionAndAnswerPresenter);
        mInnerListView.setMode(PullMode.PULL_FROM_END);
        mInnerListView.setAdapter(mAdapter);
        mEmptyMsg.setText(getEmptyString());
        mInnerListView.setOnItemClickListener(this);
    }

    protected abstract String getType();

    protected abstract MyQuestionAdapter getAdapter();

    @Override
    public View getChildRoot() {
        root = View.inflate(getContext(), R.layout.fragment_my_question_answer_base, null);
        return root;
    }

    @Override
    public void showContent(String success) {

    }



    @Override
    public void showData(List<MyQuestionBean.AsksEntity> results, int page) {
        if (mAdapter == null || mInnerListView == null || mEmptyMsg == null) {
            return;
        }
        // An empty adapter takes the new list through setDatas. Otherwise the adapter is only told
        // to redraw the list it already holds.
        if (mAdapter.getCount() == 0) {
            mAdapter.setDatas(results);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // An empty adapter hides the list and shows the empty message; a non-empty one does the
        // reverse.
        if (mAdapter.isEmpty()) {
            mInnerListView.setVisibility(View.GONE);
            mEmptyMsg.setVisibility(View.VISIBLE);
        } else {
            mEmptyMsg.setVisibility(View.GONE);
            mInnerListView.setVisibility(View.VISIBLE);
        }

        // Ends the pull indicator once data has arrived.
        if (mInnerListView.isRefreshing()) {
            mInnerListView.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        final MyQuestionBean.AsksEntity bean = (MyQuestionBean.AsksEntity) adapterView.getAdapter().getItem(position);
        // The detail action's extra parameter is cast to CircleInfo2, and source 1 is stamped on it
        // before routing.
        final CircleInfo2 param = (CircleInfo2)bean.getDetailaction().getExtparam();
        // This changes the shared extparam object in place, so the detail action passed to
        // ActionRouter carries source 1.
        param.setSource(1);
        ActionRouter.openAction(getContext(), bean.getDetailaction());
    }

    protected abstract String getEmptyString();
}
