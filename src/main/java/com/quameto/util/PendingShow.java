/*
 * Plain holder for the arguments of one showHighlight call, queued until the current overlay
 * closes.
 */
package com.quameto.util;

import android.app.Activity;
import android.view.View;

/**
 * 用作封装要显示的引导图对象内容的缓存数据对象。
 */
class PendingShow {
    Activity activity;
    View anchorView;
    int hintImage;
    int posX;
    int posY;
    int imageSide;
}
