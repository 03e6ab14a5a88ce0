/*
 * Keeps the community emoticons as a list built once from two resource arrays paired by index, and
 * renders them in text. getInstance creates the single instance lazily under a lock; applyFaces
 * then puts an ImageSpan over each occurrence of every code.
 */
package com.quameto.common.face;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.quameto.common.face.base.FaceItem;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoticons of the community (codes in R.array.face_codes, pictures in R.array.face_icons,
 * paired by index) and their rendering in text.
 */
public class FaceManager {

    private static FaceManager instance;

    private final Context context;
    private final List<FaceItem> faces = new ArrayList<FaceItem>();

    private FaceManager(Context context) {
        this.context = context;
        String[] codes = context.getResources().getStringArray(R.array.face_codes);
        TypedArray icons = context.getResources().obtainTypedArray(R.array.face_icons);
        for (int i = 0; i < codes.length; i++) {
            // Pairs code i with icon i; an icon slot with no resource yields 0.
            faces.add(new FaceItem(codes[i], icons.getResourceId(i, 0)));
        }
        icons.recycle();
    }

    public static synchronized FaceManager getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from pinning an Activity.
            instance = new FaceManager(context.getApplicationContext());
        }
        return instance;
    }

    public int getCount() {
        return faces.size();
    }

    public FaceItem getFace(int index) {
        return faces.get(index);
    }

    /**
     * Shows every emoticon code in the text as its picture.
     */
    public SpannableStringBuilder applyFaces(CharSequence text) {
        SpannableStringBuilder builder = text instanceof SpannableStringBuilder
                ? (SpannableStringBuilder) text : new SpannableStringBuilder(text);
        // Matches are searched in a plain String copy while spans go onto the builder. Each face
        // is scanned on its own, so spans of different codes can overlap.
        String plain = builder.toString();
        for (FaceItem face : faces) {
            int start = plain.indexOf(face.code);
            while (start >= 0) {
                builder.setSpan(new ImageSpan(context, face.resId), start, start + face.code.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the match, so "[微笑][微笑]" gets two spans.
                start = plain.indexOf(face.code, start + face.code.length());
            }
        }
        return builder;
    }
}
