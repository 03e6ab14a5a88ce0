/*
 * Shows a ViewPager of banner pages with an optional close button and page dots, and advances
 * through autoScrollHandler message 1. setAdapter and notifyBannerChanged call start, which, for
 * an adapter with more than one page, posts message 1 at once and builds one dot per real page.
 * scheduleNext and each touch post the message again after 4500 ms, and stopAutoScroll drops any
 * pending one. Making the banner visible runs showBanner. The close button stops scrolling, hides
 * the banner and disposes closedListener.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quameto.kmer.R;
import com.quameto.ui.views.galleryEffectsViewPager.adapter.RecyclingPagerAdapter;

/**
 * 自动滚动的广告条
 *
 */
public class ScollBanner extends FrameLayout implements View.OnClickListener {

    private int indicatorPosition;
    private int indicatorStyle;
    private LinearLayout indicatorContainer;
    private boolean autoPlay ;
    private RecyclingPagerAdapter adapter;
    private Context context;
    /**
     * Every scroll request in this class uses message what 1, so removeMessages(1) cancels all of
     * them.
     */
    Handler autoScrollHandler = new BannerHandler(this);
    ViewPager pager;
    int pageCount;
    ImageView closeButton;
    Disposable closedListener;
    boolean showClose ;

    public ScollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        pager = new ViewPager(context,null);
        LayoutParams params = new LayoutParams(-1, -1);
        pager.setLayoutParams(params);
        pager.setOnPageChangeListener(new BannerPageChangeListener(this));
        // Added first, so the close button and the dot row, added later, draw on top of it in the
        // frame.
        addView(pager);
        readAttributes(context,attrs);
    }

    /**
     * Builds the dot row once and on later calls only clears it, so repeated starts never stack
     * containers; the dots follow getRealCount, while scrolling is gated on getCount.
     */
    private void createIndicators(int realCount){
        if(indicatorContainer == null){
            indicatorContainer = new LinearLayout(context);
            indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams params = new LayoutParams(-2, -2);
            params.gravity = Gravity.BOTTOM|Gravity.CENTER;
            params.setMargins(0, 0, 0, 18);
            indicatorContainer.setLayoutParams(params);
            indicatorContainer.setGravity(Gravity.CENTER);
            addView(indicatorContainer);
        }else {
            indicatorContainer.removeAllViews();
        }
        pageCount = realCount;

        for(int i=0;i<realCount;i++){
            ImageView iv = new ImageView(context);
            iv.setImageResource(R.drawable.indicator_other);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            iv.setLayoutParams(params);
            iv.setPadding(7, 0, 7, 0);
            indicatorContainer.addView(iv);
        }
    }


    /**
     * Needs the dot row from createIndicators. Only the dot at next gets the current image, so an
     * out-of-range next leaves every dot plain.
     */
    void highlightIndicator(int previous, int next) {
        int childCount = indicatorContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == next) {
                ImageView iv = (ImageView) indicatorContainer.getChildAt(i);
                iv.setImageResource(R.drawable.indicator_current);
            } else {
                ImageView iv = (ImageView) indicatorContainer.getChildAt(i);
                iv.setImageResource(R.drawable.indicator_other);
            }
        }
    }

    /**
     * Attribute positions 0 to 3 hold close button, auto play, indicator style and indicator
     * position, and the close button is set up first.
     */
    private void readAttributes(Context context,AttributeSet attrs){
        initCloseButton(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.ScollBanner);
        autoPlay = array.getBoolean(1, false);
        indicatorPosition = array.getInt(3,0);
        indicatorStyle = array.getInt(2, 0);
    }

    private void initCloseButton(Context context,AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.ScollBanner);

        showClose = array.getBoolean(0, false);

        if(showClose){
            closeButton = new ImageView(context,attrs);

            LayoutParams params = new LayoutParams(-2,-2);
            // Anchors the button to the vertical middle of the right edge, 20 px in.
            params.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
            params.rightMargin = 20;
            closeButton.setLayoutParams(params);

            closeButton.setImageResource(R.drawable.ad_close);
            addView(closeButton);
            closeButton.setOnClickListener(this);
        }
    }

    private void showBanner(){
        // A single page does not auto-scroll, but the pager and close button are still made
        // visible.
        if(adapter!=null&&adapter.getCount()>1){
            autoScrollHandler.sendEmptyMessage(1);
        }else if(adapter!=null&&adapter.getCount()>0){
            // 单张图不能自动滑动
        }
        pager.setVisibility(View.VISIBLE);
        if(showClose&&closeButton!=null){
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**自动滚*/
    public void scrollToNext(){
        int next = pager.getCurrentItem()+1;
        pager.setCurrentItem(next, true);
    }

    public void start(){
        if(adapter!=null&&adapter.getCount()>1){
            autoScrollHandler.sendEmptyMessage(1);
            createIndicators(adapter.getRealCount());
            highlightIndicator(0, 1);
        }
    }

    public void scheduleNext(){
        if(adapter!=null&&adapter.getCount()>1){
            // 1000*4+500 is 4500 ms, the pause between pages.
            autoScrollHandler.sendEmptyMessageDelayed(1, 1000*4+500);
        }
    }

    public void stopAutoScroll(){
        autoScrollHandler.removeMessages(1);
    }

    /**
     * 恢复自动滚动(下一次在 4500 ms 后)
     */
    public void startAutoScroll(){
        stopAutoScroll();
        scheduleNext();
    }

    /**
     * 适配器换了数据后刷新页面和页码点, 再开始滚动
     */
    public void notifyBannerChanged(){
        // Notifies first so that getCount reflects the new data, and stops before start so its
        // immediate message is not queued beside a pending one.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
            stopAutoScroll();
            start();
        }
    }

    @Override
    public void onClick(View v) {
        if(v == closeButton){
            stopAutoScroll();
            // Goes through the overridden setVisibility, which runs showBanner only for VISIBLE,
            // so hiding does not restart scrolling.
            setVisibility(GONE);
            if(closedListener!=null)closedListener.dispose();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch event cancels the pending advance and restarts the 4500 ms wait, so scrolling
        // resumes only after touches stop.
        autoScrollHandler.removeMessages(1);
        autoScrollHandler.sendEmptyMessageDelayed(1, 1000*4+500);
        return super.onTouchEvent(event);
    }

    public void setAdapter(RecyclingPagerAdapter adapter){
        this.adapter = adapter;
        pager.setAdapter(adapter);
        // A null adapter, or one with a single page, is set on the pager but never started.
        if(adapter != null && adapter.getCount()>1){
            start();
        }
    }

    public void setOnClosedListener(Disposable closedListener) {
        this.closedListener = closedListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == VISIBLE){
            showBanner();
        }
    }
}
