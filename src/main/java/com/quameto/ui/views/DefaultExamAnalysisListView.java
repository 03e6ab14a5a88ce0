/*
 * Shows up to five student analyses for the current exam question inside a themed panel, with an
 * optional ad banner above them. setQuestion decides what to show. With the explain setting off or
 * no question, it unchecks the checkbox. With analysis already cached on the question, it binds
 * that. Otherwise it shows a loading text and asks the NetworkController for page one. Results
 * come back through onReceiveData and failures through onStateChange, and the question captured at
 * request time keeps a late reply from being drawn over a newer question. Night mode changes reach
 * onChange, which repaints the themed views through applyTheme.
 */
package com.quameto.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.b.request.Selectable;
import com.quameto.b.request.SettingsToggle;
import com.quameto.b.request.SwitchListener;
import com.quameto.b.request2.PagedIdParams;
import com.quameto.b.request2.ParamsFactory;
import com.quameto.bean.ExamAnalysisInfo;
import com.quameto.bean.ExamAnalysisList;
import com.quameto.bean.Question;
import com.quameto.bean.banner.BannerData;
import com.quameto.kmer.R;
import com.quameto.provider.ChannelServiceProvider;
import com.quameto.provider.NightModeManager;
import com.quameto.provider.UpdateProvider;
import com.quameto.ui.activitys.exercise.AnalysisList;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.util.Logger;
import com.quameto.util.NetworkController;
import com.quameto.util.StateListener;

import java.util.List;

/**
 * 模拟考试中的每道题的试题分析列表
 */
public class DefaultExamAnalysisListView extends BaseLayoutView implements View.OnClickListener, SwitchListener, StateListener {
    /**
     * Caps both the number of rows built in addItemViews and the page size of each analysis
     * request, so the two stay in step.
     */
    private final int maxItems = 5;
    private NetworkController<ExamAnalysisList, PagedIdParams> analysisLoader;
    private Question question;
    /**
     * Compared by reference in onReceiveData to detect that the shown question changed while a
     * request was in flight.
     */
    private Question requestedQuestion; //发起请求时的试题
    private TextView tryButton; //我来试一下
    private TextView viewMoreText;  //查看全部学员分析
    private TextView tipsText;  //分析的提示文字
    private TextView noOneCommitText;   //还没有人提交分析
    View panelAnalysis;
    private ScollBanner adBanner;
    private View panelHeader;
    private View topDivider;
    private View bottomDivider;
    private View topSpacing;
    private ScollBannerAdapter bannerAdapter;
    private Context context;
    private Selectable themeManager;

    /**
     * Rows are created once and reused; setViews only toggles their visibility and rebinds them.
     */
    ExamAnalysisItemView[] itemViews = new ExamAnalysisItemView[maxItems];
    private CheckBox explainCheckBox;


    private LinearLayout analysisContainer;
    SettingsToggle explainSetting;

    public DefaultExamAnalysisListView(Context context) {
        super(context);
        this.context = context;
        initPresenter();
    }

