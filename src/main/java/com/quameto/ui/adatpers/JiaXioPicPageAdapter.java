/*
 * Pages through a fixed list of image URLs. The constructor inflates one FrameLayout per URL up
 * front, loads the URL into its SimpleDraweeView and gives that image a PicPageTouchListener built
 * from this adapter and the image. The views stay in viewList for the adapter's life:
 * instantiateItem attaches the stored view for a page and destroyItem detaches it again. The
 * display height in pixels is measured once at construction.
 */
package com.quameto.ui.adatpers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

public class JiaXioPicPageAdapter extends PagerAdapter {


    /**
     * One page view per URL, in the same order as the URLs, so a page position indexes this list
     * directly.
     */
    private List<View> viewList;

    Activity context ;
    float  lastx;
    /**
     * Display height in pixels, set once in the constructor.
     */
    int height;
    float lasty;
    boolean bTouchDown;

    public JiaXioPicPageAdapter(Activity context,  List<String> imgUrls) {

        this.context = context ;
        viewList =  new ArrayList<>();

        // The window manager comes from the activity's base context.
        WindowManager wm = (WindowManager) context.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm  = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;

        for (int i = 0 ; i < imgUrls.size()  ; i++) {

            FrameLayout view = (FrameLayout) View.inflate(context, R.layout.item_jiaxiao_pic, null);
            SimpleDraweeView image = (SimpleDraweeView)view.findViewById(R.id.picView);
            // Each image gets its own touch listener, which receives this adapter and that image.
            image.setOnTouchListener(new PicPageTouchListener(this, image));
            image.setImageURI(Uri.parse(imgUrls.get(i)));
            viewList.add(view);

        }
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Detaches the stored view but keeps it in viewList, so the page can be attached again
        // later.
        container.removeView(viewList.get(position));
    }

    @Override
    public int getCount() {

        return viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = viewList.get(position);
        // Attaches the stored view at index 0 of the container, the same view each time the page
        // is shown.
        container.addView(view,0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Pages are the views themselves, so an identity check matches a view to its page.
        return view == object;
    }


}
