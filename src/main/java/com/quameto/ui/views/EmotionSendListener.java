/*
 * Same as EmotionClickListener, except that showEmotion gets 2 as its last argument; message 1 is
 * still posted to the handler after 1000 ms.
 */
package com.quameto.ui.views;

import android.view.View;
import android.widget.ImageView;

class EmotionSendListener implements View.OnClickListener {

    final PKEmotionView emotionView;
    final ImageView imageView;

    EmotionSendListener(PKEmotionView emotionView, ImageView imageView) {
        this.emotionView = emotionView;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        PKEmotionView.showEmotion(emotionView, 0, imageView.getId(), 2);
        emotionView.handler.sendEmptyMessageDelayed(1, 1000);

    }

}
