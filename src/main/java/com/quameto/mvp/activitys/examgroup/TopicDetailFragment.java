package com.quameto.mvp.activitys.examgroup;

import com.quameto.bean.examgroup.CircleDetailInfo;

/**
 * Description: 话题详情页面（显示帖子类型）
 */
public class TopicDetailFragment extends TopicDetailBaseFragment<CircleDetailInfo> {

    /**
     * Stores the post detail in the inherited data field before the base class renders it.
     */
    @Override
    public void showData(CircleDetailInfo data) {
        this.data=data;
        super.showData(data);
    }
}
