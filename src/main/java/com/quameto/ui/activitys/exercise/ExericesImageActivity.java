/*
 * Full-screen viewer for one image whose URI arrives in the "imguri" extra, shown in a
 * PhotoDraweeView through a Fresco controller that carries an ImageRequestListener.
 * dispatchTouchEvent watches every touch for a short single-finger tap, which closes the screen
 * with a fade; all events are still passed on to the view afterwards.
 */
package com.quameto.ui.activitys.exercise;

import android.net.Uri;
import android.view.MotionEvent;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.ui.views.photodraweeview.PhotoDraweeView;

public class ExericesImageActivity extends BaseActivity {

    PhotoDraweeView mDraweeView;
    /**
     * bTouchDown, touchDurcation, lastx and lasty keep the press state from ACTION_DOWN for the
     * check made on ACTION_UP.
     */
    boolean bTouchDown;
    long touchDurcation = 0;
    float lastx;
    float lasty;

    @Override
    protected int getContentResId() {
        return R.layout.exerices_image;
    }

    @Override
    protected void afterOnCreate() {
        mDraweeView = (PhotoDraweeView) findViewById(R.id.imgImage);

        Uri uri = Uri.parse(getIntent().getStringExtra("imguri"));

        // The view is given the URI directly first; the builder then reuses that controller and
        // attaches a listener before building.
        mDraweeView.setImageURI(uri);
        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();

        builder.setUri(uri);
        builder.setOldController(mDraweeView.getController());
        builder.setControllerListener(new ImageRequestListener(this));

        mDraweeView.setController(builder.build());

    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                bTouchDown = true;
                touchDurcation = System.currentTimeMillis();
                lastx = ev.getX();
                lasty = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap needs one pointer, a recorded press, under 500 ms between down and up, and
                // under 5 px of movement on each axis. Down at (100,200) and up 300 ms later at
                // (103,198) closes the screen; up at (110,200) does not.
                if (ev.getPointerCount() == 1 && bTouchDown && (System.currentTimeMillis() - touchDurcation) < 500) {
                    if (Math.abs(lastx - ev.getX()) < 5 && Math.abs(lasty - ev.getY()) < 5) {
                        finish();
                    }
                }

                // Cleared on every up, so a later up without a new down cannot close the screen.
                bTouchDown = false;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();

        // Called after finish so the close uses the fade animations.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
