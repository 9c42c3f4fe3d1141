/*
 * Draws a movable indicator drawable under the tabs of a TabLayout, replacing the TabLayout's own
 * indicator. setupWithTabLayout must run first: it stores the TabLayout, hides its built-in
 * indicator, clears tab backgrounds and mirrors its horizontal scroll onto this view. ViewPager
 * scroll callbacks go to updateIndicator, which places the indicator between the current and next
 * tab views in proportion to the scroll offset, stores the bounds in the public fields and
 * invalidates. onDraw then picks a drawable and draws it at those bounds, optionally narrowed to
 * indicatorWidth around their centre.
 */
package com.gh.gamecenter.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.util2.ScreenUtil;

import androidx.core.view.ViewCompat;
import com.gh.gamecenter.R;


public class TabIndicatorView extends View implements ViewPager.OnPageChangeListener {
    //指示器下划线的两边位置值
    public int indicatorLeft, indicatorTop, indicatorRight, indicatorBottom;

    //测量高度
    public int measuredHeight;

    public int indicatorColor = 0;
    public Drawable indicatorDrawable;
    /**
     * Scales scroll progress only when leaving the second-to-last tab; the default 1 leaves
     * progress unchanged.
     */
    public float indicatorLastPositionRatio = 1f;
    /**
     * Fixed inset in pixels on each side of a tab; when nonzero it takes priority over
     * indicatorWidth in getIndicatorMargin.
     */
    public int indicatorSpace;
    public GradientDrawable defaultIndicator;
    public boolean indicatorCentered = false;

    @Nullable
    public TabLayout tabLayout;

    public TabIndicatorView(Context context) {
        this(context, null);
    }

    public TabIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        indicatorWidth = (int) context.getResources().getDimension(R.dimen.tab_indicator_width);
        //解析自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabIndicatorView);

        if (typedArray.hasValue(R.styleable.TabIndicatorView_indicatorColor)) {
            // The fallback colour is never used, because this runs only when the attribute is
            // present; the huge corner radius makes the rectangle's short ends fully round.
            indicatorColor = typedArray.getColor(R.styleable.TabIndicatorView_indicatorColor, ContextCompat.getColor(context, R.color.default_indicator_color));
            defaultIndicator = new GradientDrawable();
            defaultIndicator.setShape(GradientDrawable.RECTANGLE);
            defaultIndicator.setColor(indicatorColor);
            defaultIndicator.setCornerRadius(Integer.MAX_VALUE);
        }

        if (typedArray.hasValue(R.styleable.TabIndicatorView_indicatorDrawable)) {
            indicatorDrawable = typedArray.getDrawable(R.styleable.TabIndicatorView_indicatorDrawable);
        }

