/*
 * Binds a RecyclerView of collected entries, each a LocationJsonData that carries a class name and
 * a JSON payload. bindData loads that class by reflection and parses the payload with Gson. A
 * parsed JsShareInfo gets its content as title, a type label chosen by articleType and a click
 * that opens a "loadpage" Action whose url is the entry id. A parsed CircleDetailInfo gets its
 * content and a click that opens a "detail" page for the entry id. Every parsed entry also gets a
 * long click bound to its position; deteleCollectsData shows a confirmation CommonDialog and
 * passes the adapter, position and dialog to CollectRemoveListener.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.Action;
import com.quameto.bean.LocationJsonData;
import com.quameto.bean.examgroup.CircleDetailInfo;
import com.quameto.bean.video.JsShareInfo;
import com.quameto.kmer.R;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.util.Logger;

import java.util.List;

/**
 * Desction 收藏
 */
public class MineCollectAdapter<T extends LocationJsonData> extends RecyclerView.Adapter<CollectViewHolder> {

    Context mContext;

    OnDataSetEmptyListener mListener;

    List<T> mCollects;

    private Gson mGson;

    private static final String TAG = "MineCollectAdapter";

    public MineCollectAdapter(Context context, List<T> message, OnDataSetEmptyListener listener) {
        this.mCollects = message;
        this.mContext = context;
        this.mGson = new Gson();
        this.mListener = listener;
    }

    /**
     * The type must be a fully qualified class name. Any failure, such as an unknown class or JSON
     * that does not fit, is logged and returns null, which onBindViewHolder treats as an
     * unreadable row.
     */
    private Object bindData(String type, String content) {
        Object obj = null;
        Class cls;
        try {
            cls = Class.forName(type);
            obj = mGson.fromJson(content, cls);
        } catch (Exception e) {
            Logger.logDebug(TAG, "Collect data error");
        }
        return obj;
    }

    /**
     * Nothing is removed here; the dialog's confirm listener receives this adapter, the position
     * and the dialog.
     */
    final void deteleCollectsData(final int position) {
        final CommonDialog dialog = new CommonDialog(mContext, false);
        dialog.setSubtitle("确认删除？");
        dialog.setConfirmText("确认");
        dialog.setConfirmListener(new CollectRemoveListener(this,position,dialog));
        dialog.show();
    }

    /**
     * get data item count.
     */
    @Override
    public int getItemCount() {
        // A null list shows as no rows.
        return mCollects == null ? 0 : mCollects.size();
    }

    @Override
    public void onBindViewHolder(final CollectViewHolder holder, final int position) {
        final LocationJsonData collectBean = mCollects.get(position);
        // A null result clears the holder's text and listeners, so a recycled row does not
        // show, open or delete the previous row's item.
        Object obj = bindData(collectBean.getType(), collectBean.getContent());
        if (obj != null) {
            if (obj instanceof JsShareInfo) {
                JsShareInfo bean = (JsShareInfo) obj;
                // Rows whose share data is null get no title, label or click listener on this
                // bind.
                if (bean.data != null) {
                    Logger.logDebug(TAG, "articleType:" + bean.data.articleType);
                    // Every article row opens a "loadpage" action whose url is the entry id and
                    // whose page type is "collct".
                    Action pageAction = new Action();
                    pageAction.setUrl(collectBean.getId());
                    pageAction.setPagetype("collct");
                    pageAction.setActiontype("loadpage");
                    holder.titleView.setText(bean.data.content);
                    // articleType 1 and 2 each set their own label text, page title and label
                    // background and hide the comment count; any other value sets none of these.
                    switch (bean.data.articleType) {
                        case 1:
                            holder.commentCountView.setVisibility(View.INVISIBLE);
                            holder.typeView.setText("驾考头条");
                            pageAction.setTitle("驾考头条");
                            holder.typeView.setBackgroundResource(R.drawable.shape_collect_type_news);
                            break;
                        case 2:
                            holder.commentCountView.setVisibility(View.INVISIBLE);
                            holder.typeView.setText("学车指南");
                            pageAction.setTitle("学车指南");
                            holder.typeView.setBackgroundResource(R.drawable.shape_collect_type_study_guide);
                            break;
                        default:
                            break;
                    }
                    // Set after the switch, so every type of article row gets the click.
                    holder.itemView.setOnClickListener(new CollectDetailClickListener(this,pageAction));
                }
            } else if (obj instanceof CircleDetailInfo) {
                CircleDetailInfo bean = (CircleDetailInfo) obj;
                if (bean.getInfo() != null) {
                    Action action = new Action();
                    CircleInfo2 circleInfo2 = new CircleInfo2();
                    // For circle rows the entry id goes into a CircleInfo2 carried as the action's
                    // extparam.
                    circleInfo2.setInfoid(collectBean.getId());
                    action.setExtparam(circleInfo2);
                    action.setActiontype("loadpage");
                    action.setPagetype("detail");
                    CircleDetailInfo.InfoEntity item = bean.getInfo();
                    if (item == null) return;
                    // Assumes getBaseinfoarea is non-null for a present info.
                    holder.titleView.setText(item.getBaseinfoarea().getContent());
                    holder.commentCountView.setVisibility(View.INVISIBLE);
                    holder.typeView.setText("驾考社区");
                    holder.typeView.setBackgroundResource(R.drawable.shape_collect_type_group);
                    holder.itemView.setOnClickListener(new CollectItemClickListener(this,action));
                }
            } else {
                // A payload of any other class clears the click but keeps the title and label
                // text.
                holder.itemView.setOnClickListener(null);
            }
            // Any successfully parsed entry gets a long click bound to its position at bind time.
            holder.itemView.setOnLongClickListener(new CollectLongClickListener(this,position));
        } else {
            holder.titleView.setText("");
            holder.typeView.setText("");
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
        }
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView attaches holders itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_collect_list_item, parent, false);
        CollectViewHolder holder = new CollectViewHolder(this, view);
        return holder;
    }
}
