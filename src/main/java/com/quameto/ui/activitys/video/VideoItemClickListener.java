/*
 * Opens a video from the old list. It copies the item's current and total bytes, size, path and
 * file name into the action's VideoActionParam, sets the action URL, and hands the action to
 * ActionRouter. The opened screen therefore starts from the latest saved download state.
 */
package com.quameto.ui.activitys.video;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.Action;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.VideoActionParam;
import com.quameto.util.ActionRouter;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final OldVideoActivity activity;

    VideoItemClickListener(OldVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mDataList directly, so the adapter must show that same list, which
        // setItems in onResume keeps in step.
        HomeVideoItem item = (HomeVideoItem) activity.mDataList.get(position);
        Action action = item.getAction();
        ((VideoActionParam) action.extparam).setCurrent(item.getCurrent());
        ((VideoActionParam) action.extparam).setTotal(item.getTotal());
        ((VideoActionParam) action.extparam).setSize(item.getSize());
        ((VideoActionParam) action.extparam).setPath(item.getPath());
        ((VideoActionParam) action.extparam).setVideoname(item.getFilename());
        // The action URL becomes the item's context-resolved URL, the same form ExamVideoActivity
        // uses for its database lookup.
        action.setUrl(item.getUrl(activity));
        ActionRouter.openAction(activity, action);
    }
}
