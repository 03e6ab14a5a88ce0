/*
 * Fills four fixed video slots from a list that the presenter delivers through refreshUi, and
 * opens a video when a slot is tapped. Creating the view asks for a full load. Each later
 * visibility callback compares today's value from UserPrefs with the day stored at construction or
 * at the last day change. On the same day only the per-item local marker is refreshed, while a new
 * day stores the new value and rebinds every slot. The presenter is fixed at construction, and
 * setPresenter leaves it unchanged.
 */
package com.quameto.mvp.activitys.home.exam.video;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.util.AppUtils;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.analytics.Analytics;

import java.util.List;

public class VideoBasePage extends HomeBasePage implements BrandContract.AddrListView  {
    private int tipType;
    /**
     * Day value used to choose between a marker-only refresh and a full load. Because it is set in
     * the constructor, an onVisiable on the same day as construction only refreshes the markers.
     */
    private int lastDay;
    private VideoListPresenter presenter = new VideoListPresenter(this);


    public VideoBasePage(int videoType){
        this.tipType = videoType;
        this.lastDay = UserPrefs.getToday(App.getInstance());
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.basepage_video, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter.loadVideos(UserPrefs.getToday(getContext()), tipType, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onVisiable() {
        int today = UserPrefs.getToday(App.getInstance());
        // Same value as before: only refresh the existing items, otherwise reload them
        if(lastDay==today){
            presenter.loadVideos(UserPrefs.getToday(getContext()), tipType, true);
        }
        else {
            lastDay=today;
            presenter.loadVideos(UserPrefs.getToday(getContext()), tipType,false);
        }
    }

    @Override
    public void onInVisiable() {
        super.onInVisiable();
    }

    @Override
    public void setPresenter(BrandContract.AddrListPresenterContract presenter) {

    }

    /**
     * Slots beyond the list size are hidden: INVISIBLE keeps the slot's space, and GONE removes
     * it. Only when size is 1 or 3 is the next slot kept INVISIBLE. For example, size 3 shows
     * slots 0 to 2 and makes slot 3 invisible, size 2 hides slots 2 and 3 with GONE, and a list of
     * more than four items shows just the first four.
     */
    @Override
    public void refreshUi(List<HomeVideoItem> videoList, boolean onlyUi) {
        int size = videoList.size();
        for (int i = 0; i < 4; i++) {
            View item=findItemView(i);
            if(i < size){
                item.setVisibility(View.VISIBLE);
                bindItem(item, videoList.get(i), i, onlyUi);
            }
            else {
                if(size==1&&i==1){
                    item.setVisibility(View.INVISIBLE);
                }
                else if(size==3&&i==3){
                    item.setVisibility(View.INVISIBLE);
                }
                else {
                    item.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Maps a slot index to its view; indexes outside 0 to 3 give null, which refreshUi never
     * requests.
     */
    private View findItemView(int i){
        View item = null;
        switch (i){
            case 0 :{
                item = getContentView().findViewById(R.id.basepage_item_video_item1);
                break;
            }
            case 1 :{
                item = getContentView().findViewById(R.id.basepage_item_video_item2);
                break;
            }
            case 2 :{
                item = getContentView().findViewById(R.id.basepage_item_video_item3);
                break;
            }
            case 3 :{
                item = getContentView().findViewById(R.id.basepage_item_video_item4);
                break;
            }
            default:
        }
        return item;
    }

    /**
     * The local marker is updated on every call, but the texts, image and click listener are set
     * only when onlyUi is false, so a marker-only refresh leaves the earlier binding in place.
     */
    private void bindItem(View item, final HomeVideoItem  videoItem, int i, boolean onlyUi){
        updateLocalFlag(item, videoItem);
        if(!onlyUi) {
            SimpleDraweeView img = (SimpleDraweeView) item.findViewById(R.id.basepage_item_video_img);
            TextView duration = (TextView) item.findViewById(R.id.basepage_item_video_time);
            TextView title = (TextView) item.findViewById(R.id.basepage_item_video_title);
            TextView desc = (TextView) item.findViewById(R.id.basepage_item_video_desc);
            title.setText(videoItem.getTitle());
            duration.setText(videoItem.getTime());
            img.setImageURI(Uri.parse(videoItem.getSmalliconurl()));
            desc.setText(videoItem.getDesc());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trackTab(tipType);
                    AppUtils.prepareVideoAction(getContext(), videoItem, tipType);
                }
            });
        }
    }

    /**
     * Only types 2, 3 and 5 log an event; for other types the video still opens but is not
     * tracked.
     */
    private void trackTab(int type) {
        switch (type){
            case 2 : {
                Analytics.onEvent("TwoAdapter", "Video", new String[0]);
                break;
            }
            case 3 : {
                Analytics.onEvent("ThreeAdapter", "Video", new String[0]);
                break;
            }
            case 5 : {
                Analytics.onEvent("Licence", "Video", new String[0]);
                break;
            }
            default:
        }
    }

    private void updateLocalFlag(View item,HomeVideoItem videoItem){
        View localView = item.findViewById(R.id.basepage_item_video_local);
        // A state of 3 shows the local marker; every other state hides it.
        if(videoItem.getState()==3){
            localView.setVisibility(View.VISIBLE);
        }
        else {
            localView.setVisibility(View.GONE);
        }
    }
}
