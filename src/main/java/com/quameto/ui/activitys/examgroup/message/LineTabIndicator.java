/*
 * A horizontally scrolling tab strip bound to a ViewPager. setViewPager sets a
 * TabPageChangeListener on the pager and builds one TabTitleView per adapter page through
 * populateTabs. onDraw reads currentPosition and positionOffset to place the selected bar,
 * blending toward the next tab while the offset is above zero. scrollToTab keeps the active tab in
 * view, and updateTabSelection recolors the titles. setEnableExpand only affects tabs added
 * afterwards, while the divider and indicator-position flags are read on every draw.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quameto.kmer.R;

public class LineTabIndicator extends HorizontalScrollView {

    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * onDraw fetches the child at this index, so it must stay below tabCount.
     */
    int currentPosition = 0;

    /**
     * When above zero, onDraw moves the bar this fraction of the way toward the tab after
     * currentPosition.
     */
    float positionOffset = 0f;

    private int backgroundColor;

    private int bottomLineColor;

    private int bottomLineHeight;

    private Paint bottomLinePaint;

    private boolean expandEnabled = true;

    private int dividerColor;

    private boolean dividerEnabled = false;

    private Paint dividerPaint;

    private int dividerPadding;

    private int dividerWidth;

    private float indicatorHeight;

    private boolean indicatorOnTop = false;

    /**
     * scrollToTab skips scrollTo when the new target equals this value.
     */
    private int lastScrollX = 0;

    /**
     * Thickness of the full-width band drawn along the same edge as the indicator.
     */
    private float backgroundHeight;

    private Paint rectPaint;

    private boolean showBottomLine;

    private int tabCount;

    private int tabPadding;

    /**
     * Raw pixels kept free to the left of the target tab when scrolling, so part of the previous
     * tab stays visible.
     */
    private int tabScrollOffset = 52;

    OnTabSelectedListener tabReselectedListener;

    LinearLayout tabLayout;

    private int selectedIndicatorColor;

    /**
     * Passed to ViewPager.setCurrentItem as its smooth-scroll flag.
     */
    boolean scrollWithAnimation = true;

    private int selectedTextColor;

    private int unselectedTextColor;

    ViewPager viewPager;

    float textSize;

    public LineTabIndicator(Context context) {
        this(context, null);
    }

    public LineTabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by index into R.styleable.LineTabIndicator, so these indices must
        // match that declared order.
        TypedArray typedarray = context.obtainStyledAttributes(attrs, R.styleable.LineTabIndicator);
        // Attributes are read by index, and each getter's second argument is the value used when
        // XML leaves that attribute unset.
        selectedIndicatorColor = typedarray.getColor(0, 0xff6cb443);
        backgroundColor = typedarray.getColor(1, -1);
        dividerColor = typedarray.getColor(2, 0x1a000000);
        selectedTextColor = typedarray.getColor(3, 0xff52b800);
        unselectedTextColor = typedarray.getColor(4, 0xff808080);
        setEnableExpand(typedarray.getBoolean(14, true));
        setEnableDivider(typedarray.getBoolean(12, false));
        setIndicatorOnTop(typedarray.getBoolean(13, false));
        setViewPagerScrollWithAnimation(typedarray.getBoolean(11, true));
        // XML values come back converted to pixels, but these fallback values are used as raw
        // pixels.
        textSize = typedarray.getDimension(5, 16f);
        indicatorHeight = typedarray.getDimension(6, 1.5f);
        backgroundHeight = typedarray.getDimension(7, 1.0f);
        dividerPadding = typedarray.getDimensionPixelSize(8, 12);
        tabPadding = typedarray.getDimensionPixelSize(9, 24);
        dividerWidth = typedarray.getDimensionPixelSize(10, Math.round(1.0f));
        bottomLineHeight = typedarray.getDimensionPixelSize(17, 2);
        // Reads index 2, the same index as dividerColor, so when that attribute is set both colors
        // get its value; the fallback here applies only when it is absent.
        bottomLineColor = typedarray.getColor(2, 0x55000000);
        showBottomLine = typedarray.getBoolean(15, true);
        typedarray.recycle();
        // Lets the tab row stretch to the full width when its tabs are narrower, which the
        // weighted expanded layout relies on.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the lines and indicator would never be
        // painted.
        setWillNotDraw(false);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        tabLayout = new LinearLayout(context);
        // 0 is LinearLayout.HORIZONTAL.
        tabLayout.setOrientation(0);
        LayoutParams layoutparams = new LayoutParams(-1, -1);
        // Unit 1 is dip, so the row is 50dp tall, for example 150 px at density 3.0.
        layoutparams.height = (int) TypedValue.applyDimension(1, 50, displaymetrics);
        tabLayout.setLayoutParams(layoutparams);
        addView(tabLayout);
        bottomLinePaint = new Paint();
        bottomLinePaint.setAntiAlias(true);
        bottomLinePaint.setStyle(android.graphics.Paint.Style.FILL);
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(android.graphics.Paint.Style.FILL);
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    /**
     * Marks only selectedPosition as selected and recolors every title; every child must be a
     * TabTitleView or the cast throws.
     */
    final void updateTabSelection(int selectedPosition) {
        int count = tabLayout.getChildCount();
        for (int j = 0; j < count; j++)
        {
            View child = tabLayout.getChildAt(j);
            boolean isSelected = j == selectedPosition;
            child.setSelected(isSelected);
            if (isSelected)
            {
                ((TabTitleView) child).getTitleView().setTextColor(selectedTextColor);
            } else
            {
                ((TabTitleView) child).getTitleView().setTextColor(unselectedTextColor);
            }
        }

    }

    /**
     * Scrolls to the tab's left edge plus the offset, minus tabScrollOffset. For example, a tab at
     * 300 px with offset 0 scrolls to 248, while the first tab at offset 0 scrolls to its own edge
     * with no margin. Nothing happens when there are no tabs.
     */
    void scrollToTab(int position, int positionOffset) {
        if (tabCount != 0)
        {
            int scrollPosition = tabLayout.getChildAt(position).getLeft() + positionOffset;
            if (position > 0 || positionOffset > 0)
                scrollPosition -= tabScrollOffset;
            if (scrollPosition != lastScrollX)
            {
                lastScrollX = scrollPosition;
                scrollTo(scrollPosition, 0);
            }
        }
    }

    private void addTab(int index, String title) {
        TabTitleView titleview = new TabTitleView(this, getContext());
        titleview.getTitleView().setText(title);
        titleview.setFocusable(true);
        titleview.setOnClickListener(new TabClickListener(this, index));
        // Padding only matters in wrap-content mode; expanded tabs take their width from their
        // weight.
        if (!expandEnabled)
            titleview.setPadding(tabPadding, 0, tabPadding, 0);
        // Expanded tabs get width 0 and weight 1, so they share the row equally. Otherwise each
        // tab wraps its text (-2) and fills the row height (-1).
        tabLayout.addView(((View) (titleview)), index, ((LinearLayout.LayoutParams) (expandEnabled ? new LinearLayout.LayoutParams(0, -1, 1.0f) : new LinearLayout.LayoutParams(-2, -1))));
    }

    private void clearTabBackgrounds() {
        for (int j = 0; j < tabCount; j++)
        {
            tabLayout.getChildAt(j).setBackgroundColor(0);
        }

        // Needs viewPager to be set; it re-syncs the highlight to the pager's current page after
        // the tabs are rebuilt.
        updateTabSelection(viewPager.getCurrentItem());
    }

    /**
     * Rebuilds every tab from the adapter, so call it again when the page count or titles change;
     * a null page title throws here.
     */
    public void populateTabs() {
        tabLayout.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        for (int j = 0; j < tabCount; j++)
        {
            addTab(j, viewPager.getAdapter().getPageTitle(j).toString());
        }

        clearTabBackgrounds();
    }

    public boolean getViewPagerScrollWithAnimation() {
        return scrollWithAnimation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also keeps getChildAt(currentPosition) from being used before any tab
        // exists.
        if (isInEditMode() || tabCount == 0)
        {
            return;
        }
        int height = getHeight();
        if (showBottomLine)
        {
            bottomLinePaint.setColor(bottomLineColor);
            // A bottomLineHeight of 1 is drawn 2 pixels tall; any other value is used as given.
            canvas.drawRect(0, (float) getHeight() - (bottomLineHeight != 1 ? bottomLineHeight : 2), getWidth(), getHeight(), bottomLinePaint);
        }
        rectPaint.setColor(backgroundColor);
        if (indicatorOnTop)
        {
            // The band spans the tab row's width, which can exceed the visible width when the tabs
            // scroll.
            canvas.drawRect(0, 0, tabLayout.getWidth(), backgroundHeight, rectPaint);
        } else
        {
            canvas.drawRect(0, height - backgroundHeight, tabLayout.getWidth(), height, rectPaint);
        }
        rectPaint.setColor(selectedIndicatorColor);
        View view = tabLayout.getChildAt(currentPosition);
        float drawLeft = view.getLeft();
        float drawRight = view.getRight();
        // Not done at the last tab, because no tab follows it.
        if (positionOffset > 0.0F && currentPosition < tabCount - 1)
        {
            View row = tabLayout.getChildAt(currentPosition + 1);
            float rowL = row.getLeft();
            float rowR = row.getRight();
            // Linear blend of the edges: with the current tab at 0–100, the next at 100–200, and
            // offset 0.25, the bar spans 25–125.
            drawLeft = rowL * positionOffset + (1.0F - positionOffset) * drawLeft;
            drawRight = rowR * positionOffset + (1.0F - positionOffset) * drawRight;
        }
        if (indicatorOnTop)
            canvas.drawRect(drawLeft, 0, drawRight, indicatorHeight, rectPaint);
        else
            canvas.drawRect(drawLeft, height - indicatorHeight, drawRight, height, rectPaint);
        if (dividerEnabled)
        {
            dividerPaint.setColor(dividerColor);
            // One divider at the right edge of each tab except the last, inset by dividerPadding
            // at top and bottom.
            for (int j = 0; j < tabCount - 1; j++)
            {
                View _child = tabLayout.getChildAt(j);
                canvas.drawLine((float) _child.getRight(), dividerPadding, _child.getRight(), height - dividerPadding, dividerPaint);
            }
        }
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, scrollWithAnimation);
    }

    public void setEnableDivider(boolean flag) {
        dividerEnabled = flag;
    }

    public void setEnableExpand(boolean flag) {
        expandEnabled = flag;
    }

    public void setIndicatorOnTop(boolean flag) {
        indicatorOnTop = flag;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onpagechangelistener) {
        pageChangeListener = onpagechangelistener;
    }

    public void setOnTabReselectedListener(OnTabSelectedListener ontabselectedlistener) {
        tabReselectedListener = ontabselectedlistener;
    }

    /**
     * The pager must already have its adapter. The pager listener is replaced, so any listener
     * earlier set on the pager through setOnPageChangeListener is dropped.
     */
    public void setViewPager(ViewPager viewpager) {
        viewPager = viewpager;
        if (viewpager.getAdapter() == null)
        {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        } else
        {
            viewpager.setOnPageChangeListener(new TabPageChangeListener(this));
            populateTabs();
            return;
        }
    }

    public void setViewPagerScrollWithAnimation(boolean flag) {
        scrollWithAnimation = flag;
    }
}
