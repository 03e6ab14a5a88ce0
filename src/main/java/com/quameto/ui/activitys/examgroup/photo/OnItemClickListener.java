package com.quameto.ui.activitys.examgroup.photo;

/**
 * PhotoView的根view的点击事件的监听接口
 */
public interface OnItemClickListener {
	/**
	 * 当每一个item被点击的时候触发
	 * @param holder ViewHolder
	 * @param position 当前item的索引位置
	 */
	public void onItemClick(PhotoAdapter.PhotoViewHolder holder, int position);
}
