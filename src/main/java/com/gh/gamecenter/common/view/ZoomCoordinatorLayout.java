/*
 * Enlarges a header view while the user drags downward with the header at the top of the screen,
 * then animates it back when the finger lifts. dispatchTouchEvent records the header's original
 * size on the first touch, turns the drag distance after the pull starts into a delta and passes
 * it to setZoom, which resizes the view through its layout params. setZoomView must be called
 * before any touch arrives, because dispatchTouchEvent reads zoomView unconditionally. Every event
 * is still passed to CoordinatorLayout, so children keep receiving touches.
 */
package com.gh.gamecenter.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 头部下拉缩放的父布局
 */
public class ZoomCoordinatorLayout extends CoordinatorLayout {

  /**
   * 设置为下拉缩放的视图
   */
  public View zoomView;

  /**
   * 是否在下拉缩放状态
   */
  public boolean isZooming;

  /**
   * 缩放终止
   */
  public boolean zoomCancelled;

  public float touchDownX;
  public float touchDownY;

  /**
   * 原始宽度
   */
  public int originalWidth;

  /**
   * 原始高度
   */
  public int originalHeight;
  //---------------------------------------------------------------------------------------记录要下拉的两个view的高度，然后设置scrollY来达到下拉两个view的效果---------------------------------------------------------------------------------------//
  public View firstMoveView, secondMoveView;
  /**
   * Finger Y where the current pull began; the drag distance is measured from here.
   */
  public float pullStartY;
  public int firstMoveViewHeight, secondMoveViewHeight;
  /**
   * Fraction of finger travel turned into growth: a 200px drag grows the width by 120px.
   */
  public float zoomRatio = 0.6f;
  /**
   * Milliseconds of reset animation per pixel of extra width.
   */
  public float resetDurationRatio = 0.3f;

  public ZoomCoordinatorLayout(Context context) {
    super(context);
  }

  public ZoomCoordinatorLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ZoomCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * 下拉回弹
   */
  public final void resetZoom() {
    float scale;
    // Extra width still applied; with 100px extra and ratio 0.3 the animation runs 30ms from 100
    // back to 0.
    scale = zoomView.getMeasuredWidth() - originalWidth;
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(scale, 0.0f).setDuration((long) (scale * resetDurationRatio));
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        setZoom((Float) animation.getAnimatedValue());
      }
    });
    valueAnimator.start();
  }

  public final void scrollMoveView(float delta) {
    // Simplifies to -(height + delta): a 100px view with delta 20 gets scrollY -120, shifting its
    // content down.
    secondMoveView.setScrollY(-(int) (secondMoveViewHeight * ((secondMoveViewHeight + delta) / secondMoveViewHeight)));
  }

  public void setMoveViews(View firstView, View secondView) {
    firstMoveView = firstView;
    secondMoveView = secondView;
    firstMoveViewHeight = firstMoveView.getMeasuredHeight();
    secondMoveViewHeight = secondMoveView.getMeasuredHeight();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    int[] location = new int[2];
    zoomView.getLocationOnScreen(location);
    int viewLocationOnScreenY = location[1];
    // Captured lazily because the size is known only after layout; it is retried until both values
    // are positive.
    if (ZoomCoordinatorLayout.this.originalWidth <= 0
            || ZoomCoordinatorLayout.this.originalHeight <= 0) {

      ZoomCoordinatorLayout.this.originalWidth = zoomView.getMeasuredWidth();
      ZoomCoordinatorLayout.this.originalHeight = zoomView.getMeasuredHeight();
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchDownX = event.getX();
        touchDownY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        // Zooms only while the header's top is at screen Y 0 and the finger is below its down
        // point.
        if (viewLocationOnScreenY != 0
                || event.getY() - touchDownY < 0) {
          break;
        }
        int delta;
        zoomCancelled = false;
        if (!isZooming) {
          // A layout that is already scrolled does not start a zoom; the event goes straight to
          // the children.
          if (getScrollY() != 0) {
            return super.dispatchTouchEvent(event);
          }
          pullStartY = event.getY();
        }
        delta = (int) ((event.getY() - pullStartY) * zoomRatio);
        // Moving back above the pull start cancels: the size resets at once and the following up
        // event skips the animation.
        if (delta < 0) {
          zoomCancelled = true;
          isZooming = false;
          setZoom(0);
          break;
        }
        isZooming = true;

        setZoom(delta);//缩放
        break;
      case MotionEvent.ACTION_UP:
        if (zoomCancelled) {
          break;
        }
        isZooming = false;
        // 回弹
        resetZoom();
        break;
      default:
        break;
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * 设置缩放的主体内容
   * @param zoomView 主体内容
   */
  public void setZoomView(View zoomView) {
    this.zoomView = zoomView;
  }

  public void setZoom(float delta) {
    if (originalWidth <= 0 || originalHeight <= 0) {
      return;
    }
    final ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
    // Width becomes originalWidth + delta, and height scales by the same factor, keeping the
    // aspect ratio: 1000x500 with delta 100 gives 1100x550.
    lp.width = (int) (originalWidth * ((originalWidth + delta) / originalWidth));
    lp.height = (int) (originalHeight * ((originalWidth + delta) / originalWidth));
    zoomView.setLayoutParams(lp);
    // Shifting left by half the extra width (50px in that example) keeps the enlarged view centred
    // horizontally.
    int offset = (lp.width - originalWidth) / 2;
    zoomView.setTranslationX(-offset);
  }

}
