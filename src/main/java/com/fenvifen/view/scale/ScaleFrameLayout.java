package com.fenvifen.view.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that holds a scaled child, such as the home banner pager or a skeleton block; the layouts
 * and code use it as a plain FrameLayout.
 */
public class ScaleFrameLayout extends FrameLayout {

    public ScaleFrameLayout(Context context) {
        super(context);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