        if (typedArray.hasValue(R.styleable.TabIndicatorView_indicatorCenter)) {
            indicatorCentered = typedArray.getBoolean(R.styleable.TabIndicatorView_indicatorCenter, false);
        }
        typedArray.recycle();
    }

    public int indicatorWidth;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updateIndicator(position, positionOffset);
    }

    public void updateIndicator(int position, float positionOffset) {
        RectF indicator = new RectF();
        View left = getTabView(position);
        if (left == null) {
            return;
        }
        // Interpolates only while a next tab exists; at offset 0 or on the last tab the else
        // branch snaps to the single tab.
        if (positionOffset > 0 && position < tabLayout.getTabCount() - 1) {
            View right = getTabView(position + 1);
            int startLeft = 0;
            int endRight = 0;
            if (right != null) {
                float fakeWidthRatio = 1f;
                // 留一个动画error,保证指示器不会队头飞向队尾
                if (position == tabLayout.getTabCount() - 2) {
                    fakeWidthRatio = indicatorLastPositionRatio;
                }
                // 左滑动画动画
                startLeft = (int) (getTabLayoutLeftOffset() + (right.getLeft() * (positionOffset / fakeWidthRatio) + left.getLeft() * (1.0f - (positionOffset / fakeWidthRatio))) + 0);
                // 右滑动画动画
                endRight = (int) (0 + getTabLayoutLeftOffset() + (right.getRight() * (positionOffset / fakeWidthRatio) + left.getRight() * (1.0f - (positionOffset / fakeWidthRatio))));
            }
            // Both insets use the width of the tab at position, not of the tab being scrolled
            // toward.
            indicator.set(startLeft + getIndicatorMargin(position),
                    left.getTop() + getPaddingTop(),
                    endRight - getIndicatorMargin(position),
                    left.getBottom() - getPaddingBottom());
        } else {
            int startLeft = left.getLeft() + getTabLayoutLeftOffset();
            int endRight = left.getRight() + getTabLayoutLeftOffset();
            indicator.set(startLeft + getIndicatorMargin(position),
                    left.getTop() + getPaddingTop(),
                    endRight - getIndicatorMargin(position),
                    left.getBottom() - getPaddingBottom());
            // An empty rect, for example from tabs that have not been laid out yet, keeps the
            // previous bounds rather than drawing nothing.
            if (indicator.isEmpty()) {
                return;
            }
        }

        indicatorRight = (int) indicator.right;
        indicatorLeft = (int) indicator.left;
        indicatorTop = (int) indicator.top;
        indicatorBottom = (int) indicator.top + measuredHeight;
        invalidate();
    }

    /**
     * Without indicatorSpace, centres indicatorWidth inside the tab: a 100px tab with a 40px width
     * gives 30px on each side. A null tab or a zero width gives 0.
     */
    public final int getIndicatorMargin(int position) {
        if (indicatorSpace != 0) return indicatorSpace;
        if (indicatorWidth != 0) {
            View left = getTabView(position);
            if (left != null) {
                return (left.getWidth() - indicatorWidth) / 2;
            }
        }
        return 0;
    }

    /**
     * Tab views report positions relative to the TabLayout, so its left padding and left margin
     * are added to map them into this view.
     */
    private int getTabLayoutLeftOffset() {
        if (tabLayout == null) {
            return 0;
        }
        int offset = tabLayout.getPaddingLeft();
        if (tabLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams();
            offset += marginLayoutParams.leftMargin;
        }
        return offset;
    }

    /**
     * Scrolls this view by the TabLayout's scroll so the indicator follows tabs that have been
     * scrolled horizontally.
     */
    private void syncScroll() {
        if (tabLayout.getScrollX() != getScrollX()) {
            scrollTo(tabLayout.getScrollX(), tabLayout.getScrollY());
        }
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        // Colour 0 is fully transparent, so only this view's indicator is visible.
        this.tabLayout.setSelectedTabIndicatorColor(0);
        tabLayout.getViewTreeObserver().addOnScrollChangedListener(this::syncScroll);

        // Copies the TabLayout's elevation so both views sit at the same z level.
        ViewCompat.setElevation(this, ViewCompat.getElevation(this.tabLayout));

        // Only tabs that exist at this moment lose their backgrounds; tabs added later keep
        // theirs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = getTabView(i);
            if (tab != null) {
                tab.setBackgroundResource(0);
            }
        }
    }

    public final View getTabView(int position) {
        if (tabLayout == null || tabLayout.getTabCount() <= 0) {
            return null;
        } else {
            // Assumes the TabLayout's first child is the ViewGroup holding the tab views; a
            // position past the end yields null.
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            return tabStrip == null ? null : tabStrip.getChildAt(position);
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
        invalidate();
    }


    @Override
    public void onPageSelected(int position) {
        int currentItem = tabLayout.getSelectedTabPosition();
        // Selects the tab only when it differs, so the pager drives the TabLayout without
        // selecting the same tab again.
        if (currentItem != position) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) tab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawable priority: the explicitly set drawable, then the pill built from indicatorColor,
        // then the bundled resource.
        Drawable indicator = indicatorDrawable;
        if (indicator == null) {
            indicator = defaultIndicator;
        }
        if (indicator == null) {
            indicator = getResources().getDrawable(R.drawable.gh_bg_indicator);
        }

        if (indicatorCentered) {
            int left = indicatorLeft;
            int right = indicatorRight;
            int curWidth = right - left;
            // Recentres to indicatorWidth: bounds 30..130 with a width of 40 give left 30 + 30 =
            // 60 and right 100.
            if (curWidth != indicatorWidth) {
                left += (curWidth - indicatorWidth) / 2;
                right = left + indicatorWidth;
            }
            indicator.setBounds(left, indicatorTop, right, indicatorBottom);
        } else {
            indicator.setBounds(indicatorLeft, indicatorTop, indicatorRight, indicatorBottom);
        }
        indicator.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
    }


    /**
     * 设置指示器末尾位移系数
     */
    public void setIndicatorLastPositionRatio(float indicatorLastPositionRatio) {
        this.indicatorLastPositionRatio = indicatorLastPositionRatio;
    }

    /**
     * The value is taken in dp and converted to pixels; passing 0 returns control to
     * indicatorWidth.
     */
    public void setIndicatorSpace(int indicatorSpaceDp) {
        indicatorSpace = ScreenUtil.dpToPx(getContext(), indicatorSpaceDp);
    }

    public void setIndicatorWidth(int indicatorWidth) {
        // Non-positive values are ignored, so the width cannot be cleared to 0 through this
        // setter.
        if (indicatorWidth > 0) {
            this.indicatorWidth = ScreenUtil.dpToPx(getContext(), indicatorWidth);
        }
    }
}
