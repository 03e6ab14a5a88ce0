/*
 * RecyclerView adapter for study-guide items. The constructor pads an odd-length list with one
 * trailing null, unless the first item's type is "exam_prepare". Null entries become a
 * non-recyclable white placeholder view, and every other entry is shown in StudyOtherViewHolder
 * with an icon found by drawable name, a title and a description. A click listener is attached at
 * bind time only when an OnItemClickListener has been set.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.bean.StudyGuideItem;
import com.quameto.kmer.R;

import java.util.List;

public class StudyGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for real items.
     */
    private final int OTHER=1;
    /**
     * View type for the padding null.
     */
    private final int EMPTY=2;

    private Context mContext;
    private List<StudyGuideItem> mDatas;
    OnItemClickListener onItemClickListener;

    public StudyGuideAdapter(Context mContext, List<StudyGuideItem> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        // Adds a null to the caller's own list, for example five items become six entries. An
        // empty list has even length, so get(0) is not reached.
        if(this.mDatas.size()%2!=0 && !this.mDatas.get(0).type.equals("exam_prepare")){
            this.mDatas.add(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==OTHER) {
            View view;
            // Inflated with no parent.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_study_type_other, null);
            return new StudyOtherViewHolder(view);
        }else{
            View view;
            // The padding row is a plain white View that fills its cell.
            view = new View(mContext);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            StudyGuideAdapterViewHolder emptyViewHolder = new StudyGuideAdapterViewHolder(this,view);
            // The placeholder holder is not recycled, so it is never rebound to a real item.
            emptyViewHolder.setIsRecyclable(false);
            return emptyViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // The padding null is the only EMPTY entry; all others are OTHER.
        if(mDatas.get(position)==null) type = EMPTY;
        else type = OTHER;
        return type;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // For the padding entry this is null, and the click listener below then receives a null
        // item.
        final StudyGuideItem item = mDatas.get(position);
        // Only a listener set before the bind is used; rows bound earlier keep whatever listener
        // they had.
        if(onItemClickListener!=null) {
            holder.itemView.setOnClickListener(new StudyGuideClickListener(this, position, item));
        }
        if(holder instanceof StudyOtherViewHolder){
            StudyOtherViewHolder otherViewHolder = (StudyOtherViewHolder) holder;
            // The icon string is a drawable name; when it matches nothing getIdentifier returns 0,
            // and any exception here is swallowed so the row still gets its text.
            if(!TextUtils.isEmpty(item.icon)) {
                try {
                    int resiD = mContext.getResources().getIdentifier(item.icon==null?"":item.icon, "drawable", mContext.getPackageName());
                    otherViewHolder.iconView.setBackgroundResource(resiD);
                }catch (Exception e){}
            }
            otherViewHolder.titleText.setText(item.title);
            otherViewHolder.descText.setText(item.desc);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
