/*
 * A list row with a title, subtitle, left icon and divider, configured from ExamResultItem XML
 * attributes or at runtime. onReadAttributes stores the values, and initViews finds the child
 * views and applies them. The public setters look their view up on demand, so they work even if
 * the cached field is still null.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quameto.kmer.R;

public class ExamResultItemView extends BaseLayoutView {

    private String title = null;
    private String subtitle = null;
    /**
     * -1 means no icon, and initViews then hides the icon view.
     */
    private int leftIconRes = -1;
    private boolean dividerVisible = true;
    private TextView titleView = null;
    private TextView subtitleView = null;
    private TextView leftIconView = null;
    private View dividerView = null;
    private Context context;

    /**
     * Both shorter constructors delegate here, passing null attrs and style 0 where they lack
     * them.
     */
    public ExamResultItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public ExamResultItemView(Context context) {
        this(context, null, 0);
    }

    public ExamResultItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onReadAttributes(TypedArray attr) {

        // The indices are positions in the R.styleable.ExamResultItem array: 0 icon, 1 title, 2
        // subtitle, 3 divider.
        title = attr.getString(1);

        subtitle = attr.getString(2);

        leftIconRes = attr.getResourceId(0, -1);

        // The divider defaults to shown when the attribute is absent.
        dividerVisible = attr.getBoolean(3, true);

    }

    @Override
    protected int[] getStyleId() {
        return R.styleable.ExamResultItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_layout_exam_result_item;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        subtitleView = (TextView) findViewById(R.id.tv_subtitle);
        leftIconView = (TextView) findViewById(R.id.tv_left_icon);
        dividerView = findViewById(R.id.divider);

        if (!TextUtils.isEmpty(title)) titleView.setText(title);
        if (!TextUtils.isEmpty(subtitle)) subtitleView.setText(subtitle);
        // The icon is applied as the TextView's background, not as a compound drawable.
        if (leftIconRes != -1) leftIconView.setBackgroundResource(leftIconRes);
        else leftIconView.setVisibility(GONE);
        // A hidden divider is INVISIBLE, so it keeps its space and row heights stay equal.
        if (dividerVisible) dividerView.setVisibility(VISIBLE);
        else dividerView.setVisibility(INVISIBLE);
    }

    /**
     * Follows the same INVISIBLE rule as initViews, finding the divider first if it is not cached.
     */
    private void setDividerVisibility(boolean visible) {
        if (dividerView == null) dividerView = findViewById(R.id.divider);
        if (visible) dividerView.setVisibility(VISIBLE);
        else dividerView.setVisibility(INVISIBLE);
    }
    /**
     * Only sets the background. If initViews hid the icon view, it stays hidden.
     */
    public void setLeftIcon(int resId) {
        if(leftIconView == null) leftIconView = (TextView) findViewById(R.id.tv_left_icon);
        leftIconView.setBackgroundResource(resId);
    }
    public void setTitle(CharSequence text){
        if(titleView == null) titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(text);
    }
    public void setTitle(int resId){
        if(titleView == null) titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(resId);
    }
    public void setSubtitle(CharSequence text) {
        if(subtitleView == null) subtitleView = (TextView) findViewById(R.id.tv_subtitle);
        subtitleView.setText(text);
    }
    /**
     * Takes a string resource id, resolved by TextView.setText.
     */
    public void setSubtitle(int resId) {
        if(subtitleView == null) subtitleView = (TextView) findViewById(R.id.tv_subtitle);
        subtitleView.setText(resId);
    }
}
