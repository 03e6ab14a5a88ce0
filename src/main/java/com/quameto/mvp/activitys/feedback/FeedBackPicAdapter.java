/*
 * Backs the screenshot grid on the feedback page, holding up to four PhotoItems keyed by path.
 * While fewer than four are held, an extra last cell with an empty path draws the add button.
 * getSelectedPhotos hands the held list to the submit step.
 */
package com.quameto.mvp.activitys.feedback;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.PhotoItem;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈的截图, 最多 4 张; 不满 4 张时最后一格是添加按钮(路径为空)
 */
public class FeedBackPicAdapter extends BaseAdapter {
    /**
     * This cap is used both by addPhotos and by getCount.
     */
    private static final int MAX_PHOTOS = 4;

    private final Context mContext;
    private final ArrayList<PhotoItem> mPhotos = new ArrayList<>();

    public FeedBackPicAdapter(Context context) {
        mContext = context;
    }

    /**
     * 换成这些图片; null 时不变. 选图页和浏览页返回的是 PhotoItem, 也接受图片路径
     */
    public void setPhotos(List<?> photos) {
        // A null list leaves the current photos in place instead of clearing them.
        if (photos == null) {
            return;
        }
        mPhotos.clear();
        addPhotos(photos);
    }

    /**
     * 加上还没有的图片, 最多 4 张
     */
    public void addPhotos(List<?> photos) {
        if (photos != null) {
            // Anything that is not a PhotoItem becomes one whose path is its String.valueOf text.
            // An item is skipped if its path is already held or four are already held. With three
            // held and two new paths, only the first new one is kept.
            for (Object photo : photos) {
                PhotoItem item;
                if (photo instanceof PhotoItem) {
                    item = (PhotoItem) photo;
                } else {
                    item = new PhotoItem();
                    item.path = String.valueOf(photo);
                }
                if (mPhotos.size() < MAX_PHOTOS && !contains(item.path)) {
                    mPhotos.add(item);
                }
            }
        }
        // This runs even for a null list, so the grid is always redrawn.
        notifyDataSetChanged();
    }

    private boolean contains(String path) {
        for (PhotoItem photo : mPhotos) {
            if (TextUtils.equals(photo.path, path)) {
                return true;
            }
        }
        return false;
    }

    public int getPhotoCount() {
        return mPhotos.size();
    }

    public ArrayList<PhotoItem> getSelectedPhotos() {
        // The adapter's own list is returned, so changes made by the caller show in the grid after
        // the next redraw.
        return mPhotos;
    }

    /**
     * 添加按钮那一格的路径为空
     */
    public PhotoItem getPhotoItem(int position) {
        // Any position past the held photos is the add cell, which gets a fresh item with an empty
        // path.
        if (position < mPhotos.size()) {
            return mPhotos.get(position);
        }
        PhotoItem add = new PhotoItem();
        add.path = "";
        return add;
    }

    @Override
    public int getCount() {
        // With 2 photos this gives 3 cells, 2 photos plus the add cell. With 4 photos it gives 4
        // cells and no add cell.
        return mPhotos.size() < MAX_PHOTOS ? mPhotos.size() + 1 : MAX_PHOTOS;
    }

    @Override
    public Object getItem(int position) {
        return getPhotoItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleDraweeView view = (SimpleDraweeView) convertView;
        if (view == null) {
            view = new SimpleDraweeView(mContext);
            // 70 dp is turned into pixels by the screen density, so 70 at density 3 is 210 px
            // square.
            int size = (int) (70 * mContext.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }
        String path = getPhotoItem(position).path;
        if (TextUtils.isEmpty(path)) {
            view.setImageURI(Uri.parse("res://" + mContext.getPackageName() + "/" + R.drawable.coach_join_add_photo));
        } else {
            view.setImageURI(Uri.parse(path));
        }
        return view;
    }
}
