/*
 * Feeds a ViewPager with one image page per BannerData item. setData builds every page view up
 * front into viewList, and instantiateItem and destroyItem only attach and detach those cached
 * views, so getCount follows viewList rather than data. Each page is a Fresco SimpleDraweeView
 * that carries its BannerData as its tag. A shared click listener reads that tag to log an
 * analytics event and open the item's action.
 */
package com.quameto.mvp.activitys.welfare;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quameto.bean.banner.BannerData;
import com.quameto.util.ActionRouter;
import com.quameto.kmer.R;
import com.quameto.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

public class WelfareBannerAdapter extends PagerAdapter{

    /**
     * The last non-empty list passed to setData; each index in viewList belongs to the item at the
     * same index here.
     */
    private List<BannerData> data;
    /**
     * Holds one prebuilt view per data item and is rebuilt from scratch on each accepted setData
     * call.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    private Context mContext;
    LayoutInflater mLayoutInflater;

    public WelfareBannerAdapter(Context context){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<BannerData> data){

        // A null or empty list is ignored, so the pager keeps showing the previous banners instead
        // of going blank.
        if(null == data || data.isEmpty()) return;

        this.data = data;
        inflateView();
        // Runs after viewList has been rebuilt; because getItemPosition returns POSITION_NONE, the
        // pager drops every page and attaches the new views.
        notifyDataSetChanged();
    }

    /**
     * 循环填充每一个item的view.
     */
    private void inflateView(){
        viewList.clear();
        for(int i = 0; i < data.size(); i++)
            viewList.add(getView(i));
    }

    public View getView(final int position){

        BannerData bannerInfo = data.get(position);
        // Overwrites content with the 1-based slot number, so index 0 becomes "1"; the click
        // listener sends this value as the analytics label.
        bannerInfo.content = String.valueOf(position + 1);

        // Each view gets its own hierarchy, which shows the default banner placeholder until the
        // image loads and then centre-crops the result.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(mContext.getResources())
                .build();
        hierarchy.setPlaceholderImage(R.drawable.default_banner_image);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        SimpleDraweeView draweeView = new SimpleDraweeView(mContext, hierarchy);

        bind(draweeView, bannerInfo.imageurl);

        draweeView.setTag(bannerInfo);
        draweeView.setOnClickListener(mListener);

        return draweeView;
    }

    public void bind(SimpleDraweeView mSimpleDraweeView, String url) {

        // With a null url no controller is set, and the view keeps showing the placeholder.
        if (url != null) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url)).build();

            DraweeController controller = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(mSimpleDraweeView.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            mSimpleDraweeView.setController(controller);
        }
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        //将其返回为POSITION_NONE，每次调用到该方法，就会重置item.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //notifyDataSetChanged时会将旧view清除掉。
        container.removeView((View)object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the cached view itself, not a fresh one. An Android view can have only one
        // parent, so destroyItem must have removed it from the container before this position is
        // instantiated again.
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only views built by getView carry a BannerData tag. The analytics event is logged
            // before the action is opened, and each step is skipped when its field is empty or
            // null.
            if(null != v.getTag()){
                BannerData bannerInfo = (BannerData)v.getTag();
                if(!TextUtils.isEmpty(bannerInfo.content)){
                    Analytics.onEvent("Tab_ClickBanner", bannerInfo.content);
                }
                if(bannerInfo.action != null){
                    ActionRouter.openAction(mContext, bannerInfo.action);
                }
            }
        }
    };
}
