// Stand-in for com.astuetz:pagerslidingtabstrip:1.0.1. The served strip makes every tab a bare
// TextView, while the app's screens read each tab as a LinearLayout holding the title (child 0)
// and a count badge (child 1), and give titles such as "NEW,3". Only the members the app calls.
package com.astuetz;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevan.prime.R;

/**
 * A row of tabs, one per page of a ViewPager, built from the pager adapter's page titles. A title
 * "TITLE,count" shows TITLE with the count in a badge beside it; a title without a comma shows no
 * badge. Clicking a tab selects its page, and a bar under the selected tab follows the pager as it
 * scrolls. The layout may set app:pstsIndicatorColor and app:pstsUnderlineColor.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int DEFAULT_TEXT_COLOR = 0xFF666666;
    private static final int BADGE_COLOR = 0x55FFFFFF;
    private static final int BADGE_SELECTED_COLOR = 0xFFFFFFFF;
    private static final int BADGE_TEXT_COLOR = 0xFFFFFFFF;
    private static final int BADGE_SELECTED_TEXT_COLOR = 0xFF212121;
    private static final int DEFAULT_UNDERLINE_COLOR = 0x1A000000;

    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;

    private int currentPosition = 0;
    private float currentPositionOffset = 0f;

    private boolean shouldExpand = false;
    private int tabTextSize;
    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = Typeface.BOLD;

    private final Paint indicatorPaint = new Paint();
    /**
     * Without app:pstsIndicatorColor the bar takes the selected tab's title colour.
     */
    private boolean hasIndicatorColor = false;
    private int indicatorColor;
    private int underlineColor = DEFAULT_UNDERLINE_COLOR;
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;
    private final int badgePadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // The indicator is drawn in onDraw, which a scroll view skips unless told otherwise.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        if (attrs != null) {
            // Only the indicator and underline colours are read; the library also reads heights,
            // tab padding, divider colour, scroll offset, pstsShouldExpand and pstsTextAllCaps,
            // which have no effect on this strip.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
            hasIndicatorColor = a.hasValue(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor);
            indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, 0);
            underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor,
                    DEFAULT_UNDERLINE_COLOR);
            a.recycle();
        }

        // The library's defaults are an 8dp indicator and a 2dp underline, so this strip draws
        // both thinner.
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        tabPadding = dp(24);
        badgePadding = dp(6);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builds the tabs from the pager's adapter and follows the pager from now on.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The library calls the pager's setOnPageChangeListener, which replaces any listener the
        // pager had; here the strip is added beside the others. A pager without an adapter fails
        // in notifyDataSetChanged with a NullPointerException, where the library throws
        // IllegalStateException.
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * The listener hears the pager's page changes after the strip has handled them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Rebuilds every tab from the adapter's current titles, so new badge counts show. The tab
     * container itself stays the same view.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, pager.getAdapter().getPageTitle(i));
        }
        updateTabStyles();
        // The library waits for the next layout pass before taking the current item and scrolling
        // to its tab; here the position is set at once and the strip is not scrolled.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    /**
     * @param textSizePx    size of the tab titles in pixels
     */
    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence pageTitle) {
        String text = pageTitle == null ? "" : pageTitle.toString();
        int comma = text.lastIndexOf(',');

        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setMaxLines(1);
        title.setText(comma >= 0 ? text.substring(0, comma) : text);

        TextView badge = new TextView(getContext());
        badge.setGravity(Gravity.CENTER);
        badge.setMaxLines(1);
        badge.setPadding(badgePadding, 0, badgePadding, 0);
        badge.setBackgroundDrawable(createBadgeBackground());
        badge.setTextColor(new ColorStateList(
                new int[][] {new int[] {android.R.attr.state_selected}, new int[0]},
                new int[] {BADGE_SELECTED_TEXT_COLOR, BADGE_TEXT_COLOR}));
        if (comma >= 0) {
            badge.setText(text.substring(comma + 1));
        } else {
            badge.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        badgeParams.leftMargin = badgePadding;

        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.HORIZONTAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.addView(title);
        tab.addView(badge, badgeParams);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });

        tabsContainer.addView(tab, shouldExpand
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * A rounded badge, solid when its tab is marked selected and faint otherwise.
     */
    private StateListDrawable createBadgeBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_selected},
                roundedRect(BADGE_SELECTED_COLOR));
        background.addState(new int[0], roundedRect(BADGE_COLOR));
        return background;
    }

    private GradientDrawable roundedRect(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(dp(10));
        return shape;
    }

    /**
     * Titles are drawn in capitals, as the served strip did; screens recolour them afterwards.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = (TextView) ((LinearLayout) tabsContainer.getChildAt(i)).getChildAt(0);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            title.setTypeface(tabTypeface, tabTypefaceStyle);
            title.setTextColor(DEFAULT_TEXT_COLOR);
            title.setAllCaps(true);
        }
    }

    /**
     * Keeps the given tab, moved on by offset pixels, in view when the tabs are wider than the
     * strip.
     */
    private void scrollToChild(int position, int offset) {
        if (position < tabsContainer.getChildCount()) {
            // No scroll offset is subtracted, so the tab lines up with the strip's left edge; the
            // library keeps it 52dp in from the edge once past the first tab.
            scrollTo(tabsContainer.getChildAt(position).getLeft() + offset, 0);
        }
    }

    /**
     * A thin line runs under the whole strip, and the bar under the selected tab slides towards
     * the next tab while the pager is dragged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabCount) {
            return;
        }

        LinearLayout currentTab = (LinearLayout) tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        float offset = currentPositionOffset;
        if (offset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            left = offset * nextTab.getLeft() + (1f - offset) * left;
            right = offset * nextTab.getRight() + (1f - offset) * right;
        }

        int height = getHeight();
        indicatorPaint.setColor(underlineColor);
        // No dividers are drawn between tabs, unlike the library.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height,
                indicatorPaint);
        // Following the title colour keeps the bar in step with the colours a screen gives its
        // tabs.
        indicatorPaint.setColor(hasIndicatorColor ? indicatorColor
                : ((TextView) currentTab.getChildAt(0)).getCurrentTextColor());
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Moves the indicator with the pager and hands every callback on to the screen's listener.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                scrollToChild(position,
                        (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
            // The screen's listener may have recoloured the titles, which the indicator follows.
            invalidate();
        }
    }
}
