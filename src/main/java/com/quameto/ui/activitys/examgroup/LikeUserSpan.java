/*
 * Clickable user name in the likes area that logs an event and opens MyStudyNoteActivity for that
 * user.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quameto.bean.examgroup.CircleDetailInfo;
import com.quameto.business.StatisticsHelper;
import com.quameto.b.request.CircleInfo2;

public class LikeUserSpan extends ClickableSpan {
    final TopicDetailActivity activity;
    CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem item = null;

    public LikeUserSpan(TopicDetailActivity topicDetailActivity, CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem likeitem) {
        super();
        this.activity = topicDetailActivity;
        this.item = likeitem;
    }

    @Override
    public void onClick(View widget) {
        StatisticsHelper.logEventFor(this,"Community_detail_zanguoderen",false);
        Intent intent = new Intent(activity.mContext,
                MyStudyNoteActivity.class);
        // The user id comes from the item's action extparam, which must be a CircleInfo2; its info
        // id is what the notes screen receives as STUDY_USER_ID.
        intent.putExtra("STUDY_USER_ID",
                ((CircleInfo2) this.item.getAction().extparam).getInfoid());
        intent.putExtra("INTENT_KEY_USERNICKNAME",
                this.item.getLikeuname());
        activity.mContext.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Not calling super skips the default link colour and underline, so the name keeps the
        // text's own paint colour.
        ds.setUnderlineText(false);
    }
}
