/*
 * Process-wide singleton that generates a random four-character code and draws it into a bitmap of
 * the configured size. The code is stored so user input can be compared against getCode. Each
 * getBitmap call replaces the code, so getCode matches only the latest image and returns null
 * before the first call. Width and height apply to the next bitmap, and non-positive values fall
 * back to the defaults.
 */
package com.quameto.ui.activitys.captcha;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 本地图形验证码: 每次getBitmap生成新的四位字母数字并画成带干扰线的图片, getCode返回当前的码.
 */
public class CaptchaManager {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    /** 控件尚未测量(宽高为0)时的默认尺寸 */
    private static final int DEFAULT_WIDTH = 200;
    private static final int DEFAULT_HEIGHT = 70;

    private static CaptchaManager instance;

    private final Random random = new Random();
    private int width = DEFAULT_WIDTH;
    private int height = DEFAULT_HEIGHT;
    private String code;

    /**
     * Synchronized, so concurrent first calls still create one instance; the width, height and
     * code that callers share live on that instance.
     */
    public static synchronized CaptchaManager getInstance() {
        if (instance == null) {
            instance = new CaptchaManager();
        }
        return instance;
    }

    public void setWidth(int width) {
        this.width = width > 0 ? width : DEFAULT_WIDTH;
    }

    public void setHeight(int height) {
        this.height = height > 0 ? height : DEFAULT_HEIGHT;
    }

    public String getCode() {
        return code;
    }

    public Bitmap getBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();
        // Width and height are always positive here because the setters replace zero or negative
        // values with the defaults.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xee, 0xee, 0xee));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size scales with height, for example 42 px at the default 70 px height.
        paint.setTextSize(height * 0.6f);
        // The width is split into five slots for four characters. At width 200 the step is 40, so
        // glyphs start at x = 24, 64, 104 and 144, with the baseline at 70 × 0.7 = 49.
        float step = width / (float) (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // Each glyph gets a random horizontal skew in the range [-0.5, 0.5).
            paint.setTextSkewX(random.nextFloat() - 0.5f);
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.6f), height * 0.7f, paint);
        }
        // Four noise lines with random endpoints are drawn after the text, so they cross over it.
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            paint.setStrokeWidth(2);
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        // Keeping each channel below 160 leaves text and lines darker than the light 0xee gray
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
