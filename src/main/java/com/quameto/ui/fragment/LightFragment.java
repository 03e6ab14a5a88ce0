/*
 * Shows a grid of light-voice items whose kind comes from the "type" argument: type 1 builds items
 * from ringIds with icons from iconIds, and type 2 from emptyIds with frames from frameIds. A
 * click listener holding this fragment is attached to the grid. onStop releases the MediaPlayer
 * kept in mCurrMP and marks every item as not playing.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quameto.bean.LightVoice;
import com.quameto.util.ResourceIds;
import com.quameto.util.TextHelper;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.LightVoiceAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class LightFragment extends BaseFragment {
    /**
     * Argument key read in onCreate; the fragment needs an arguments Bundle, since getArguments()
     * returns null without one and the read would throw.
     */
    public static final String TYPE = "type";
    List<LightVoice> voices = new ArrayList<LightVoice>();
    LightVoiceAdapter adapter;
    int mType = 1;
    public MediaPlayer mCurrMP;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.layout_light_voice_model, null);
        mContext = this.getActivity().getApplicationContext();
        initView();
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so mType is set by the time initView uses it.
        mType = getArguments().getInt(TYPE);
    }

    private void initView() {
        gridView = (GridView) mRootView.findViewById(R.id.gridview_light_voice);

        // The count comes from ringIds or emptyIds while images are indexed from iconIds or
        // frameIds with the same i, so each image array must be at least as long. Any other type
        // gives an empty grid.
        int length = 0;
        switch (mType) {
        case 1:
            length = ResourceIds.ringIds.length;
            break;
        case 2:
            length = ResourceIds.emptyIds.length;
            break;
        default:
            break;
        }
        voices.clear();
        for (int i = 0; i < length; i++) {
            LightVoice lightVoice = new LightVoice();
            lightVoice.title = TextHelper.getVoiceTitle(mContext, mType, i);
            switch (mType) {
            case 1:
                lightVoice.imageUrl = ResourceIds.iconIds[i];
                break;
            case 2:
                lightVoice.imageUrl = ResourceIds.frameIds[i];
                break;
            default:
                break;
            }
            lightVoice.isPlaying = false;
            voices.add(lightVoice);
        }
        adapter = new LightVoiceAdapter(getActivity(), voices);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new LightItemClickListener(this));
    }

    private ViewGroup mRootView;
    private GridView gridView;
    private Context mContext;

    @Override
    public void onStop() {
        if (mCurrMP != null) {
            mCurrMP.release();
        }
        // Resets every playing flag and redraws, so no item still shows as playing when the
        // fragment returns.
        reload();
        super.onStop();
    }

    public void reload() {
        for (LightVoice v : voices) {
            v.isPlaying = false;
        }
        adapter.notifyDataSetChanged();
    }
}
