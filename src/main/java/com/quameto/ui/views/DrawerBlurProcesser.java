/*
 * Backs a drawer's shadow ImageView with a blurred snapshot of the DrawerLayout. When the left
 * drawer starts to drag or settle while hidden, it draws the layout into a bitmap on the main
 * thread and scales it to 360px wide. The bitmap is blurred on the computation scheduler and set
 * on the shadow back on the main thread. The shadow's alpha follows the slide offset so the blur
 * fades in, and closing the drawer removes and recycles the bitmap.
 */
package com.quameto.ui.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.dortefen.android.lib.commons.LogUtil;
import com.quameto.util.AppUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 抽屉打开时，将主布局的模糊快照显示在阴影图片上
 */
public class DrawerBlurProcesser implements DrawerLayout.DrawerListener {
    private ImageView mDrawerShadow;
    private DrawerLayout mDrawerLayout;
    public DrawerBlurProcesser(DrawerLayout drawerLayout,ImageView drawerShadow) {
        mDrawerLayout = drawerLayout;
        mDrawerShadow = drawerShadow;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The offset runs from 0 when closed to 1 when open, so it can serve as the alpha
        // directly.
        mDrawerShadow.setAlpha(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        //清除阴影图片
        if (mDrawerShadow.getDrawable() != null){
            // The view is cleared before the bitmap is recycled, so it never draws a recycled
            // bitmap.
            Bitmap bitmap = ((BitmapDrawable)mDrawerShadow.getDrawable()).getBitmap();
            mDrawerShadow.setImageBitmap(null);
            AppUtils.recycleBitmap(bitmap);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        //判断状态，如果为开启或者滑动状态则获取主布局屏幕快照
        if (!mDrawerLayout.isDrawerVisible(Gravity.LEFT)
                && (newState == DrawerLayout.STATE_DRAGGING || newState == DrawerLayout.STATE_SETTLING)) {
            // Only while the drawer is still hidden, so state changes during an open drawer do not
            // take another snapshot.
            setBlurImage();
        }
    }
    private Bitmap loadBitmapFromView(View v) {
        Bitmap bitmap = null;
        if (null != v) {
            Bitmap fullBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
            if (null != fullBitmap) {
                try {
                    Canvas c = new Canvas(fullBitmap);
                    // Shifting by the negative scroll puts the visible content at the bitmap's
                    // origin.
                    c.translate(-v.getScrollX(), -v.getScrollY());
                    v.draw(c);
                    // The height is divided by the integer width ratio. A 1080x1920 view gives a
                    // ratio of 3 and a 360x640 bitmap.
                    bitmap = Bitmap.createScaledBitmap(fullBitmap, 360, v.getHeight() / (v.getWidth() / 360), false);
                } finally {
                    // Only the full-size bitmap is recycled. The scaled copy moves on down the
                    // chain.
                    AppUtils.recycleBitmap(fullBitmap);
                }
            }
        }

        return bitmap;
    }

    private void setBlurImage() {
        // The view is drawn on the main thread, the blur runs on the computation scheduler, and
        // the result is delivered back on the main thread for the ImageView.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                subscriber.onNext(loadBitmapFromView(mDrawerLayout));
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.computation()).filter(new Func1<Bitmap, Boolean>() {
            @Override
            public Boolean call(Bitmap bmp) {
                return bmp != null;
            }
        }).map(new Func1<Bitmap, Bitmap>() {
            @Override
            public Bitmap call(Bitmap bmp) {
                //模糊化
                AppUtils.blurBitmap(bmp, 10);
                return bmp;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The failure is only logged, and the shadow keeps whatever image it had.
                LogUtil.error(toString(), e.getMessage());
            }

            @Override
            public void onNext(Bitmap bmp) {
                mDrawerShadow.setImageBitmap(bmp);
            }
        });
    }

}
