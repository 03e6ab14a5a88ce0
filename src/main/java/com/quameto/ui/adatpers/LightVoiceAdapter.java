/*
 * Lists voice items, each showing a title, an image and, while the item is playing, a playing
 * indicator whose background animation is started. Rows are inflated once and reused through a
 * LightVoiceViewHolder kept as the view tag.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.bean.LightVoice;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

public class LightVoiceAdapter extends BaseAdapter {

    private List<LightVoice> voices = new ArrayList<LightVoice>(0) ;

    private LayoutInflater inflater ;

    public LightVoiceAdapter(Context context, List<LightVoice> projects) {
        this.inflater = LayoutInflater.from(context) ;
        this.voices = projects ;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return null == voices ? 0 : voices.size() ;
    }

    @Override
    public Object getItem(int position) {
        // A null or empty list yields null instead of being indexed.
        return null == voices || 0 == voices.size() ? null : voices.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LightVoice voice = voices.get(position) ;

        LightVoiceViewHolder holder = null ;

        if (null == convertView) {
            holder = new LightVoiceViewHolder() ;

            convertView = inflater.inflate(R.layout.layout_light_voice_item, null) ;
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_light_voice) ;
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_light_voice) ;
            holder.playingLayout = (RelativeLayout) convertView.findViewById(R.id.rl_playing) ;
            holder.playingIcon = (ImageView) convertView.findViewById(R.id.iv_light_playing) ;
            convertView.setTag(holder) ;
        } else {
            holder = (LightVoiceViewHolder) convertView.getTag() ;
        }

        // A null item leaves the row as inflated or as it was last bound.
        if (null == voice) {
            return convertView ;
        }

        // Starting the animation requires the playing icon's background to be an
        // AnimationDrawable; the cast fails otherwise. When the item is not playing, the whole
        // indicator layout is hidden.
        if (voice.isPlaying) {
            holder.playingLayout.setVisibility(View.VISIBLE);
            ((AnimationDrawable) holder.playingIcon.getBackground()).start();
        } else {
            holder.playingLayout.setVisibility(View.GONE) ;
        }

        holder.titleView.setText(voice.title) ;
        // The value goes to setImageResource, so despite its name the field holds a drawable
        // resource ID, not a URL.
        holder.imageView.setImageResource(voice.imageUrl);

        return convertView ;
    }
}
