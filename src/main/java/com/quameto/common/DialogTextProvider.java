package com.quameto.common;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.quameto.bean.DialogTextBean;
import com.quameto.kmer.R;
import com.quameto.util.FileUtil;

import java.util.List;

/**
 * The titles and choices of the "post something" dialogs of the community (0: 说说, 1: 许愿), from
 * res/raw/dialog_texts.json.
 */
public class DialogTextProvider {

    /**
     * The raw file is parsed again on every call. The anonymous TypeToken subclass keeps the List
     * element type at runtime for the parser.
     */
    public static List<DialogTextBean> getDialogTexts(Context context) {
        return FileUtil.readObjectByType(context, context.getResources().openRawResource(R.raw.dialog_texts),
                new TypeToken<List<DialogTextBean>>() {
                }.getType());
    }
}
