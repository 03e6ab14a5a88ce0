/*
 * Shows one tip line whose text comes from a presenter, and logs an analytics event when the tip
 * is tapped. Each time the page becomes visible it asks the presenter for the tip, passing today's
 * value from UserPrefs, the page's tip type and whether the user is advanced, and the presenter
 * answers through setTipText. A result with request code 1 or 2 triggers a reload through a
 * different presenter call and sets a one-shot flag so that the next visibility callback does not
 * load again. Hiding the page clears the text.
 */
package com.quameto.mvp.activitys.home.exam.toptip;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.util.AppUtils;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.analytics.Analytics;

public class TipItemPage extends HomeBasePage implements View.OnClickListener, AddrListPresenter.MyQuestionView{
    /**
     * One-shot flag set by onActivityResult so the following onVisiable skips its own load,
     * because the presenter has already been asked to reload; onVisiable clears it after the
     * check.
     */
    private boolean skipNextLoad;
    private TextView tipView;
    private int tipType;
    /**
     * Created with this page as its view; setPresenter can replace it.
     */
    private AddrListPresenter.Presenter presenter = new FeedBackScenceContract(this);

    public TipItemPage(int type){
        tipType = type;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.basepage_tip,container);
        tipView=(TextView) root.findViewById(R.id.basepage_tip_tip_tv);
        tipView.setOnClickListener(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onVisiable() {
        super.onVisiable();
        if(!skipNextLoad) {
            presenter.loadTip(UserPrefs.getToday(getContext()), tipType, AppUtils.isAdvancedUser(getContext()));
        }
        // Reset whether or not the load was skipped, so each result skips at most one visibility
        // callback.
        skipNextLoad=false;
    }

    @Override
    public void onInVisiable() {
        tipView.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:{
                skipNextLoad=true;
                presenter.reloadAfterFeedback(UserPrefs.getToday(getContext()), tipType, AppUtils.isAdvancedUser(getContext()));
                break;
            }
            case 2:{
                skipNextLoad=true;
                presenter.reloadAfterNotices(UserPrefs.getToday(getContext()), tipType, AppUtils.isAdvancedUser(getContext()));
                break;
            }
            default:
        }
    }

    @Override
    public void setTipText(final String str) {
        tipView.setText(str);
    }

    @Override
    public void setPresenter(AddrListPresenter.Presenter presenter) {
       this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.basepage_tip_tip_tv:{
                trackRemind(tipType);
                break;
            }
        }
    }

    /**
     * Advanced users always log the same event whatever the tip type. For other users, tip types 1
     * to 5 each map to their own category, e.g. type 3 logs ThreeAdapter/Remind, and any other
     * type logs nothing.
     */
    private void trackRemind(int tipType) {
        if(AppUtils.isAdvancedUser(getContext())) {
            Analytics.onEvent("ZiGeZheng", "Remind", new String[0]);
        }
        else {
            switch (tipType) {
                case 1: {
                    Analytics.onEvent("OneAdapter", "Remind", new String[0]);
                    break;
                }
                case 2: {
                    Analytics.onEvent("TwoAdapter", "Remind", new String[0]);
                    break;
                }
                case 3: {
                    Analytics.onEvent("ThreeAdapter", "Remind", new String[0]);
                    break;
                }
                case 4: {
                    Analytics.onEvent("FourAdapter", "Remind", new String[0]);
                    break;
                }
                case 5: {
                    Analytics.onEvent("Licence", "Remind", new String[0]);
                    break;
                }
                default:
            }
        }
    }
}
