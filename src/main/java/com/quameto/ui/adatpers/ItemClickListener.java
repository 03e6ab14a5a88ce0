package com.quameto.ui.adatpers;

/**
 * Desction click interface
 */
public interface ItemClickListener {
	/**
	 * 传入被点击项的位置信息
	 * 
	 * @param position
	 */
	public void onItemClick(int position);
}
