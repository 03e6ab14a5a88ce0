/*
 * Shows the basic area for subject 2 or 3: a video list title, an offline download button and, for
 * subject 3 only, the light control and voice simulation rows. Clicks log an analytics event and
 * start the matching activity through getContext(), so the manager's click callback also fires.
 */
package com.quameto.mvp.activitys.home.exam.basicarea;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.analytics.Analytics;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.ui.activitys.LightVoiceActivity;
import com.quameto.ui.activitys.VideoDownActivity;

/**
 * 科目二、三的基础区: 视频标题和离线下载, 科目三另有灯光操作和语音模拟
 */
public class BasicAreaBasePage extends HomeBasePage implements View.OnClickListener {
    private int kemuType;

    public BasicAreaBasePage(int kemuType) {
        this.kemuType = kemuType;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.basepage_basic_area, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.video_list_title)).setText(kemuType == 2
                ? R.string.video_list_title_kemu2 : R.string.video_list_title_kemu3);
        view.findViewById(R.id.tv_offline_download).setOnClickListener(this);
        View voiceArea = view.findViewById(R.id.ll_kemu3_voice_area);
        // The voice rows get click listeners even when hidden, since they are only hidden for
        // subjects other than 3.
        voiceArea.setVisibility(kemuType == 3 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.rl_light_control).setOnClickListener(this);
        view.findViewById(R.id.rl_voice_simulate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_offline_download:
                // The event category is chosen by subject: "TwoAdapter" for 2 and "ThreeAdapter"
                // otherwise.
                Analytics.onEvent(kemuType == 2 ? "TwoAdapter" : "ThreeAdapter", "download");
                getContext().startActivity(new Intent(getContext(), VideoDownActivity.class).putExtra("kemuType", kemuType));
                break;
            case R.id.rl_light_control:
                Analytics.onEvent("ThreeAdapter", "dengguangcaozuo");
                // Both rows open the same activity. The light_voice extra is 1 for the light
                // control row and 2 for the voice simulation row.
                getContext().startActivity(new Intent(getContext(), LightVoiceActivity.class).putExtra("light_voice", 1));
                break;
            case R.id.rl_voice_simulate:
                Analytics.onEvent("ThreeAdapter", "yuyinmoni");
                getContext().startActivity(new Intent(getContext(), LightVoiceActivity.class).putExtra("light_voice", 2));
                break;
        }
    }
}
