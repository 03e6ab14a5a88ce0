package com.quameto.ui.activitys;

import android.graphics.Color;
import android.widget.ListView;

import com.quameto.bean.Action;
import com.quameto.bean.TaskList;
import com.quameto.bean.TaskList.TasklistEntity;
import com.quameto.kmer.R;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.request.Request;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.RequestParams;
import com.quameto.b.account.AccountManager;
import com.quameto.provider.LocationProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Lists reward tasks, split into a daily list and a new-user list.
 */
public class TaskListActivity extends BaseNetWorkActivity<TaskList, RequestParams> {

    private ListView lvTask;
    private TaskListAdapter mAdapter;
    private TaskList mTaskList;

    @Override
    protected int getContentResId() {
        return R.layout.activity_task;
    }

    @Override
    protected String getSubTitle() {
        return "奖励任务";
    }

    @Override
    protected void initViews() {
        GetRootView().setBackgroundColor(Color.WHITE);
        lvTask = (ListView) findViewById(R.id.lvTask);
        mAdapter = new TaskListAdapter(this);
        lvTask.setAdapter(mAdapter);
        // The data load starts as soon as the views exist, so the adapter must already be attached
        // when results arrive.
        updateData();
    }

    @Override
    public void onReceiveData(TaskList dataModel) {
        mTaskList = dataModel;
        // Tasks with type id 105 are removed from both lists before display. An Iterator is used
        // so elements can be removed during the loop without a ConcurrentModificationException.
        for (Iterator<TasklistEntity> iterator = mTaskList.getDailytasklist().iterator(); iterator.hasNext(); ) {
            TasklistEntity instance = iterator.next();
            if(instance.getTypeid() == 105) iterator.remove();
        }
        for (Iterator<TasklistEntity> iterator = mTaskList.getNewtasklist().iterator(); iterator.hasNext(); ) {
            TasklistEntity instance = iterator.next();
            if(instance.getTypeid() == 105) iterator.remove();
        }
        mAdapter.setTaskList(mTaskList);
    }

    @Override
    protected Request<TaskList, RequestParams> getNetWorkModel() {
        return LocationProvider.getInstance();
    }

    /**
     * Maps a task type id to the page action it opens. Unlisted ids return a "loadpage" action
     * with no page type.
     */
    final Action getAction(int position) {
        Action action = new Action();
        action.setActiontype("loadpage");
        switch (position){
            case 1:
                action.setPagetype("usercenter");
                break;
            case 2:
                action.setPagetype("bbs");
                break;
            case 3:
                action.setPagetype("bbs");
                break;
            case 4:
                action.setPagetype("bindcoachlist");
                break;
            case 102:
                action.setPagetype("bbs");
                break;
            case 103:
                action.setPagetype("learnrecord");
                break;
            case 104:
                action.setPagetype("drivelive");
                // The live-stream task also carries a fixed circle id and title for the page it
                // opens.
                CircleInfo2 circleInfo2 = new CircleInfo2();
                circleInfo2.setInfoid("225");
                circleInfo2.setTitle("学车直播");
                action.setExtparam(circleInfo2);
                break;
            case 107:
                action.setPagetype("bbs");
                break;
            case 105:
                action.setPagetype("pkhome");
                break;
            default:
                break;
        }

        return action;
    }

    protected void updateData() {
        BaseRequest request = new EmptyTaskRequest(this);
        Map<String, String> params = new HashMap<>();
        // The user id is sent as a post parameter, so the list is specific to the signed-in
        // account.
        params.put("userid", AccountManager.getInstance(mContext).getUserId());
        request.setTailUrl("jkq/articlegroups");
        request.setPostParams(params);
        setParamsAndUpdateData(request);
    }
}
