/*
 * Shows one debate topic as a paged pull-to-refresh list: a header with title, subtitle, cover,
 * agree and disagree counts and a bar of the agree share, then the pinned agree and disagree
 * articles followed by the topic's articles. Requests target "topic/index" through
 * ArgueRequestParams and ArgueNetworkModel, both built with this fragment. onReceiveData stores
 * the paging state, updates the header, and either builds the adapter or appends to it, clearing
 * and re-pinning first on a refresh. callBack inserts a newly arrived article just after the
 * pinned items.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.b.request.Request;
import com.quameto.common.network.params.ListParams;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.CircleItemInfoWrapper;
import com.quameto.bean.examgroup.TopicInfo;
import com.quameto.bean.examgroup.TopicInfo.Topic;
import com.quameto.ui.adatpers.circle.AdapterItem;
import com.quameto.ui.adatpers.circle.CircleAdapter;
import com.quameto.ui.views.PKProgressBar;
import com.quameto.ui.views.examgroup.CircleItemDelegate;

public class GroupArgueFragment extends PullToRefreshBaseFragment<TopicInfo> {
	/**
	 * Read from the "infoid" argument in initArguments.
	 */
	String mInfoId;
	/**
	 * Overwritten by each response's pageindex and advanced by getCurrentLoadPageIndex.
	 */
	private int mPageIndex;
	private boolean isLastPage;

	private SimpleDraweeView argue_sdv_bg;
	private TextView argue_tv_title;
	private TextView argue_tv_subtitle;
	private TextView argue_tv_header_left_top_tag;
	private TextView argue_tv_header_right_top_tag;
	private PKProgressBar mProgressBar;

	private CircleAdapter mAdapter;

	@Override
	protected String getTailUrl() {
		return "topic/index";
	}

	@Override
	protected void initArguments() {
		final Bundle bundle = this.getArguments();
		if (bundle != null) {
			mInfoId = bundle.getString("infoid");
		}
	}

	@Override
	public int resHeaderLayoutId() {
		return R.layout.viewstub_grouparguefragment_header;
	}

	@Override
	protected void onFinishInflateAtHeaderView(final View headerView) {
		argue_sdv_bg = (SimpleDraweeView) headerView.findViewById(R.id.argue_sdv_bg);
		mProgressBar = (PKProgressBar) headerView.findViewById(R.id.pb_step);
		mProgressBar.setIsAnim(false);
		mProgressBar.setPaintColor(R.color.mainpage_tag_argue);
		mProgressBar.setBackcolor(false);
		mProgressBar.setFromtype(0);
		mProgressBar.setLeftPaintColor(R.color.topic_progress_p);
		mProgressBar.setRightPaintColor(R.color.topic_progress_n);
		argue_tv_title = (TextView) headerView.findViewById(R.id.argue_tv_title);
		argue_tv_title.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		argue_tv_subtitle = (TextView) headerView.findViewById(R.id.argue_tv_title_subtitle);
		argue_tv_header_left_top_tag = (TextView) headerView.findViewById(R.id.argue_tv_header_left_top_tag);
		argue_tv_header_right_top_tag = (TextView) headerView.findViewById(R.id.argue_tv_header_right_top_tag);
	}

	@Override
	protected ListParams buildNewParams() {
		ListParams params = new ArgueRequestParams(this);
		params.setTailUrl(getTailUrl());
		return params;
	}

	@Override
	protected Request<TopicInfo, ListParams> getNetWorkModel(Context context) {
		return new ArgueNetworkModel(this, mContext);
	}

	@Override
	public void onReceiveData(TopicInfo topicInfo) {

		// Responses that arrive after the activity is gone or finishing are dropped before any
		// view is touched.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		if (topicInfo != null) {
			isLastPage = topicInfo.lastpage;
			mPageIndex = topicInfo.pageindex;
			setHeader(topicInfo.topic);
			if (mAdapter == null) {
				mAdapter = buildAdapter(topicInfo);
				setAdapter(mAdapter);
			} else {
				// On refresh the pinned items are cleared and re-added; on a later page only
				// topicarticles are appended.
				if (isRefresh()) {
					mAdapter.clear();
					initDelegate(topicInfo, mAdapter);
				}
				addData(topicInfo, mAdapter);
			}
		}
		// The base class is notified even when topicInfo is null.
		super.onReceiveData(topicInfo);
	}

	public void setHeader(Topic topic) {
		// 设置标题
		argue_tv_title.setText("#" + topic.title + "#");
		// 设置副标题
		argue_tv_subtitle.setText(topic.subtitle);
		// 设置背景图
		argue_sdv_bg.setImageURI(Uri.parse(topic.cover));
		// 设置赞成和反对的数量
		argue_tv_header_left_top_tag.setText(getString(R.string.topic_tv_header_left, topic.agreenumber));
		argue_tv_header_right_top_tag.setText(getString(R.string.topic_tv_header_right, topic.disagreenumber));
		// 设置比例条
		float total = topic.disagreenumber + topic.agreenumber;
		float arcProportion = (topic.agreenumber) / total;
		mProgressBar.setProgress((int) (arcProportion * 100));

	}

	/**
	 * 建立adapter，并初始化表头代表
	 * 
	 * @param aboutInfo
	 * @return adapter
	 */

	private CircleAdapter buildAdapter(final TopicInfo aboutInfo) {
		CircleAdapter adapter = new CircleAdapter(1);
		initDelegate(aboutInfo, adapter);
		addData(aboutInfo, adapter);
		return adapter;
	}

	/**
	 * 初始化代表
	 * 
	 * @param aboutInfo
	 * @param adapter
	 */
	private void initDelegate(final TopicInfo aboutInfo, final CircleAdapter adapter) {
		// Each pinned article gets the topic attached; the agree and disagree items differ only in
		// their two boolean flags.
		if (aboutInfo.agreearticle != null) {
			aboutInfo.agreearticle.setTopic(aboutInfo.topic);
			adapter.addItem(new CircleItemDelegate(mContext, aboutInfo.agreearticle, true, false, true, null));
		}
		if (aboutInfo.disagreearticle != null) {
			aboutInfo.disagreearticle.setTopic(aboutInfo.topic);
			adapter.addItem(new CircleItemDelegate(mContext, aboutInfo.disagreearticle, false, true, true, null));
		}

	}

	private void addData(final TopicInfo aboutInfo, final CircleAdapter adapter) {
		if (aboutInfo.topicarticles != null) {
			for (int i = 0; i < aboutInfo.topicarticles.size(); i++) {
				CircleItemInfo about = aboutInfo.topicarticles.get(i);
				CircleItemDelegate aboutItemView = new CircleItemDelegate(mContext, about, false, false, true, null);
				adapter.addItem(aboutItemView);
			}
		}
	}

	/**
	 * Pre-increment: a stored index of 1 returns "2" and leaves mPageIndex at 2 until the next
	 * response overwrites it.
	 */
	final String getCurrentLoadPageIndex() {
		return String.valueOf(++mPageIndex);
	}

	@Override
	public boolean isLastPage() {
		// Returns the inverse of the stored lastpage flag, so it is true while more pages remain;
		// callBack passes it to setHasMore.
		return !isLastPage;
	}

	@Override
	public void callBack(Object obj) {
		if (obj instanceof CircleItemInfoWrapper) {
			CircleItemInfo info = ((CircleItemInfoWrapper) obj).getAriticle();
			if (info != null && mAdapter != null) {
				CircleItemDelegate itemView = new CircleItemDelegate(mContext, info, false, false, true, null);
				// Counts the leading agree or disagree items within the first three positions,
				// stopping at the first other item. The new article goes right after them: index 2
				// when both pinned items exist, 0 when there are none.
				int index = 0;
				int count = mAdapter.getCount();
				if (count > 0) {
					for (int i = 0; i < 3 && i < count; i++) {
						AdapterItem item = mAdapter.getAdapterItem(i);
						if (item instanceof CircleItemDelegate) {
							CircleItemDelegate view = (CircleItemDelegate) item;
							if (view.isAgreeArticle() || view.isDisagreeArticle()) {
								index++;
								continue;
							}
							break;
						} else {
							break;
						}
					}
				}
				mAdapter.addItem(itemView, index);
			}
			// The has-more state is refreshed for every wrapper, even when no item was inserted.
			lvCircleContainer.getPullableView().setHasMore(isLastPage());
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Only when becoming visible to the user is a load scheduled 250 ms later. This check reads
		// the new hint passed in, not the stored one.
		if (isVisible() && isVisibleToUser) {
			getView().postDelayed(new DelayedLoadTask(this), 250L);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

}
