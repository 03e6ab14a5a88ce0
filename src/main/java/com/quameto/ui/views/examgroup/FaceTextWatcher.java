/*
 * Text watcher for FaceView's input box that records where the cursor lands after each change and,
 * once the change is applied, turns every face code in the text into an ImageSpan.
 */
package com.quameto.ui.views.examgroup;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;

import com.quameto.common.face.FaceManager;
import com.quameto.common.face.base.FaceItem;

/**
 * 输入框内容改变后, 把打出或粘贴的表情代码(如 "[:xx]")显示为表情图
 */
class FaceTextWatcher implements TextWatcher {
    final FaceView faceView;

    FaceTextWatcher(FaceView faceView) {
        this.faceView = faceView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Index just past the inserted text: typing 3 characters at index 4 gives 7.
        faceView.lastSelection = start + count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        FaceManager faces = FaceManager.getInstance(faceView.getContext());
        String text = s.toString();
        for (int i = 0; i < faces.getCount(); i++) {
            FaceItem face = faces.getFace(i);
            // Each search resumes after the end of the previous match, so two codes written back
            // to back are found as two matches.
            for (int at = text.indexOf(face.code); at >= 0; at = text.indexOf(face.code, at + face.code.length())) {
                // Ranges already covered by an ImageSpan are skipped, so rescanning the whole text
                // after every edit does not stack spans.
                if (s.getSpans(at, at + face.code.length(), ImageSpan.class).length == 0) {
                    s.setSpan(new ImageSpan(faceView.getContext(), face.resId), at, at + face.code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }
}
