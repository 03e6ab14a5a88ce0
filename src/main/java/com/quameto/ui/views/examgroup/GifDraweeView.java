/*
 * Shows a still preview image and, on request, swaps in an animated image loaded through Fresco.
 * setImage loads the preview with a postprocessor that makes the decoded frame the placeholder,
 * can set the view's aspect ratio from it and, with auto-play on, starts playback at once. Until
 * playback starts, onDraw paints a centered play button and onTouchEvent sends touches to a
 * gesture detector, where a tap inside the button calls playGif. playGif swaps in a controller for
 * gifUri and sets gifStarted, which hides the button and restores default touch handling. A load
 * failure clears the flag so the button comes back.
 */
package com.quameto.ui.views.examgroup;

import com.quameto.business.StatisticsHelper;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dortefen.android.lib.commons.ToastUtil;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.util.AppUtils;
import com.quameto.kmer.R;

public class GifDraweeView extends SimpleDraweeView {

    private GestureDetector gestureDetector;
    /**
     * Hit area of the play button. It is only set in onDraw when the button is painted, so until
     * then it stays empty and every down event misses it.
     */
    private Rect playButtonBounds = new Rect();
    /**
     * True from the moment playGif installs the animated controller until a load failure. While
     * true, no button is drawn and touches bypass the gesture detector.
     */
    private boolean gifStarted = false;
    /**
     * When true, the preview postprocessor sets the aspect ratio from the decoded preview's width
     * divided by its height.
     */
    private boolean autoAspect = false;
    /**
     * Chooses the large or the small play-button drawable. Both are drawn centered.
     */
    private boolean playButtonCenter = false;
    /**
     * Scale type stored by setImage and reused when the decoded preview replaces the placeholder.
     */
    private ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.FIT_XY;
    /**
     * When true, no play button is drawn and the animation starts as soon as the preview has
     * decoded.
     */
    private boolean autoPlay;

    public void setPlayButtonCenter(boolean right) {
        this.playButtonCenter = right;
    }

    public void setAutoAspect(boolean autoAspect) {
        this.autoAspect = autoAspect;
    }

    public void setAutoPlayInWifi(boolean isAutoPlay) {
        // Wi-Fi state is read only at this call, so a later network change has no effect until the
        // method is called again.
        this.autoPlay = NetworkUtils.isWifi(getContext()) && isAutoPlay;
    }

