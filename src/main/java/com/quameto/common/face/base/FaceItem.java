package com.quameto.common.face.base;

/**
 * An emoticon: the code that stands for it in text, e.g. "[微笑]", and its picture.
 */
public class FaceItem {
    /**
     * Immutable. applyFaces matches the code literally, not as a pattern.
     */
    public final String code;
    public final int resId;

    public FaceItem(String code, int resId) {
        this.code = code;
        this.resId = resId;
    }
}
