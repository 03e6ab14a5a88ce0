/*
 * Span applied over the group links in the topic header: it paints the whole run in one fixed
 * color and turns off the underline that UnderlineSpan would otherwise draw.
 */
package com.quameto.ui.activitys.examgroup;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

class TopicDetailActivity$11 extends UnderlineSpan {
    final TopicDetailActivity activity;

    TopicDetailActivity$11(TopicDetailActivity arg1) {
        super();
        this.activity = arg1;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(-7303024);
        textPaint.setUnderlineText(false);
    }
}
