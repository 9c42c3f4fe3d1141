/*
 * RelativeLayout that reports single taps anywhere inside it to an optional listener. Every touch
 * event is fed to a GestureDetector before normal dispatch, so a tap is seen even when a child
 * view consumes the touch.
 */
package com.gh.gamecenter.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class Gh_RelativeLayout extends RelativeLayout {


    public GestureDetector gestureDetector;

    public Gh_RelativeLayout(Context context) {
        this(context, null);
    }

    public Gh_RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The listener stays null until setOnSingleTapListener is called, and then taps
                // are only observed.
                if(singleTapListener !=null){
                    singleTapListener.onSingleTap();
                }

                return super.onSingleTapUp(e);
            }
        });
    }

    public interface OnSingleTapListener{
        void onSingleTap();
    }

    public OnSingleTapListener singleTapListener;

    public void setOnSingleTapListener(OnSingleTapListener singleTapListener) {
        this.singleTapListener = singleTapListener;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so watching for taps never changes which view receives
        // the event.
        gestureDetector.onTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }
}