    public DefaultExamAnalysisListView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initPresenter();
    }

    /**
     * Maps a day-mode resource ID to the ID for the current mode through themeManager, so it needs
     * initViews to have run first; the result is still a resource ID, not a color value.
     */
    private int resolveColor(int dayId) {
        return themeManager.getDisplayValue(dayId);
    }

    private void openAnalysisList(String from) {
        Logger.logInfo("DefaultExamAnalysisListView", "试题分析");

        // The cast to Activity means this view must be built with an Activity context, and request
        // code 1 returns to that activity; the from extra separates the try button ("toCommit")
        // from the view-all link ("toCat").
        Intent intent = new Intent(context, AnalysisList.class);
        intent.putExtra("mId", "" + question.bestAnswerId);
        intent.putExtra("from", from);
        ((Activity) context).startActivityForResult(intent, 1);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_defualt_exam_alalysis;
    }

    private void initPresenter() {
        // The loader reports back to this view, so request results arrive through onReceiveData
        // and onStateChange.
        analysisLoader = new NetworkController<>(getContext(), App.getInstance().getUserManager().getDataSource());
        analysisLoader.setListener(this);
        // Its isWenDaEnter flag gates whether setQuestion loads anything, and onClick writes it
        // when the checkbox is tapped.
        explainSetting = UpdateProvider.getInstance(getContext());
        // addItemViews adds rows to analysisContainer, so it relies on initViews having already
        // found that container.
        addItemViews();
    }



    private void initAdBanner() {
        adBanner = (ScollBanner) findViewById(R.id.ad_banner);
        List<BannerData> source = ChannelServiceProvider.getInstance(getContext()).getBanners(5);
        // With no banner data the banner is hidden and bannerAdapter stays unset.
        if (source == null || source.isEmpty()) {
            adBanner.setVisibility(GONE);
        } else {
            adBanner.setVisibility(VISIBLE);
            bannerAdapter = new ScollBannerAdapter(getContext(), source);
            bannerAdapter.addBannerClickListener(new DefaultExamAnalysisListViewBannerClickListener(this));
            adBanner.setAdapter(bannerAdapter);
        }
    }

    private void setViews(ExamAnalysisList list) {
        // Returns early if called before initViews has found the layout.
        if (analysisContainer == null)
            return;
        // Assumes list.getList() is non-null; only the inner info list is checked for null or
        // empty.
        List<ExamAnalysisInfo> infoList = list.getList().getInfolist();
        if (infoList == null || infoList.isEmpty()) {
            noOneCommitText.setVisibility(VISIBLE);
            viewMoreText.setVisibility(GONE);
            hideItems();
        } else {
            // Example: with 3 analyses, rows 0 to 2 are shown and bound and rows 3 and 4 are
            // hidden; analyses beyond the fifth are not shown here.
            for (int i = 0; i < itemViews.length; i++) {
                if (i >= infoList.size()) {//隐藏不够的条目
                    itemViews[i].setVisibility(GONE);
                } else {
                    itemViews[i].setVisibility(VISIBLE);
                    ExamAnalysisInfo info = infoList.get(i);
                    itemViews[i].bindData(info);
                }
            }
            noOneCommitText.setVisibility(GONE);
            viewMoreText.setVisibility(VISIBLE);
            // Re-enables the link that the loading and failure states make unclickable.
            viewMoreText.setClickable(true);
            // The number comes from the server's total count, not from the list size, so it can
            // exceed five, e.g. "查看全部12位学员分析".
            viewMoreText.setText("查看全部" + list.getList().getTotalcount() + "位学员分析");
        }
    }

    @Override
    protected void initViews() {
        themeManager = NightModeManager.getInstance(getContext());
        themeManager.setChangeListener(this);
        noOneCommitText = (TextView) findViewById(R.id.no_one_commit);
        analysisContainer = (LinearLayout) findViewById(R.id.alaysis_container);
        viewMoreText = (TextView) findViewById(R.id.catMore);
        tryButton = (TextView) findViewById(R.id.let_me_try);
        panelHeader = findViewById(R.id.PanelHeader);
        tipsText = (TextView) findViewById(R.id.txvAlaTips);
        topDivider = findViewById(R.id.vDivider_top);
        bottomDivider = findViewById(R.id.vDivider_bottom);
        topSpacing = findViewById(R.id.vSpacing_top);
        panelAnalysis = findViewById(R.id.PanelAlalysis);
        // Two listeners: the click handler saves the setting and reloads, while the separate
        // checked-change listener also reacts to state changes made by setChecked in setQuestion.
        explainCheckBox = (CheckBox) findViewById(R.id.cbShowExplain);
        explainCheckBox.setOnClickListener(this);
        explainCheckBox.setOnCheckedChangeListener(new DefaultExamAnalysisListViewCheckedListener(this));
        tryButton.setOnClickListener(this);
        viewMoreText.setOnClickListener(this);
        initAdBanner();
        // Paints the initial theme once; later mode switches arrive through onChange.
        applyTheme();
    }

    public void setAnalysisList(ExamAnalysisList list) {
        if (list != null) {
            // Caches the result on the question so that showing it again skips the network; this
            // requires question to be set.
            question.setmAnalysisInfo(list);
            setViews(list);
        }
    }

    public void setQuestion(Question question) {
        this.question = question;
        // The user turned analyses off or there is no question, so nothing is loaded and the
        // checkbox shows off.
        if (!explainSetting.isWenDaEnter() || this.question == null) {
            explainCheckBox.setChecked(false);
        } else {
            if (this.question.getmAnalysisInfo() != null) {
                // Cached results are drawn directly, without a request.
                hideItems();
                setViews(this.question.getmAnalysisInfo());
            } else {
                explainCheckBox.setChecked(true);
                noOneCommitText.setVisibility(GONE);
                viewMoreText.setVisibility(VISIBLE);
                // The link doubles as a status line and stays unclickable until data arrives.
                viewMoreText.setText("加载分析中...");
                viewMoreText.setClickable(false);
                hideItems();
                // Requests page 1 with maxItems entries, keyed by the question's bestAnswerId.
                PagedIdParams params = ParamsFactory.createAnalysisParams(this.question.bestAnswerId, 1, maxItems);
                // Recorded just before sending so onReceiveData can tell whether the reply still
                // matches the displayed question.
                requestedQuestion = this.question;
                analysisLoader.executeWith(params);
            }
        }

    }

    /**
     * 分析list 最多显示5条，超过的其它条目隐藏
     */
    void addItemViews() {
        for (int i = 0; i < itemViews.length; i++) {
            // Inflated without a parent and added by hand, then hidden until setViews binds data.
            itemViews[i] = (ExamAnalysisItemView) inflate(getContext(), R.layout.view_exam_analysis_item, null);
            itemViews[i].setVisibility(GONE);
            analysisContainer.addView(itemViews[i]);
        }
    }

    void hideItems() {
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i].setVisibility(GONE);
        }
    }

    /**
     * 更新分析列表的皮肤
     */
    void applyTheme() {
        // evenColor is a resource ID reused as the background of the panel, the header, the link
        // and the empty-state text.
        int evenColor = resolveColor(R.color.exercise_even_bg);
        panelAnalysis.setBackgroundResource(evenColor);
        panelHeader.setBackgroundResource(evenColor);
        viewMoreText.setBackgroundResource(evenColor);

        tipsText.setTextColor(getResources().getColor(resolveColor(R.color.base_gray)));

        int dividerColor = resolveColor(R.color.choice_qustion_divider_color);
        topDivider.setBackgroundResource(dividerColor);
        bottomDivider.setBackgroundResource(dividerColor);

        int trybgColor = resolveColor(R.drawable.btn_green_corner);
        tryButton.setBackgroundResource(trybgColor);

        int textColor = getResources().getColor(resolveColor(R.color.base_green));
        tryButton.setTextColor(textColor);
        viewMoreText.setTextColor(textColor);

        noOneCommitText.setBackgroundResource(evenColor);
        noOneCommitText.setTextColor(getResources().getColor(resolveColor(R.color.base_gray)));

        topSpacing.setBackgroundResource(resolveColor(R.color.bg_new));

        // Unlike the other views, this one resolves through the static
        // NightModeManager.resolveDayNightStyle rather than through themeManager.
        explainCheckBox.setTextColor(getResources().getColor(NightModeManager.resolveDayNightStyle(R.color.base_green)));
    }

    @Override
    public void onChange(boolean needNightMode) {
        applyTheme();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.let_me_try:
                openAnalysisList("toCommit");
                break;
            case R.id.catMore:
                openAnalysisList("toCat");
                break;
            case R.id.cbShowExplain:
                // The new checkbox state is saved first, so that setQuestion below sees it through
                // isWenDaEnter.
                explainSetting.setWenDaEnter(explainCheckBox.isChecked());
                if (explainCheckBox.isChecked()) {
                    // Checking reuses setQuestion to show cached analyses or start a load;
                    // unchecking falls through to default and does nothing more here.
                    setQuestion(question);
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onReceiveData(Object data) {
        // A reply for a question that is no longer shown is not drawn; a non-null result is still
        // cached on the requested question for later.
        if (requestedQuestion != question) {
            if (data != null) requestedQuestion.setmAnalysisInfo((ExamAnalysisList) data);
            return;
        }
        // A null reply for the current question is ignored by setAnalysisList.
        setAnalysisList((ExamAnalysisList) data);
    }

    @Override
    public void onStateChange(int state) {
        switch (state) {
            // States 3 and 4 are both handled as a failed load, as the log text marks. The link
            // shows a network message and stays unclickable, and rows hidden by setQuestion stay
            // hidden.
            case 3:
            case 4:
                Logger.logInfo("DefaultExamAnalysisListView", "LOAD_FAIL");
                noOneCommitText.setVisibility(GONE);
                viewMoreText.setVisibility(VISIBLE);
                viewMoreText.setText("加载失败，请检查网络连接…");
                viewMoreText.setClickable(false);
                break;
            default:
                break;
        }
    }
}
