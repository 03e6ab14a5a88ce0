/*
 * Fresco postprocessor that sizes the question image view from the decoded bitmap: process marks
 * the bitmap as having alpha, picks a width and height from the bitmap and screen sizes, caps the
 * height at a third of the screen keeping the aspect ratio, and posts the params through
 * ImageLayoutRunnable. setImageView must be called first, since process reads imageView.
 */
package com.quameto.ui.fragment.exerices;

import android.graphics.Bitmap;
import android.os.Build;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.DensityUtil;

class QuestionImagePostprocessor extends BasePostprocessor {
    final QuestionBaseFragment fragment;
    SimpleDraweeView imageView;

    QuestionImagePostprocessor(QuestionBaseFragment questionBaseFragment) {
        this.fragment = questionBaseFragment;
    }

    @Override
    public String getName() {
        return "Postprocessor";
    }

    @Override
    public void process(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 12) {
            bitmap.setHasAlpha(true);
        }
        int QuestionMarginLeft = this.fragment.getResources().getDimensionPixelSize(R.dimen.question_img_margin_screen_left);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) this.imageView.getLayoutParams();
        int screen_width = DensityUtil.getScreenWidth(this.fragment.mContext);
        int screen_height = DensityUtil.getScreenHeight(this.fragment.mContext);
        int layout_width = screen_width - (QuestionMarginLeft * 2);
        int maxHeight = screen_height / 3;
        // On a 1080x1920 screen with a 30-pixel margin, maxHeight is 640; a 400x800 bitmap lands
        // here as 480x960, then the cap makes it 320x640.
        if (height > maxHeight && screen_width > (width * 15) / 10) {
            int targetHeight = (maxHeight * 15) / 10;
            l.width = (width * targetHeight) / height;
            l.height = targetHeight;
        } else if (width < 300 && screen_width > width * 2) {
            l.width = width * 2;
            l.height = (l.width * height) / width;
        } else {
            l.width = layout_width;
            l.height = (height * layout_width) / width;
        }
        if (l.height > maxHeight) {
            l.width = (l.width * maxHeight) / l.height;
            l.height = maxHeight;
        }
        this.imageView.post(new ImageLayoutRunnable(this, l));
    }

    public void setImageView(SimpleDraweeView mQuestionImage) {
        this.imageView = mQuestionImage;
    }
}
