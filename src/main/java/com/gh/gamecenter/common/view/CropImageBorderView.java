/*
 * Draws the overlay of an image crop screen: a translucent mask outside a centered crop box, a
 * thin white border around the box and thicker white L-shaped marks at its four corners. The owner
 * supplies a horizontal padding and a height/width ratio through setCropParams. Each onDraw
 * derives the box width and top offset from the current view size and those values.
 */
package com.gh.gamecenter.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.util2.ScreenUtil;

/**
 * 用来在图片上面显示一个边框，对图片进行裁剪之用。
 */
public class CropImageBorderView extends View {
    /**
     * 边框与屏幕左边的横向距离
     */
    public int horizontalPadding;
    /**
     * 边框与屏幕的纵向距离;
     */
    public int borderTop;
    /**
     * 裁剪框的宽度
     */
    public int cropWidth;
    /**
     * 高/宽
     */
    public float ratio;

    /**
     * 边框的宽度
     */
    public int borderWidth = 1;
    /**
     * 裁剪框外 遮罩的颜色
     */
    public Paint maskPaint;
    /**
     * 画笔
     */
    public Paint borderPaint;
    /**
     * 画裁剪框的小角
     */
    public Paint cornerPaint;

    /**
     * Only stores the values; they show on the next draw, because onDraw recomputes the box each
     * time.
     */
    public void setCropParams(int mHorizontalPadding, float mRatio) {
        this.horizontalPadding = mHorizontalPadding;
        this.ratio = mRatio;
    }

    public CropImageBorderView(Context context) {
        this(context, null);
    }

    public CropImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratio = 1.0f;
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                borderWidth, getResources().getDisplayMetrics());
        // 初始化遮罩层画笔
        maskPaint = new Paint();
        // Black at alpha 0x50, so the image stays visible but dimmed outside the box.
        maskPaint.setARGB(0x50, 0, 0, 0);
        maskPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(ScreenUtil.dpToPx(0.5f));

        cornerPaint = new Paint();
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setColor(Color.WHITE);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: width 1080, padding 60, ratio 1 and height 1500 give cropWidth 960 and
        // borderTop (1500 - 960) / 2 = 270, so the box is (60, 270, 1020, 1230).
        cropWidth = getWidth() - horizontalPadding * 2;

        // borderTop is the same gap above and below the box. The four mask rectangles below form a
        // pinwheel in which neighbors share only edges, so the translucent color is applied once
        // everywhere outside the box and no strip is darkened twice.
        borderTop = (getHeight() - (int) ((float) cropWidth * ratio)) / 2;

        // 绘制界面上可裁掉部分遮罩
        /** left **/
        canvas.drawRect(0, 0, horizontalPadding, getHeight() - borderTop, maskPaint);
        /** right **/
        canvas.drawRect(getWidth() - horizontalPadding, borderTop, getWidth(), getHeight(), maskPaint);
        /** up **/
        canvas.drawRect(horizontalPadding, 0, getWidth(), borderTop, maskPaint);
        /** bottom **/
        canvas.drawRect(0, getHeight() - borderTop, getWidth() - horizontalPadding, getHeight(), maskPaint);

        // 绘制边框
        canvas.drawRect(horizontalPadding, borderTop,
                horizontalPadding + cropWidth, getHeight() - borderTop, borderPaint);

        // 绘制角 加粗
        canvas.drawRect(horizontalPadding - ScreenUtil.dpToPx(1), borderTop - ScreenUtil.dpToPx(1), horizontalPadding + ScreenUtil.dpToPx(16), borderTop + ScreenUtil.dpToPx(1), cornerPaint);
        // Each corner gets two bars about 2 dp thick that straddle the border line and run about
        // 16 dp along it, one horizontal and one vertical, forming an L. This is the vertical bar
        // of the top-left corner, paired with the horizontal bar drawn just before it.
        canvas.drawRect(horizontalPadding - ScreenUtil.dpToPx(1), borderTop - ScreenUtil.dpToPx(1), horizontalPadding + ScreenUtil.dpToPx(1), borderTop + ScreenUtil.dpToPx(16), cornerPaint);
        // The top-right pair measures back from horizontalPadding + cropWidth, the right edge of
        // the box.
        canvas.drawRect(horizontalPadding + cropWidth - ScreenUtil.dpToPx(16), borderTop - ScreenUtil.dpToPx(1), horizontalPadding + cropWidth, borderTop + ScreenUtil.dpToPx(1), cornerPaint);
        canvas.drawRect(horizontalPadding + cropWidth - ScreenUtil.dpToPx(1), borderTop - ScreenUtil.dpToPx(1), horizontalPadding + cropWidth + ScreenUtil.dpToPx(1), borderTop + ScreenUtil.dpToPx(16), cornerPaint);
        // The bottom pairs mirror the top ones, measuring up from getHeight() - borderTop, the
        // bottom edge of the box.
        canvas.drawRect(horizontalPadding - ScreenUtil.dpToPx(1), getHeight() - borderTop - ScreenUtil.dpToPx(16), horizontalPadding + ScreenUtil.dpToPx(1), getHeight() - borderTop - ScreenUtil.dpToPx(1), cornerPaint);
        canvas.drawRect(horizontalPadding - ScreenUtil.dpToPx(1), getHeight() - borderTop - ScreenUtil.dpToPx(1), horizontalPadding + ScreenUtil.dpToPx(16), getHeight() - borderTop + ScreenUtil.dpToPx(1), cornerPaint);
        canvas.drawRect(horizontalPadding + cropWidth - ScreenUtil.dpToPx(16), getHeight() - borderTop - ScreenUtil.dpToPx(1), horizontalPadding + cropWidth, getHeight() - borderTop + ScreenUtil.dpToPx(1), cornerPaint);
        canvas.drawRect(horizontalPadding + cropWidth - ScreenUtil.dpToPx(1), getHeight() - borderTop - ScreenUtil.dpToPx(16), horizontalPadding + cropWidth + ScreenUtil.dpToPx(1), getHeight() - borderTop + ScreenUtil.dpToPx(1), cornerPaint);
    }
}
