/*
 * A text view that sends every touch event to a GestureDetector and reports double taps to an
 * optional listener. The listener's return value becomes the result of the double-tap callback.
 */
package com.fenvifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class DoubleTapTextView extends AppCompatTextView {
    public GestureDetector gestureDetector;
    public OnDoubleTapListener listener;

    public interface OnDoubleTapListener {
        boolean onDoubleTap();
    }

    public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
        public DoubleTapGestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on the down event makes onTouchEvent return true, so the view keeps
            // receiving the rest of the gesture. Without it, the detector would never see the
            // second tap.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (DoubleTapTextView.this.listener != null) {
                return DoubleTapTextView.this.listener.onDoubleTap();
            }
            // With no listener, the double tap is reported as not handled.
            return false;
        }
    }

    public DoubleTapTextView(Context context) {
        super(context);
        this.gestureDetector = new GestureDetector(getContext(), new DoubleTapGestureListener());
    }

    public DoubleTapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gestureDetector = new GestureDetector(getContext(), new DoubleTapGestureListener());
    }

    public DoubleTapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.gestureDetector = new GestureDetector(getContext(), new DoubleTapGestureListener());
    }

    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result fully replaces the TextView's own touch handling, so ordinary
        // clicks, long presses and text selection do not go through the superclass.
        return this.gestureDetector.onTouchEvent(event);
    }
}
