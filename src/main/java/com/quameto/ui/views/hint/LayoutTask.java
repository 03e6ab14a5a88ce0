/*
 * A Runnable that HighlightView.setRect posts to place the hint image after layout.
 */
package com.quameto.ui.views.hint;

class LayoutTask implements Runnable{
	
	final HighlightView view;
	
	LayoutTask(HighlightView highlight){
		this.view = highlight;
	}

	@Override
	public void run() {
		view.layoutHintImage();
	}
}
