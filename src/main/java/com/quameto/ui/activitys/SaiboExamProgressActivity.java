/*
 * Shows the user's exam progress: four per-subject values, an overall figure and a two-slice ring
 * drawn from that figure. Every onResume, and every tap on the error panel, calls initData, which
 * shows the spinner and asks NetworkProvider for data through ExamProgressCallback. That callback
 * is where setData, showData and showError come in. Each of the three show methods makes exactly
 * one of the content, the spinner or the error panel visible.
 */
package com.quameto.ui.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.bean.ApiSaiboExamProgress;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.SaiboProgressAdapter;
import com.quameto.ui.views.DrawStyle;
import com.quameto.ui.views.PieGraph;
import com.quameto.util.AppUtils;
import com.quameto.provider.NetworkProvider;

@SuppressLint("ValidFragment")
public class SaiboExamProgressActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "ExamProgressFragment";
    private TextView mTextViewLilunTime, mTextViewKemu2Time, mTextViewKemu3Time,
            mTextViewYexunTime, mTextViewProgressAll;
    private PieGraph mPieGraph;
    private Context mContext;
    private View mContainerView;
    private View mNetError;
    private SimpleDraweeView mNetWorkErrorGif;
    private DraweeController mDraweeController;

    private SimpleDraweeView mLoadingView;
    ApiSaiboExamProgress mProgress;
    SaiboProgressAdapter adapter;
    ListView listView;

    private void initData() {
        showLoading();
        // The request is sent with null parameters; the result reaches this activity only through
        // the callback object.
        NetworkProvider.getInstance(mContext).request(null, new ExamProgressCallback(this));
    }

    private void initView() {
        mPieGraph = (PieGraph) findViewById(R.id.piegraph);
        mTextViewLilunTime = (TextView) findViewById(R.id.tv_lilun_time);
        mTextViewKemu2Time = (TextView) findViewById(R.id.tv_kemu2_time);
        mTextViewKemu3Time = (TextView) findViewById(R.id.tv_kemu3_time);
        mTextViewYexunTime = (TextView) findViewById(R.id.tv_yexun_time);
        mTextViewProgressAll = (TextView) findViewById(R.id.tv_progress_all);

        mNetError = findViewById(R.id.ll_network_error);
        mNetError.setOnClickListener(this);
        mNetWorkErrorGif = (SimpleDraweeView) findViewById(R.id.sdv_network_error);
        // An auto-playing animated image shown inside the network error panel.
        mDraweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(AppUtils.buildResourceUri(mContext, R.drawable.load_error_gif)).build();
        mNetWorkErrorGif.setController(mDraweeController);
        
        listView = (ListView) findViewById(R.id.listView1);
        mLoadingView = (SimpleDraweeView) findViewById(R.id.loading);
        AbstractDraweeController loadingController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(AppUtils.buildResourceUri(mContext, R.drawable.loading)).build();
        mLoadingView.setController(loadingController);
        
        mContainerView = findViewById(R.id.main_container);
    }

    final void setData() {
        // With no progress data, only a log line is written and the views keep their earlier text.
        if (mProgress != null) {
            mTextViewLilunTime.setText(mProgress.km1xs + "");
            mTextViewKemu2Time.setText(mProgress.km2xs + "");
            mTextViewKemu3Time.setText(mProgress.km3xs + "");
            mTextViewYexunTime.setText(mProgress.km4xs + "");
            mTextViewProgressAll.setText(mProgress.process + "");
            setGraph(mProgress.process);
        } else {
            Log.e(TAG, "noProgress");
        }
    }

    /**
     * Draws two slices whose stroke widths add up to 100: green for process and white for the
     * rest. For example, a process of 35 gives 35 green and 65 white.
     */
    private void setGraph(int process) {

        // Old slices are cleared first, so repeated loads on each resume do not stack rings.
        mPieGraph.clearSlices();

        mPieGraph.thickness = 12;

        new DrawStyle();
        
        DrawStyle drawStyle = new DrawStyle();
        drawStyle.setColor(getResources().getColor(R.color.common_green2));
        drawStyle.setStrokeWidth(process);
        
        mPieGraph.addSlice(drawStyle);
        DrawStyle drawStyle2 = new DrawStyle();
        drawStyle2.setColor(getResources().getColor(R.color.white));
        drawStyle2.setStrokeWidth(100 - process);
        mPieGraph.addSlice(drawStyle2);
        
    }
    
    final void showData() {
        mContainerView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mNetError.setVisibility(View.GONE);
    }

    final void showError() {
        mContainerView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mNetError.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        mContainerView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mNetError.setVisibility(View.GONE);
    }

    @Override
    protected void afterOnCreate() {
        // The application context is used to build image URIs and to get the network provider.
        mContext = getApplicationContext();
        initView();
        writeToStatistical("Saibo_centrekaozheng_pv", false);
    }

    @Override
    protected String getSubTitle() {
        return "考证进度";
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_saibo_fargment_exam;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the error panel retries the whole load, spinner included.
            case R.id.ll_network_error:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the progress shown is refreshed each time the screen comes
        // back.
        initData();
        super.onResume();
    }
}
