/*
 * Shows a bitmap under a crop frame, lets the user pinch to zoom and drag it while it keeps
 * covering the frame, and cuts out the framed part. Every transform accumulates in imageMatrix.
 * onLayout resets it to a centred cover fit, the scale detector and one-finger drags post changes
 * to it, and keepFrameCovered corrects it after each change. getFrame derives the frame from the
 * view size, horizontalPadding and ratio. For that reason setCropParams and setImageBitmap clear
 * fitted, which forces a new fit on the next layout. cropBitmap inverts the matrix to map the
 * frame back into bitmap pixels.
 */
package com.gh.gamecenter.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture under the crop frame of CropImageCustom: pinch to zoom, drag to move. The picture
 * always covers the frame (the same frame CropImageBorderView draws: horizontal padding, height =
 * width * ratio, centred), and cropBitmap returns the part of it inside the frame.
 */
public class CropImageZoomView extends AppCompatImageView {

    /**
     * Padding in px on each side of the frame; the frame is as wide as the view minus twice this.
     */
    public int horizontalPadding;
    /**
     * Frame height divided by frame width; for example, 0.5 on a 1000px-wide frame gives a
     * 500px-high frame.
     */
    public float ratio = 1.0f;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    /**
     * Stays false until onLayout has fitted the current bitmap and params, so later layouts don't
     * reset the user's zoom and pan.
     */
    private boolean fitted;

    public CropImageZoomView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales around the pinch focus; keepFrameCovered then pulls the picture back
                // wherever it no longer covers the frame.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    public void setCropParams(int padding, float ratio) {
        this.horizontalPadding = padding;
        this.ratio = ratio;
        fitted = false;
        requestLayout();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitted = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Fits again on a size change, or when the bitmap or params have changed since the last
        // fit.
        if ((changed || !fitted) && getDrawable() != null && getWidth() > 0) {
            // The picture starts centred and scaled so that it just covers the frame.
            Drawable d = getDrawable();
            RectF frame = getFrame();
            // Takes the larger ratio so that both sides cover the frame; for example, a 900x600
            // frame and a 300x400 bitmap give max(3, 1.5) = 3, which makes the picture 900x1200.
            float scale = Math.max(frame.width() / d.getIntrinsicWidth(), frame.height() / d.getIntrinsicHeight());
            imageMatrix.setScale(scale, scale);
            // Centres the scaled picture in the view; the frame is centred too, so it ends up
            // inside the picture.
            imageMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f, (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
            setImageMatrix(imageMatrix);
            fitted = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the scale detector first so that it can track pinches; one-finger
        // drags are handled below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // There is no panning during a pinch or with more than one finger, but the last
                // point is still updated so the next drag does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen continues the drag from where it is.
                int other = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(other);
                lastY = event.getY(other);
                break;
        }
        // Consumes the whole gesture so that the view keeps receiving MOVE events.
        return true;
    }

    /**
     * 返回边框内的图片
     */
    public Bitmap cropBitmap() {
        // Needs a BitmapDrawable, which is what setImageBitmap sets.
        Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
        RectF frame = getFrame();
        // The frame mapped back into the picture's own pixels.
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF inSource = new RectF(frame);
        inverse.mapRect(inSource);
        // The rect is rounded and clamped to the bitmap; for example, a left of -0.6 rounds to -1
        // and is raised to 0.
        int x = Math.max(0, Math.round(inSource.left));
        int y = Math.max(0, Math.round(inSource.top));
        int w = Math.min(source.getWidth() - x, Math.round(inSource.width()));
        int h = Math.min(source.getHeight() - y, Math.round(inSource.height()));
        // Width and height are at least 1, because createBitmap rejects a zero size.
        return Bitmap.createBitmap(source, x, y, Math.max(1, w), Math.max(1, h));
    }

    private RectF getFrame() {
        float cropWidth = getWidth() - horizontalPadding * 2;
        // Centres the frame vertically; for example, a 1200px-high view with a 900px-wide frame
        // and ratio 1 gives a top of 150.
        float top = (getHeight() - cropWidth * ratio) / 2f;
        return new RectF(horizontalPadding, top, horizontalPadding + cropWidth, getHeight() - top);
    }

    private void keepFrameCovered() {
        Drawable d = getDrawable();
        if (d == null) return;
        RectF frame = getFrame();
        RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        imageMatrix.mapRect(image);
        // Zoomed out too far: scale back up around the frame centre.
        float minScale = Math.max(frame.width() / image.width(), frame.height() / image.height());
        if (minScale > 1f) {
            imageMatrix.postScale(minScale, minScale, frame.centerX(), frame.centerY());
            // The bounds are mapped again after the rescale, because the shifts below need the new
            // bounds.
            image.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            imageMatrix.mapRect(image);
        }
        float dx = 0;
        float dy = 0;
        // A picture edge inside the frame is pushed out to the frame edge; since the picture is
        // now at least as large as the frame, at most one side per axis needs it.
        if (image.left > frame.left) dx = frame.left - image.left;
        else if (image.right < frame.right) dx = frame.right - image.right;
        if (image.top > frame.top) dy = frame.top - image.top;
        else if (image.bottom < frame.bottom) dy = frame.bottom - image.bottom;
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }
}
