/*
 * Shows the "naben" basic-area entries: ten clickable views, each tied by index across three
 * parallel arrays to a view id, a string resource used as the lookup key, and an analytics event
 * name. When the view is created, an asset JSON map from titles to Article objects is parsed once
 * into arts. On each click the entry's event is logged, the article is found by its localized
 * title, and the page opens either an article list screen or a local web view. If the asset cannot
 * be read, arts stays null and clicks only log the event.
 */
package com.quameto.mvp.activitys.home.exam.basicarea;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.quameto.analytics.Analytics;
import com.quameto.bean.Article;
import com.quameto.business.WebViewLauncher;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.ui.activitys.ArticleListActivity;
import com.quameto.util.FileUtil;

import java.io.IOException;
import java.util.Map;

/**
 * 拿本页的基础区: 驾照业务、车辆常识和新手上路的文章入口, 文章在 assets 的 article_json/article_map 里
 */
public class NabenBasicAreaBasePage extends HomeBasePage implements View.OnClickListener {
    /**
     * IDS, NAMES and EVENTS are parallel arrays: index i in each describes the same button, so all
     * three must keep the same length and order. For example, index 9 is the parking entry, with
     * event "tingche".
     */
    private static final int[] IDS = {R.id.naben_jiazhao_jian, R.id.naben_jiazhao_huanzheng,
            R.id.naben_jiazhao_lost, R.id.naben_jiazhao_guashi, R.id.cheliang_caozuo_daquan,
            R.id.cheliang_teshu_tianqi, R.id.cheliang_yejian_xingshi, R.id.cheliang_shache_jiqiao,
            R.id.naben_xinshou_shigu, R.id.naben_xinshou_tingche};
    private static final int[] NAMES = {R.string.naben_jiazhao_jian, R.string.naben_jiazhao_huanzheng,
            R.string.naben_jiazhao_lost, R.string.naben_jiazhao_guashi, R.string.cheliang_caozuo_daquan,
            R.string.cheliang_teshu_tianqi, R.string.cheliang_yejian_xingshi, R.string.cheliang_shache_jiqiao,
            R.string.naben_xinshou_shigu, R.string.naben_xinshou_tingche};
    private static final String[] EVENTS = {"nianshen", "huanzheng", "yishi", "guashi", "caozuodaquan",
            "teshutianqi", "yejianjiqiao", "shachejiqiao", "shiguchuli", "tingche"};

    /**
     * Keyed by the localized title text from NAMES. It is null until onViewCreated parses the
     * asset, and stays null if reading fails.
     */
    private Map<String, Article> arts;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.basepage_naben_basic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            String content = FileUtil.readStream(getContext(), getContext().getAssets().open("article_json/article_map"));
            // The anonymous TypeToken subclass carries the full generic type, so Gson builds
            // Article values rather than plain maps.
            arts = new com.google.gson.GsonBuilder().enableComplexMapKeySerialization().create()
                    .fromJson(content, new TypeToken<Map<String, Article>>() {
                    }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Every id in IDS must exist in the inflated layout; otherwise findViewById returns null
        // and this call throws.
        for (int id : IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // A linear search finds the clicked view's index, which then selects from all three
        // arrays.
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] != view.getId()) {
                continue;
            }
            // The event is logged before the article lookup, so it is recorded even when no
            // article is found.
            Analytics.onEvent("Licence", EVENTS[i]);
            // The key is the resource string's text, so the map keys must match the strings of the
            // current locale.
            Article article = arts == null ? null : arts.get(getContext().getString(NAMES[i]));
            if (article == null) {
                return;
            }
            // Only the parking entry opens a list screen. Its article id is passed as the "type"
            // extra in string form.
            if (IDS[i] == R.id.naben_xinshou_tingche) {
                // 停车技巧是文章列表, 其余是本地网页
                Intent it = new Intent(getContext(), ArticleListActivity.class);
                it.putExtra("type", "" + article.getId());
                it.putExtra("title", article.getTitle());
                getContext().startActivity(it);
            } else {
                WebViewLauncher.openLocalWebView(getContext(), article.getTitle(), article.getUrl());
            }
            // Stops after the first matching id.
            return;
        }
    }
}
