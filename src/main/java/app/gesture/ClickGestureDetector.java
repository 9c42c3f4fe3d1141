/*
 * Recognises a tap from raw touch events. A press counts as a click only when the finger lifts
 * within the touch slop of where it went down, and no later than the long-press timeout.
 * onTouchEvent runs a small state machine over pressed and tracking, and the optional callback
 * fires on a qualifying ACTION_UP.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import keeprules.ClassKeep;

@ClassKeep(ClassKeep.Mode.STRICT)
public class ClickGestureDetector {
  @Keep public boolean pressed;
  @Keep public boolean tracking;
  @Keep public long downTime;
  @Keep public float downX;
  @Keep public float downY;
  @Keep @Nullable public ClickCallback clickCallback;
  @Keep public final float touchSlop;

  public ClickGestureDetector(Context context) {
    final ViewConfiguration cfg = ViewConfiguration.get(context);

    // Scaled touch slop in pixels, read once from the context; movement farther than this on
    // either axis ends tracking.
    touchSlop = cfg.getScaledTouchSlop();
    reset();
  }

  public static ClickGestureDetector create(Context context) {
    return new ClickGestureDetector(context);
  }

  /**
   * Drops the callback as well as the flags, so setClickCallback must be called again after a
   * reset.
   */
  public void reset() {
    clickCallback = null;
    resetFlags();
  }

  public boolean isPressed() {
    return pressed;
  }

  public boolean onTouchEvent(MotionEvent e) {
    switch (e.getAction()) {
      case MotionEvent.ACTION_DOWN:
        pressed = true;
        tracking = true;
        downTime = e.getEventTime();
        // save position to detect movement beyond the touch slop
        downX = e.getX();
        downY = e.getY();
        break;
      case MotionEvent.ACTION_UP: {
        pressed = false;
        // The release position is checked too, because movement past the slop may show up only in
        // the UP event. Example: slop 8, down at x=10, up at x=20 gives 10 > 8, so no click.
        if (Math.abs(e.getX() - downX) > touchSlop || Math.abs(e.getY() - downY) > touchSlop)
          tracking = false;
        // Time is measured from the ACTION_DOWN event time, and a hold of exactly the timeout
        // still counts as a click.
        if (tracking && e.getEventTime() - downTime <= ViewConfiguration.getLongPressTimeout()) {
          if (clickCallback != null) {
            clickCallback.onClick();
          }
        }
        tracking = false;
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        if (Math.abs(e.getX() - downX) > touchSlop || Math.abs(e.getY() - downY) > touchSlop) {
          tracking = false;
        }
        break;
      }
      case MotionEvent.ACTION_CANCEL:
        pressed = false;
        tracking = false;
    }
    // Returns true for every action, including ones the switch does not handle.
    return true;
  }

  public void resetFlags() {
    pressed = false;
    tracking = false;
  }

  public void setClickCallback(ClickCallback clickListener) {
    this.clickCallback = clickListener;
  }

  public interface ClickCallback {
    boolean onClick();
  }
}
