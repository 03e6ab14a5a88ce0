/*
 * Lists the user's saved items in a RecyclerView, with an animated loading image shown until data
 * arrives. The reader is a Runnable built once when the activity is created. Each onResume starts
 * it on a new thread, so the list reloads whenever the screen returns. When the data set is empty,
 * nofityActityDataSetEmpty stops the animation, hides it, and shows the no-data panel with its
 * random-start button.
 */
package com.quameto.ui.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.bean.collect.CollectDataReader;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.OnDataSetEmptyListener;
import com.quameto.ui.views.recyclerviewflexibledivider.DividerDecorationBuilder;
import com.quameto.util.AppUtils;

/**
 * 我的收藏界面
 */
public class MineCollectActivity extends BaseActivity implements OnDataSetEmptyListener {
	private static final String TAG = MineCollectActivity.class.getSimpleName();
	SimpleDraweeView mLoading;
	View mNoData;
	RecyclerView mRecyclerView;
	/**
	 * Created at field initialization with this activity as its listener; the same Runnable
	 * instance is reused for every onResume thread.
	 */
	private CollectDataReader reader = new MineCollectDataReader(this, App.getInstance());

	@Override
	protected int getContentResId() {
		return R.layout.mine_collect_activity;
	}

	@Override
	protected void afterOnCreate() {
		mLoading = (SimpleDraweeView) findViewById(R.id.ld_loading);
		// A Fresco controller with auto-play enabled animates the loading drawable as soon as it
		// is attached.
		com.facebook.drawee.controller.AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true))
				.setUri(AppUtils.buildResourceUri(mContext, R.drawable.loading)).build();
		mLoading.setController(controller);
		mNoData = findViewById(R.id.rl_no_data);
		mNoData.findViewById(R.id.btn_randomEnter).setOnClickListener(new MineCollectRandomStartListener(this));
		mRecyclerView = (RecyclerView) findViewById(R.id.rv_collect_list);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addItemDecoration(new DividerDecorationBuilder(this).colorResId(R.color.color_ffd2d2d2).size(1).build());
	}

	/**
	 * Reading happens on a background thread each time the screen resumes, keeping the work off
	 * the main thread.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		(new Thread(reader)).start();
	}

	@Override
	protected String getSubTitle() {
		return getResources().getString(R.string.mine_collect);
	}

	@Override
	public void nofityActityDataSetEmpty() {
		// The animation is stopped before the view is hidden.
		AppUtils.setAnimationPlaying(mLoading, false);
		mLoading.setVisibility(View.GONE);

		mNoData.setVisibility(View.VISIBLE);
	}
}
