/*
 * Adds a top radio-button bar and a floating pair of buttons at the bottom right, scroll-to-top
 * and new post, to the rl_base container of a GroupBaseFragment. Subclasses decide how to react to
 * a new post and how posting starts. initViews and addBottomView put their views into rl_base
 * before handing over to the base class, and the bottom buttons report back through onClick. The
 * bottom bar hides while the comment input is showing.
 */
package com.quameto.mvp.activitys.examgroup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.analytics.Analytics;
import com.quameto.bean.examgroup.CircleItemInfoWrapper;
import com.quameto.kmer.R;
import com.quameto.ui.views.dialog.BottomActionDialog;

public abstract class GroupListBaseFragment<T> extends GroupBaseFragment<T>{
    protected RadioGroup rg_top;
    protected TextView tv_top, tv_post;
    /**
     * Set in addBottomView; setInputVisibleAndShowKeybord uses it, so the bottom view must be
     * added before input visibility changes.
     */
    private LinearLayout ll_top;
    protected RelativeLayout rl_base;

    public TextView getTv_post(){
        return tv_post;
    }

    /**
     * 添加顶部view到 rl_base中
     */
    @Override
    public void initViews(){
        // rg_top is pinned to the top edge of rl_base at full width, and both are in place before
        // super.initViews runs.
        rl_base = (RelativeLayout) root.findViewById(R.id.rl_base);
        View layout_top = View.inflate(getContext(), R.layout.fragment_grouplist_top, null);
        rg_top = (RadioGroup) layout_top.findViewById(R.id.rg_top);
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rl_base.addView(layout_top, topParams);
        super.initViews();
    }

    /**
     * 添加底部view
     */
    @Override
    public void addBottomView(){
        View layout_bottom = View.inflate(getContext(), R.layout.fragment_grouplist_bottom, null);
        RelativeLayout.LayoutParams bottomParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // LayoutParams margins are in pixels, so this 30px inset looks different in size across
        // screen densities.
        bottomParam.bottomMargin = 30;
        bottomParam.rightMargin = 30;
        rl_base.addView(layout_bottom, bottomParam);
        ll_top = (LinearLayout) layout_bottom.findViewById(R.id.ll_top);
        tv_top = (TextView) layout_bottom.findViewById(R.id.tv_top);
        tv_top.setOnClickListener(this);
        tv_post = (TextView) layout_bottom.findViewById(R.id.tv_post);
        tv_post.setOnClickListener(this);
        tv_post.setBackgroundResource(R.drawable.circle_edit);
        super.addBottomView();
    }

    @Override
    public void onEventMainThread(CircleItemInfoWrapper event){
        // The base handling runs first, then each subclass reacts to the posted item through
        // onPostBack.
        super.onEventMainThread(event);
        onPostBack(event);
    }

    public abstract void onPostBack(CircleItemInfoWrapper event);
    public void moveToTop(){
        // Scrolls the inner list of the pull-to-refresh view back to its first row.
        listView.getPullableView().smoothScrollToPosition(0);
    }

    @Override
    public void onClick(View v){
        // The base class handles its own clicks first; only tv_top and tv_post are handled here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_top:
                moveToTop();
                break;
            case R.id.tv_post:
                Analytics.onEvent("Community", "totalNotes");
                Analytics.onEvent("Community", "totalPV");
                jumpToPostActivity();
                break;
        }
    }

    protected abstract void jumpToPostActivity();

    /**
     * The from argument is never used; on delete, the current text of the comment box is passed to
     * onTouchListener1.onSubmit.
     */
    public void showDelete(String from){
        final BottomActionDialog dialog = new BottomActionDialog(getContext());
        dialog.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                switch (v.getId()){
                    case R.id.tv_delete:
                        onTouchListener1.onSubmit(et_comment.getText().toString());
                        break;
                }
            }
        });
        dialog.show();
    }

    @Override
    void setInputVisibleAndShowKeybord(boolean isVisible){
        super.setInputVisibleAndShowKeybord(isVisible);
        // The bottom buttons hide while the input is visible and come back when it closes.
        ll_top.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }
}
