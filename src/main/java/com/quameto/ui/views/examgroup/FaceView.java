/*
 * Emoji picker panel that edits an EditText supplied from outside. initViews lays out one
 * ImageButton per face from FaceManager in an eight-column grid, and each button's tag holds its
 * FaceItem. Taps go through FaceClickListener. insertFace writes a face code at the cursor and
 * covers it with an ImageSpan; deleteBeforeCursor removes a whole face code or one character.
 * setEditText must come before either of these, because they use editText without a null check. It
 * also registers the text watcher, which onDetachedFromWindow removes.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quameto.R;
import com.quameto.common.face.base.FaceItem;
import com.quameto.common.face.FaceManager;
import com.quameto.ui.views.BaseLayoutView;
import com.dortefen.android.lib.commons.ToastUtil;

public class FaceView extends BaseLayoutView {

	EditText editText;
	private FrameLayout faceContainer;
	TextWatcher textWatcher = new FaceTextWatcher(this);
	/**
	 * With the default Integer.MAX_VALUE, no length limit applies until setInputMax is called.
	 */
	private int maxLength = Integer.MAX_VALUE;

    public FaceView(Context context) {
        super(context);
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_include_bbs_detail_faces;
    }

    int lastSelection = 0;


    private void populateFaces(FrameLayout container){
    	// 每行 8 个表情按钮
    	DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    	// Buttons are square at one eighth of the screen width; on a 1080px screen that is 135px.
    	int width = displayMetrics.widthPixels/8;
    	for(int i = 0;i < FaceManager.getInstance(getContext()).getCount();i++){
    		// Margins place face i at column i%8 and row i/8. For example, at 135px face 10 sits
    		// at left 270 and top 135.
    		int lm = i % 8 == 0 ? 0 : (i % 8) * width;
    		int tm = i / 8 * width;
            ImageButton button = new ImageButton(getContext());
            button.setBackgroundColor(0);
            button.setOnClickListener(new FaceClickListener(this));
            button.setScaleType(ImageView.ScaleType.CENTER);
       		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
       		params.leftMargin = lm;
       		params.topMargin = tm;
       		params.gravity = Gravity.TOP | Gravity.LEFT;
            button.setLayoutParams(params);
    		
    		FaceItem item = FaceManager.getInstance(getContext()).getFace(i);
    		button.setTag(item);
    		button.setImageResource(item.resId);
    		
    		container.addView(button);
    	}
    	
    	ViewGroup.LayoutParams lp = container.getLayoutParams();
    	// The container height is fixed at four rows of buttons.
    	lp.height = width * 4;
    	container.requestLayout();
    }
    
    void insertFace(FaceItem imoji){
        int start = editText.getSelectionStart();
		// The length check counts the whole code being added. With a max of 100, text of length 98
		// and a 5-character code give 103, so only the toast appears and nothing is inserted.
		if(editText.getText().length() + imoji.code.length() > maxLength){
			ToastUtil.show(getContext(), "文字长度最多到"+maxLength+"字");
		} else {
			editText.getText().insert(start, imoji.code);
			Object span = new ImageSpan(getContext(), imoji.resId);
			// The image span covers exactly the inserted code, so the code characters are drawn as
			// the face picture.
			editText.getText().setSpan(span, start, start+imoji.code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
    }
    
	final int deleteBeforeCursor() {
        int count = 0;
        int start = editText.getSelectionStart();
        if (start > 0) {
        	Editable editable = editText.getText();
        	// A face is recognized only in the five-character form starting with "[:" and ending
        	// with "]", and it is deleted in one step.
        	if(start >= 5){
	        	CharSequence range = editable.subSequence(start-5, start);
	        	if(range.toString().startsWith("[:") && range.toString().endsWith("]")){
	        		editable.delete(start-5, start);
	        		count = 5;
	        	}
        	}
        	// If no face code sits before the cursor, one character is removed and the cursor
        	// moves back one. The return value is 5, 1, or 0 when the cursor is at the start.
        	if(count <= 0){
        		editable.delete(start - 1, start);
        		editText.setSelection(--start);
        		count = 1;
        	}
        }
        return count;
    }

	@Override
	protected void initViews() {
		faceContainer = (FrameLayout)findViewById(R.id.bbs_group_detail_face_container);
		populateFaces(faceContainer);
	}

    @Override
    protected void onDetachedFromWindow() {
        if (editText != null) {
            // Removing the watcher stops the EditText from notifying this view after it leaves the
            // window.
            editText.removeTextChangedListener(textWatcher);
        }
        super.onDetachedFromWindow();
    }


    public void setEditText(EditText editText) {
		this.editText = editText;
		this.editText.addTextChangedListener(textWatcher);
	}

	public void setInputMax(int max) {
		maxLength = max;
	}
}
