/*
 * An image view with a checked flag that adds a checked entry to its drawable state, so state-list
 * drawables can change with the flag.
 */
package com.fenvifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class CheckableImageView extends AppCompatImageView implements Checkable {
    public static final int[] CHECKED_STATE_SET;
    public boolean checked;

    static {
        // android.R.attr.state_checked
        int[] checkedStates = new int[]{16842912};
        CHECKED_STATE_SET = checkedStates;
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes only on a real change, which avoids rebuilding the drawable state for repeated
        // set calls.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asking for one more slot than requested leaves room for mergeDrawableStates to append
        // the checked state without overflowing the array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            ImageView.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void toggle() {
        setChecked(!this.checked);
    }
}
