/*
 * Covers the screen with a mask that has one cut-out and places a hint image beside the cut-out.
 * It adds a MaskView first and then an invisible ImageView, so the image draws above the mask.
 * setRect turns the rectangle into a square, hands it to the mask and posts a LayoutTask, which
 * later calls layoutHintImage to place the image from the rectangle, the offsets and the side
 * bits.
 */
package com.quameto.ui.views.hint;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class HighlightView extends RelativeLayout{
	
    private RectF rect;
    
	ImageView hintImage;
	
	private int offsetX;//给hintimage留出偏移量
	private int offsetY;
	
	/**
	 * The default, 0x1, places the image above the rectangle.
	 */
	private int imageSide = 0x1;//提示图出现的方位，按位取值：上，下，左，右
	
	MaskView mask;
	
	public HighlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initViews(context, attrs);
	}

	/**
	 * Grows the shorter side so the rectangle becomes a square with the same centre, changing and
	 * returning the same RectF. A rectangle 100 wide and 40 high gives mid 30, so its top moves up
	 * 30 and its bottom down 30.
	 */
	private RectF adjustRect(RectF r){
		if(r == null){
			return null;
		}
		float top = r.top;
		float bottom = r.bottom;
		float left = r.left;
		float right = r.right;
		
		float width = right - left;
		float height = bottom - top;
		float mid = Math.abs(height-width)/2;
		if(width>height){
			r.top = r.top - mid;
			r.bottom = r.bottom + mid;
		}else{
			r.left = r.left - mid;
			r.right = r.right + mid;
		}
		
		return r;
	}
	
	/*
     * 设置高亮区域，并在布局后放置hintImage
     */
	public void setRect(RectF r){
		this.rect = adjustRect(r);
		mask.setRect(this.rect);
		this.post(new LayoutTask(this));
	}
	
	/*
	 * 布局hintImage，必须放在一个post中执行，否则getWidth是0
	 */
	final void layoutHintImage(){
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) hintImage.getLayoutParams();
		int top = 0;
		int left = 0;
		
		// Centres the image on the rectangle; the offsets then shift it up and left, clamped at 0.
		int centerLeft = (int) ((rect.right-rect.left-hintImage.getWidth())/2+rect.left);
		int centerTop = (int) ((rect.bottom-rect.top-hintImage.getHeight())/2+rect.top);
		left = centerLeft - offsetX;
		top = centerTop - offsetY;
		if(left<0){
			left = 0;
		}
		if(top<0){
			top = 0;
		}
		//需要在上方放置hintimage
		if((imageSide & 0x1) == 0x1){
			// The image's bottom sits offsetY above the rectangle: top 200, image height 50 and
			// offsetY 10 give 140.
			top = (int) rect.top - hintImage.getHeight() - offsetY;
			if(top < 0){
				top = 0;
			}
		}
		
		// This check comes after the top bit, so if 0x1 and 0x2 are both set, the image goes
		// below; likewise 0x8 wins over 0x4. Below and right placements are not clamped.
		if((imageSide & 0x2) == 0x2){
			top = (int) rect.bottom + offsetY;
		}
		
		if((imageSide & 0x4) == 0x4){
			left = (int) rect.left - hintImage.getWidth() - offsetX;
			if(left<0){
				left = 0;
			}
		}
		
		if((imageSide & 0x8) == 0x8){
			left = (int) rect.right + offsetX;
		}
		
		// The anchor's layout listener calls this after every layout: new params only when the
		// place changes, or each placement would ask for the next layout without end.
		if (layoutParams.leftMargin != left || layoutParams.topMargin != top) {
			layoutParams.setMargins(left, top, 0, 0);
			hintImage.setLayoutParams(layoutParams);
		}
		hintImage.setVisibility(VISIBLE);
	}
	
	private void initViews(Context context, AttributeSet attrs) {
		mask = new MaskView(context, attrs);
		addView(mask);
		initHintImage(context, attrs);
	}

	private void initHintImage(Context context, AttributeSet attrs) {
		hintImage = new ImageView(context, attrs);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		hintImage.setLayoutParams(params);
		// INVISIBLE rather than GONE keeps the image in layout, so it is measured and has a size
		// before it is shown.
		hintImage.setVisibility(INVISIBLE);
		addView(hintImage);
	}

	/*
	 * 设置hintImage的偏移量，实现让hintImage错开原View
	 */
	public void setOffset(int x, int y){
		this.offsetX = x;
		this.offsetY = y;
	}
	/*
	 * 设置Hint图片
	 */
	public void setHintImage(int resId){
		hintImage.setImageResource(resId);
	}

	/*
	 * 设置提示图出现的方位
	 * @value	0x1	->上方
	 * 			0x2	->下方
	 * 			0x4	->左方
	 * 			0x8	->右方
	 *  		0x1 | 0x4 -> 上方|左方 
	 */
	public void setImageside(int val){
		this.imageSide = val;
	}

}
