/*
 * Lists HomeVideoItem entries for download, each row showing a thumbnail, a title and a download
 * state. getView builds or reuses a row through a VideoDownViewHolder. It then either turns the
 * last row into a link to older videos, when that row's action page type is oldvideo, or binds a
 * normal video row. A normal row gets play and download listeners, a progress readout from
 * updateProgress and then a layout from setDownloadState. Clicks go out through the
 * VideoSelectListener, the statistics helper and AppUtils.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.business.StatisticsHelper;
import com.quameto.kmer.R;
import com.quameto.util.VideoSelectListener;

import java.text.DecimalFormat;
import java.util.List;

public class VideoDownAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private String tag = VideoDownAdapter.class.getSimpleName();

    List<HomeVideoItem> items;

    final Context context;

    /**
     * Receives the current state and an action code from VideoDownloadClickListener on every
     * download-button tap.
     */
    VideoSelectListener listener;

    /**
     * Picks the subject label in the old-video row (2 gives subject two, any other value subject
     * three) and is passed on when a video is played.
     */
    int subjectType;

    public VideoDownAdapter(Context context, List<HomeVideoItem> items, int subjectType, VideoSelectListener listener) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.subjectType = subjectType;
    }

    /**
     * All four state areas are hidden first so a reused row starts clean. States 1 and 2 show the
     * pause button and progress, 4 shows the resume button and progress, 3 shows the delete button
     * and local info, and 0 shows the download button and the not-downloaded text.
     */
    private void setDownloadState(VideoDownViewHolder holder, int state) {
        if (holder == null) {
            return;
        }
        holder.downButton.setVisibility(View.GONE);
        holder.goButton.setVisibility(View.GONE);
        holder.progressLayout.setVisibility(View.GONE);
        holder.localInfoLayout.setVisibility(View.GONE);
        // Any state outside 0 to 4, such as the -1 used for the old-video row, leaves the four
        // areas hidden and notDownloadedText as it was.
        if (state == 1) {
            holder.goButton.setVisibility(View.VISIBLE);
            holder.goButton.setBackgroundResource(R.drawable.down_pause);
            holder.notDownloadedText.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            holder.goButton.setVisibility(View.VISIBLE);
            holder.goButton.setBackgroundResource(R.drawable.down_pause);
            holder.notDownloadedText.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
        } else if (state == 3) {//已下载
            holder.notDownloadedText.setVisibility(View.GONE);
            holder.localInfoLayout.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.VISIBLE);
            holder.goButton.setVisibility(View.VISIBLE);
            holder.goButton.setBackgroundResource(R.drawable.down_delete);
        } else if (state == 4) { // 暂停
            holder.goButton.setVisibility(View.VISIBLE);
            holder.goButton.setBackgroundResource(R.drawable.down_go);
            holder.notDownloadedText.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
        } else if (state == 0) {// 未下载
            holder.downButton.setVisibility(View.VISIBLE);
            holder.notDownloadedText.setVisibility(View.VISIBLE);
        }
    }

    private void updateProgress(VideoDownViewHolder holder, HomeVideoItem info) {

        // Rows without a URL for this context get no progress update.
        if (holder == null || TextUtils.isEmpty(info.getUrl(context))) {
            return;
        }
        // 5 MB done of 20 MB gives 25.0, so the bar shows 25 and the text reads 5.0MB/20.0MB.
        float ps = (info.getCurrent() * 100.0f / (float) info.getTotal());
        holder.progressBar.setProgress((int) ps);
        DecimalFormat df = new DecimalFormat("0.0");
        holder.progressText.setText(df.format(info.getCurrent() / 1024.0f / 1024.0f)
                + "MB" + "/" + df.format(info.getTotal() / 1024.0f / 1024.0f) + "MB");
        // Reaching 100 switches the row to the downloaded layout.
        if (ps == 100) {
            setDownloadState(holder, 3);
        }
    }

    public void trackEvent(String section, boolean success) {
        // Passes this adapter, the section name and the result on to StatisticsHelper.logEventFor.
        StatisticsHelper.logEventFor(this, section, success);
    }

    public void setItems(List<HomeVideoItem> items) {
        // Only swaps the reference; the rows change once the adapter is notified of the new data.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeVideoItem info = items.get(position);

        VideoDownViewHolder holder = null;
        if (convertView == null) {
            holder = new VideoDownViewHolder(this);
            convertView = inflater.inflate(R.layout.video_down_class_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.notDownloadedText = (TextView) convertView.findViewById(R.id.tv_not_donwload);
            holder.progressText = (TextView) convertView.findViewById(R.id.progress_text);
            holder.downButton = (Button) convertView.findViewById(R.id.btn_down_down);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_download);
            holder.goButton = (Button) convertView.findViewById(R.id.btn_down_go);
            holder.localInfoLayout = convertView.findViewById(R.id.rl_local_info);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.thumbImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_video_img);
            holder.progressLayout = convertView.findViewById(R.id.ll_progress);
            holder.exclusiveTag = convertView.findViewById(R.id.tv_exclusive);
            convertView.setTag(holder);
        } else {
            holder = (VideoDownViewHolder) convertView.getTag();
        }
        // Only the last position can become the old-video entry, and only when its action page
        // type equals oldvideo.
        if (position == items.size() - 1 && info.getAction().getPagetype().equals("oldvideo")) {
            holder.thumbImage.setImageURI(Uri.parse(info.getIconurl()));
            String title = String.format(context.getString(R.string.more_subject_offline_video_for_type),
                    subjectType == 2 ? context.getString(R.string.subject_two) : context.getString(R.string.subject_three));
            holder.titleText.setText(title);

            // The title is stretched to fill the row and centred vertically to the right of the
            // image container, with a 10dp left margin.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.RIGHT_OF,R.id.rlimage);
            int dp_10 = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
            lp.leftMargin=dp_10;
            holder.titleText.setLayoutParams(lp);

            // Passing -1 hides every state area. The download button, the not-downloaded text and
            // the exclusive tag are then hidden as well, and the thumbnail is made unclickable.
            setDownloadState(holder, -1);
            holder.thumbImage.setOnClickListener(null);
            holder.thumbImage.setClickable(false);
            holder.downButton.setVisibility(View.GONE);
            holder.notDownloadedText.setVisibility(View.GONE);
            holder.exclusiveTag.setVisibility(View.GONE);

            // The click is set on the whole row. The normal rows clear it again when they reuse
            // this view, and their own listeners are cleared here.
            convertView.setOnClickListener(new VideoOldClickListener(this, info));
        } else {
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            // The play listener keeps only the position and reads the item when clicked, while the
            // download listener keeps the item itself.
            holder.thumbImage.setOnClickListener(new VideoPlayClickListener(this, position));
            VideoDownloadClickListener downloadClickListener = new VideoDownloadClickListener(this, info);
            // The exclusive tag is shown only for items whose unique flag is set.
            holder.exclusiveTag.setVisibility(info.unique ? View.VISIBLE : View.GONE);
            holder.goButton.setOnClickListener(downloadClickListener);
            holder.downButton.setOnClickListener(downloadClickListener);

            holder.titleText.setText(info.getTitle());
            holder.timeText.setText(info.getTime());
            holder.thumbImage.setImageURI(Uri.parse(info.getIconurl()));

            // Progress is drawn before the state is applied, so the item's own state decides what
            // is finally visible.
            updateProgress(holder, info);
            setDownloadState(holder, info.getState());
        }
        return convertView;
    }

}
