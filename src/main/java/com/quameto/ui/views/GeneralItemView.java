/*
 * Inflates one large center button and four corner items, takes their texts from the
 * GeneralItemView styleable attributes, and reports clicks to a FloatingButtonClickListener as a
 * FloatingButtonPosition. The big button listens on its own TextView, while each corner listens on
 * a separate rl_ view rather than on its TextView. Getters expose three of the corner TextViews.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.kmer.R;

/**
 * 一个居中的大按钮加四角四个小按钮; 文字取自布局属性, 点击按位置回调FloatingButtonClickListener.
 */
public class GeneralItemView extends RelativeLayout implements View.OnClickListener {

    private TextView mBigButton;
    private TextView mLeftTop;
    private TextView mRightTop;
    private TextView mLeftBottom;
    private TextView mRightBottom;
    private FloatingButtonClickListener mListener;

    public GeneralItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as parent, so the lookups below find the layout's children.
        LayoutInflater.from(context).inflate(R.layout.layout_general_item_view, this);
        mBigButton = (TextView) findViewById(R.id.tv_big_button);
        mLeftTop = (TextView) findViewById(R.id.tv_left_top);
        mRightTop = (TextView) findViewById(R.id.tv_right_top);
        mLeftBottom = (TextView) findViewById(R.id.tv_left_bottom);
        mRightBottom = (TextView) findViewById(R.id.tv_right_bottom);
        // An attribute left unset yields null text, which shows as empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GeneralItemView);
        mBigButton.setText(a.getText(R.styleable.GeneralItemView_bigText));
        mLeftTop.setText(a.getText(R.styleable.GeneralItemView_leftTopText));
        mRightTop.setText(a.getText(R.styleable.GeneralItemView_rightTopText));
        mLeftBottom.setText(a.getText(R.styleable.GeneralItemView_leftBottomText));
        mRightBottom.setText(a.getText(R.styleable.GeneralItemView_rightBottomText));
        // The TypedArray is recycled once all five texts are read.
        a.recycle();
        mBigButton.setOnClickListener(this);
        findViewById(R.id.rl_left_top).setOnClickListener(this);
        findViewById(R.id.rl_right_top).setOnClickListener(this);
        findViewById(R.id.rl_left_bottom).setOnClickListener(this);
        findViewById(R.id.rl_right_bottom).setOnClickListener(this);
    }

    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public void setListener(FloatingButtonClickListener listener) {
        mListener = listener;
    }

    public TextView getmLeftTop() {
        return mLeftTop;
    }

    public TextView getmRightTop() {
        return mRightTop;
    }

    public TextView getmLeftBottom() {
        return mLeftBottom;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set.
        if (mListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_big_button) {
            mListener.onClick(FloatingButtonPosition.BIG_BUTTON);
        } else if (id == R.id.rl_left_top) {
            mListener.onClick(FloatingButtonPosition.LEFT_TOP);
        } else if (id == R.id.rl_right_top) {
            mListener.onClick(FloatingButtonPosition.RIGHT_TOP);
        } else if (id == R.id.rl_left_bottom) {
            mListener.onClick(FloatingButtonPosition.LEFT_BOTTOM);
        } else {
            mListener.onClick(FloatingButtonPosition.RIGHT_BOTTOM);
        }
    }
}
