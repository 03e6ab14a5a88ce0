package com.quameto.bean;

/**
 * 灯光/语音模拟的一项: 标题, 图片资源 id 和是否在播放.
 */
public class LightVoice {
    public String title;
    /**
     * imageUrl is an int resource id, not a url string.
     */
    public int imageUrl;
    public boolean isPlaying;
}
