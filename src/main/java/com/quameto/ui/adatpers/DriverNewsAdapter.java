/*
 * Feeds a ListView of driver-exam news articles held in a list of
 * DriverNewsContent$ListEntity$ArticlesEntity. Each row shows title, page views and time, shows
 * the first image only when there is one, and opens the entity's user action on click through
 * DriverNewsClickListener. addArticles appends to the current list and setArticles swaps in a new
 * one; both call notifyDataSetChanged so the list redraws. Row views are reused through a
 * DriverNewsViewHolder stored in the tag.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.DriverNewsContent;
import com.quameto.bean.DriverNewsContent$ListEntity$ArticlesEntity;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾考头条
 */
public class DriverNewsAdapter extends BaseAdapter {
    /**
     * Package-visible so DriverNewsClickListener can read it to open actions.
     */
    Context context;
    private List<DriverNewsContent$ListEntity$ArticlesEntity> articles ;

    /**
     * Keeps the entity's own article list, so addArticles appends into it. Without content the
     * list stays empty until setArticles.
     */
    public DriverNewsAdapter(Context context, DriverNewsContent driverNewsContent){
        this.context = context ;
        // Throws if the content's list entry is null.
        articles = driverNewsContent == null ? new ArrayList<DriverNewsContent$ListEntity$ArticlesEntity>() : driverNewsContent.getList().getArticles();
    }

    /**
     * Appends into whichever list is current, which may be the content entity's own list or the
     * one last given to setArticles, so that list changes too.
     */
    public void addArticles(List<DriverNewsContent$ListEntity$ArticlesEntity> articlesEntities){

        articles.addAll( articlesEntities );
        notifyDataSetChanged();
    }

    public void setArticles(List<DriverNewsContent$ListEntity$ArticlesEntity> articlesEntities){
        // Keeps the given list itself as the backing list; later addArticles calls append to it.
        articles = articlesEntities ;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as no rows.
        return articles == null ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this reads the list without a null check.
        return articles.get( position );
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DriverNewsViewHolder holder ;

        if (convertView == null){

            holder = new DriverNewsViewHolder(this);
            // Inflating against the parent without attaching gives the row the parent's layout
            // params; the ListView attaches it later.
            convertView = LayoutInflater.from(context).inflate( R.layout.driver_exam_news_item, parent, false );
            holder.title = (TextView) convertView.findViewById(R.id.tv_news_title);
            holder.pv = (TextView) convertView.findViewById( R.id.tv_pv );
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.image = (SimpleDraweeView) convertView.findViewById( R.id.sdw_img );
            convertView.setTag( holder );

        }else {

            holder = (DriverNewsViewHolder) convertView.getTag();
        }

        // The entity is read on every bind, whether or not the view was reused.
        DriverNewsContent$ListEntity$ArticlesEntity entity = articles.get( position );
        holder.time.setText( entity.ctime );
        holder.pv.setText( entity.pv );
        holder.title.setText( entity.title );
        // Expects a non-null image list; an empty one hides the image.
        if (entity.imgages.isEmpty()){
            holder.image.setVisibility( View.GONE );
        }else {
            // a recycled row may have had its image hidden
            holder.image.setVisibility( View.VISIBLE );
            holder.image.setImageURI( Uri.parse( entity.imgages.get( 0 ) ) );
        }

        // A new listener on each bind, so a reused row opens the entity it shows now, not an
        // earlier one.
        convertView.setOnClickListener( new DriverNewsClickListener(this,entity) );

        return convertView;
    }

}
