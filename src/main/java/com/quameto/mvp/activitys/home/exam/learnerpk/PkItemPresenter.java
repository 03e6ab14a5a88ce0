/*
 * Cycles bundled learner messages through a fixed set of text views. A repeating Handler task
 * fills the next view in turn with the next message, places it at a random spot inside its parent,
 * then fades it in, holds it and fades it out. start begins the task; stop ends it, cancels the
 * animations and hides every view.
 */
package com.quameto.mvp.activitys.home.exam.learnerpk;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.quameto.bean.TanmuBeanList;
import com.quameto.kmer.R;
import com.quameto.util.FileUtil;

import java.util.List;
import java.util.Random;

/**
 * PK 模块里飘过的学员留言: 每隔一段时间把下一条放到下一个文字框里, 随机位置淡入淡出
 */
public class PkItemPresenter {
    /**
     * Ticks come every 1200 ms, but each message stays visible for about 500 + 3000 + 500 ms, so
     * several text views are on screen at once.
     */
    private static final long INTERVAL = 1200;
    private static final long FADE_TIME = 500;
    private static final long SHOW_TIME = 3000;

    private final TextView[] mTexts;
    private final List<TanmuBeanList.DamulistEntity> mMessages;
    /**
     * A Handler created without arguments binds to the looper of the constructing thread, so this
     * object must be created on a thread that has a looper.
     */
    private final Handler mHandler = new Handler();
    private final Random mRandom = new Random();
    /**
     * Counts the messages shown so far and is used modulo both the view count and the message
     * count. For example, with 3 views and 5 messages, mNext 5 uses view 2 and message 0.
     */
    private int mNext;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            showNext();
            // The task reschedules itself, so the loop runs until stop removes it.
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public PkItemPresenter(TextView[] texts, Context context) {
        mTexts = texts;
        mMessages = FileUtil.readObject(context, context.getResources().openRawResource(R.raw.xueche_danmu),
                TanmuBeanList.class).getDamulist();
        for (TextView text : texts) {
            // All views start invisible until their first fade-in.
            text.setAlpha(0f);
        }
    }

    public void start() {
        // Removing the pending task first keeps a second start from running two loops.
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
        for (TextView text : mTexts) {
            text.animate().cancel();
            text.setAlpha(0f);
        }
    }

    private void showNext() {
        if (mMessages == null || mMessages.isEmpty()) {
            return;
        }
        final TextView text = mTexts[mNext % mTexts.length];
        text.setText(mMessages.get(mNext % mMessages.size()).getTitle());
        mNext++;
        View group = (View) text.getParent();
        // The horizontal offset is random within the left half of the parent's width. Math.max(1,
        // ...) keeps nextInt's bound positive before layout, when sizes are still zero.
        text.setTranslationX(mRandom.nextInt(Math.max(1, group.getWidth() / 2)));
        // The vertical offset keeps the view inside the parent's height. For example, a parent of
        // 200 and text of 40 gives offsets from 0 to 159.
        text.setTranslationY(mRandom.nextInt(Math.max(1, group.getHeight() - text.getHeight())));
        // Cancels any fade still running on this reused view before it is restarted.
        text.animate().cancel();
        text.setAlpha(0f);
        // The start delay must be reset because the fade-out sets it to SHOW_TIME on the same
        // animator.
        text.animate().alpha(1f).setStartDelay(0).setDuration(FADE_TIME).withEndAction(new Runnable() {
            @Override
            public void run() {
                text.animate().alpha(0f).setStartDelay(SHOW_TIME).setDuration(FADE_TIME);
            }
        });
    }
}
