/*
 * Renders one list item's body: a line of text with optional tag icons before and after it, and up
 * to three thumbnail images with a picture count. initViews looks up the text views and the three
 * thumbnail views, then hides the thumbnails. setData stores the text and item data and rebuilds
 * the styled text. setImages fills the thumbnails, with a GIF first if one is given. Both setters
 * call resetThumbs, which walks the array built in initViews, so they must run after initViews.
 */
package com.quameto.ui.views.examgroup;

import com.quameto.util.AppUtils;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quameto.R;
import com.quameto.common.face.FaceManager;
import com.quameto.util.TextHelper;
import com.quameto.ui.views.BaseLayoutView;

import java.util.List;

public class CircleItemContentView extends BaseLayoutView {
    Context context;

    ViewGroup thumbContainer;
    private TextView contentText;
    private TextView countText;

    GifDraweeView[] thumbs;
    private String text;
    CircleItemData data;

    /**
     * Text longer than this is shortened and gets a colored "查看全文" tail; shorter text is shown in
     * full.
     */
    private final int maxTextLength = 50;

    public CircleItemContentView(Context context) {
        super(context);
        this.context = context;
    }

    public CircleItemContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CircleItemContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void bindContent() {
        if (data == null || text == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The "#" is a placeholder character that the ImageSpan draws as the essence tag icon;
        // the span must cover exactly that one character.
        if (data.essence) {
            builder.append("#");
            builder.setSpan(new ImageSpan(context, R.drawable.ic_bbs_essence_tag),
                    builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(text)) {
            if (text.length() > maxTextLength) {
                // The leading space separates the text from the essence icon placeholder, or from
                // the start when there is no icon.
                builder.append(" " + AppUtils.toHalfWidth(TextHelper.shorten(text, maxTextLength) + AppUtils.toHalfWidth("...查看全文")));
                // The color covers the last four characters, which is the 查看全文 label at the end of
                // the suffix as long as toHalfWidth keeps the suffix length.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#6bbd3d")),
                        builder.length() - 4, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.append(" " + AppUtils.toHalfWidth(text));
            }
        }

        // 末尾的标签图标可点击
        if (data.grade != null) {

            // A second "#" placeholder carries the grade icon at the very end of the text.
            builder.append("#");
            builder.setSpan(new ImageSpan(context, R.drawable.ic_bbs_grade_tag),
                    builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // getSpans returns every span in the builder, including the image and color spans
            // added above.
            Object[] spans = builder.getSpans(0, builder.length(), Object.class);

            for (int i = 0; i < spans.length; i++) {
                // Only the span at the end of the getSpans result gets a ContentClickSpan over its
                // range, so just that one region reacts to taps.
                if (i == spans.length - 1) {
                    builder.setSpan(
                            new ContentClickSpan(this),
                            builder.getSpanStart(spans[i]),
                            builder.getSpanEnd(spans[i]),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Each span is set again with EXCLUSIVE_EXCLUSIVE, so text added at either edge of
                // a span's range is no longer covered by it.
                builder.setSpan(spans[i], builder.getSpanStart(spans[i]),
                        builder.getSpanEnd(spans[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what delivers taps to the click span; focus and long-click
                // are turned off so a press is not taken by the TextView.
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
                contentText.setFocusable(false);
                contentText.setLongClickable(false);
            }
        }
        // applyFaces runs last, over the whole builder, so face codes in the user text also appear
        // as images.
        contentText.setText(FaceManager.getInstance(context).applyFaces(builder));
    }

    @Override
    protected void initViews() {
        contentText = (TextView) findViewById(R.id.bbs_circle_content_text);
        countText = (TextView) findViewById(R.id.bbs_circle_picture_count);
        thumbContainer = (FrameLayout) findViewById(R.id.item_thumbs_container);
        int[] thumbsIds = new int[]{
                R.id.bbs_circle_picture1,
                R.id.bbs_circle_picture2,
                R.id.bbs_circle_picture3,
        };
        thumbs = new GifDraweeView[thumbsIds.length];
        for (int i = 0; i < thumbsIds.length; i++) {
            thumbs[i] = (GifDraweeView) findViewById(thumbsIds[i]);
        }
        // The runnable is queued on the container rather than run here, so it executes later on
        // the UI thread.
        thumbContainer.post(new LayoutReadyRunnable(this));
        resetThumbs();
    }

    /**
     * 设置内容数据
     *
     * @param content 文字内容
     * @param tb      标签
     */
    public void setData(String content, CircleItemData tb) {
        // Empty content is bound as empty text, so only the tags are shown.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        text = content;
        data = tb;
        resetThumbs();
        bindContent();
    }

    public void setImages(String gif, String gifBig, List<String> thumbs) {
        resetThumbs();
        if (thumbs == null) {
            return;
        }
        // The GIF's large version counts as one extra picture; for example 3 URLs plus a gifBig
        // give 4 and show "4张", while 3 URLs alone hide the count.
        int count = thumbs.size() + (TextUtils.isEmpty(gifBig) ? 0 : 1);
        if (count >= 4) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(count + "张");
        } else {
            countText.setVisibility(View.GONE);
        }
        int i = 0;
        // A GIF always takes slot 0, which leaves two slots for static thumbnails; any further
        // URLs are not shown.
        if (!TextUtils.isEmpty(gif)) {
            this.thumbs[0].setVisibility(View.VISIBLE);
            this.thumbs[0].setImage(Uri.parse(gif), R.drawable.bbs_default_thumb,
                    ScalingUtils.ScaleType.CENTER_CROP);
            // The animated URI is set only when gifBig is present; otherwise the slot shows just
            // the still image.
            this.thumbs[0].setGifUri(TextUtils.isEmpty(gifBig) ? null : Uri.parse(gifBig));
            i++;
        }
        int j = 0;
        while (i < this.thumbs.length && j < thumbs.size()) {
            this.thumbs[i].setVisibility(View.VISIBLE);
            this.thumbs[i]
                    .setImage(Uri.parse(thumbs.get(j)), R.drawable.bbs_default_thumb, ScalingUtils.ScaleType.CENTER_CROP);
            // Clears any GIF URI left from an earlier binding so a static slot never plays an old
            // animation.
            this.thumbs[i].setGifUri(null);
            i++;
            j++;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_group_list_item_content;
    }

    public void resetThumbs() {
        for (GifDraweeView thumb : thumbs) {
            thumb.setVisibility(View.GONE);
            thumb.setTag(null);
        }
        // countText is null-checked, but the thumbnail array is not, so this fails if called
        // before initViews.
        if (countText != null) {
            countText.setVisibility(View.GONE);
        }
    }
}
