/*
 * A home page card that inflates seven text views into a RelativeLayout group and hands them to a
 * PkItemPresenter. The presenter is started when the page becomes visible and stopped when it is
 * hidden. The card's button opens PKHomeActivity and then logs an analytics event chosen by
 * pkType.
 */
package com.quameto.mvp.activitys.home.exam.learnerpk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.analytics.Analytics;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.ui.activitys.jiakaopk.PKHomeActivity;

public class PkItemPage extends HomeBasePage {
    private PkItemPresenter presenter;

    /**
     * Used only to pick the analytics event on button tap.
     */
    private int pkType;

    public PkItemPage(int pkType) {
        super();
        this.pkType = pkType;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the layout root is returned and the caller is left to attach
        // it.
        return inflater.inflate(R.layout.basepage_pk, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter receives this array, so its length fixes how many text views it can drive;
        // they are created and added each time the view is created.
        TextView[] texts = new TextView[7];
        LayoutInflater inflater = LayoutInflater.from(getContext());
        RelativeLayout group = (RelativeLayout) view.findViewById(R.id.basepage_item_pk_group);
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (TextView) inflater.inflate(R.layout.basepage_pk_item_tv, group, false);
            group.addView(texts[i]);
        }

        presenter = new PkItemPresenter(texts, getContext());

        view.findViewById(R.id.basepage_item_pk_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), PKHomeActivity.class));
                trackPkEntry(pkType);
            }
        });
    }

    @Override
    public void onVisiable() {
        // Visibility callbacks that arrive before onViewCreated find no presenter and are ignored;
        // stop is likewise skipped.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onInVisiable() {
        if (presenter != null) {
            presenter.stop();
        }
    }

    private void trackPkEntry(int pkType) {
        // Example: pkType 4 logs "FourAdapter_PK"; any value other than 1 or 4 logs nothing.
        switch (pkType) {
            case 1:
                Analytics.onEvent("OneAdapter_PK");
                break;
            case 4:
                Analytics.onEvent("FourAdapter_PK");
                break;
        }
    }
}
