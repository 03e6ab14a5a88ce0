/*
 * Lists past topics, one PastTopicItemView per entry, a page at a time. getMap asks for page 1 on
 * refresh and otherwise for the page after the last one received, 10 per page. showData stores the
 * paging state and creates the adapter once. After that, a refresh clears it before adding items,
 * and any other load appends.
 */
package com.quameto.mvp.activitys.examgroup;

import com.quameto.bean.examgroup.TopicInfo;
import com.quameto.bean.examgroup.TopicPastInfo;
import com.quameto.b.account.AccountManager;
import com.quameto.mvp.model.PastTopicApi;
import com.quameto.ui.adatpers.circle.CircleAdapter;
import com.quameto.ui.views.examgroup.PastTopicItemView;

import java.util.HashMap;
import java.util.Map;

/**
 * 往届辩论的fragment
 */
public class GroupArgueOldFragment extends GroupBaseFragment<TopicPastInfo> {

    private CircleAdapter mAdapter;
    private boolean isLastPage;
    private int mPageIndex;

    @Override
    protected void initArguments() {

    }

    @Override
    protected Map getMap() {
        Map map = new HashMap();
        map.put("userid", AccountManager.getInstance(getContext()).getUserId());
        if(isRefresh()){
            map.put("pageindex","1");
        }else{
            // Pre-increment: after a response with pageindex 2, the next load requests 3, and
            // mPageIndex is already 3.
            map.put("pageindex",String.valueOf(++mPageIndex));
        }
        map.put("pagesize","10");
        map.put("url",getTailUrl());
        return map;
    }

    protected String getTailUrl() {
        return "topic/past";
    }

    @Override
    protected Class getApi() {
        return PastTopicApi.class;
    }

    @Override
    public boolean isLastPage() {
        // Inverted: returns true while more pages remain.
        return !isLastPage;
    }

    @Override
    public void showData(TopicPastInfo d) {
        {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (d != null) {
                isLastPage=d.lastpage;
                mPageIndex=d.pageindex;
                if (mAdapter == null) {
                    mAdapter = buildAdapter(d);
                    setAdapter(mAdapter);
                } else {
                    if (isRefresh()) {
                        // A refresh replaces the list; any other load appends to it.
                        mAdapter.clear();
                    }
                    addData(d,mAdapter);
                }
            }
            super.showData(d);
        }
    }


    private CircleAdapter buildAdapter(TopicPastInfo d) {
        CircleAdapter adapter = new CircleAdapter(1);
        addData(d,adapter);
        return adapter;
    }

    private void addData(TopicPastInfo d, CircleAdapter adapter) {
        // A response without a past-topic list adds no items.
        if (d.pasttopic != null) {
            int count = d.pasttopic.size();
            for (int i = 0; i < count; i++) {
                TopicInfo.Topic articleBean = d.pasttopic.get(i);
                PastTopicItemView delegate = new PastTopicItemView(mContext, articleBean, false, false);
                adapter.addItem(delegate);
            }
        }
    }
}
