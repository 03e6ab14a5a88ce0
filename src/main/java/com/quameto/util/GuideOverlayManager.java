/*
 * Keeps at most one guide overlay on screen. ShowHighlightTask and AnchorLayoutListener share one
 * static HighlightView with the manager. showHighlight posts a task that either adds the overlay
 * or queues the request in pendingQueue, and dismiss removes the overlay and replays one queued
 * request. For example, two quick showHighlight calls add the first overlay and queue the second,
 * which appears only after dismiss.
 */
package com.quameto.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.ui.views.hint.HighlightView;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 引导图管理器：做到同一时间只能显示一个引导图
 */
public class GuideOverlayManager {
    
    /**
     * This is the shared overlay view. Its tag holds the AnchorLayoutListener that is tracking an
     * anchor, and a non-null parent means an overlay is showing.
     */
    static HighlightView highlightView;
    
    private static GuideOverlayManager _instance;
    
    /**
     * Lazily creates the single instance; being synchronized, concurrent first calls build only
     * one.
     */
    public synchronized static GuideOverlayManager getInstance(Context context) {
        if (_instance == null) {
            _instance = new GuideOverlayManager(context);
        }
        return _instance;
    }
    
    private GuideOverlayManager(Context context) {
        // Only the first construction creates the view, and it uses the application context.
        if (highlightView == null) {
            highlightView = new HighlightView(context.getApplicationContext(), null);
        }
    }
    
    /**
     * 缓存因同一时间有多次show方法的调用，而没有及时显示的pendingShow
     */
    static Queue<PendingShow> pendingQueue = new LinkedBlockingQueue<PendingShow>();
    
    /**
     * 尝试显示<code>pendingQueue</code>中的pendingShow对象。
     */
    public void showNextPending() {
        // Takes one request per call, and that request goes through showHighlight again, so it is
        // queued again if another overlay has appeared in the meantime.
        if (!pendingQueue.isEmpty()) {
            PendingShow pendingShow = pendingQueue.poll();
            if (pendingShow != null) {
                showHighlight(pendingShow.activity, pendingShow.anchorView, pendingShow.hintImage,
                        pendingShow.posX, pendingShow.posY, pendingShow.imageSide);
            }
        }
    };
    
    /**
     * 显示引导图。
     * @param activity 要覆盖的Activity。
     * @param anchorView 要覆盖的锚点对象
     * @param hintImage 覆盖引导图的背景图
     * @param posX 引导图左顶点从锚点对象左上角开始移动的水平距离,可为负数
     * @param posY 引导图左顶点从锚点对象左上角开始移动的垂直距离,可为负数
     * @param imageSide 引导图上箭头图片放置位置
     */
    public synchronized void showHighlight(Activity activity, View anchorView, int hintImage,
            int posX, int posY,
            int imageSide) {
        // Requests without an anchor or for a finishing Activity are dropped, not queued.
        if (anchorView == null || activity == null || activity.isFinishing()) {
            return;
        }
        // The work is posted to the anchor's message queue instead of being done inline.
        anchorView.post(new ShowHighlightTask(this, activity, posX, posY, hintImage, imageSide,
                anchorView));
    }
    
    /**
     * 给锚点对象添加覆盖层（引导图）布局跟随，使引导图处于锚点对象的固定的位置。
     * @param anchorView
     */
    public void attachLayoutListener(View anchorView) {
        // The listener is kept in the overlay's tag so that dismiss can find and detach it.
        highlightView.setTag(new AnchorLayoutListener(this, anchorView));
    }
    
    /**
     * 关闭引导图。
     * @param activity 和showHighlight方法使同一个Activity。
     * @return 成功关闭返回true ,否则返回 false<br/>
     * 关闭后尝试着调用<code>pendingQueue</code>里的剩余的引导图显示。
     */
    public boolean dismiss(Activity activity) {
        
        // Layout tracking stops first, whatever happens to the overlay below.
        if (highlightView != null && highlightView.getTag() != null) {
            ((AnchorLayoutListener) highlightView.getTag()).detach();
            highlightView.setTag(null);
        }
        
        if (activity != null && !activity.isFinishing()) {
            // 引导图未显示，无需移除
            if (highlightView != null && highlightView.getParent() == null) {
                // Every path ends in showNextPending, and only removal from a live Activity's
                // decor view returns true.
                showNextPending();
                return false;
            }
            
            if (activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                highlightView.setVisibility(View.GONE);
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(highlightView);
                showNextPending();
                return true;
            } else {
                showNextPending();
                return false;
            }
        } else {
            //if activity is finishing , just remove view.
            if (highlightView != null && highlightView.getParent() != null) {
                ((ViewGroup) highlightView.getParent()).removeView(highlightView);
            }
            
            showNextPending();
            return false;
        }
    }
}
