/*
 * Animates a child RecyclerView open or shut and swaps an indicator image to match. expand and
 * collapse each cancel the opposite runnable and post their own, which moves the list height by
 * one step and reposts itself every 5 ms until it reaches maxHeight or zero. hideNow cancels both
 * runnables and jumps straight to the hidden state. The list and indicator are only looked up once
 * the layout is attached to a window, so those methods need attachment first.
 */
package com.gh.gamecenter.feature.view;


import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ScreenUtil;
import com.gh.gamecenter.R;

public class Concern_LinearLayout extends LinearLayout {
    public RecyclerView recyclerView;

    public int maxHeight;
    public int stepHeight;

    public ImageView imageView;

    public Concern_LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pixel values depend on screen density; at density 2 this gives maxHeight 600 and
        // stepHeight 16.
        maxHeight = ScreenUtil.dpToPx(context, 300.0F);
        stepHeight = ScreenUtil.dpToPx(context, 8.0F);

    }

    // Grows the list by one step per tick until it reaches the maximum height
    public Runnable expandRunnable = new Runnable() {
        @Override
        public void run() {
            LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
            // The new height is derived from the last laid-out height, so at density 2 a list at
            // 590px becomes 606 and is clamped to 600.
            layoutParams.height = recyclerView.getHeight() + stepHeight;
            if (layoutParams.height > maxHeight) layoutParams.height = maxHeight;
            recyclerView.setLayoutParams(layoutParams);
            Concern_LinearLayout.this.invalidate();
            // getHeight still reports the previous layout pass here, so the loop only stops after
            // a later pass has actually laid out the full height.
            if (recyclerView.getHeight() < maxHeight) {
                Concern_LinearLayout.this.postDelayed(expandRunnable, 5);
            } else {
                imageView.setImageResource(R.drawable.ic_expanded);
            }

        }
    };

    // Shrinks the list by one step per tick until it is hidden
    public Runnable collapseRunnable = new Runnable() {
        @Override
        public void run() {
            LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
            layoutParams.height = recyclerView.getHeight() - stepHeight;
            // Without the clamp a small height minus the step could reach -1 or -2, which Android
            // reads as MATCH_PARENT or WRAP_CONTENT.
            if (layoutParams.height < 0) layoutParams.height = 0;
            recyclerView.setLayoutParams(layoutParams);
            Concern_LinearLayout.this.invalidate();
            if (recyclerView.getHeight() > 0) {
                Concern_LinearLayout.this.postDelayed(collapseRunnable, 5);
            } else {
                recyclerView.setVisibility(GONE);
                imageView.setImageResource(R.drawable.ic_collapsed);
            }
        }
    };

    public void collapse() {
        removeCallbacks(expandRunnable);
        post(collapseRunnable);
    }

    public void hideNow() {
        removeCallbacks(expandRunnable);
        removeCallbacks(collapseRunnable);
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
        layoutParams.height = 0;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setVisibility(GONE);
        imageView.setImageResource(R.drawable.ic_collapsed);
        invalidate();
    }

    public void expand() {
        // Visibility is restored here because a finished collapse leaves the list GONE.
        recyclerView.setVisibility(VISIBLE);
        removeCallbacks(collapseRunnable);
        post(expandRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        recyclerView = findViewById(R.id.recycler_view);
        imageView = findViewById(R.id.indicator_image);
    }
}