    public GifDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        initGestureDetector();
    }

    public GifDraweeView(Context context) {
        super(context);
        initGestureDetector();
    }

    public GifDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initGestureDetector();
    }

    public GifDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initGestureDetector();
    }

    public GifDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initGestureDetector();
    }

    /**
     * Built in every constructor, because onTouchEvent uses the detector without a null check.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event only inside the button is what lets the detector see the
                // rest of the gesture. Touches elsewhere return false and are not handled.
                return playButtonBounds.contains((int) e.getX(), (int) e.getY());
            }

            @Override
            public void onShowPress(MotionEvent e) { }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Reports whether playback began. playGif does nothing when gifUri is null or
                // playback has already started.
                playGif();
                return gifStarted;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) { }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The button is painted only with auto-play off, an animated URI set, playback not yet
        // requested, and no animation of the current controller running.
        if (!autoPlay) {
            if (gifUri != null && !gifStarted) {
                if (!(getController().getAnimatable() != null
                        && getController().getAnimatable().isRunning())) {

                    if (playButtonCenter) {
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.gif_play_btn);
                        // Integer halves center the image. For example, a 300x200 view and a 60x60
                        // bitmap give bounds (120, 70, 180, 130).
                        playButtonBounds.set(getWidth() / 2 - bmp.getWidth() / 2,
                                getHeight() / 2 - bmp.getHeight() / 2,
                                getWidth() / 2 + bmp.getWidth() / 2,
                                getHeight() / 2 + bmp.getHeight() / 2);
                        canvas.drawBitmap(bmp, playButtonBounds.left, playButtonBounds.top, new Paint());
                        // The bitmap is decoded again on every draw and recycled right after it is
                        // painted.
                        AppUtils.recycleBitmap(bmp);
                    } else {
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.gif_play_btn_small);
                        playButtonBounds.set(getWidth() / 2 - bmp.getWidth() / 2,
                                getHeight() / 2 - bmp.getHeight() / 2,
                                getWidth() / 2 + bmp.getWidth() / 2,
                                getHeight() / 2 + bmp.getHeight() / 2);
                        canvas.drawBitmap(bmp, playButtonBounds.left, playButtonBounds.top, new Paint());
                        AppUtils.recycleBitmap(bmp);
                    }
                }

            }
        }
    }

    private Uri gifUri;
    private Uri imageUri;

    /**
     * A new animated source re-arms the play button; the current controller stays until playGif
     * replaces it.
     */
    public void setGifUri(Uri gifUri) {
        this.gifUri = gifUri;
        gifStarted = false;
    }

    private void loadGif(Uri imageUri) {
        BasePostprocessor myPostprocessor = new BasePostprocessor() {
            @Override
            public void process(final Bitmap bitmap) {

                final Bitmap copy = Bitmap.createBitmap(bitmap);
                // The hierarchy is changed on the UI thread, so this work is posted to the view's
                // queue from the pipeline callback.
                GifDraweeView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        getHierarchy().setPlaceholderImage(new BitmapDrawable(copy), scaleType);
                        if (autoAspect) {
                            // A 400x300 preview gives an aspect ratio of about 1.333.
                            setAspectRatio((float) bitmap.getWidth() / (float) bitmap.getHeight());
                        }
                        if (autoPlay) {
                            playGif();
                        }
                    }
                });
            }
        };

        // No progress bar while the preview loads; playGif adds one for the animated load.
        getHierarchy().setProgressBarImage(null);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setPostprocessor(myPostprocessor)
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(getController())
                .setAutoPlayAnimations(true)
                .build();
        getHierarchy().setProgressBarImage(null);
        setController(controller);
    }

    public void setImage(Uri imageUri, int resId, ScalingUtils.ScaleType scaleType) {
        // Reloads when either URI is null or the two differ. Passing the same non-null URI again
        // is ignored, and the old scale type and placeholder are kept.
        if (this.imageUri == null || imageUri == null || !this.imageUri.equals(imageUri)) {
            this.imageUri = imageUri;
            this.scaleType = scaleType;
            // The resource placeholder shows until the preview arrives; with a null URI it is all
            // that is shown.
            getHierarchy().setPlaceholderImage(getResources().getDrawable(resId), this.scaleType);
            if (this.imageUri != null) {
                loadGif(this.imageUri);
            }
            invalidate();
        }
    }

    private String analyticsKey;

    public void setAnaLytics(String analytics) {
        this.analyticsKey = analytics;
    }

    private void playGif() {
        if (gifUri != null && !gifStarted) {

            if (!TextUtils.isEmpty(this.analyticsKey)) {
                // Logged once for each start, and only when an analytics key was set.
                StatisticsHelper.logEventFor(getContext(), this.analyticsKey, false);
            }
            getHierarchy().setProgressBarImage(new ProgressBarDrawable());
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(gifUri)
                    .setOldController(getController()).setAutoPlayAnimations(true);
            AbstractDraweeController controller = builder.setControllerListener(new ControllerListener() {
                @Override
                public void onSubmit(String id, Object callerContext) {
                }

                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    onAnimatableSet(id, (ImageInfo) imageInfo, animatable);
                }

                public void onAnimatableSet(String id, ImageInfo imageInfo, Animatable animatable) {

                }

                @Override
                public void onIntermediateImageSet(String id, Object imageInfo) {
                    onImageInfoSet(id, (ImageInfo) imageInfo);
                }

                public void onImageInfoSet(String id, ImageInfo imageInfo) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // Clearing the flag and redrawing brings the play button and tap handling
                    // back, so the user can retry.
                    ToastUtil.show(getContext(), "播放失败，请检查网络连接…");
                    gifStarted = false;
                    invalidate();
                }

                @Override
                public void onRelease(String id) {

                }
            }).build();

            setController(controller);

            // Set before the load finishes, so the button disappears and further taps are ignored
            // at once.
            gifStarted = true;
        }
        // Redraws even when nothing started, so the button reflects the current state.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector only gets touches while a play is pending; afterwards the base view handles
        // them.
        if (gifUri != null && !gifStarted) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }
}
