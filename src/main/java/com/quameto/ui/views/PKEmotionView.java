/*
 * Shows two rows of emotion buttons and flies emotion bubbles across a separate container.
 * initViews fills three drawable-id arrays: five ids in each row array and all ten in allEmotions.
 * It then builds one weighted button per row entry, giving each its index as the view id, with
 * EmotionClickListener on the first row and EmotionSendListener on the second. A bubble is a
 * LinearLayout with a background holding one ImageView. addEmotion and addRightEmotion build it
 * and centre the image by a computed left margin. animateEmotion then records it, places it in
 * animContainer at a random height and starts the left or right animation. setAnim_container and
 * setmBottom must be called before any bubble is shown.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

public class PKEmotionView extends BaseLayoutView {

    private Context context;
    private int[] leftEmotions;
    private int[] rightEmotions;
    /**
     * Every bubble ever animated; stopAnimations walks this list.
     */
    private List<View> emotionViews;
    private RelativeLayout animContainer;
    /**
     * Exclusive upper bound, in pixels, of a bubble's random top margin; it is 0 until setmBottom
     * is called.
     */
    private int bottom;
    private int[] allEmotions;

    public PKEmotionView(Context context) {
        super(context);
    }

    public PKEmotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PKEmotionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Both views are measured unconstrained, so each takes its natural width; the layout has no
     * child yet, so its width comes from its background. Type 0 centres the image and shifts it
     * right by an extra tenth of the layout width; other types centre it within the first eight
     * tenths. With a layout of 200 and an image of 60, type 0 gives 20 + 70 = 90 and type 1 gives
     * (160 - 60) / 2 = 50.
     */
    private int measureEmotionMargin(int type, ImageView imageView, LinearLayout layout) {
        imageView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = imageView.getMeasuredWidth();
        layout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width1 = layout.getMeasuredWidth();
        if (type == 0) {
            int marginLeft = width1 * 1 / 10 + (width1 - width) / 2;
            return marginLeft;
        } else {
            int marginLeft = (width1 * 8 / 10 - width) / 2;
            return marginLeft;
        }

    }

    private RelativeLayout.LayoutParams createRandomParams(int type) {
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The top margin falls in [0, bottom). For example, bottom 400 and a random value of 0.5
        // give 200, and bottom 0 always gives 0.
        int rand = (int) Math.floor(Math.random() * bottom);
        mParams.topMargin = rand;
        return mParams;
    }

    private void addEmotion(int type, int resId, int emotionType) {
        LinearLayout layout = new LinearLayout(context);
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        // emotionType 1 reads the first-row array and any other value reads the second; resId must
        // be 0 to 4 for these five-entry arrays.
        if (emotionType == 1) {
            imageView.setImageResource(leftEmotions[resId]);
            layout.setBackgroundResource(R.drawable.pk_emotion_left);

        } else {
            imageView.setImageResource(rightEmotions[resId]);
            layout.setBackgroundResource(R.drawable.pk_emotion_left);
        }
        int marginLeft = measureEmotionMargin(type, imageView, layout);
        layoutParams.leftMargin = marginLeft;
        layout.addView(imageView, layoutParams);
        animateEmotion(layout, type);
    }

    private void animateEmotion(LinearLayout layout, int type) {
        emotionViews.add(layout);
        // Attaches only a bubble that has no parent, since adding a view that already has one
        // throws IllegalStateException.
        if (null == layout.getParent()) {
            animContainer.addView(layout, createRandomParams(type));
        }
        Animation animation;
        if (type == 0) {
            animation = AnimationUtils.loadAnimation(context, R.anim.anim_view_left);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.anim_view_right);
        }
        animation.setAnimationListener(new HideAnimationListener(this, layout));
        layout.startAnimation(animation);
    }

    /**
     * 供表情点击监听调用，显示一个表情
     */
    static void showEmotion(PKEmotionView view, int type, int resId, int emotionType) {
        view.addEmotion(type, resId, emotionType);
    }

    final void addRightEmotion(int type) {
        // Index 0 to 8 into allEmotions, since the floor of a value below 9 is at most 8.
        int resId = (int) Math.floor(Math.random() * 9);
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(allEmotions[resId]);
        layout.setBackgroundResource(R.drawable.pk_emotion_right);
        int marginLeft = measureEmotionMargin(type, imageView, layout);
        layoutParams.leftMargin = marginLeft;
        layout.addView(imageView, layoutParams);
        animateEmotion(layout, type);
    }

    private void initEmotionButtons() {
        LinearLayout layout_pk_emotion_one = (LinearLayout) findViewById(R.id.layout_pk_emotion_one);
        LinearLayout layout_pk_emotion_two = (LinearLayout) findViewById(R.id.layout_pk_emotion_two);
        for (int i = 0; i < leftEmotions.length; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.weight = 1.0f;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(leftEmotions[i]);
            // The id is the button's index in leftEmotions; the second row reuses the same ids 0
            // to 4.
            imageView.setId(i);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            layout_pk_emotion_one.addView(imageView, layoutParams);
            imageView.setOnClickListener(new EmotionClickListener(this, imageView));
        }

        for (int i = 0; i < rightEmotions.length; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.weight = 1.0f;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(rightEmotions[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setId(i);
            layout_pk_emotion_two.addView(imageView, layoutParams);
            imageView.setOnClickListener(new EmotionSendListener(this, imageView));
        }
    }

    @Override
    protected void initViews() {
        context = getContext();
        emotionViews = new ArrayList<View>();
        leftEmotions = new int[] {
                R.drawable.pk_exp1_1, R.drawable.pk_exp1_2, R.drawable.pk_exp1_3,
                R.drawable.pk_exp1_4, R.drawable.pk_exp1_5
        };
        rightEmotions = new int[] {
                R.drawable.pk_exp2_1, R.drawable.pk_exp2_2, R.drawable.pk_exp2_3,
                R.drawable.pk_exp2_4, R.drawable.pk_exp2_5
        };
        allEmotions = new int[] {
                R.drawable.pk_exp1_1, R.drawable.pk_exp1_2, R.drawable.pk_exp1_3,
                R.drawable.pk_exp1_4, R.drawable.pk_exp1_5, R.drawable.pk_exp2_1,
                R.drawable.pk_exp2_2, R.drawable.pk_exp2_3, R.drawable.pk_exp2_4,
                R.drawable.pk_exp2_5
        };
        initEmotionButtons();
    }

    public void stopAnimations() {
        // Cancels and clears each recorded bubble; the container is hidden only when at least one
        // bubble was recorded.
        for (View v : emotionViews) {
            if (v.getAnimation() != null) {
                v.getAnimation().cancel();
            }
            v.clearAnimation();
            animContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pk_emotion;
    }

    public void setAnim_container(RelativeLayout animContainer) {
        this.animContainer = animContainer;
    }

    /**
     * Handler bound to this view; it receives the delayed messages posted by setMachAnim.
     */
    Handler handler = new PKEmotionHandler(this);

    public void setMachAnim(boolean isMach) {
        if (isMach) {
            // Posts message 1 twice: at 500 and 2000 ms when isMach is true, otherwise at 1500 and
            // 3500 ms. PKEmotionHandler decides what each message does.
            handler.sendEmptyMessageDelayed(1, 500);
            handler.sendEmptyMessageDelayed(1, 2000);
        } else {
            handler.sendEmptyMessageDelayed(1, 1500);
            handler.sendEmptyMessageDelayed(1, 3500);
        }
    }

    public void setmBottom(int bottom) {
        this.bottom = bottom;
    }

}
