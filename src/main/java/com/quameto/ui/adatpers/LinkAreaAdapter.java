/*
 * Builds ListView rows for a list of AdDownloadItem links. Each row shows the link's title, and
 * its icon and background are looked up by drawable resource name. The row's Action is stored in
 * the view's tag, and this adapter is the click listener for every row. onClick opens the action
 * through ActionRouter and then logs a statistics event when the action has a non-empty
 * localaction.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.bean.Action;
import com.quameto.bean.AdDownloadItem;
import com.quameto.business.StatisticsHelper;
import com.quameto.kmer.R;
import com.quameto.util.ActionRouter;

import java.util.List;

public class LinkAreaAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private List<AdDownloadItem> links ;
    private Resources resources ;

    public LinkAreaAdapter ( Context context , List<AdDownloadItem> links ){
        this.context = context ;
        this.links = links ;
        inflater = LayoutInflater.from( context );
        resources = context.getResources();
    }

    /**
     * 写入统计数据
     * @param localAction
     */
    public void writeToStatistical(String localAction, boolean withType){
        // Hands this adapter, the event name and the type flag to StatisticsHelper.
        StatisticsHelper.logEventFor( this, localAction, withType );
    }

    @Override
    public int getCount() {
        // A null list shows as no rows.
        return links == null ? 0 : links.size();
    }

    @Override
    public Object getItem(int position) {
        return links == null ? null : links.get( position );
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call; convertView is not reused.
        View itemView = inflater.inflate( R.layout.link_area_item,null );
        TextView textView = (TextView) itemView.findViewById( R.id.tv_link );
        ImageView imageView = (ImageView) itemView.findViewById( R.id.iv_link );
        RelativeLayout linkLayout = (RelativeLayout) itemView.findViewById( R.id.rl_link );

        // The one adapter instance handles clicks for all rows; it tells them apart by the Action
        // in the tag.
        itemView.setOnClickListener( this );

        AdDownloadItem downloadItem = links.get( position );

        textView.setText( downloadItem.getTitle() );
        // The icon and background strings are used as drawable resource names in the app package;
        // getIdentifier returns 0 when no such drawable exists.
        int iconid = resources.getIdentifier( downloadItem.getIconurl(), "drawable",context.getPackageName() );
        int bgid = resources.getIdentifier( downloadItem.getBackgroundurl(),"drawable",context.getPackageName() );

        // A zero id means the name matched no drawable, so the layout's default icon or background
        // stays.
        if (iconid!=0) imageView.setImageResource( iconid );
        if (bgid!=0) linkLayout.setBackgroundResource( bgid );

        // onClick reads this tag back as an Action.
        itemView.setTag( links.get( position ).getAction() ) ;

        return itemView;
    }

    @Override
    public void onClick(View view) {
        Action action = (Action) view.getTag();
        ActionRouter.openAction( context,action );

        String localAction = action.localaction ;
        // The event is logged only for actions whose localaction is neither null nor empty, and
        // always after the action has been opened.
        if (!TextUtils.isEmpty( localAction ))
            writeToStatistical( localAction, true );
    }
}
