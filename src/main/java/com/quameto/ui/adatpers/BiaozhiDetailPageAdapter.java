/*
 * Pager adapter that builds one detail page per BiaozhiGridItem, showing its image from a URL, its
 * title and its description. instantiateItem inflates each page fresh, adds it to the container
 * and returns it as its own key, which isViewFromObject compares by identity. destroyItem removes
 * the page again.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.BiaozhiGridItem;
import com.quameto.kmer.R;

import java.util.ArrayList;

public class BiaozhiDetailPageAdapter extends PagerAdapter {
	private SimpleDraweeView mImageView;
	private TextView mTvTitle;
	private TextView mTvDesc;
	private Context mContext;
	private ArrayList<BiaozhiGridItem> mDatas = null;
	private LayoutInflater inflater;

	public BiaozhiDetailPageAdapter(Context mContext,
			ArrayList<BiaozhiGridItem> mDatas) {
		this.mContext = mContext;
		this.mDatas = mDatas;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object object) {
		view.removeView((View) object);
	}

	@Override
	public int getCount() {
		// A null list gives zero pages, so instantiateItem is never asked for one.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated with no parent and then added to the container below. The view fields are
		// reassigned for every page, so they point only at the page built most recently.
		View view = inflater.inflate(R.layout.item_biaozhi_detail, null);
		mImageView = (SimpleDraweeView)view.findViewById(R.id.iv_biaozhi_detail);
		mTvTitle = (TextView)view.findViewById(R.id.tv_biaozhi_detail_title);
		mTvDesc = (TextView)view.findViewById(R.id.tv_biaozhi_detail_desc);
		// The position stays below getCount, which is the list size, so the get calls stay in
		// range.
		mImageView.setImageURI(Uri.parse(mDatas.get(position).getImageurl()));
		mTvTitle.setText(mDatas.get(position).getTitle());
		mTvDesc.setText(mDatas.get(position).getDesc());
		container.addView(view);

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
