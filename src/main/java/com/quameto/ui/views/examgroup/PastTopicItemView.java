/*
 * List item for one past topic: createView inflates its layout, and bindView fills in the cover
 * image and title and sets a click listener that opens the topic's action.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.examgroup.TopicInfo;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.circle.ListItem;
import com.quameto.util.ActionRouter;

/**
 * 往期话题: 封面和标题, 点击打开该话题
 */
public class PastTopicItemView extends ListItem {

    private final TopicInfo.Topic mTopic;

    /**
     * 两个标记与 CircleItemDelegate 的正方/反方代表帖相同, 往期话题不是代表帖, 不起作用
     */
    public PastTopicItemView(Context context, TopicInfo.Topic topic, boolean agreeArticle, boolean disagreeArticle) {
        super(context);
        mTopic = topic;
    }

    @Override
    protected View createView(Context context) {
        return View.inflate(context, R.layout.argue_item_old_item_view, null);
    }

    @Override
    protected void bindView(View view) {
        SimpleDraweeView cover = (SimpleDraweeView) view.findViewById(R.id.iv_argue);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        if (mTopic.getCover() != null) {
            cover.setImageURI(Uri.parse(mTopic.getCover()));
        } else {
            cover.setImageURI(Uri.parse("res://" + mContext.getPackageName() + "/" + R.drawable.icon_alltopic));
        }
        title.setText(mTopic.title);
        // The listener is set again on each bind, so it always acts on this item's mTopic.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A topic without an action makes the click do nothing.
                if (mTopic.topicaction != null) {
                    ActionRouter.openAction(mContext, mTopic.topicaction);
                }
            }
        });
    }
}
