/*
 * Star rating row: initViews finds the star container and tags each child with its index, and a
 * click on a child fills every star up to and including it. getSelectStarCount returns how many
 * stars are filled, which is 0 before any click.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quameto.kmer.R;

public class StarGroup extends BaseLayoutView implements View.OnClickListener {

    private int selectedCount;

    private LinearLayout starContainer ;



    public StarGroup(Context context) {
        super(context);
    }

    public StarGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateStars(int index){
        // The index is zero-based: tapping child 2 sets the count to 3, shows xingxinghong on
        // children 0 to 2 and shows xingxinghui on the rest.
        selectedCount = index+1;
        for(int i=0;i<starContainer.getChildCount();i++){
            ImageView iv = (ImageView) starContainer.getChildAt(i);
            if(i<index+1){
                iv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.xingxinghong));
            }else {
                iv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.xingxinghui));
            }
        }
    }

    private void setupClickListeners(){
        for(int i=0;i<starContainer.getChildCount();i++){
            View child = starContainer.getChildAt(i);
            child.setTag(i);
            child.setOnClickListener(this);
        }
    }

    @Override
    protected void initViews() {
        starContainer = (LinearLayout) findViewById(R.id.star_container);
        setupClickListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_stargroup_content;
    }

    public int getSelectStarCount(){
        return selectedCount;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set by setupClickListeners, so only tagged children may use this
        // listener.
        int index = (Integer)v.getTag();
        updateStars(index);
    }


}
