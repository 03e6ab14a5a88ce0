/*
 * On click, calls PKEmotionView.showEmotion with the clicked image's id and 1 as the last
 * argument, then posts message 1 to the view's handler one second later.
 */
package com.quameto.ui.views;

import android.view.View;
import android.widget.ImageView;

class EmotionClickListener implements View.OnClickListener {

    final PKEmotionView emotionView;
    final ImageView imageView;

    EmotionClickListener(PKEmotionView emotionView, ImageView imageView) {
        this.emotionView = emotionView;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        PKEmotionView.showEmotion(emotionView, 0, imageView.getId(), 1);
        emotionView.handler.sendEmptyMessageDelayed(1, 1000);
    }


}
