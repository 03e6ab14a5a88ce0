/*
 * Shows a dialog with no title, no back-key dismissal and no background, which plays the bundled
 * loading animation through Fresco. All setup happens in onCreateView; newInstance takes no
 * arguments.
 */
package com.quameto.ui.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.util.AppUtils;
import com.quameto.kmer.R;

/**
 * 加载dialogfragment
 */
public class LoadingDialogFragment extends DialogFragment {

    public static LoadingDialogFragment newInstance() {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉Dialog的title栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //禁用back键
        getDialog().setCancelable(false);
        //去除对话框背景
        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        // The inflate call has no parent, so the dialog window sizes the content.
        rootView = inflater.inflate(R.layout.loading_dialog, null);
        loadingImage = (SimpleDraweeView) rootView.findViewById(R.id.loading_view_base_fragment);
        // With autoplay on, the animated drawable starts once it loads, so no separate start call
        // is needed.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(AppUtils.buildResourceUri(getActivity(), R.drawable.loading))
                .build();
        loadingImage.setController(controller);
        return rootView;
    }



    /**
     * Assigned in onCreateView and null before the view exists.
     */
    private View rootView;
    private SimpleDraweeView loadingImage;
}
