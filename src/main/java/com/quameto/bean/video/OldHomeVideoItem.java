package com.quameto.bean.video;

/**
 * 旧版视频, 只能在线观看.
 */
public class OldHomeVideoItem extends BaseVideoItem {
}
