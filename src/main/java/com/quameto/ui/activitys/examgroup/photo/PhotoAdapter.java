/*
 * Supplies the RecyclerView grid of photo cells. Position 0 is a camera cell backed by a null list
 * entry, and each later position is a PhotoItem whose isChecked flag sets its checkbox and shadow
 * overlay. The selection count lives in mCurrentSelectedNum and is reported through the
 * OnSelectedChangeListener. getSelectItems gathers the checked items in selection order using
 * SelectTimeComparator. Image clicks go through ViewHolderClickListener to mItemClickListener, and
 * checkbox changes go to PhotoCheckedListener. setSelectedChangeListener must be called before
 * insertItem, which calls the listener without a null check.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.util.Logger;
import com.quameto.bean.PhotoItem;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>   {
    private static final String TAG = "PhotoAdapter";
    /**
     * Set in the constructor to mSelectNum minus unSpToatal; for example, 9 and 3 give a limit of
     * 6.
     */
    public int MAX_SELECT_NUM = 0; //设置可选图片的数量

    Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Index 0 always holds null for the camera cell, so adapter positions equal list indices and
     * every loop over the list must skip that null.
     */
    List<PhotoItem> mItems = new ArrayList<>();


    CheckModel mModel;
    int mCurrentSelectedNum = 0;  //当前已选择的item数量，其数量不能大于mMax_select_num
    int mSinglePosition = -1;

    OnItemClickListener mItemClickListener;
    OnSelectedChangeListener mSelectedChangeListener;

    private ImageLoader loader;

    public int getCurrentSelectedNum() {
        return mCurrentSelectedNum;
    }

    public PhotoAdapter(Context ctx, ArrayList<PhotoItem> list, ImageLoader loader, int unSpToatal, int mSelectNum) {
        // The leading null makes getItemCount one larger than the photo list, and getItemViewType
        // maps position 0 to the camera cell.
        mItems.add(null); //为了生成咔嚓照相的item
        mItems.addAll(list);
        mContext = ctx;
        MAX_SELECT_NUM = mSelectNum - unSpToatal;
        mInflater = LayoutInflater.from(mContext);
        this.loader = loader;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the camera cell and type 1 is every photo; onCreateViewHolder also stores this
        // value as the item view's id.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null rather than an empty list when the counter is zero, so callers must null-check.
     * Otherwise it scans every position, skips the camera null, and copies the items whose
     * isChecked flag is set.
     */
    public ArrayList<PhotoItem> getSelectItems() {
        if (mCurrentSelectedNum == 0) {
            return null;
        }

        // 对图片进行时间排序
        ArrayList<PhotoItem> seleItems = new ArrayList<PhotoItem>();
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems != null && mItems.get(i) != null) {
                if (mItems.get(i).isChecked) {
                    seleItems.add(mItems.get(i));
                }
            }
        }
        // Sorting by ascending selectTime puts the result in the order the photos were picked, not
        // grid order.
        Collections.sort(seleItems, new SelectTimeComparator(this));
        return seleItems;
    }

    /**
     * Adds a freshly captured photo at index 1, right after the camera cell, which shifts every
     * existing photo down one position. It then rebinds all cells with notifyDataSetChanged.
     */
    public void insertItem(PhotoItem item) {
        item.isChecked = true;

        // At the limit the item stays unchecked, and the counter is decremented first so the
        // increment below leaves it unchanged; for example, 6 of 6 stays 6.
        if(mCurrentSelectedNum >= MAX_SELECT_NUM) {
            ToastUtil.show(mContext, "最多选择" + MAX_SELECT_NUM + "张照片" );
            item.isChecked = false;
            mCurrentSelectedNum --;
        }

        mItems.add(1, item);
        mCurrentSelectedNum++;
        mSinglePosition = 1;
        mSelectedChangeListener.onSelectedChange(mCurrentSelectedNum);
        notifyDataSetChanged();
        Logger.logDebug(TAG, "----------------------notifyDataSetChanged--------------------");
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        int type = getItemViewType(position);
        holder.mPhotoView.setOnClickListener(new ViewHolderClickListener(this, holder, position));

        if (type == 0) { //照相

            holder.setIsRecyclable(false);
            holder.mShadow.setVisibility(View.GONE);
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mPhotoView.setImageURI(Uri.parse("res://" + mContext.getPackageName()+ "/2130838430"));
            return;
        }

        final String path = mItems.get(position).path;
        // Attached before setChecked below, so restoring the state fires this position's listener
        // rather than a stale one left on a recycled holder.
        holder.mCheckBox.setOnCheckedChangeListener(new PhotoCheckedListener(this, position));
        holder.mCheckBox.clearFocus();

        // Both branches leave the checkbox matching the item's isChecked flag.
        if(mItems.get(position).isChecked && !holder.mCheckBox.isChecked()) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(mItems.get(position).isChecked); // 否则读取状态
        }

        if(holder.mCheckBox.isChecked()) {
           holder.mShadow.setVisibility(View.VISIBLE);
        }

        // MODEL_UNDEED hides the checkbox. In the other modes the shadow is recomputed from the
        // item flag, which also hides a shadow left visible by a recycled holder.
        if (mModel == CheckModel.MODEL_UNDEED) {
            holder.mCheckBox.setVisibility(View.GONE);
        } else {
            holder.mShadow.setVisibility(mItems.get(position).isChecked ? View.VISIBLE : View.GONE);
        }

        // ----------------------------fresco -----------------------------------------
        Uri uri = Uri.parse(path); // 加载小图
        try {
            // The 100x100 resize makes the pipeline decode small thumbnails for the grid.
            // setOldController lets the holder's existing controller be reused.
            com.facebook.imagepipeline.request.ImageRequest imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri).setAutoRotateEnabled(true).setLocalThumbnailPreviewsEnabled(true).setProgressiveRenderingEnabled(true)
                    .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(100, 100)).build();
            com.facebook.drawee.controller.AbstractDraweeController newController = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)).setOldController(holder.mPhotoView.getController())).build();
            holder.mPhotoView.setController(newController);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.photo_item, null);
        // The view id carries the view type (0 or 1).
        itemView.setId(viewType);
        return new PhotoViewHolder(itemView);
    }

    public void setCheckModel(CheckModel model) {
        mModel = model;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setSelectedChangeListener(OnSelectedChangeListener listener) {
        mSelectedChangeListener = listener;
    }

    /**
     * Looks up the image, checkbox and shadow once per inflated cell, so binding needs no further
     * findViewById calls.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mPhotoView;

        public View mShadow;
        public CheckBox mCheckBox;

        public PhotoViewHolder(View parent) {
            super(parent);
            mPhotoView = (SimpleDraweeView) parent.findViewById(R.id.pv_item_content);
            mPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mCheckBox = (CheckBox) parent.findViewById(R.id.cb_item_check);
            mShadow = parent.findViewById(R.id.v_photo_itme_shadow);
        }
    }

}
