/*
 * Backs a list of car-model entries, where each row shows the entry's title image, title and
 * formatted time. Tapping a row opens CarModelDetailActivity with the entry's content. The adapter
 * holds the entry list by reference, and replaceEntities and appendEntities change it in place.
 * Both then call notifyDataSetChanged so the list redraws. getView recycles rows through a
 * CarModelHolder stored in each view's tag.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.CarModelContent;
import com.quameto.bean.CarModelContent$Content;
import com.quameto.bean.CarModelContent$CarModeItemEntity;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.CarModelDetailActivity;
import com.dortefen.android.lib.commons.DateUtil;

import java.util.List;

public class CarModelAdapter extends BaseAdapter {

    private Context        context;
    /**
     * Shared with the caller, and replace and append mutate this very list, so it must be
     * modifiable.
     */
    private List<CarModelContent$CarModeItemEntity> entities;

    public CarModelAdapter(Context context, List<CarModelContent$CarModeItemEntity> entities){

        this.context = context;
        this.entities = entities;
    }

    public CarModelContent$CarModeItemEntity getEntity(int postion){

        return entities.get(postion);
    }

    /**
     * Sends the content as the "browser_content" extra, so its type must be one that
     * Intent.putExtra accepts. No new-task flag is set, so the context is expected to be an
     * Activity.
     */
    public void openDetail(CarModelContent$Content content){

        Intent intent = new Intent(context, CarModelDetailActivity.class);
        intent.putExtra("browser_content", content);
        context.startActivity(intent);
    }

    /**
     * Clears the list, then copies the argument in. If the argument is the adapter's own list,
     * clear empties it first and the list ends up empty.
     */
    public void replaceEntities(List<CarModelContent$CarModeItemEntity> entities){

        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    public void appendEntities(List<CarModelContent$CarModeItemEntity> entities){

        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view draws nothing instead of failing.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an entry when the list is replaced or
        // appended to.
        return position;
    }

    @Override
    public View getView(int position, View convert, ViewGroup parent) {
        CarModelHolder holder = null;
        // Only a freshly inflated row looks up its child views; a recycled row reuses the holder
        // saved in its tag.
        if (convert == null) {
            holder = new CarModelHolder(this);
            convert = LayoutInflater.from(context).inflate(R.layout.car_model_item, null);
            holder.picture = (SimpleDraweeView) convert.findViewById(R.id.iv_car_model_pic);
            holder.description = (TextView) convert.findViewById(R.id.tv_car_model_desc);
            holder.date = (TextView) convert.findViewById(R.id.tv_car_model_date);
            convert.setTag(holder);
        } else {
            holder = (CarModelHolder) convert.getTag();
        }
        CarModelContent$CarModeItemEntity entity = entities.get(position);

        holder.picture.setImageURI(Uri.parse(entity.titleimg));
        holder.description.setText(entity.title);
        holder.date.setText(DateUtil.format(entity.time, "MM-dd hh:mm"));
        // A new listener is attached on every bind, so a recycled row opens the entry now at this
        // position, not the one it showed before.
        convert.findViewById(R.id.rl_item_view).setOnClickListener(new CarModelClickListener(this, entity));
        return convert;
    }



}
