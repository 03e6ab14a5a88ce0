/*
 * Shows the top block of the apply tab: a search entry, three entries that open the school list, a
 * statistics panel and a city name. The page builds its views in createContentView, fills the
 * panel with zero placeholders and then asks its presenter to load data. The presenter is built
 * with this page as its ApplyView, and the view methods showCityView and showSchoolInfo write into
 * the bound fields. A network change or a RefreshEvent on the EventBus triggers the same loadData
 * call again. Both registrations are made in the constructor and undone in onDestroy, so a page
 * instance keeps getting both callbacks until onDestroy runs.
 */
package com.quameto.mvp.activitys.home.apply;

import com.quameto.b.request.NetworkChangeListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.analytics.Analytics;
import com.quameto.util.TextHelper;
import com.quameto.b.request.Request;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.mvp.activitys.search.SearchActivity;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.ui.activitys.school.SchoolListActivity;

import de.greenrobot.event.EventBus;

public class TopItemPage extends HomeBasePage implements View.OnClickListener, NetworkChangeListener, ApplyContract.ApplyView {

    private RelativeLayout schoolInfoLayout;
    private LinearLayout searchLayout;
    private LinearLayout peilianLayout;
    private LinearLayout coachLayout;
    private LinearLayout schoolLayout;

    private TextView schoolTotalView;
    private TextView averageFeeView;

    private TextView cityNameView;

    /**
     * Field initializers run before the constructor body, so the presenter exists before the
     * network and event registrations.
     */
    private ApplyContract.ApplyPresenter presenter = new ApplyPresenterImpl(this);

    /**
     * Registers with the app-wide network listener list and the default EventBus as soon as the
     * page is created, before any view exists; onDestroy removes both.
     */
    public TopItemPage() {
        App.getInstance().addNetworkListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.basepage_apply_top, container, false);

        searchLayout = (LinearLayout) root.findViewById(R.id.searchLayout);
        peilianLayout = (LinearLayout) root.findViewById(R.id.peilianLayout);
        coachLayout = (LinearLayout) root.findViewById(R.id.coachLayout);
        schoolLayout = (LinearLayout) root.findViewById(R.id.schoolLayout);
        schoolInfoLayout = (RelativeLayout) root.findViewById(R.id.schoolInfoLayout);

        averageFeeView = (TextView) root.findViewById(R.id.averageFeeTv);
        schoolTotalView = (TextView) root.findViewById(R.id.schoolTotalTv);
        cityNameView = (TextView) root.findViewById(R.id.cityNameTv);

        // Puts zero counts in the panel so it shows zeros rather than blank text until a later
        // showSchoolInfo call replaces them.
        showSchoolInfo("0", "0");
        searchLayout.setOnClickListener(this);
        peilianLayout.setOnClickListener(this);
        coachLayout.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);
        schoolInfoLayout.setOnClickListener(this);

        // Called only after every view field is bound, because the view callbacks below write into
        // those fields.
        presenter.loadData();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getInstance().removeNetworkListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(ApplyContract.ApplyPresenter presenter) {

    }

    @Override
    public void showCityView(String cityName) {
        cityNameView.setText(cityName);
    }

    @Override
    public void showSchoolInfo(String avgFeeStr, String scNumStr) {
        // Each label has a fixed six-character prefix, so the number starts at index 6 and the
        // span passed to colorText ends at 6 plus its length; for a value of "12" the span is 6 to
        // 8, covering just the two digits before the trailing unit character.
        averageFeeView.setText(TextHelper.colorText("同城驾校总数" + scNumStr + "所", 6, 6 + scNumStr
                .length(), R.color.orange_ffa630));
        schoolTotalView.setText(TextHelper.colorText("同城平均学费" + avgFeeStr + "元", 6, 6 + avgFeeStr
                .length(), R.color.orange_ffa630));
    }

    @Override
    public void onClick(View v) {
        // Ids with no case are ignored. The school entry and the statistics entry both open the
        // school list with an empty filter string, while the two other list entries pass their own
        // filter names; each branch logs its analytics event before starting the activity.
        switch (v.getId()) {
            case R.id.searchLayout:
                Analytics.onEvent("BaoMing", "Search");
                openSearch();
                break;
            case R.id.peilianLayout:
                Analytics.onEvent("BaoMing", "Peilian");
                openSchoolList("page_peilian");
                break;
            case R.id.coachLayout:
                Analytics.onEvent("BaoMing", "Jiaolian");
                openSchoolList("page_coach");
                break;
            case R.id.schoolLayout:
                Analytics.onEvent("BaoMing", "Jiaxiao");
                openSchoolList("");
                break;
            case R.id.schoolInfoLayout:
                Analytics.onEvent("BaoMing", "Tongji");
                openSchoolList("");
                break;
        }
    }

    /**
     * The filterparams extra is always set, holding an empty string for the unfiltered cases
     * rather than being left out.
     */
    private void openSchoolList(String fiterParams){
        Intent intent = new Intent(getContext(), SchoolListActivity.class);
        intent.putExtra("filterparams", fiterParams);
        getContext().startActivity(intent);
    }

    private void openSearch(){
        Intent intent = new Intent(getContext(), SearchActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name, so the
     * reload starts from UI code; any RefreshEvent posted while the page is registered triggers
     * it.
     */
    public void onEventMainThread(CommentEvents.RefreshEvent event){
        presenter.loadData();
    }

    @Override
    public void onNetworkChange() {
        presenter.loadData();
    }
}
