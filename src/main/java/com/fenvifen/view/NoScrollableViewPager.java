/*
 * A ViewPager whose swiping can be switched off. While scrolling is disabled, touch events are
 * neither handled nor intercepted, so the children and parent views get them instead.
 */
package com.fenvifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollableViewPager extends ViewPager {
    public boolean scrollable;

    public NoScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrollable = true;
    }

    public NoScrollableViewPager(Context context) {
        super(context);
        this.scrollable = true;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // Because of short-circuiting, the superclass never sees the event while scrolling is
            // disabled, so no drag can start.
            if (this.scrollable && super.onTouchEvent(ev)) {
                result = true;
            }
            return result;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // Turning interception off lets child views receive drags that would otherwise page
            // the pager.
            if (this.scrollable && super.onInterceptTouchEvent(ev)) {
                result = true;
            }
            return result;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
